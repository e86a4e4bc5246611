/*
 * Builds the payment result card: a status icon, a headline, an amount or message line and a
 * return button, wrapped in a shadowed card inside a padded root. The caller sets the status code
 * and amount through setPayStatus and setAmount before createBody, which reads both fields to
 * choose the icon and texts. A status equal to the PAY_SUCCESS or PAY_ING code gets the success
 * icon, and any other value, null included, gets the fail icon and the failure headline. Each
 * createBody call builds a fresh tree and replaces rootLayout, resultPanel, resultLayout and
 * returnButton.
 */
package cn.bramelio.easypay.plugin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.shadow.CardShadowLayout;
import cn.bramelio.easypay.plugin.shadow.DepthLevel1;
import cn.bramelio.easypay.plugin.shadow.DepthLevel2;
import cn.bramelio.easypay.plugin.shadow.ShadowShape;
import cn.bramelio.easypay.plugin.utils.Drawables;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;
import cn.bramelio.easypay.plugin.view.builder.ButtonBuilder;
import cn.bramelio.easypay.plugin.view.builder.TextViewBuilder;
import cn.bramelio.easypay.plugin.view.layout.BaseRelativePage;

public final class PayResultView extends BaseRelativePage {
	/**
	 * Set by createBody to the white panel that holds resultLayout, and null until then.
	 */
	private RelativeLayout resultPanel = null;
	/**
	 * Compared with the PayResultStatus codes in createBody; null or unmatched values take the
	 * failure branches.
	 */
	private String payStatus;
	/**
	 * Shown under the headline, with the yuan sign in front only on success.
	 */
	private String amount;
	private LinearLayout resultLayout = null;
	
	/**
	 * Set to the return button on each createBody call.
	 */
	private Button returnButton = null;

	@Override
	public final View createBody() {
		// A fresh root on each call, padded by space15 on all sides; no orientation is set, so it
		// keeps LinearLayout's horizontal default, which does not matter with its single child.
		rootLayout = new LinearLayout(context);
		rootLayout.setId(ViewIds.rootViewId);
		rootLayout
				.setPadding(Dimens.space15, Dimens.space15, Dimens.space15, Dimens.space15);
		/********************** 交易结果面板布局 **********************/
		RelativeLayout parentLayout = new RelativeLayout(context);
		parentLayout.setBackgroundColor(ColorPalette.colorOffWhite);
		// LayoutParams here is FrameLayout.LayoutParams; MATCH_PARENT and WRAP_CONTENT are
		// inherited from ViewGroup.LayoutParams, so the same constants also serve the
		// RelativeLayout params below.
		parentLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 结果面板
		resultPanel = new RelativeLayout(context);
		resultPanel.setBackgroundColor(Color.WHITE);
		// 线性布局
		resultLayout = new LinearLayout(context);
		resultLayout.setOrientation(LinearLayout.VERTICAL);
		// 交易状态
		ImageView logo = new ImageView(context);
		Drawable logoImage = null;
		// PAY_ING shares the success icon, so only the headline below tells success from
		// processing.
		if (PayResultStatus.PAY_SUCCESS.getCode().equals(payStatus) || PayResultStatus.PAY_ING.getCode().equals(payStatus)) {
			logoImage = ImageCache.getInstance().loadScaledDrawable(
					ImageAsset.PAYSUCCESS, Dimens.space30,
					Dimens.space30);
		} else {
			logoImage = ImageCache.getInstance().loadScaledDrawable(
					ImageAsset.PAYFAIL, Dimens.space30,
					Dimens.space30);
		}
		logo.setImageDrawable(logoImage);
		logo.setId(ViewIds.statusIconId);
		// The image, scaled to space30, sits centered in a space100 square, leaving blank space
		// around it.
		logo.setScaleType(ImageView.ScaleType.CENTER);
		LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
				Dimens.space100, Dimens.space100);
		logoParams.gravity = Gravity.CENTER;
		logoParams.setMargins(0, Dimens.space30, 0, 0);
		logo.setLayoutParams(logoParams);
		// This second setId replaces statusIconId, so the icon's final id is resultIconId.
		logo.setId(ViewIds.resultIconId);
		this.resultLayout.addView(logo);
		// 交易说明
		TextView summary = new TextViewBuilder(context, resultLayout).id(ViewIds.resultSummaryId).textColor(ColorPalette.colorNavyText)
				.layoutSize(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
                .centerGravity().margins(Dimens.space24, Dimens.space15, Dimens.space24).textSize(20).build();

		// There are three headlines: success, processing (支付受理中), and failure for any other
		// status.
		if (PayResultStatus.PAY_SUCCESS.getCode().equals(payStatus)) {
			summary.setText("支付成功");
		} else if (PayResultStatus.PAY_ING.getCode().equals(payStatus)) {
			summary.setText("支付受理中");
		} else {
			summary.setText("支付失败");
		}
		
		this.resultLayout.addView(summary);
		// 交易描述
		TextView description = new TextViewBuilder(context, resultLayout).id(ViewIds.resultDescriptionId)
				.textColor(SdkConfig.themeColor == 0 ? ColorPalette.colorRed : SdkConfig.themeColor)
				.layoutSize(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
                .centerGravity().margins(Dimens.space24, Dimens.space15, Dimens.space24).textSize(15).build();
		// Only success puts ￥ in front; for processing or failure the amount is shown as given.
		// The text color falls back to colorRed when themeColor is 0, as the button does.
		if (PayResultStatus.PAY_SUCCESS.getCode().equals(payStatus)) {
			description.setText("￥" + amount);
		} else {
			description.setText(amount);
		}
		this.resultLayout.addView(description);
		// 支付结果动作按钮
		ButtonBuilder buttonBuilder = new ButtonBuilder(context, resultLayout).text("返回")
                .enabled(true).singleLine();
		// 未配置主题色时使用默认颜色
		int buttonColor = SdkConfig.themeColor == 0 ? ColorPalette.colorRed : SdkConfig.themeColor;
		// Two rounded rectangles built with the same first and last arguments: normalBackground
		// uses gray and pale blue, while highlightBackground uses buttonColor for both colors.
		GradientDrawable normalBackground = Drawables.createRoundRect(
                2, ColorPalette.colorGrayNeutralAlt, ColorPalette.colorPaleBlue, 4);
		GradientDrawable highlightBackground = Drawables.createRoundRect(
                2, buttonColor, buttonColor, 4);
		// normalBackground fills the first and third slots of the state list and the theme-colored
		// drawable the middle one; the text stays colorGrayMuted in both color states.
		returnButton = buttonBuilder.background(Drawables.createStateList(
                        normalBackground, highlightBackground, normalBackground)).id(ViewIds.actionButtonId).textColors(Drawables.createColorStateList(
                        ColorPalette.colorGrayMuted, ColorPalette.colorGrayMuted))
                .bold().margins(Dimens.space24, Dimens.space50, Dimens.space24, Dimens.space24)
                .padding(Dimens.space12, Dimens.space12).build();

		this.resultLayout.addView(returnButton);
		RelativeLayout.LayoutParams resultParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		resultParams.addRule(RelativeLayout.BELOW, ViewIds.headerId);
		resultPanel.addView(resultLayout, resultParams);
		parentLayout.addView(resultPanel);
		// The shadow wrapper gets its rect shape, depth 1 and target depth 2 first, then
		// buildShadow and applyShadow run, and only afterwards is parentLayout added inside it.
		CardShadowLayout shadowLayout = new CardShadowLayout(this.context);
		RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		shadowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		shadowLayout.setShape(ShadowShape.rect);
		shadowLayout.setDepth(DepthLevel1.z_depth1);
		shadowLayout.setTargetDepth(DepthLevel2.z_depth2);
		shadowLayout.buildShadow();
		shadowLayout.applyShadow();
		shadowLayout.setLayoutParams(shadowParams);
		shadowLayout.addView(parentLayout);
		rootLayout.addView(shadowLayout);

		// The caller receives the same object that is kept in the rootLayout field.
		return rootLayout;
	}

	public PayResultView(Context context) {
		super(context);
	}

	/**
	 * Reassigned on each createBody call to the padded root that the call returns.
	 */
	protected LinearLayout rootLayout;

	/**
	 * Only stored; it takes effect on the next createBody call.
	 */
	public final void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	/**
	 * Only stored; the next createBody shows it, with ￥ in front on success.
	 */
	public final void setAmount(String amount) {
		this.amount = amount;
	}
}
