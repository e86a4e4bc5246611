/*
 * Draws the 排列3 trend chart in big/small or odd/even form, one row per issue. getView fills the
 * issue label, ten digit cells from a comma list, and marker images that flag a draw where two or
 * all three digits match. mode 1 selects the big/small values and any other value selects
 * odd/even, both for the digit cells and for how the marker views are ordered. The P3P5ZstDataInfo
 * in the data field supplies the rows and the isShowLeak switch that setDigitCell reads, and
 * setData replaces it and refreshes.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.bean.P3P5ZstDataInfo.ZsItemInfo;

import java.util.ArrayList;

/**
 * 
 * 排列3之走势的大小形态适配器
 * 
 */
public class Pl3ZstDxAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private P3P5ZstDataInfo data;
	
	/**
	 * 1 selects the dnum and xnum values; any other value selects jnum and onum.
	 */
	private int mode;

	public Pl3ZstDxAdapter(Context ctx, P3P5ZstDataInfo data,int mode) {
		this.data = data;
		this.mode=mode;
		this.inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		// Only the data object is null-checked; its datas list is read directly.
		return data == null ? 0 : data.datas.size();
	}

	@Override
	public Object getItem(int position) {
		return data.datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// This local data hides the adapter field, so the field is reached through
		// Pl3ZstDxAdapter.this. The rest of getView uses the row item, while setDigitCell reads
		// the field.
		final ZsItemInfo data = Pl3ZstDxAdapter.this.data.datas .get(position);
		
		ViewHolder holder;
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = inflater.inflate(R.layout.king_pl3_dx_item, null);
			holder.issueLabel = (TextView) convertView .findViewById(R.id.tv_pl3_zst_qihao);
			
			holder.dxNum0Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num0);
			holder.dxNum1Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num1);
			holder.dxNum2Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num2);
			holder.dxNum3Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num3);
			holder.dxNum4Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num4);
			holder.dxNum5Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num5);
			holder.dxNum6Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num6);
			holder.dxNum7Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num7);
			holder.dxNum8Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num8);
			holder.dxNum9Text = (TextView) convertView .findViewById(R.id.tv_pl3_zst_dx_num9);
			
			holder.dxImage0 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img0);
			holder.dxImage1 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img1);
			holder.dxImage2 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img2);
			holder.dxImage3 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img3);
			holder.dxImage4 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img4);
			holder.dxImage5 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img5);
			holder.dxImage6 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img6);
			holder.dxImage7 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img7);
			holder.dxImage8 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img8);
			holder.dxImage9 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_img9);
			
			holder.txt2Mark9 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_9);
			holder.txt2Mark8 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_8);
			holder.txt2Mark7 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_7);
			holder.txt2Mark6 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_6);;
			holder.txt2Mark5 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_5);
			holder.txt2Mark4 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_4);
			holder.txt2Mark3 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_3);
			holder.txt2Mark2 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_2);
			holder.txt2Mark1 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_1);
			holder.txt2Mark0 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_2txt_0);
			
			holder.txt3Mark9 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_9);
			holder.txt3Mark8 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_8);
			holder.txt3Mark7 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_7);
			holder.txt3Mark6 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_6);;
			holder.txt3Mark5 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_5);
			holder.txt3Mark4 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_4);
			holder.txt3Mark3 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_3);
			holder.txt3Mark2 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_2);
			holder.txt3Mark1 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_1);
			holder.txt3Mark0 = (ImageView) convertView .findViewById(R.id.iv_pl3_zst_dx_3txt_0);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}

		//截取期号后三位
		String tempIssue=data.issue;
		// The issue must have at least three characters, or substring throws. An issue ending in
		// 045 is shown as 045期.
		String mlotteryIssue=tempIssue.substring(tempIssue.length()-3, tempIssue .length());
		holder.issueLabel.setText(mlotteryIssue+"期");
		
		//根据选择的分类显示不同的数字
		//1.大数和小数
		//2.奇数和偶数
		String[] dxNums = (mode==1?data.dnum+","+data.xnum:data.jnum+","+data.onum).split(",");

		//填充数字
		fillDigitCells(holder, dxNums);
		
		//处理红点显示
		highlightRepeatedDigit(data, holder);
		
		// The colour is set on every bind so a recycled row takes the shade of its new position:
		// even rows get #f1f1f1, odd rows #f8f8f8.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}

		return convertView;
	}

	/**
	 * 
	 * 查找某个重复数字，如果一样应该进行高亮显示,10表示全相同，0-9表示不同数字重复
	 * 
	 */
	private void highlightRepeatedDigit(ZsItemInfo data, ViewHolder holder) {
		// num must hold at least three comma-separated integers. Only the first three are read,
		// and each is used below as an index from 0 to 9 into a ten-entry list.
		String[] digits = data.num.split(",");

		// parseInt results are boxed through Integer.valueOf, whose cache covers 0 to 9. The ==
		// comparisons in findRepeatedDigit therefore compare these digits by value.
		Integer first = Integer.parseInt(digits[0]);
		Integer second = Integer.parseInt(digits[1]);
		Integer third = Integer.parseInt(digits[2]);
		
		ArrayList<ImageView> two_digits_views;
		ArrayList<ImageView> three_digits_views;
		
		// Each collect method also hides all ten of its markers. This clears marks left on a
		// recycled row before at most one is shown below.
		if(mode==1){//大小
			two_digits_views=collect2TxtViews(holder);
			three_digits_views=collect3TxtViews(holder);
		}else{//奇偶
			two_digits_views=collectAltTxt2Views(holder);
			three_digits_views=collectAltTxt3Views(holder);
		}
		
		// Example: num 3,3,5 gives repeat 3, which shows list entry 3 of the two-digit markers:
		// txt2Mark3 in mode 1, txt2Mark8 otherwise. 7,7,7 gives 10 and shows entry 7 of the
		// three-digit list: txt3Mark7 in mode 1, txt3Mark6 otherwise. 1,2,3 gives -1 and shows no
		// marker.
		int repeat = findRepeatedDigit(first, second, third);

		if (repeat == 10) {
			three_digits_views.get(first).setVisibility(View.VISIBLE);
		} else if (repeat >= 0&&repeat<=9) {
			two_digits_views.get(repeat).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 
	 * 查找重复的数字，如果同为10表示全相同，返回0-9则表示相同的数字
	 * 
	 */
	private int findRepeatedDigit(Integer first, Integer second, Integer third) {
		// The all-same check runs first and returns 10, which lies outside 0 to 9 so callers can
		// tell it apart. Pairs are then tested first-second, second-third and third-first, and the
		// repeated digit is returned.
		if (first == second && second == third) {
			return 10;
		} else if (first == second) {
			return first;
		} else if (second == third) {
			return second;
		} else if (third == first) {
			return third;
		}

		return -1;
	}

	/**
	 * 
	 * 填充当前显示的数字0-9
	 * 
	 */
	private void fillDigitCells(ViewHolder holder, String[] split) {
		// The split array comes from the mode's two comma strings joined by a comma, so together
		// they must hold at least ten entries. Entries fill the cells in reverse order: split[9]
		// goes to cell 0 and split[0] to cell 9.
		setDigitCell(holder.dxNum0Text, holder.dxImage0, split[9]);
		setDigitCell(holder.dxNum1Text, holder.dxImage1, split[8]);
		setDigitCell(holder.dxNum2Text, holder.dxImage2, split[7]);
		setDigitCell(holder.dxNum3Text, holder.dxImage3, split[6]);
		setDigitCell(holder.dxNum4Text, holder.dxImage4, split[5]);
		setDigitCell(holder.dxNum5Text, holder.dxImage5, split[4]);
		setDigitCell(holder.dxNum6Text, holder.dxImage6, split[3]);
		setDigitCell(holder.dxNum7Text, holder.dxImage7, split[2]);
		setDigitCell(holder.dxNum8Text, holder.dxImage8, split[1]);
		setDigitCell(holder.dxNum9Text, holder.dxImage9, split[0]);
	}

	private void setDigitCell(TextView dxNumText, ImageView dxNumImage, String num) {
		// An entry containing a hyphen is shown with every hyphen removed, as white text over the
		// now visible image.
		if (num.contains("-")) {
			//差值为0的数字用实色小球表示
			dxNumText.setText(num.replace("-", ""));
			dxNumText.setTextColor(Color.parseColor("#ffffff"));
			dxNumImage.setVisibility(View.VISIBLE);
		} else {
			// Here data is the adapter field, not a row item. Its isShowLeak decides whether other
			// entries appear in #666666 or in #00000000, a colour with zero alpha, so the number
			// is still set but cannot be seen.
			if (data != null) {
				if (data.isShowLeak) {
					//差值非0的数字：小号数字表示
					dxNumText.setText(num);
					dxNumText.setTextColor(Color.parseColor("#666666"));
					dxNumImage.setVisibility(View.GONE);
				} else {
					dxNumText.setText(num);
					dxNumText.setTextColor(Color.parseColor("#00000000"));
					dxNumImage.setVisibility(View.GONE);
				}
			}
		}
	}


	/**
	 * Replaces the whole chart data, including the rows and the isShowLeak flag, and redraws. mode
	 * keeps the value given to the constructor.
	 */
	public void setData(P3P5ZstDataInfo data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Lists the three-digit markers in index order, so entry n is txt3Mark n, and hides them all.
	 */
	private ArrayList<ImageView> collect3TxtViews(ViewHolder holder) {
		ArrayList<ImageView> views=new ArrayList<ImageView>();
		views.add(holder.txt3Mark0);
		views.add(holder.txt3Mark1);
		views.add(holder.txt3Mark2);
		views.add(holder.txt3Mark3);
		views.add(holder.txt3Mark4);
		views.add(holder.txt3Mark5);
		views.add(holder.txt3Mark6);
		views.add(holder.txt3Mark7);
		views.add(holder.txt3Mark8);
		views.add(holder.txt3Mark9);
		
		for (ImageView view : views) {
			view.setVisibility(View.GONE);
		}
		
		return views;
	}

	/**
	 * Lists the two-digit markers in index order, so entry n is txt2Mark n, and hides them all.
	 */
	private ArrayList<ImageView> collect2TxtViews(ViewHolder holder) {
		ArrayList<ImageView> views=new ArrayList<ImageView>();
		views.add(holder.txt2Mark0);
		views.add(holder.txt2Mark1);
		views.add(holder.txt2Mark2);
		views.add(holder.txt2Mark3);
		views.add(holder.txt2Mark4);
		views.add(holder.txt2Mark5);
		views.add(holder.txt2Mark6);
		views.add(holder.txt2Mark7);
		views.add(holder.txt2Mark8);
		views.add(holder.txt2Mark9);
		
		for (ImageView view : views) {
			view.setVisibility(View.GONE);
		}
		
		return views;
	}
	
	/**
	 * Holds the same markers as collect2TxtViews in a different order. Entries 0 to 9 map to
	 * txt2Mark4, 9, 3, 8, 2, 7, 1, 6, 0, 5, so the repeated digit, used as an index, selects the
	 * marker at that permuted place.
	 */
	private ArrayList<ImageView> collectAltTxt2Views(ViewHolder holder) {
		ArrayList<ImageView> views=new ArrayList<ImageView>();
		views.add(holder.txt2Mark4);
		views.add(holder.txt2Mark9);
		views.add(holder.txt2Mark3);
		views.add(holder.txt2Mark8);
		views.add(holder.txt2Mark2);
		views.add(holder.txt2Mark7);
		views.add(holder.txt2Mark1);
		views.add(holder.txt2Mark6);
		views.add(holder.txt2Mark0);
		views.add(holder.txt2Mark5);
		
		for (ImageView view : views) {
			view.setVisibility(View.GONE);
		}
		
		return views;
	}
	
	/**
	 * The three-digit counterpart of collectAltTxt2Views, with the same permuted order and also
	 * hiding every marker.
	 */
	private ArrayList<ImageView> collectAltTxt3Views(ViewHolder holder) {
		ArrayList<ImageView> views=new ArrayList<ImageView>();
		views.add(holder.txt3Mark4);
		views.add(holder.txt3Mark9);
		views.add(holder.txt3Mark3);
		views.add(holder.txt3Mark8);
		views.add(holder.txt3Mark2);
		views.add(holder.txt3Mark7);
		views.add(holder.txt3Mark1);
		views.add(holder.txt3Mark6);
		views.add(holder.txt3Mark0);
		views.add(holder.txt3Mark5);
		
		for (ImageView view : views) {
			view.setVisibility(View.GONE);
		}
		
		return views;
	}
	
	class ViewHolder {
		TextView issueLabel;// 期号显示
		
		TextView dxNum0Text;
		TextView dxNum1Text;
		TextView dxNum2Text;
		TextView dxNum3Text;
		TextView dxNum4Text;
		TextView dxNum5Text;
		TextView dxNum6Text;
		TextView dxNum7Text;
		TextView dxNum8Text;
		TextView dxNum9Text;
		ImageView dxImage0;
		ImageView dxImage1;
		ImageView dxImage2;
		ImageView dxImage3;
		ImageView dxImage4;
		ImageView dxImage5;
		ImageView dxImage6;
		ImageView dxImage7;
		ImageView dxImage8;
		ImageView dxImage9;
		
		ImageView txt2Mark9;
		ImageView txt2Mark8;
		ImageView txt2Mark7;
		ImageView txt2Mark6;
		ImageView txt2Mark5;
		ImageView txt2Mark4;
		ImageView txt2Mark3;
		ImageView txt2Mark2;
		ImageView txt2Mark1;
		ImageView txt2Mark0;
		
		ImageView txt3Mark9;
		ImageView txt3Mark8;
		ImageView txt3Mark7;
		ImageView txt3Mark6;
		ImageView txt3Mark5;
		ImageView txt3Mark4;
		ImageView txt3Mark3;
		ImageView txt3Mark2;
		ImageView txt3Mark1;
		ImageView txt3Mark0;
	}
}
