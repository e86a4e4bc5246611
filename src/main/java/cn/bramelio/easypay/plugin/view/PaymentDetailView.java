/*
 * Builds the payment confirmation page as a scrolling card. The card holds a tappable order-amount
 * summary, a hidden expandable list of order details, and a block with the selected bank card, an
 * agreement line, a change-card link and the pay button. createBody reads the order records that
 * PayOrder's singleton held when this view was constructed, and the bank entry at selectedIndex
 * from PayOrder's bank info. Tapping the summary hands control to DetailToggleListener, which
 * reads the package-visible summaryLayout and detailLayout fields that createBody assigns.
 */
package cn.bramelio.easypay.plugin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.activity.BaseActivity;
import cn.bramelio.easypay.plugin.api.PayResultNotifier;
import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.enumtype.CardType;
import cn.bramelio.easypay.plugin.shadow.CardShadowLayout;
import cn.bramelio.easypay.plugin.shadow.DepthLevel1;
import cn.bramelio.easypay.plugin.shadow.DepthLevel2;
import cn.bramelio.easypay.plugin.shadow.ShadowShape;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.order.KeyValue;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.order.PayParams;
import cn.bramelio.easypay.plugin.order.ResponseData2;
import cn.bramelio.easypay.plugin.utils.AsyncImageLoader;
import cn.bramelio.easypay.plugin.utils.Drawables;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;
import cn.bramelio.easypay.plugin.utils.Screen;
import cn.bramelio.easypay.plugin.view.builder.ButtonBuilder;
import cn.bramelio.easypay.plugin.view.builder.TextViewBuilder;
import cn.bramelio.easypay.plugin.view.layout.BaseRelativePage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PaymentDetailView extends BaseRelativePage {

	/**
	 * 拉取的订单信息
	 */
	private List payItems = PayOrder.getInstance()
			.getRecords();

	/**
	 * 容器
	 */
	protected ScrollView scrollView;

	/**
	 * 交易详情
	 */
	private RelativeLayout contentLayout = null;

	/**
	 * 订单金额摘要，点击展开订单详情
	 */
	RelativeLayout summaryLayout = null;

	/**
	 * 订单详情
	 */
	ExpanableLinearLayout detailLayout = null;

	/**
	 * 银行卡信息容器
	 */
	private LinearLayout infoContainer = null;

	/**
	 * 支付按钮
	 */
	private Button payButton = null;

	private ArrayList itemList = new ArrayList();

	private Activity activity;

	/**
	 * 当前选中的银行的卡索引
	 */
	private int selectedIndex = 0;

	/**
	 * Reused by createBody with the pattern ##,### to print the card limit in whole yuan with
	 * thousands separators, e.g. 500000 cents gives 5000 and prints "5,000".
	 */
	private DecimalFormat amountFormat = new DecimalFormat();

	/**
	 * Keeps the activity; the context goes to BaseRelativePage, and every view built here uses the
	 * inherited context.
	 */
	public PaymentDetailView(Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Builds one label/value row of the expanded detail list, with the key at the left and the
	 * value filling the space to its right. isFirstItem picks white 16sp text for the headline row
	 * and gray 15sp text for the others. A value longer than 15 characters is left-aligned and a
	 * shorter one right-aligned. The 商品名称 row is cut to one line with an end ellipsis, and other
	 * values wrap to at most three lines. The key must be non-null, because key.equals is called
	 * on it.
	 */
	private RelativeLayout createItemRow(KeyValue item, boolean isFirstItem) {
		
		RelativeLayout relativeLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeLayout.setLayoutParams(relativeLayoutParams);
		int padding = Dimens.space5;
		relativeLayout.setPadding(0,padding,0,padding);
		TextView keyView = new TextView(context);
		keyView.setText(item.getKey());
		if (isFirstItem){
			keyView.setTextColor(Color.WHITE);
			keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}else{
			keyView.setTextColor(ColorPalette.colorGrayBorder);
			keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}
		keyView.setSingleLine(true);
		// The value's RIGHT_OF rule reads this id, so it must be set before valueParams is built.
		keyView.setId(ViewIds.detailItemKey);
		keyView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		RelativeLayout.LayoutParams keyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		keyParams.addRule(RelativeLayout.CENTER_VERTICAL);
		keyView.setLayoutParams(keyParams);
		RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		valueParams.addRule(RelativeLayout.RIGHT_OF, keyView.getId());
		valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		valueParams.setMargins(Dimens.space12, 0, 0, 0);
		TextView valueView = new TextView(context);
		valueView.setText(item.getValue());
		if (isFirstItem){
			valueView.setTextColor(Color.WHITE);
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}else{
			valueView.setTextColor(ColorPalette.colorGrayBorder);
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}
		
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isFirstItem ? 16 : 15);
		valueView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		valueView.setLayoutParams(valueParams);
		relativeLayout.addView(keyView, keyParams);
		relativeLayout.addView(valueView, valueParams);
		
		String key = item.getKey();
		
		if(key.equals("商品名称")){
			valueView.setSingleLine(true);
			valueView.setEllipsize(TextUtils.TruncateAt.END);
		}else{
			valueView.setMaxLines(3);
		}
		
		// This length check runs after setText, so it measures the raw value; the amount branch
		// below replaces both text and gravity.
		if (valueView.getText().toString().length() > 15) {
			
			valueView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		} else {
			valueView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		}
		
		// The amount row is relabelled and always right-aligned, overriding the length rule above.
		// The value is in cents, e.g. "12345" shows as "123.45元"; a null value shows only "元"
		// and a non-numeric value throws.
		if (key.equals("付款金额")){
			keyView.setText("订单金额");
			valueView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			String orderMoney = null;
			orderMoney = item.getValue();
			// 金额以分为单位，转换为元
			orderMoney = orderMoney == null ? "" : String.format(Locale.ENGLISH, "%.2f", Double.valueOf(orderMoney)/100);
			SpannableStringBuilder spannableStringBuilder;
			
			// Joins the number, white at 20dp, with a trailing 元 in gray at 16dp in one styled
			// text.
			spannableStringBuilder = new SpannableStringBuilder();
			SpannableString spannableString = new SpannableString(orderMoney);
			ForegroundColorSpan highlightedSpan = new ForegroundColorSpan(
					Color.WHITE);
			spannableString.setSpan(highlightedSpan, 0, spannableString.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new AbsoluteSizeSpan(20,true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(spannableString);
			
			SpannableString colorSpan = new SpannableString("元");
			colorSpan.setSpan(new ForegroundColorSpan(
					ColorPalette.colorGrayBorder), 0, colorSpan.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			colorSpan.setSpan(new AbsoluteSizeSpan(16,true), 0, colorSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(colorSpan);
			
			valueView.setText(spannableStringBuilder);
		}
		return relativeLayout;
	}


	@Override
	public final View createBody() {
		// Without order records the page is not built. BaseActivity.finishAll runs, a failure
		// saying the payment page stayed open too long is reported through PayResultNotifier, and
		// an empty ScrollView is returned so the caller still gets a view.
		if(this.payItems == null || this.payItems.size() == 0){
			BaseActivity.finishAll();
			PayResultNotifier.notifyFailure("支付界面停留太久，请重新发起支付");
			return new ScrollView(context);
		}
		
		// Nesting from outside in: scrollView, scrollContent, cardShadow, the off-white
		// relativeLayout, the white contentLayout, then the summary, info block and detail list.
		this.scrollView = new ScrollView(context);
		this.scrollView.setId(ViewIds.detailScroll);

		LinearLayout scrollContent = new LinearLayout(context);
		scrollContent.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Padding is 15 on the left, top and right and 0 at the bottom.
		scrollContent.setPadding(Dimens.space15, Dimens.space15, Dimens.space15, 0);
		scrollContent.setLayoutParams(linearLayoutParams);

		// level1
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setBackgroundColor(ColorPalette.colorOffWhite);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		relativeLayout.setLayoutParams(frameLayoutParams);
		// level2
		contentLayout = new RelativeLayout(context);
		contentLayout.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams subParams;
		subParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(subParams);
		// level3
		this.summaryLayout = new RelativeLayout(this.context);
		int summaryId = ViewIds.detailSummary;
		this.summaryLayout.setId(summaryId);
		this.summaryLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.summaryLayout.setBackgroundColor(ColorPalette.colorWhiteSmoke);
		LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		summaryParams.gravity = Gravity.CENTER;

		// Index 2 is read as the amount in cents; any list with fewer than three entries throws
		// here. The same entry also feeds the headline row of the detail list below.
		KeyValue payamount = (KeyValue) this.payItems.get(2);

		TextView amountLabel = new TextViewBuilder(context, this.contentLayout).text(
				"订单金额").textSize(16).textColor(ColorPalette.colorGrayMid).bold().singleLine()
				.layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
		RelativeLayout.LayoutParams amountLabelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		amountLabelParams.addRule(RelativeLayout.CENTER_VERTICAL);
		amountLabel.setLayoutParams(amountLabelParams);

		ImageView detailIcon = new ImageView(this.context);
		ImageCache.getInstance();
		detailIcon.setImageDrawable(ImageCache.loadScaledDrawable(
				ImageAsset.DETAIL, 20, 20));
		detailIcon.setId(ViewIds.detailExpandIcon);
		detailIcon.setScaleType(ImageView.ScaleType.CENTER);
		RelativeLayout.LayoutParams detailIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		detailIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The icon sits at the right edge and is vertically centred, while the amount text is laid
		// out to its left.
		detailIconParams.addRule(RelativeLayout.CENTER_VERTICAL, this.summaryLayout.getId());
		detailIcon.setLayoutParams(detailIconParams);

		TextView amountView = new TextView(context);
		amountView.setText(payamount.getValue());
		amountView.setTextColor(ColorPalette.colorGrayMid);
		amountView.setSingleLine(true);
		amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		amountView.setGravity(Gravity.CENTER);
		SpannableStringBuilder spannableStringBuilder;
		String payamt = "";
		// A null value leaves payamt empty, so the summary shows only 元; "9900" gives "99.00"; a
		// non-numeric value makes Double.valueOf throw NumberFormatException.
		if (payamount.getValue() != null) {
			payamt = String.format(Locale.ENGLISH, "%.2f", Double.valueOf(payamount.getValue()) / 100);
		}

		spannableStringBuilder = new SpannableStringBuilder();
		SpannableString spannableString = new SpannableString(payamt);
		ForegroundColorSpan highlightedSpan;
		int amountColor = ColorPalette.colorRed;

		// A non-zero SdkConfig.mode is used as a color in place of the default red. The same
		// override is applied to the change-card link and to the pressed pay-button background.
		if (SdkConfig.mode != 0)
			amountColor = SdkConfig.mode;

		highlightedSpan = new ForegroundColorSpan(amountColor);
		spannableString.setSpan(highlightedSpan, 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(20,true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(spannableString);

		SpannableString colorSpan = new SpannableString("元");
		colorSpan.setSpan(new ForegroundColorSpan(ColorPalette.colorGrayMid),
				0, colorSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		colorSpan.setSpan(new AbsoluteSizeSpan(16,true), 0, colorSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(colorSpan);

		amountView.setText(spannableStringBuilder);
		RelativeLayout.LayoutParams amountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// LEFT_OF needs detailIcon's id, which is set above.
		amountParams.addRule(RelativeLayout.LEFT_OF, detailIcon.getId());
		amountParams.setMargins(0, 0, Dimens.space20, 0);
		amountView.setLayoutParams(amountParams);
		this.summaryLayout.setPadding(Dimens.space22, Dimens.space15, Dimens.space22, Dimens.space15);
		this.summaryLayout.addView(amountLabel, amountLabel.getLayoutParams());
		this.summaryLayout.addView(amountView);
		this.summaryLayout.addView(detailIcon);
		this.summaryLayout.setLayoutParams(summaryParams);
		// The listener reads summaryLayout and detailLayout when clicked; both are assigned before
		// createBody returns.
		this.summaryLayout
				.setOnClickListener(new DetailToggleListener(this));
		this.contentLayout.addView(this.summaryLayout);
		// level3
		this.infoContainer = new LinearLayout(this.context);
		this.infoContainer.setOrientation(LinearLayout.VERTICAL);

		// 小屏幕使用较小字号
		int cardNameTextSize;
		// Only the first entry of Screen.getScreenSize is checked. When it is 480 or less, the
		// card name and amount use 13sp. A null or empty array keeps 15sp.
		int textSize = 15;
		int[] size = Screen.getScreenSize();
		if (size == null || size.length <= 0 || size[0] > 480) {
			cardNameTextSize = 15;
		} else {
			textSize = 13;
			cardNameTextSize = 13;
		}

		RelativeLayout cardRow = new RelativeLayout(this.context);
		cardRow.setId(ViewIds.selectedCardRow);
		cardRow.setGravity(Gravity.CENTER_VERTICAL);
		cardRow.setPadding(Dimens.space12, 0, Dimens.space12, 0);
		RelativeLayout.LayoutParams cardRowParams;
		cardRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				Dimens.space60);
		cardRowParams.addRule(RelativeLayout.CENTER_VERTICAL);

		cardRow.setLayoutParams(cardRowParams);
		
		cardRow.setBackgroundDrawable(Drawables.createRoundRect(2, ColorPalette.colorGrayLight, Color.WHITE, 4));

		// These defaults stay empty when bank info or its items are null. In that case the card
		// row shows a blank name and amount, the limit reads "单笔限额元", and the icon loader gets an
		// empty url.
		String orderId = "";
		String cardTypeName = "";
		String amount = "";
		String url = "";
		String amountU = "";
		
		ResponseData2 riskControlResponse = PayOrder.getInstance().getBankInfo();

		if(riskControlResponse != null){
			
			if(riskControlResponse.items != null){
				
				// Needs an entry at selectedIndex: an empty list or an index out of range throws.
				// The card-name text comes from getOrderNo. A getNotifyUrl equal to the DEBIT code
				// labels the card with the DEBIT name, and any other value, null included, gives
				// the CREDIT name.
				PayParams payParam = (PayParams)riskControlResponse.items.get(selectedIndex);
				orderId = payParam.getOrderNo();
				if(CardType.DEBIT.getCode().equals(payParam.getNotifyUrl())){
					cardTypeName = CardType.DEBIT.getName();
				}else{
					cardTypeName = CardType.CREDIT.getName();
				}
				amount = payParam.getOrderAmt();
				// This value is used as the bank icon URL loaded asynchronously into bankIcon below.
				url = payParam.getOrderName();
				this.amountFormat.applyPattern("##,###");
				// getSign is read as cents: "5000000" divides to 50000 and prints "50,000". A null
				// value throws NullPointerException and non-numeric text throws
				// NumberFormatException.
				amountU =this.amountFormat.format(Double.valueOf(payParam.getSign()).doubleValue() / 100);
			}

		}
		
		ImageView bankIcon = new ImageView(this.context);
		ImageCache.getInstance();
		// The bundled BANK image, scaled to space15, fills the space20 square frame first, and the
		// url is then given to AsyncImageLoader with this view as its target.
		bankIcon.setImageDrawable(ImageCache.loadScaledDrawable(
				ImageAsset.BANK, Dimens.space15, Dimens.space15));
		bankIcon.setId(ViewIds.detailBankIcon);
		bankIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams bankIconParams = new RelativeLayout.LayoutParams(Dimens.space20, Dimens.space20);
		bankIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bankIcon.setLayoutParams(bankIconParams);

		// 加载银行信息icon
		AsyncImageLoader imgLoader = new AsyncImageLoader();
		imgLoader.load(url, bankIcon);

		LinearLayout bankTextColumn = new LinearLayout(context);
		bankTextColumn.setOrientation(LinearLayout.VERTICAL);

		// The name line is the order number and the card-type name joined by a single space, so it
		// still starts with a space when both are empty.
		TextView cardNameView = new TextViewBuilder(context, bankTextColumn).text(orderId + " " + cardTypeName).textColor(ColorPalette.colorGrayHint)
				.textSize(cardNameTextSize).singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).margins(0, 0, 0).build();// 卡名

		TextView limitView = new TextViewBuilder(context, cardRow)
				.textColor(ColorPalette.colorGrayHint).text("单笔限额" + amountU + "元").textSize(10).padding(Dimens.hairline, 0)
				.singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, Dimens.space20)
				.margins(0, Dimens.space3, 0).build();// 单笔限额

		// The name and limit stack vertically in bankTextColumn, which sits right of the icon; the
		// amount is pinned to the row's right edge.
		bankTextColumn.addView(cardNameView);
		bankTextColumn.addView(limitView);
		RelativeLayout.LayoutParams bankTextParams;
		bankTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RIGHT_OF depends on bankIcon's id, set above.
		bankTextParams.addRule(RelativeLayout.RIGHT_OF, bankIcon.getId());
		bankTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		bankTextParams.setMargins(Dimens.space5, 0, 0, 0);
		bankTextColumn.setLayoutParams(bankTextParams);

		TextView cardAmountView = new TextViewBuilder(context, cardRow)
				.textColor(ColorPalette.colorGrayHint).text(amount).textSize(textSize)
				.singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
		RelativeLayout.LayoutParams cardAmountParams;
		cardAmountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		cardAmountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		cardAmountParams.addRule(RelativeLayout.CENTER_VERTICAL);
		cardAmountView.setLayoutParams(cardAmountParams);

		// The bank icon is added first; bankTextColumn's RIGHT_OF rule resolves against its id.
		cardRow.addView(bankIcon);
		cardRow.addView(bankTextColumn);
		cardRow.addView(cardAmountView);
		this.infoContainer.addView(cardRow);
		
		LinearLayout agreementBlock = new LinearLayout(this.context);
		agreementBlock.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams agreementBlockParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		agreementBlockParams.setMargins(0, Dimens.space10, 0, 0);
		agreementBlock.setLayoutParams(agreementBlockParams);
		RelativeLayout agreementRow = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams agreementRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		agreementRowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		agreementRow.setLayoutParams(agreementRowParams);
		ImageView agreeImage = new ImageView(this.context);
		agreeImage.setId(ViewIds.detailAgreementCheck);
		ImageCache.getInstance();
		agreeImage.setImageDrawable(ImageCache.loadScaledDrawable(
				ImageAsset.CHECKED, Dimens.space8, Dimens.space7));
		agreeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		RelativeLayout.LayoutParams agreeImageParams = new RelativeLayout.LayoutParams(Dimens.space14, Dimens.space12);
		agreeImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		agreeImage.setLayoutParams(agreeImageParams);
		// Html.fromHtml shows 《支付协议》 in the given red inside the grey 同意 text.
		TextView agreementView = new TextViewBuilder(context, this.infoContainer)
				.text(Html.fromHtml("同意<font color=#C51821>《支付协议》</font>")).id(ViewIds.detailAgreementText)
				.padding(Dimens.space3, 0)
				.textColor(ColorPalette.colorGrayHint).textSize(12).singleLine().build();
		RelativeLayout.LayoutParams agreementParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		agreementParams.addRule(RelativeLayout.RIGHT_OF, agreeImage.getId());
		agreementParams.addRule(RelativeLayout.CENTER_VERTICAL);
		agreementView.setLayoutParams(agreementParams);
		ImageCache.getInstance();
		Drawable drawable = ImageCache.loadScaledDrawable(
				ImageAsset.CHANGEBANK, Dimens.space12, Dimens.space8);
		// setCompoundDrawables draws only drawables that have bounds, so the bounds are set to the
		// loaded size here. A null drawable leaves the link with no arrow.
		if (drawable != null)
			drawable.setBounds(0, 0, Dimens.space12, Dimens.space8);
		int changeBankColor = ColorPalette.colorRed;
		if (SdkConfig.mode != 0)
			changeBankColor = SdkConfig.mode;
		TextView changeBankView = new TextViewBuilder(context, this.infoContainer)
				.text(Html.fromHtml("更换银行卡")).textColor(changeBankColor)
				.textSize(13).singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
		// The drawable goes in the right slot, so the arrow follows the 更换银行卡 text, five space
		// units away.
		changeBankView.setCompoundDrawables(null, null, drawable, null);
		changeBankView.setCompoundDrawablePadding(Dimens.space5);
		changeBankView.setId(ViewIds.changeBankText);
		RelativeLayout.LayoutParams changeBankParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		changeBankParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		changeBankParams.addRule(RelativeLayout.CENTER_VERTICAL);
		changeBankView.setLayoutParams(changeBankParams);
		agreementRow.addView(agreeImage);
		agreementRow.addView(agreementView);
		agreementRow.addView(changeBankView);
		agreementBlock.addView(agreementRow);
		this.infoContainer.addView(agreementBlock);

		ButtonBuilder buttonBuilder = new ButtonBuilder(context, this.infoContainer)
				.text("支付").enabled(true).singleLine();
		int pressedColor = ColorPalette.colorRed;
		if (SdkConfig.mode != 0)
			pressedColor = SdkConfig.mode;

		// Normal look is a grey-edged pale-blue round rect; the second drawable is filled fully
		// with pressedColor. Both go to Drawables.createStateList together with the normal
		// drawable again.
		GradientDrawable normal = Drawables.createRoundRect(2, ColorPalette.colorGrayNeutralAlt, ColorPalette.colorPaleBlue, 4);

		GradientDrawable pressed;
		pressed = Drawables.createRoundRect(2, pressedColor, pressedColor, 4);

		// Large top margin space45 separates the button from the agreement row; text colors are
		// the same muted grey for both states.
		this.payButton = buttonBuilder
						.background(Drawables.createStateList(normal, pressed, normal))
						.id(ViewIds.detailPayButton)
						.textColors(Drawables.createColorStateList(
								ColorPalette.colorGrayMuted, ColorPalette.colorGrayMuted)).bold().margins(Dimens.space24, Dimens.space45, Dimens.space24, Dimens.space24)
						.padding(Dimens.space12, Dimens.space12).build();
				
		this.infoContainer.addView(this.payButton);

		RelativeLayout.LayoutParams infoParams;
		infoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Depends on summaryLayout's id, set earlier, to place the card block under the summary
		// with side margins of space20.
		infoParams.addRule(RelativeLayout.BELOW, this.summaryLayout.getId());
		infoParams.addRule(RelativeLayout.CENTER_VERTICAL);
		infoParams.setMargins(Dimens.space20, Dimens.space22, Dimens.space20, 0);

		this.contentLayout.addView(this.infoContainer, infoParams);
		// Added to contentLayout last, after the summary and info block, so when shown it is drawn
		// over them. It starts INVISIBLE until DetailToggleListener expands it.
		this.detailLayout = new ExpanableLinearLayout(context);
		this.detailLayout.setOrientation(LinearLayout.VERTICAL);
		this.detailLayout.setGravity(Gravity.CENTER_VERTICAL);
		subParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Rows run as amount, then entry 0, then entry 1. Only the amount row gets the white
		// headline style and, when its key is 付款金额, the 订单金额 label.
		KeyValue amountItem = (KeyValue) this.payItems.get(2);
		KeyValue orderIdItem = (KeyValue) this.payItems.get(0);
		KeyValue descItem = (KeyValue) this.payItems.get(1);
		RelativeLayout amountRow = createItemRow(amountItem, true);
		RelativeLayout orderIdRow = createItemRow(orderIdItem, false);
		RelativeLayout descRow = createItemRow(descItem, false);

		List rows = new ArrayList();
		rows.add(amountRow);
		rows.add(orderIdRow);
		rows.add(descRow);

		this.detailLayout.setItems(rows);
		// The detail list is given the summary view along with its rows.
		this.detailLayout.setView(this.summaryLayout);

		this.detailLayout.setVisibility(View.INVISIBLE);
		this.detailLayout.setLayoutParams(subParams);
		this.contentLayout.addView(this.detailLayout);
		relativeLayout.addView(this.contentLayout);
		
		// The shadow wrapper is set to rect shape and depth z_depth1 with target z_depth2 before
		// buildShadow and applyShadow run. The card content is added only after that.
		CardShadowLayout cardShadow = new CardShadowLayout(context);
		RelativeLayout.LayoutParams cardShadowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		cardShadowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		cardShadow.setShape(ShadowShape.rect);
		cardShadow.setDepth(DepthLevel1.z_depth1);
		cardShadow.setTargetDepth(DepthLevel2.z_depth2);
		cardShadow.buildShadow();
		cardShadow.applyShadow();

		cardShadow.setLayoutParams(cardShadowParams);
		cardShadow.addView(relativeLayout);
		scrollContent.addView(cardShadow);
		this.scrollView.addView(scrollContent);
		// The same scrollView is stored in the field and returned as the page body.
		return this.scrollView;
	}
	
	/**
	 * Read only while createBody builds the card row, and nothing here rebuilds that row. The
	 * value must index an entry of the bank info items, or createBody throws.
	 */
	public final void setSelectedIndex(int val){
		this.selectedIndex = val;
	}
}
