/*
 * Feeds a list of drawn-number rows, one per item in SsqZstDataInfo.datas, with no summary rows.
 * The first time a row is shown, getView inflates it, caches its views and hooks its scroll view
 * to the shared header. fillRow then writes the issue label, the drawn numbers via fillNumbers,
 * and the ratio, sum and count columns, several of them via showFirstLeak. lotteryType decides how
 * fillNumbers spreads the numbers across cells num1 to num8.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.SsqZstDataInfo;
import com.melvarel.zycp.view.MyHScrollView;

import java.util.ArrayList;

/**
 * 开奖号码走势的adapter
 **/
public class KjhmTrendAdapter extends BaseAdapter {

    private Context context;
    /**
     * Cast to MyHScrollView each time a row is inflated, so it must be one.
     */
    private HorizontalScrollView headScroll;   //头数据的ScrollView
    private SsqZstDataInfo data;  // 走势图数据
    /**
     * Compared with equals in fillNumbers, so it must not be null.
     */
    private String lotteryType;  // 彩票类型，"51"为6+1个号码，"23529"为5+2个号码

    public KjhmTrendAdapter(Context context, HorizontalScrollView headScroll, SsqZstDataInfo information,String lotteryType){

        this.context = context;
        this.headScroll = headScroll;
        this.data = information;
        this.lotteryType = lotteryType;
    }
    /**
     * Unlike the red and blue trend adapters, no summary rows are added, so each position maps to
     * datas.get(i); null data gives 0 rows.
     */
    @Override
    public int getCount() {
        if (data==null){
            return 0;
        }else {
            return  data.datas.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        KjhmViewHolder holder;

        if (view==null){
            // 开奖号码数据存储holder
            view = View.inflate(context,
                    R.layout.ssq_kjhm_item,null);
            holder = new KjhmViewHolder();
            // 找到控件
            MyHScrollView scrollView = (MyHScrollView) view.findViewById(R.id.ssq_kjhm_item_sv);
            holder.scrollView = scrollView;
            holder.issueLabel= (TextView) view.findViewById(R.id.tv_kjhm_qici);
            holder.num1=(TextView) view.findViewById(R.id.tv_kjhm_num1);
            holder.num2=(TextView) view.findViewById(R.id.tv_kjhm_num2);
            holder.num3=(TextView) view.findViewById(R.id.tv_kjhm_num3);
            holder.num4=(TextView) view.findViewById(R.id.tv_kjhm_num4);
            holder.num5=(TextView) view.findViewById(R.id.tv_kjhm_num5);
            holder.num6=(TextView) view.findViewById(R.id.tv_kjhm_num6);
            holder.num7=(TextView) view.findViewById(R.id.tv_kjhm_num7);
            holder.num8=(TextView) view.findViewById(R.id.tv_kjhm_num8);
            holder.sqbRatio=(TextView) view.findViewById(R.id.tv_kjhm_sqb);
            holder.dxbRatio=(TextView) view.findViewById(R.id.tv_kjhm_dxb);
            holder.joRatio=(TextView) view.findViewById(R.id.tv_kjhm_job);
            holder.zhbRatio=(TextView) view.findViewById(R.id.tv_kjhm_zhb);
            holder.hzSum=(TextView) view.findViewById(R.id.tv_kjhm_hz);
            holder.hwSum=(TextView) view.findViewById(R.id.tv_kjhm_hw);
            holder.bigSmallCount=(TextView) view.findViewById(R.id.tv_kjhm_dx);
            holder.oddEvenCount=(TextView) view.findViewById(R.id.tv_kjhm_jo);
            holder.primeCompCount=(TextView) view.findViewById(R.id.tv_kjhm_zh);

            // The header listener scrolls this row's scroll view; it is added once per inflated
            // view, and recycled views keep it.
            KjhmScrollListener headScrollListener = new KjhmScrollListener(scrollView);
            MyHScrollView hs = (MyHScrollView) headScroll;
            hs.addOnScrollChangedListener(headScrollListener);

            view.setTag(holder);
        }
        // Recycled views return the holder stored when they were inflated, so the view lookups run
        // only once per row view.
        holder = (KjhmViewHolder) view.getTag();

        // 将数据填入到控件里面
        if (data!=null){
            fillRow(holder,data.datas,i);
        }

        // 设置每行item的背景颜色
        if (i%2==0){
            // Even positions get #f8f8f8 and odd ones #f1f1f1, alternating the row shades;
            // LqzsTrendAdapter uses the reverse order.
            view.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }else {
            view.setBackgroundColor(Color.parseColor("#f1f1f1"));
        }

        return view;
    }

    /**
     * 每行item的数据填充
     */
    private void fillRow(KjhmViewHolder holder, ArrayList<SsqZstDataInfo.ZsItemInfo> datas, int i) {

        SsqZstDataInfo.ZsItemInfo itemInfo = datas.get(i);
        String issue = itemInfo.issue;   //当前投注期
        // Keeps the last three characters only, so "1234567" becomes "567期"; an issue under three
        // characters throws StringIndexOutOfBoundsException.
        String substring = issue.substring(issue.length() - 3, issue.length());
        holder.issueLabel.setText(substring+"期");  // 显示投注排期
        // 设置颜色
        holder.issueLabel.setTextColor(Color.parseColor("#666666"));
        // 开奖号码
        String num = itemInfo.num;
        // 投注号码展示
        fillNumbers(holder,num);
        // 区间比数据
        String areaRatio = itemInfo.areaRatio;
        holder.sqbRatio.setText(areaRatio); // 此处不显示遗漏
        // 大小比
        String rdxRatio = itemInfo.rdxRatio;
        // These columns hold several comma-separated values, and only the one marked with "-" is
        // shown.
        showFirstLeak(holder.dxbRatio,rdxRatio);
        // 奇偶比
        String rjoRatio = itemInfo.rjoRatio;
        showFirstLeak(holder.joRatio,rjoRatio);
        // 质合比
        String rzhRatio = itemInfo.rzhRatio;
        showFirstLeak(holder.zhbRatio,rzhRatio);
        // 号码和值
        String rsum = itemInfo.rsum;
        showFirstLeak(holder.hzSum,rsum);
        // 号码和尾
        String rsumTail = itemInfo.rsumTail;
        showFirstLeak(holder.hwSum,rsumTail);
        // The three count columns are shown as stored, with no parsing.
        holder.bigSmallCount.setText(itemInfo.bjj);
        holder.oddEvenCount.setText(itemInfo.bjo);
        holder.primeCompCount.setText(itemInfo.bzh);
    }

    // 显示第一个带"-"标记的值
    private void showFirstLeak(TextView textView,String value){
        // Scans the comma-separated values and shows the first one containing "-", with the dash
        // removed, then stops; "a,-b,-c" shows "b". If no value has a dash, setText is never
        // called and the view keeps its previous text.
        String[] split = value.split(",");
        for (int i=0;i<split.length;i++){
            if (split[i].contains("-")){
                textView.setText(split[i].replace("-",""));
                break;
            }
        }

    }

    /**
     * 投注号码展示
     */
    private void fillNumbers(KjhmViewHolder holder, String num){
        // The pipe is escaped because split takes a regular expression, where a bare | would match
        // the empty string.
        String[] split = num.split("\\|");  // 都会得到两个数组
        // For "51", "01,02,03,04,05,06|07" puts six values in num1 to num6, the whole second part
        // in num7, and blanks num8; the first part needs at least six entries.
        if (lotteryType.equals("51")){  // 双色球
            // 红球
            String[] split1 = split[0].split(",");
            holder.num1.setText(split1[0]);
            holder.num2.setText(split1[1]);
            holder.num3.setText(split1[2]);
            holder.num4.setText(split1[3]);
            holder.num5.setText(split1[4]);
            holder.num6.setText(split1[5]);
            holder.num7.setText(split[1]);
            holder.num8.setText("");

        }else if (lotteryType.equals("23529")){
            // 前区5个号码、后区2个号码
            String[] split1 = split[0].split(",");
            // For "23529", "01,02,03,04,05|06,07" fills num1 to num5, blanks num6, and puts 06 in
            // num8 and 07 in num7. Any other type value writes no number cells.
            String[] split2 = split[1].split(",");
            holder.num1.setText(split1[0]);
            holder.num2.setText(split1[1]);
            holder.num3.setText(split1[2]);
            holder.num4.setText(split1[3]);
            holder.num5.setText(split1[4]);
            holder.num6.setText("");
            holder.num8.setText(split2[0]);
            holder.num7.setText(split2[1]);
        }
    }

    // 每行item的控件
    class KjhmViewHolder{
        HorizontalScrollView scrollView;
        TextView issueLabel;
        TextView num1;
        TextView num2;
        TextView num3;
        TextView num4;
        TextView num5;
        TextView num6;
        TextView num7;
        TextView num8;

        TextView sqbRatio;
        TextView dxbRatio;
        TextView joRatio;
        TextView zhbRatio;
        TextView hzSum;
        TextView hwSum;

        TextView bigSmallCount;
        TextView oddEvenCount;
        TextView primeCompCount;

    }

    /**
     * Keeps one row's scroll view in step with the header by smooth-scrolling it to the header's
     * new offsets on each change.
     */
    class KjhmScrollListener implements MyHScrollView.OnScrollChangedListener{
        MyHScrollView scrollView;
        public KjhmScrollListener(MyHScrollView headScroll){
            this.scrollView = headScroll;   // 行内的scrollView
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            scrollView.smoothScrollTo(l,t);
        }
    }
}
