/*
 * Shows one row per draw issue in a trend table: the issue's last two characters, then eleven ball
 * cells. Each cell shows either a leak count or a marked red ball. setData supplies the items
 * together with the play type and subtype, which select which leak array each item returns.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotZoushiInfo;

import java.util.ArrayList;

/**
 *  11选5 走势2
 *
 */
public class ZoushiAdapter2 extends BaseAdapter {
	private ArrayList<NumLotZoushiInfo.ZoushiItem> items;
	private Context context;
	/**
	 * Passed to getLeakArrByPlayType on every bind, so changing them without calling setData has
	 * no effect.
	 */
	private String playType;
	private String playSubType;

	@Override
	public Object getItem(int position) {
		return getZoushi(position);
	}

	public ZoushiAdapter2(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		if(items==null){
			return 0;
		}
		return items.size();
	}

	public NumLotZoushiInfo.ZoushiItem getZoushi(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_11xuan5_zoushi,
					null);
			ZoushiViewHolder holder = new ZoushiViewHolder();
			holder.issueText = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_qici);
			holder.ballOne = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_one);
			holder.ballTwo = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_two);
			holder.ballThree = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_three);
			holder.ballFour = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_four);
			holder.ballFive = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_five);
			holder.ballSix = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_six);
			holder.ballSeven = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_seven);
			holder.ballEight = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_eight);
			holder.ballNine = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_nine);
			holder.ballTen = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_ten);
			holder.ballEleven = (TextView) convertView
					.findViewById(R.id.tv_q2zx_zoushi_eleven);

			convertView.setTag(holder);
		}
		ZoushiViewHolder holder = (ZoushiViewHolder) convertView.getTag();

		if(items!=null){
            NumLotZoushiInfo.ZoushiItem zsItem = items.get(position);
            // The selected leak array needs at least eleven numeric entries, one per ball cell.
            int[] hemaiLeaks = parseNumbers(zsItem.getLeakArrByPlayType(playType,playSubType));
            String issue = zsItem.issue;
            // Keeps only the last two characters of the issue, e.g. "1234567" becomes "67期"; an
            // issue shorter than two characters throws.
            holder.issueText.setText(issue.substring(issue.length()-2, issue.length()) + "期")  ;
            setBallText(holder.ballOne, hemaiLeaks[0]);
            setBallText(holder.ballTwo, hemaiLeaks[1]);
            setBallText(holder.ballThree, hemaiLeaks[2]);
            setBallText(holder.ballFour, hemaiLeaks[3]);
            setBallText(holder.ballFive, hemaiLeaks[4]);
            setBallText(holder.ballSix, hemaiLeaks[5]);
            setBallText(holder.ballSeven, hemaiLeaks[6]);
            setBallText(holder.ballEight, hemaiLeaks[7]);
            setBallText(holder.ballNine, hemaiLeaks[8]);
            setBallText(holder.ballTen, hemaiLeaks[9]);
            setBallText(holder.ballEleven, hemaiLeaks[10]);
        }

		// Alternates row shading by position: odd rows #f1f1f1, even rows #f8f8f8.
		if (position % 2 == 1) {
			convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}
		return convertView;
	}

	/**
	 * A positive value is shown as gray text with no background. Zero or a negative value becomes
	 * a red ball showing the absolute value padded to two digits, e.g. -3 → "03", -12 → "12", 0 →
	 * "00".
	 */
	private void setBallText(TextView textView, int num) {
		if (num > 0) {
            textView.setText("" + num);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundDrawable(null);
        } else {
            int leakInt = Math.abs(num);
            if (leakInt >= 10) {
                textView.setText("" + leakInt);
            } else if (leakInt <= 9) {
                textView.setText("0" + leakInt);
            }
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.zoushi_red_ball);
        }
	}

    /**
     * Converts each string with Integer.parseInt, so "-5" becomes -5 and any non-numeric entry
     * throws NumberFormatException.
     */
    public  int[] parseNumbers(String[] s){
        int[] ret = new int[s.length];
        for (int i = 0; i < s.length; i++) {
            ret[i] = Integer.parseInt(s[i]);
        }
        return ret;
    }

	/**
	 * Stores the list reference and the play-type keys together, then refreshes so every visible
	 * row re-reads its leak array.
	 */
	public void setData(ArrayList<NumLotZoushiInfo.ZoushiItem> newItems, String playType, String playSubType) {
		this.playType = playType;
		this.playSubType = playSubType;
		this.items = newItems;
		notifyDataSetChanged();
	}

	class ZoushiViewHolder {
		public TextView issueText;
		public TextView ballOne;
		public TextView ballTwo;
		public TextView ballThree;
		public TextView ballFour;
		public TextView ballFive;
		public TextView ballSix;
		public TextView ballSeven;
		public TextView ballEight;
		public TextView ballNine;
		public TextView ballTen;
		public TextView ballEleven;
	}
}
