/*
 * Shows one row per pass option, with its name, the money per multiple, the multiple count and,
 * for game types "42" and "43", a bonus amount or bonus range. The constructor picks the unit
 * label once from the source string, and every row uses it. Tapping a row's multiple field opens
 * or dismisses a single shared NumberKeyboardPopup, which is handed that row's holder. A row gets
 * a tinted background when its multiple is at least 1. setItems keeps the caller's list by
 * reference.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.NumberKeyboardPopup;

import java.util.ArrayList;

public class ChuanGuanOptionAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<TzdChuanGuanItemInfo> items;
	/**
	 * This is the unit label added after amounts. The constructor always overwrites it.
	 */
	private String unit = "元";
	private String gameType;
	private String source;
	/**
	 * Created on the first tap and then shared by all rows.
	 */
	private NumberKeyboardPopup optionPopup;
	
	public ChuanGuanOptionAdapter(Context context,String gameType,String source){
		this.gameType = gameType;
		this.context = context;
		this.source = source;
		this.inflater = LayoutInflater.from(context);
		// Only these two source values switch the unit to "积分". Any other value, null included,
		// keeps "元", because equals is called on the constant.
		if("from_Jifen_jump_jczq".equals(source) || "from_Jifen_jump_jclq".equals(source)){
			unit = "积分";
		}else{
			unit = "元";
		}
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows nothing until setItems is called.
		return items == null ? 0 : items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ChuanGuanItemHolder holder = null;
		if(convertView == null ){
			holder = new ChuanGuanItemHolder();
			convertView = inflater.inflate(R.layout.jczq_bet_single_dialog_option_item,null);
			holder.rowRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_option_chuanfa);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_option_money);
			holder.timesText = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_option_bet_sum);
			holder.bonusText = (TextView) convertView.findViewById(R.id.tv_bouns);
			convertView.setTag(holder);
		}else{
			holder = (ChuanGuanItemHolder) convertView.getTag();
		}
		
		holder.bind(items.get(position));
		
		// The holder is stored on the multiple view, so the click handler finds the row's current
		// holder and item even after the view has been recycled for another position.
		holder.timesText.setTag(holder);
		// A new listener is attached on every getView call. It reads the holder from the tag when
		// the click happens rather than capturing it.
		holder.timesText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChuanGuanItemHolder holder = (ChuanGuanItemHolder) v.getTag();
				showOptionPopup(v, holder);
			}
		});
		return convertView;
	}
	
	private void showOptionPopup(View v,ChuanGuanItemHolder holder){
		if(optionPopup == null){
			optionPopup = new NumberKeyboardPopup(context);
		}
		// Tapping while the popup is open, for any row, only dismisses it. A second tap is needed
		// to open it for the tapped row.
		if(optionPopup.isShowing()){
			optionPopup.dismiss();
		}else{
			optionPopup.showKeyboard(v, holder);
		}
	}
	
	public class ChuanGuanItemHolder{
		public LinearLayout rowRoot;
		public TextView nameText;
		public TextView moneyText;
		public TextView timesText;
		public TextView bonusText;
		
		/**
		 * The item bound most recently, kept on the holder that the popup receives.
		 */
		public TzdChuanGuanItemInfo item;
		public void bind(TzdChuanGuanItemInfo item){
			this.item = item;
			nameText.setText(item.chuanGuanInfo.name);
			// The money is followed by the unit, which is wrapped in HTML with color #333333 and
			// then rendered through Html.fromHtml.
			String moneyStr = item.getSingleMulMoney() + CommonUtils.toColoredHtml(unit, "#333333");
			moneyText.setText(Html.fromHtml(moneyStr));
			timesText.setText(item.multiple+"");
			if("42".equals(gameType) || "43".equals(gameType)){
				// When the minimum and maximum bonus differ, the range is written over three lines
				// as minimum, "~", maximum, each with the unit. Equal values give a single amount.
				if(item.minBouns != item.maxBouns){
					
					bonusText.setText(DecimalUtil.format2(item.minBouns)+unit + "\n~\n" +  DecimalUtil.format2(item.maxBouns)+unit);
				}else{
					bonusText.setText(DecimalUtil.format2(item.minBouns)+unit);
					
				}
			}else{

				bonusText.setVisibility(View.GONE);
			}
			
			// A multiple of 1 or more gives a light yellow background. A multiple of 0 or less
			// gives white.
			if(item.multiple>=1){
				rowRoot.setBackgroundColor(Color.parseColor("#ffffe6"));
			}else{
				rowRoot.setBackgroundColor(Color.parseColor("#ffffff"));
			}
		}
	}
	
	/**
	 * Holds the caller's list itself, not a copy.
	 */
	public void setItems(ArrayList<TzdChuanGuanItemInfo> items){
		this.items = items;
		notifyDataSetChanged();
	}
}
