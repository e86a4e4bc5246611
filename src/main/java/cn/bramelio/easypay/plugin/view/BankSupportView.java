/*
 * Builds a scrollable table of supported banks with separate debit-card and credit-card columns.
 * It follows the same layout as the bank limit page but has no subtitle and no small-screen
 * adjustment. createContent makes a new ScrollView holding a bold title, a three-column header
 * row, a translucent one-pixel divider and a non-interactive ListView backed by CardLimitAdapter
 * over the list given to the constructor. The title and scroll view fields are set only by
 * createContent, so getTitleView returns null before the first call.
 */
package cn.bramelio.easypay.plugin.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import cn.bramelio.easypay.plugin.adapter.CardLimitAdapter;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.utils.DialogLayouts;
import cn.bramelio.easypay.plugin.view.layout.BaseLinearPage;

public final class BankSupportView extends BaseLinearPage {
	/**
	 * Handed to CardLimitAdapter as is; this class never reads its entries.
	 */
	private List bankList;
	private TextView titleView;
	protected ScrollView scrollView;

	public BankSupportView(Activity activity, List bankList) {
		super(activity);
		this.bankList = bankList;
	}

	public final TextView getTitleView() {
		return this.titleView;
	}

	@Override
	public final View createContent() {
		// Each call replaces scrollView with a new tree; the returned view and the field are the
		// same object.
		scrollView = new ScrollView(context);
		scrollView.setId(ViewIds.rootViewId);
		scrollView.setVerticalScrollBarEnabled(false);
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(contentParams);
		LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, Dimens.space45);
		linear.setLayoutParams(titleParams);
		// titleParams is the same object already given to the header row and reused for titleView.
		// This margin therefore applies to both: height space45 and space20 on each side.
		titleParams.setMargins(Dimens.space20, 0, Dimens.space20, 0);
		this.titleView = new TextView(context);
		this.titleView.setLayoutParams(titleParams);
		this.titleView.setText("支持银行及单笔限额");
		this.titleView.setGravity(Gravity.CENTER);
		this.titleView.setTextColor(Color.WHITE);
		this.titleView.getPaint().setFakeBoldText(true);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
		TextView name = new TextView(context);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		nameParams.setMargins(0, 0, 0, Dimens.space10);
		// Weight 1 lets the name column absorb the width the two space100 columns leave: a row W
		// wide gives it roughly W minus 2 × space100.
		nameParams.weight = 1;
		name.setText("银行名称");
		// Adding these gravity flags gives the same value as OR-ing them, because LEFT, BOTTOM and
		// CENTER_HORIZONTAL occupy separate bits.
		name.setGravity(Gravity.LEFT + Gravity.BOTTOM);
		name.setPadding(Dimens.space10, 0, 0, 0);
		name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
		name.setTextColor(Color.WHITE);
		name.setLayoutParams(nameParams);
		TextView debitCard = new TextView(context);
		LinearLayout.LayoutParams debitCardParams = new LinearLayout.LayoutParams(
				Dimens.space100, LayoutParams.MATCH_PARENT);
		debitCardParams.setMargins(0, 0, 0, Dimens.space10);
		debitCard.setText("借记卡");
		debitCard.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.BOTTOM);
		debitCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
		debitCard.setTextColor(Color.WHITE);
		debitCard.setLayoutParams(debitCardParams);
		TextView creditCard = new TextView(context);
		LinearLayout.LayoutParams creditCardParams = new LinearLayout.LayoutParams(
				Dimens.space100, LayoutParams.MATCH_PARENT);
		creditCardParams.setMargins(0, 0, 0, Dimens.space10);
		creditCard.setText("信用卡");
		creditCard.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.BOTTOM);
		creditCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
		creditCard.setTextColor(Color.WHITE);
		creditCard.setLayoutParams(creditCardParams);

		// 分割线
		View hLine = new View(this.context);
		LinearLayout.LayoutParams hLineParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		// White at alpha 180 of 255, about 70% opaque, matching the divider drawable given to the
		// list.
		hLine.setBackgroundColor(Color.WHITE);
		hLine.getBackground().setAlpha(180);
		hLineParams.leftMargin = Dimens.space20;
		hLineParams.rightMargin = Dimens.space20;
		hLine.setLayoutParams(hLineParams);
		linear.addView(name);
		linear.addView(debitCard);
		linear.addView(creditCard);
		// Children stack in add order: title, header row, divider, then the list.
		contentLayout.addView(this.titleView);

		contentLayout.addView(linear);
		contentLayout.addView(hLine);
		ListView listView = new ListView(context);

		listView.setPadding(Dimens.space20, 0, Dimens.space20, 0);
		listView.setAdapter(new CardLimitAdapter(this.context, this.bankList));
		// Disabled, so rows take no clicks or selection.
		listView.setEnabled(false);
		// A transparent cache hint keeps scrolling from painting an opaque row background.
		listView.setCacheColorHint(0);
		ColorDrawable cd = new ColorDrawable(Color.WHITE);
		cd.setAlpha(180);
		listView.setDivider(cd);
		listView.setDividerHeight(1);
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(listParams);
		listView.setVerticalScrollBarEnabled(false);
		// Called once the adapter and layout params are in place and before the list joins the
		// ScrollView.
		DialogLayouts.fitListViewHeight(listView);
		contentLayout.addView(listView);
		scrollView.addView(contentLayout);
		// Adds space20 of padding under the content at the bottom of the scroll range.
		scrollView.setPadding(0, 0, 0, Dimens.space20);
		return scrollView;
	}
}
