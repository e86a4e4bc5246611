/*
 * Feeds the 12-cell variant of the trend list. It is built like the 35-cell red adapter, but reads
 * the bNumLeak and bnumLeak strings and draws marked entries on the blue ball drawable. getView
 * fills issue rows and, when isShowTj is set, four summary rows from fillStatRow; both go through
 * fillRow and styleBall. Each inflated row's scroll view is tied to the shared header scroll view
 * through an LqzsScrollListener.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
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
 * 蓝球走势图的adapter
 **/
public class LqzsTrendAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be a MyHScrollView, since each inflated row casts it to add its listener.
     */
    private HorizontalScrollView headScroll;   //走势图头数据的ScrollView
    private SsqZstDataInfo data;


    /**
     * Takes a FragmentActivity but keeps it only as the Context used to inflate rows.
     */
    public LqzsTrendAdapter(FragmentActivity context, HorizontalScrollView headScroll, SsqZstDataInfo datas){
        this.context = context;
        this.headScroll = headScroll;
        this.data = datas;
    }
    /**
     * Issue count plus four summary rows when isShowTj is set; 20 issues give 24 rows, with
     * positions 20 to 23 as summaries. Null data gives 0.
     */
    @Override
    public int getCount() {

        if (data!=null) {
            if (data.isShowTj) {
                return data.datas.size()+4;
            }else {
                return data.datas.size();
            }

        }else {
            return 0;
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

        LqzsViewHolder holder;

        if (view==null){

            view = View.inflate(context,R.layout.dlt_lqzs_item,null);

            holder = new LqzsViewHolder();
            // 找到控件
            MyHScrollView scrollView = (MyHScrollView) view.findViewById(R.id.ssq_lqzs_head_sv);
            holder.scrollView = scrollView;
            holder.issueLabel = (TextView) view.findViewById(R.id.tv_hqzs_qici);
            holder.ball1 = (TextView) view.findViewById(R.id.tv_hqzs1);
            holder.ball2 = (TextView) view.findViewById(R.id.tv_hqzs2);
            holder.ball3 = (TextView) view.findViewById(R.id.tv_hqzs3);
            holder.ball4 = (TextView) view.findViewById(R.id.tv_hqzs4);
            holder.ball5 = (TextView) view.findViewById(R.id.tv_hqzs5);
            holder.ball6 = (TextView) view.findViewById(R.id.tv_hqzs6);
            holder.ball7 = (TextView) view.findViewById(R.id.tv_hqzs7);
            holder.ball8 = (TextView) view.findViewById(R.id.tv_hqzs8);
            holder.ball9 = (TextView) view.findViewById(R.id.tv_hqzs9);
            holder.ball10 = (TextView) view.findViewById(R.id.tv_hqzs10);
            holder.ball11 = (TextView) view.findViewById(R.id.tv_hqzs11);
            holder.ball12 = (TextView) view.findViewById(R.id.tv_hqzs12);

            // Registered once per inflated view; the header's scroll changes then move this row's
            // scroll view to the same offsets.
            LqzsScrollListener headScrollListener = new LqzsScrollListener(scrollView);
            MyHScrollView hs = (MyHScrollView) headScroll;
            hs.addOnScrollChangedListener(headScrollListener);

            view.setTag(holder);
        }
        // Recycled views return the holder set when they were inflated, so lookups and the
        // listener are not repeated.
        holder = (LqzsViewHolder) view.getTag();
        // 找到ArrayList的所有投注号码项
        if (data!=null) {

            ArrayList<SsqZstDataInfo.ZsItemInfo> datas = data.datas;
            if (data.isShowTj) {
                // Any position past the last issue index is a summary row handled by fillStatRow.
                if (i>datas.size()-1){
                    fillStatRow(data,holder,i);   // 展示基本遗漏
                }else {
                    // 赋值开奖号码
                    SsqZstDataInfo.ZsItemInfo itemInfo = datas.get(i);
                    String issue = itemInfo.issue;
                    // The label keeps the last three characters of the issue, so "1234567" shows
                    // "567期"; shorter issues throw StringIndexOutOfBoundsException.
                    String substring = issue.substring(issue.length() - 3, issue.length());
                    holder.issueLabel.setText(substring + "期");
                    // 设置颜色
                    holder.issueLabel.setTextColor(Color.parseColor("#666666"));
                    String bNumLeak = itemInfo.bNumLeak;
                    String[] split = bNumLeak.split(",");
                    // Type 0 hides plain numbers unless isShowLeak is set.
                    fillRow(holder,split,"#666666",0);
                }
            }else {
                // 赋值开奖号码
                SsqZstDataInfo.ZsItemInfo itemInfo = datas.get(i);
                String issue = itemInfo.issue;
                String substring = issue.substring(issue.length() - 3, issue.length());
                holder.issueLabel.setText(substring + "期");
                // 设置颜色
                holder.issueLabel.setTextColor(Color.parseColor("#666666"));
                String bNumLeak = itemInfo.bNumLeak;
                String[] split = bNumLeak.split(",");
                // Same filling as the issue branch above, used when there are no summary rows, so
                // every position is an issue.
                fillRow(holder,split,"#666666",0);

            }

        }


        // 设置背景颜色
        if (i%2==0){
            // Even rows get #f1f1f1 and odd rows #f8f8f8, the reverse of KjhmTrendAdapter's
            // shading.
            view.setBackgroundColor(Color.parseColor("#f1f1f1"));
        }else {
            view.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }

        return view;
    }

    /**
     * 填充展示全部遗漏数据
     * @param i 行数
     */
    private void fillStatRow(SsqZstDataInfo data, LqzsViewHolder holder, int i) {

        // Positions size to size+3 map to the occurrence count, average miss, maximum miss and
        // maximum consecutive run rows, each from its summary object's bnumLeak string. Any other
        // position changes nothing.
        if (i==data.datas.size()){    // 出现次数
            String rnumLeak = data.Disappear.bnumLeak;
            String[] split0 = rnumLeak.split(",");
            holder.issueLabel.setText("出现次数");
            holder.issueLabel.setTextColor(Color.parseColor("#2B7EE3"));
            // Type 1 always shows the numbers in the row colour, whatever isShowLeak says.
            fillRow(holder,split0,"#2B7EE3",1);

        }else if (i==data.datas.size()+1){    // 平均遗漏
            String rnumLeak = data.avgLeak.bnumLeak;
            String[] split1 = rnumLeak.split(",");
            holder.issueLabel.setText("平均遗漏");
            holder.issueLabel.setTextColor(Color.parseColor("#E49417"));
            fillRow(holder,split1,"#E49417",1);

        }else if (i==data.datas.size()+2){    //  最大遗漏
            String rnumLeak = data.maxLeak.bnumLeak;
            String[] split1 = rnumLeak.split(",");
            holder.issueLabel.setText("最大遗漏");
            holder.issueLabel.setTextColor(Color.parseColor("#DF09CD"));
            fillRow(holder,split1,"#DF09CD",1);

        }else if (i==data.datas.size()+3){    //  最大连出
            String rnumLeak = data.maxSequelCount.bnumLeak;
            String[] split1 = rnumLeak.split(",");
            holder.issueLabel.setText("最大连出");
            holder.issueLabel.setTextColor(Color.parseColor("#139B20"));
            fillRow(holder,split1,"#139B20",1);

        }

    }

    /**
     * 每行遗漏数据填入
     */
    private void fillRow(LqzsViewHolder holder, String[] ns,String monitorColor,int type) {

        // 设置颜色
        styleBall(holder.ball1,ns[0],monitorColor,type);
        // Entries map in order to cells 1 to 12, so ns needs at least 12 values. split drops
        // trailing empty strings, and too few entries throw ArrayIndexOutOfBoundsException.
        styleBall(holder.ball2,ns[1],monitorColor,type);
        styleBall(holder.ball3,ns[2],monitorColor,type);
        styleBall(holder.ball4,ns[3],monitorColor,type);
        styleBall(holder.ball5,ns[4],monitorColor,type);
        styleBall(holder.ball6,ns[5],monitorColor,type);
        styleBall(holder.ball7,ns[6],monitorColor,type);
        styleBall(holder.ball8,ns[7],monitorColor,type);
        styleBall(holder.ball9,ns[8],monitorColor,type);
        styleBall(holder.ball10,ns[9],monitorColor,type);
        styleBall(holder.ball11,ns[10],monitorColor,type);
        styleBall(holder.ball12,ns[11],monitorColor,type);

    }

    /**
     * An entry with "-" shows without the dash in white on the blue ball drawable, so "-09" shows
     * as "09". Other entries clear the background and show in the row colour when isShowLeak is
     * set or type is 1. Otherwise the text is fully transparent #00000000: kept in place but
     * invisible.
     */
    private void styleBall(TextView view, String charSequence,String monitorColor,int type) {

        if (charSequence.contains("-")){
            view.setText(charSequence.replace("-",""));
            view.setTextColor(Color.parseColor("#ffffff"));
            view.setBackgroundResource(R.drawable.zoushi_blue_ball);

        }else {
            if (data!=null) {
                if (data.isShowLeak || type == 1) {
                    view.setText(charSequence);
                    view.setTextColor(Color.parseColor(monitorColor));
                    // Clearing the background removes a ball drawable left on a recycled view.
                    view.setBackgroundDrawable(null);
                } else {
                    view.setText(charSequence);
                    view.setTextColor(Color.parseColor("#00000000"));
                    view.setBackgroundDrawable(null);
                }
            }
        }

    }

    // 每行item的控件
    class LqzsViewHolder{
        /**
         * Holds the row's scroll view and its 12 cells, filled once per inflated view.
         */
        HorizontalScrollView scrollView;
        TextView issueLabel;
        TextView ball1;
        TextView ball2;
        TextView ball3;
        TextView ball4;
        TextView ball5;
        TextView ball6;
        TextView ball7;
        TextView ball8;
        TextView ball9;
        TextView ball10;
        TextView ball11;
        TextView ball12;
    }
    /**
     * Moves one row's scroll view to the header's new offsets l and t on every header scroll
     * change, keeping its cells under the header columns.
     */
    class LqzsScrollListener implements MyHScrollView.OnScrollChangedListener{
        MyHScrollView scrollView;
        public LqzsScrollListener(MyHScrollView headScroll){
            this.scrollView = headScroll;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            scrollView.smoothScrollTo(l,t);
        }
    }
}
