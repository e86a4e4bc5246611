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

/**
 * Order-detail payment page: a collapsible amount summary, the selected bank card with its limit,
 * an agreement line and the pay button, all inside a shadowed card in a scroll view.
 */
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

	private DecimalFormat amountFormat = new DecimalFormat();

	public PaymentDetailView(Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	/**
	 * Builds one key/value row of the expandable detail list; the first row uses white 16sp text,
	 * the rest gray 15sp.
	 */
	private RelativeLayout createItemRow(KeyValue item, boolean isFirstItem) {
		
		RelativeLayout relativeLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeLayout.setLayoutParams(relativeLayoutParams);
		int padding = Dimens.space5;
		relativeLayout.setPadding(0,padding,0,padding);
		TextView t1 = new TextView(context);
		t1.setText(item.getKey());
		if (isFirstItem){
			t1.setTextColor(Color.WHITE);
			t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}else{
			t1.setTextColor(ColorPalette.colorGrayBorder);
			t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}
		t1.setSingleLine(true);
		// The id must be set before the value's RIGHT_OF rule below reads it.
		t1.setId(ViewIds.viewId9);
		t1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		RelativeLayout.LayoutParams x0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		x0.addRule(RelativeLayout.CENTER_VERTICAL);
		t1.setLayoutParams(x0);
		RelativeLayout.LayoutParams x1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		x1.addRule(RelativeLayout.RIGHT_OF, t1.getId());
		x1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		x1.setMargins(Dimens.space12, 0, 0, 0);
		TextView t2 = new TextView(context);
		t2.setText(item.getValue());
		if (isFirstItem){
			t2.setTextColor(Color.WHITE);
			t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}else{
			t2.setTextColor(ColorPalette.colorGrayBorder);
			t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}
		
		t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, isFirstItem ? 16 : 15);
		t2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		t2.setLayoutParams(x1);
		relativeLayout.addView(t1, x0);
		relativeLayout.addView(t2, x1);
		
		String key = item.getKey();
		
		// Product names stay on one line with an ellipsis; other values may wrap to three lines.
		if(key.equals("商品名称")){
			t2.setSingleLine(true);
			t2.setEllipsize(TextUtils.TruncateAt.END);
		}else{
			t2.setMaxLines(3);
		}
		
		// Values longer than 15 characters are left-aligned so wrapped lines read from the left
		// edge; shorter ones hug the right.
		if (t2.getText().toString().length() > 15) {
			
			t2.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		} else {
			t2.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		}
		
		// The amount row is relabelled and always right-aligned, overriding the length rule above.
		// The value is in cents, e.g. "12345" shows as "123.45元"; a null value shows only "元"
		// and a non-numeric value throws.
		if (key.equals("付款金额")){
			t1.setText("订单金额");
			t2.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			String orderMoney = null;
			orderMoney = item.getValue();
			// 金额以分为单位，转换为元
			orderMoney = orderMoney == null ? "" : String.format(Locale.ENGLISH, "%.2f", Double.valueOf(orderMoney)/100);
			SpannableStringBuilder spannableStringBuilder;
			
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
			
			t2.setText(spannableStringBuilder);
		}
		return relativeLayout;
	}


	/**
	 * An empty or missing record list closes all SDK activities and reports a timeout-style
	 * failure to the caller.
	 */
	@Override
	public final View createBody() {
		if(this.payItems == null || this.payItems.size() == 0){
			BaseActivity.finishAll();
			PayResultNotifier.notifyFailure("支付界面停留太久，请重新发起支付");
			return new ScrollView(context);
		}
		
		this.scrollView = new ScrollView(context);
		this.scrollView.setId(ViewIds.viewId7);
		ScrollView scroll = this.scrollView;

		LinearLayout v4 = new LinearLayout(context);
		v4.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		v4.setPadding(Dimens.space15, Dimens.space15, Dimens.space15, 0);
		v4.setLayoutParams(linearLayoutParams);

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
		int summaryId = ViewIds.viewId11;
		this.summaryLayout.setId(summaryId);
		this.summaryLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.summaryLayout.setBackgroundColor(ColorPalette.colorWhiteSmoke);
		LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		summaryParams.gravity = Gravity.CENTER;

		// Index 2 is the amount in cents, so the list needs at least three entries.
		KeyValue payamount = (KeyValue) this.payItems.get(2);

		TextView t5 = new TextViewBuilder(context, this.contentLayout).text(
				"订单金额").textSize(16).textColor(ColorPalette.colorGrayMid).bold().singleLine()
				.layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
		RelativeLayout.LayoutParams x6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		x6.addRule(RelativeLayout.CENTER_VERTICAL);
		t5.setLayoutParams(x6);

		ImageView i2 = new ImageView(this.context);
		ImageCache.getInstance();
		i2.setImageDrawable(ImageCache.loadScaledDrawable(
				ImageAsset.DETAIL, 20, 20));
		i2.setId(ViewIds.viewId12);
		i2.setScaleType(ImageView.ScaleType.CENTER);
		RelativeLayout.LayoutParams x9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		x9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		x9.addRule(RelativeLayout.CENTER_VERTICAL, this.summaryLayout.getId());
		i2.setLayoutParams(x9);

		TextView tv7 = new TextView(context);
		tv7.setText(payamount.getValue());
		tv7.setTextColor(ColorPalette.colorGrayMid);
		tv7.setSingleLine(true);
		tv7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv7.setGravity(Gravity.CENTER);
		SpannableStringBuilder spannableStringBuilder;
		String payamt = "";
		// A null amount leaves the number blank and shows only "元".
		if (payamount.getValue() != null) {
			payamt = String.format(Locale.ENGLISH, "%.2f", Double.valueOf(payamount.getValue()) / 100);
		}

		spannableStringBuilder = new SpannableStringBuilder();
		SpannableString spannableString = new SpannableString(payamt);
		ForegroundColorSpan highlightedSpan;
		int colorMode = ColorPalette.colorRed;

		// A non-zero SdkConfig.mode is used as the highlight colour in place of the default red;
		// the same rule recurs below.
		if (SdkConfig.mode != 0)
			colorMode = SdkConfig.mode;

		highlightedSpan = new ForegroundColorSpan(colorMode);
		spannableString.setSpan(highlightedSpan, 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(20,true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(spannableString);

		SpannableString colorSpan = new SpannableString("元");
		colorSpan.setSpan(new ForegroundColorSpan(ColorPalette.colorGrayMid),
				0, colorSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		colorSpan.setSpan(new AbsoluteSizeSpan(16,true), 0, colorSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(colorSpan);

		tv7.setText(spannableStringBuilder);
		RelativeLayout.LayoutParams x10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// LEFT_OF needs i2's id, which is set above.
		x10.addRule(RelativeLayout.LEFT_OF, i2.getId());
		x10.setMargins(0, 0, Dimens.space20, 0);
		tv7.setLayoutParams(x10);
		this.summaryLayout.setPadding(Dimens.space22, Dimens.space15, Dimens.space22, Dimens.space15);
		this.summaryLayout.addView(t5, t5.getLayoutParams());
		this.summaryLayout.addView(tv7);
		this.summaryLayout.addView(i2);
		this.summaryLayout.setLayoutParams(summaryParams);
		// Tapping the summary reveals the detail list over it.
		this.summaryLayout
				.setOnClickListener(new DetailToggleListener(this));
		this.contentLayout.addView(this.summaryLayout);
		// level3
		this.infoContainer = new LinearLayout(this.context);
		this.infoContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout content = this.infoContainer;

		// 小屏幕使用较小字号
		int b0;
		int textSize = 15;
		int[] size = Screen.getScreenSize();
		// A missing size array, or a first dimension above 480, keeps 15sp; anything smaller drops
		// to 13sp.
		if (size == null || size.length <= 0 || size[0] > 480) {
			b0 = 15;
		} else {
			textSize = 13;
			b0 = 13;
		}

		RelativeLayout relativeLayout6 = new RelativeLayout(this.context);
		relativeLayout6.setId(ViewIds.viewId18);
		relativeLayout6.setGravity(Gravity.CENTER_VERTICAL);
		relativeLayout6.setPadding(Dimens.space12, 0, Dimens.space12, 0);
		RelativeLayout.LayoutParams layoutParams2;
		layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				Dimens.space60);
		layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);

		relativeLayout6.setLayoutParams(layoutParams2);
		
		relativeLayout6.setBackgroundDrawable(Drawables.createRoundRect(2, ColorPalette.colorGrayLight, Color.WHITE, 4));

		String orderId = "";
		String cardTypeName = "";
		String amount = "";
		String url = "";
		String amountU = "";
		
		ResponseData2 riskControlResponse = PayOrder.getInstance().getBankInfo();

		if(riskControlResponse != null){
			
			if(riskControlResponse.items != null){
				
				// selectedIndex must be set through setSelectedIndex before this runs and must lie
				// within items.
				PayParams payParam = (PayParams)riskControlResponse.items.get(selectedIndex);
				orderId = payParam.getOrderNo();
				// Only a value equal to the debit code is labelled debit; anything else, null
				// included, is labelled credit.
				if(CardType.DEBIT.getCode().equals(payParam.getNotifyUrl())){
					cardTypeName = CardType.DEBIT.getName();
				}else{
					cardTypeName = CardType.CREDIT.getName();
				}
				amount = payParam.getOrderAmt();
				// This value is used as the bank icon URL loaded asynchronously into i7 below.
				url = payParam.getOrderName();
				// No fraction digits in the pattern, so the cents value is shown as whole yuan
				// with grouping, e.g. "5000000" becomes "50,000" and "12345" becomes "123". A null
				// or non-numeric value throws.
				this.amountFormat.applyPattern("##,###");
				amountU =this.amountFormat.format(Double.valueOf(payParam.getSign()).doubleValue() / 100);
			}

		}
		
		ImageView i7 = new ImageView(this.context);
		ImageCache.getInstance();
		i7.setImageDrawable(ImageCache.loadScaledDrawable(
				ImageAsset.BANK, Dimens.space15, Dimens.space15));
		i7.setId(ViewIds.viewId13);
		i7.setScaleType(ImageView.ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams x15 = new RelativeLayout.LayoutParams(Dimens.space20, Dimens.space20);
		x15.addRule(RelativeLayout.CENTER_VERTICAL);
		i7.setLayoutParams(x15);

		// 加载银行信息icon
		AsyncImageLoader imgLoader = new AsyncImageLoader();
		// The bundled bank image stays in place until the remote icon arrives.
		imgLoader.load(url, i7);

		LinearLayout h4 = new LinearLayout(context);
		h4.setOrientation(LinearLayout.VERTICAL);

		TextView t15 = new TextViewBuilder(context, h4).text(orderId + " " + cardTypeName).textColor(ColorPalette.colorGrayHint)
				.textSize(b0).singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).margins(0, 0, 0).build();// 卡名

		TextView t11 = new TextViewBuilder(context, relativeLayout6)
				.textColor(ColorPalette.colorGrayHint).text("单笔限额" + amountU + "元").textSize(10).padding(Dimens.hairline, 0)
				.singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, Dimens.space20)
				.margins(0, Dimens.space3, 0).build();// 单笔限额

		h4.addView(t15);
		h4.addView(t11);
		RelativeLayout.LayoutParams layoutParams10;
		layoutParams10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RIGHT_OF depends on i7's id, set above.
		layoutParams10.addRule(RelativeLayout.RIGHT_OF, i7.getId());
		layoutParams10.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams10.setMargins(Dimens.space5, 0, 0, 0);
		h4.setLayoutParams(layoutParams10);

		TextView t17 = new TextViewBuilder(context, relativeLayout6)
				.textColor(ColorPalette.colorGrayHint).text(amount).textSize(textSize)
				.singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
		RelativeLayout.LayoutParams layoutParams11;
		layoutParams11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams11.addRule(RelativeLayout.CENTER_VERTICAL);
		t17.setLayoutParams(layoutParams11);

		relativeLayout6.addView(i7);
		relativeLayout6.addView(h4);
		relativeLayout6.addView(t17);
		content.addView(relativeLayout6);
		
		LinearLayout x = this.infoContainer;

		LinearLayout x5 = new LinearLayout(this.context);
		x5.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams x7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		x7.setMargins(0, Dimens.space10, 0, 0);
		x5.setLayoutParams(x7);
		RelativeLayout r1 = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams x14 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		x14.addRule(RelativeLayout.CENTER_VERTICAL);
		r1.setLayoutParams(x14);
		ImageView i1 = new ImageView(this.context);
		i1.setId(ViewIds.viewId31);
		ImageCache.getInstance();
		i1.setImageDrawable(ImageCache.loadScaledDrawable(
				ImageAsset.CHECKED, Dimens.space8, Dimens.space7));
		i1.setScaleType(ImageView.ScaleType.FIT_CENTER);
		RelativeLayout.LayoutParams x17 = new RelativeLayout.LayoutParams(Dimens.space14, Dimens.space12);
		x17.addRule(RelativeLayout.CENTER_VERTICAL);
		i1.setLayoutParams(x17);
		TextView t6 = new TextViewBuilder(context, this.infoContainer)
				.text(Html.fromHtml("同意<font color=#C51821>《支付协议》</font>")).id(ViewIds.viewId15)
				.padding(Dimens.space3, 0)
				.textColor(ColorPalette.colorGrayHint).textSize(12).singleLine().build();
		RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams4.addRule(RelativeLayout.RIGHT_OF, i1.getId());
		layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
		t6.setLayoutParams(layoutParams4);
		ImageCache.getInstance();
		Drawable drawable = ImageCache.loadScaledDrawable(
				ImageAsset.CHANGEBANK, Dimens.space12, Dimens.space8);
		// setCompoundDrawables uses the drawable's current bounds, so without these the arrow
		// would not be drawn.
		if (drawable != null)
			drawable.setBounds(0, 0, Dimens.space12, Dimens.space8);
		int colorMode5 = ColorPalette.colorRed;
		if (SdkConfig.mode != 0)
			colorMode5 = SdkConfig.mode;
		TextView t9 = new TextViewBuilder(context, this.infoContainer)
				.text(Html.fromHtml("更换银行卡")).textColor(colorMode5)
				.textSize(13).singleLine().layoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).build();
		t9.setCompoundDrawables(null, null, drawable, null);
		t9.setCompoundDrawablePadding(Dimens.space5);
		t9.setId(ViewIds.viewId14);
		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams6.addRule(RelativeLayout.CENTER_VERTICAL);
		t9.setLayoutParams(layoutParams6);
		r1.addView(i1);
		r1.addView(t6);
		r1.addView(t9);
		x5.addView(r1);
		x.addView(x5);

		LinearLayout v5 = this.infoContainer;
		ButtonBuilder buttonBuilder = new ButtonBuilder(context, this.infoContainer)
				.text("支付").enabled(true).singleLine();
		int colorMode6 = ColorPalette.colorRed;
		if (SdkConfig.mode != 0)
			colorMode6 = SdkConfig.mode;

		GradientDrawable normal = Drawables.createRoundRect(2, ColorPalette.colorGrayNeutralAlt, ColorPalette.colorPaleBlue, 4);

		GradientDrawable pressed;
		pressed = Drawables.createRoundRect(2, colorMode6, colorMode6, 4);

		this.payButton = buttonBuilder
						.background(Drawables.createStateList(normal, pressed, normal))
						.id(ViewIds.viewId24)
						.textColors(Drawables.createColorStateList(
								ColorPalette.colorGrayMuted, ColorPalette.colorGrayMuted)).bold().margins(Dimens.space24, Dimens.space45, Dimens.space24, Dimens.space24)
						.padding(Dimens.space12, Dimens.space12).build();
				
		v5.addView(this.payButton);

		RelativeLayout.LayoutParams layoutParams8;
		layoutParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the card and button block below the summary, whose id is set when it is created.
		layoutParams8.addRule(RelativeLayout.BELOW, this.summaryLayout.getId());
		layoutParams8.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams8.setMargins(Dimens.space20, Dimens.space22, Dimens.space20, 0);

		this.contentLayout.addView(this.infoContainer, layoutParams8);
		// Added to contentLayout after the info block with no position rules, so it sits at the
		// top and is drawn over the summary once visible.
		this.detailLayout = new ExpanableLinearLayout(context);
		this.detailLayout.setOrientation(LinearLayout.VERTICAL);
		this.detailLayout.setGravity(Gravity.CENTER_VERTICAL);
		subParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Detail rows are shown as amount, order id, description; only the amount row gets the
		// first-row styling.
		KeyValue payamount2 = (KeyValue) this.payItems.get(2);
		KeyValue orderId1 = (KeyValue) this.payItems.get(0);
		KeyValue desc = (KeyValue) this.payItems.get(1);
		RelativeLayout r11 = createItemRow(payamount2, true);
		RelativeLayout r12 = createItemRow(orderId1, false);
		RelativeLayout r13 = createItemRow(desc, false);

		List list = new ArrayList();
		list.add(r11);
		list.add(r12);
		list.add(r13);

		this.detailLayout.setItems(list);
		this.detailLayout.setView(this.summaryLayout);

		// Starts hidden; DetailToggleListener makes it visible.
		this.detailLayout.setVisibility(View.INVISIBLE);
		this.detailLayout.setLayoutParams(subParams);
		this.contentLayout.addView(this.detailLayout);
		relativeLayout.addView(this.contentLayout);
		
		// The shadow wraps the whole white card, including the detail overlay.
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
		v4.addView(cardShadow);
		scroll.addView(v4);
		return this.scrollView;
	}
	
	/**
	 * Read only inside createBody, so a new value takes effect when the body is next built.
	 */
	public final void setSelectedIndex(int val){
		this.selectedIndex = val;
	}
}
