/*
 * Builds a bottom-anchored, 256dp-high scrollable list of bank cards from the bank info held by
 * the PayOrder singleton, with a pull bar placed directly above it. Each entry in the response's
 * items becomes a row with a remotely loaded icon, the bank name with a debit or credit label, a
 * per-transaction limit converted from hundredths and grouped, and an amount string on the right.
 * Tapping a row passes its index to BankItemClickListener, which returns it to the hosting
 * activity. An add-card row follows the cards only when the response's message parses to a larger
 * integer than its code.
 */
package cn.bramelio.easypay.plugin.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.enumtype.CardType;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.order.PayParams;
import cn.bramelio.easypay.plugin.order.ResponseData2;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.utils.AsyncImageLoader;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;
import cn.bramelio.easypay.plugin.utils.Screen;
import cn.bramelio.easypay.plugin.view.layout.BaseLinearPage;
import cn.bramelio.easypay.plugin.view.builder.TextViewBuilder;

public final class BankCardListView extends BaseLinearPage {
	protected ScrollView scrollView;
	/**
	 * Shared by all rows; its pattern is re-applied on each iteration just before the limit is
	 * formatted.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat();
	/**
	 * Package-private so BankItemClickListener can set the result on this activity and close it.
	 */
	Activity activity;

	public BankCardListView(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * 构建分割线
	 * 
	 * @return 分割线view
	 */
	private View createDivider() {
		// A full-width, 1-pixel-high light gray line; a new instance is made on every call because
		// a view can have only one parent.
		View divider = new View(context);
		LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		divider.setBackgroundColor(ColorPalette.colorGrayLight);
		divider.setPadding(0, 0, 0, Dimens.SMALL_SPACE);
		divider.setLayoutParams(dividerParam);
		return divider;
	}

	@Override
	public final View createContent() {
		RelativeLayout container = new RelativeLayout(context);
		RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(containerParam);
		container.setId(ViewIds.ROOT_CONTAINER);
		// Kept in a field and given an ID so the pull bar can be positioned above it by that ID.
		scrollView = new ScrollView(context);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setId(ViewIds.SCROLL_VIEW);
		scrollView.setBackgroundColor(Color.WHITE);
		// Fixed at 256dp and pinned to the container's bottom, so the list area does not grow with
		// the number of cards and scrolls instead.
		RelativeLayout.LayoutParams scrollParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, Screen.dpToPx(256.0F));
		scrollParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		scrollView.setLayoutParams(scrollParam);

		LinearLayout bankcardListLinearLayout = new LinearLayout(context);
		bankcardListLinearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams bankcardListLinearParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, Screen.dpToPx(256.0F));
		bankcardListLinearLayout.setLayoutParams(bankcardListLinearParam);

		// If the singleton holds no bank info or no items, the scroll view gets an empty list and
		// only the pull bar is visible.
		ResponseData2 bankInfo = PayOrder.getInstance().getBankInfo();
		if (bankInfo != null && bankInfo.items != null) {
			List payParamsList = bankInfo.items;
			for (int i = 0; i < payParamsList.size(); i++) {
				PayParams params = (PayParams) payParamsList.get(i);
				// The row index as text, later returned to the activity as the "position" extra;
				// it follows the order of bankInfo.items.
				String position = i + "";
				// Each row field comes from a PayParams getter: getOrderName gives the icon URL,
				// getOrderNo the bank name, getNotifyUrl the card type code, getSign the limit and
				// getOrderAmt the right-hand amount.
				String iconUrl = params.getOrderName();
				String bankName = params.getOrderNo();
				String type = params.getNotifyUrl();
				String limitAmount = params.getSign();
				String availableAmount = params.getOrderAmt();
				LinearLayout item = new LinearLayout(context);
				item.setOrientation(LinearLayout.VERTICAL);
				item.setId(ViewIds.BANK_ITEM);
				item.setBackgroundColor(Color.WHITE);
				item.setOnClickListener(new BankItemClickListener(this, item, position));

				RelativeLayout horizontalContainer = new RelativeLayout(context);
				horizontalContainer.setGravity(Gravity.CENTER_VERTICAL);
				horizontalContainer.setPadding(Dimens.PAGE_PADDING, 0, Dimens.PAGE_PADDING, 0);
				RelativeLayout.LayoutParams horizontalParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, Dimens.ITEM_HEIGHT);
				horizontalParam.addRule(RelativeLayout.CENTER_VERTICAL);
				horizontalContainer.setLayoutParams(horizontalParam);

				ImageView icon = new ImageView(context);
				// A bundled bank image is set first, then AsyncImageLoader is asked to load
				// iconUrl into the same view.
				icon.setImageDrawable(ImageCache.getInstance().loadScaledDrawable(ImageAsset.BANK,
						Dimens.ICON_DRAWABLE_SIZE, Dimens.ICON_DRAWABLE_SIZE));
				// Every row's icon has this same ID, but RIGHT_OF resolves only among siblings in
				// one RelativeLayout, so each text block aligns to the icon of its own row.
				icon.setId(ViewIds.BANK_ICON);
				icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
				RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(Dimens.ICON_SIZE,
						Dimens.ICON_SIZE);
				iconParam.addRule(RelativeLayout.CENTER_VERTICAL);
				icon.setLayoutParams(iconParam);
				new AsyncImageLoader().load(iconUrl, icon);

				LinearLayout bankTypeVertical = new LinearLayout(context);
				bankTypeVertical.setOrientation(LinearLayout.VERTICAL);
				String bankCardExplain = null;
				// Calling equals on the constant side tolerates a null type; any value other than
				// the debit code, including null, is labelled as credit.
				if (CardType.DEBIT.getCode().equals(type)) {
					bankCardExplain = CardType.DEBIT.getName();
				} else {
					bankCardExplain = CardType.CREDIT.getName();
				}
				TextView bankTypeTextView = new TextViewBuilder(context, bankTypeVertical)
						.text(bankName + " " + bankCardExplain)
						.textColor(ColorPalette.colorGrayHint)
						.textSize(15)
						.singleLine()
						.layoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
						.margins(0, 0, 0)
						.build();
				// The limit is in hundredths: "500000" becomes 5000.0 and shows as "5,000".
				// Fractions are dropped with DecimalFormat's default half-even rounding, so
				// "12250" (122.5) shows "122". Null or non-numeric text makes parseDouble throw.
				decimalFormat.applyPattern("##,###");
				String amountStr = decimalFormat
						.format(Double.parseDouble(limitAmount) / 100);
				TextView limitTextView = new TextViewBuilder(context, horizontalContainer)
						.textColor(ColorPalette.colorGrayHint)
						.text("单笔限额" + amountStr + "元")
						.textSize(10)
						.padding(Dimens.TEXT_OFFSET, 0)
						.singleLine()
						.layoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, Dimens.ICON_SIZE)
						.margins(0, Dimens.TINY_SPACE, 0)
						.build();
				bankTypeVertical.addView(bankTypeTextView);
				bankTypeVertical.addView(limitTextView);
				// Places the name and limit block to the right of the icon, separated by
				// ICON_TEXT_MARGIN and vertically centered in the row.
				RelativeLayout.LayoutParams bankTypeVerticalParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bankTypeVerticalParam.addRule(RelativeLayout.RIGHT_OF, ViewIds.BANK_ICON);
				bankTypeVerticalParam.addRule(RelativeLayout.CENTER_VERTICAL);
				bankTypeVerticalParam.setMargins(Dimens.ICON_TEXT_MARGIN, 0, 0, 0);
				bankTypeVertical.setLayoutParams(bankTypeVerticalParam);
				
				// availableAmount is shown exactly as received, without the hundredths conversion
				// that the limit gets.
				TextView balancePreview = new TextViewBuilder(context, horizontalContainer)
						.textColor(ColorPalette.colorGrayHint)
						.text(availableAmount)
						.textSize(15)
						.singleLine()
						.layoutSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
						.build();
				RelativeLayout.LayoutParams balancePreviewParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				balancePreviewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				balancePreviewParam.addRule(RelativeLayout.CENTER_VERTICAL);
				balancePreview.setLayoutParams(balancePreviewParam);
				
				horizontalContainer.addView(icon);
				horizontalContainer.addView(bankTypeVertical);
				horizontalContainer.addView(balancePreview);
				item.addView(horizontalContainer);
				// Each row ends with its own divider below the horizontal content.
				item.addView(createDivider());
				bankcardListLinearLayout.addView(item);
			}
			// Both fields must hold integer text, since parseInt throws NumberFormatException on
			// null or non-numeric input; for example message "3" and code "2" add the row, while
			// equal values do not.
			if (Integer.parseInt(bankInfo.message) > Integer.parseInt(bankInfo.code)) {
				LinearLayout bankSupportListTip = new LinearLayout(context);
				bankSupportListTip.setOrientation(LinearLayout.VERTICAL);
				bankSupportListTip.setId(ViewIds.ADD_CARD_ITEM);
				bankSupportListTip.setBackgroundColor(Color.WHITE);
				RelativeLayout bankSupportListTipTitle = new RelativeLayout(context);
				bankSupportListTipTitle.setPadding(Dimens.PAGE_PADDING, 0, Dimens.PAGE_PADDING, 0);
				bankSupportListTipTitle
						.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
								Dimens.ITEM_HEIGHT));
				
				// A non-zero SdkConfig.mode replaces the default red text color; zero keeps red.
				int mode = ColorPalette.colorRed;
				if (SdkConfig.mode != 0) {
					mode = SdkConfig.mode;
				}
				
				TextView addBankCard = new TextViewBuilder(context, bankSupportListTipTitle)
						.text(Html.fromHtml("添加银行卡"))
						.id(ViewIds.ADD_CARD_TEXT)
						.textColor(mode)
						.textSize(15)
						.singleLine()
						.build();
				RelativeLayout.LayoutParams bankSupportTextParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bankSupportTextParam.addRule(RelativeLayout.CENTER_VERTICAL);
				addBankCard.setLayoutParams(bankSupportTextParam);
				
				ImageView bankDescImage = new ImageView(context);
				RelativeLayout.LayoutParams bankDescImageParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bankDescImageParam.addRule(RelativeLayout.CENTER_VERTICAL);
				bankDescImageParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				bankDescImage.setLayoutParams(bankDescImageParam);
				bankDescImage.setImageDrawable(ImageCache.getInstance().loadScaledDrawable(ImageAsset.SUPPORT_BANK,
						Dimens.TINY_SPACE, Dimens.INDICATOR_HEIGHT));
				bankSupportListTipTitle.addView(addBankCard);
				bankSupportListTipTitle.addView(bankDescImage);
				bankSupportListTip.addView(bankSupportListTipTitle);

				bankSupportListTip.addView(createDivider());
				bankcardListLinearLayout.addView(bankSupportListTip);
			}
		}

		scrollView.addView(bankcardListLinearLayout);
		container.addView(scrollView);

		RelativeLayout pull = new RelativeLayout(context);
		RelativeLayout.LayoutParams pullParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, Dimens.PULL_BAR_HEIGHT);
		pullParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		// ABOVE ties the bar's bottom to the scroll view's top edge, which works only because the
		// scroll view was given SCROLL_VIEW as its ID.
		pullParam.addRule(RelativeLayout.ABOVE, ViewIds.SCROLL_VIEW);
		pull.setLayoutParams(pullParam);
		pull.setBackgroundColor(ColorPalette.colorWhiteSmoke);
		ImageView pullImage = new ImageView(context);
		RelativeLayout.LayoutParams pullImageParam = new RelativeLayout.LayoutParams(Dimens.ICON_SIZE,
				Dimens.SMALL_SPACE);
		pullImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		pullImage.setLayoutParams(pullImageParam);
		pullImage.setImageDrawable(ImageCache.getInstance().loadScaledDrawable(ImageAsset.PULL,
				Dimens.ICON_DRAWABLE_SIZE, Dimens.INDICATOR_HEIGHT));
		pull.addView(pullImage);
		pull.setId(ViewIds.PULL_BAR);
		container.addView(pull);

		// The container fills its parent, and the list with its pull bar occupies the bottom part
		// of it.
		return container;
	}

}
