/*
 * Feeds a list of trend rows where each row shows a shortened issue label and 35 number cells,
 * drawn from SsqZstDataInfo. getView fills one row per issue from that item's rNumLeak string.
 * When isShowTj is set, it also appends four summary rows, which fillStatRow builds from the
 * Disappear, avgLeak, maxLeak and maxSequelCount entries. Both paths end in fillRow, which hands
 * every cell to styleBall to choose between a drawn ball, a coloured number and a hidden one. Each
 * inflated row registers a listener on the shared header scroll view, so its own horizontal scroll
 * view follows the header.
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
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.view.MyHScrollView;

import java.util.ArrayList;

/**
 * 红球走势图的adapter
 **/
public class HqzsTrendAdapter extends BaseAdapter{

    /**
     * Must be a MyHScrollView: every new row holder casts it to add a scroll listener, so a plain
     * HorizontalScrollView would throw ClassCastException.
     */
    private HorizontalScrollView headScroll;   //头数据的ScrollView
    /**
     * Read by getCount, getView and styleBall; when it is null the list has no rows and styleBall
     * leaves non-ball cells untouched.
     */
    private SsqZstDataInfo data;
    private Context context;

    public HqzsTrendAdapter(Context context,HorizontalScrollView headScroll,SsqZstDataInfo datas){
        this.context = context;
        this.headScroll = headScroll;
        this.data = datas;
    }
    /**
     * Returns one row per issue, plus four summary rows when isShowTj is set; for example, 30
     * issues give 34 rows, with positions 30 to 33 as the summary rows.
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

        HqzsViewHolder holder;

        // Inflation, cell lookups and the header listener happen only for fresh views, so each
        // inflated row view adds one listener to the header.
        if (view==null){
            // 红球走势的存储对象
            view = View.inflate(context,R.layout.dlt_hqzs_item,null);
            holder = new HqzsViewHolder(view);
            view.setTag(holder);
        }
        // The holder is read back from the tag in both cases, so recycled views reuse the lookups
        // and header listener made when they were first inflated.
        holder = (HqzsViewHolder) view.getTag();
        // 找到ArrayList的所有投注号码项
        if (data!=null) {

            ArrayList<SsqZstDataInfo.ZsItemInfo> datas = data.datas;
            if (data.isShowTj) {
                // Positions past the last issue index are the summary rows; with 30 issues, any i
                // of 30 or more goes to fillStatRow.
                if (i>datas.size()-1){
                    fillStatRow(data,holder,i);   // 展示基本遗漏
                }else {
                    // 赋值开奖号码
                    SsqZstDataInfo.ZsItemInfo itemInfo = datas.get(i);
                    String issue = itemInfo.issue;
                    // Keeps only the last three characters of the issue, so "1234567" shows as
                    // "567期"; an issue shorter than three characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    String substring = issue.substring(issue.length() - 3, issue.length());
                    holder.issueLabel.setText(substring + "期");
                    // 设置颜色
                    holder.issueLabel.setTextColor(Color.parseColor("#666666"));
                    String rNumLeak = itemInfo.rNumLeak;
                    String[] split = rNumLeak.split(",");
                    // Type 0 marks an issue row, so styleBall hides plain numbers unless
                    // isShowLeak is set.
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
                String rNumLeak = itemInfo.rNumLeak;
                String[] split = rNumLeak.split(",");
                // Same filling as the issue branch above; it is used when no summary rows are
                // appended, so every position maps straight to datas.get(i).
                fillRow(holder,split,"#666666",0);
            }

        }

        // 设置背景颜色
        AppLaunchHelper.setStripedBackground(i,view);

        return view;
    }

    /**
     * 填充展示基本遗漏数据
     */
    private void fillStatRow(SsqZstDataInfo data,HqzsViewHolder holder,int i) {

        // Maps the four positions after the last issue, size to size+3, to the occurrence count,
        // average miss, maximum miss and maximum consecutive run rows, in that order. Each row
        // uses the rnumLeak string of its summary object and its own label colour. Any other
        // position sets nothing.
        if (i==data.datas.size()){    // 出现次数
            String rnumLeak = data.Disappear.rnumLeak;
            String[] split0 = rnumLeak.split(",");
            holder.issueLabel.setText("出现次数");
            holder.issueLabel.setTextColor(Color.parseColor("#2B7EE3"));
            // Type 1 makes styleBall show plain numbers in the row colour even when isShowLeak is
            // off.
            fillRow(holder,split0,"#2B7EE3",1);

        }else if (i==data.datas.size()+1){    // 平均遗漏
            String rnumLeak = data.avgLeak.rnumLeak;
            String[] split1 = rnumLeak.split(",");
            holder.issueLabel.setText("平均遗漏");
            holder.issueLabel.setTextColor(Color.parseColor("#E49417"));
            fillRow(holder,split1,"#E49417",1);

        }else if (i==data.datas.size()+2){    //  最大遗漏
            String rnumLeak = data.maxLeak.rnumLeak;
            String[] split1 = rnumLeak.split(",");
            holder.issueLabel.setText("最大遗漏");
            holder.issueLabel.setTextColor(Color.parseColor("#DF09CD"));
            fillRow(holder,split1,"#DF09CD",1);

        }else if (i==data.datas.size()+3){    //  最大连出
            String rnumLeak = data.maxSequelCount.rnumLeak;
            String[] split1 = rnumLeak.split(",");
            holder.issueLabel.setText("最大连出");
            holder.issueLabel.setTextColor(Color.parseColor("#139B20"));
            fillRow(holder,split1,"#139B20",1);

        }
    }

    /**
     * Sends the first 35 comma-separated entries to cells 1 to 35 in order, all with the same
     * colour and type. The array needs at least 35 entries or an ArrayIndexOutOfBoundsException is
     * thrown. String.split drops trailing empty strings, so "1,2,," yields only two entries.
     */
    private void fillRow(HqzsViewHolder holder, String[] split, String monitorcolor,int type) {
        // 设置颜色
        styleBall(holder.ball1,split[0],monitorcolor,type);
        styleBall(holder.ball2,split[1],monitorcolor,type);
        styleBall(holder.ball3,split[2],monitorcolor,type);
        styleBall(holder.ball4,split[3],monitorcolor,type);
        styleBall(holder.ball5,split[4],monitorcolor,type);
        styleBall(holder.ball6,split[5],monitorcolor,type);
        styleBall(holder.ball7,split[6],monitorcolor,type);
        styleBall(holder.ball8,split[7],monitorcolor,type);
        styleBall(holder.ball9,split[8],monitorcolor,type);
        styleBall(holder.ball10,split[9],monitorcolor,type);
        styleBall(holder.ball11,split[10],monitorcolor,type);
        styleBall(holder.ball12,split[11],monitorcolor,type);
        styleBall(holder.ball13,split[12],monitorcolor,type);
        styleBall(holder.ball14,split[13],monitorcolor,type);
        styleBall(holder.ball15,split[14],monitorcolor,type);
        styleBall(holder.ball16,split[15],monitorcolor,type);
        styleBall(holder.ball17,split[16],monitorcolor,type);
        styleBall(holder.ball18,split[17],monitorcolor,type);
        styleBall(holder.ball19,split[18],monitorcolor,type);
        styleBall(holder.ball20,split[19],monitorcolor,type);
        styleBall(holder.ball21,split[20],monitorcolor,type);
        styleBall(holder.ball22,split[21],monitorcolor,type);
        styleBall(holder.ball23,split[22],monitorcolor,type);
        styleBall(holder.ball24,split[23],monitorcolor,type);
        styleBall(holder.ball25,split[24],monitorcolor,type);
        styleBall(holder.ball26,split[25],monitorcolor,type);
        styleBall(holder.ball27,split[26],monitorcolor,type);
        styleBall(holder.ball28,split[27],monitorcolor,type);
        styleBall(holder.ball29,split[28],monitorcolor,type);
        styleBall(holder.ball30,split[29],monitorcolor,type);
        styleBall(holder.ball31,split[30],monitorcolor,type);
        styleBall(holder.ball32,split[31],monitorcolor,type);
        styleBall(holder.ball33,split[32],monitorcolor,type);
        styleBall(holder.ball34,split[33],monitorcolor,type);
        styleBall(holder.ball35,split[34],monitorcolor,type);

    }

    /**
     * An entry containing "-" is drawn as a ball: the dash is removed, so "-07" shows "07" in
     * white on the red ball drawable. Other entries clear the background. They show in the given
     * colour when isShowLeak is set or the row is a summary row (type 1). Otherwise they keep
     * their text but use fully transparent #00000000, so the cell stays laid out yet looks empty.
     */
    private void styleBall(TextView view, String cellText,String monitorcolor,int type) {
        if (cellText.contains("-")){
            view.setText(cellText.replace("-",""));
            view.setTextColor(Color.parseColor("#ffffff"));
            view.setBackgroundResource(R.drawable.zoushi_red_ball);
        }else {
            // 是否显示遗漏的开关
            if (data!=null) {
                if (data.isShowLeak || type==1) {
                    view.setText(cellText);
                    view.setTextColor(Color.parseColor(monitorcolor));
                    // The background is cleared because a recycled cell may still carry the ball
                    // drawable from an earlier row.
                    view.setBackgroundDrawable(null);
                } else {
                    view.setText(cellText);
                    view.setTextColor(Color.parseColor("#00000000"));
                    view.setBackgroundDrawable(null);
                }
            }
        }

    }

    /**
     * 每个item内部的控件封装
     */
    class HqzsViewHolder {
        // 滚动控件
        private MyHScrollView headScroll;
        // 投注期数标签
        private TextView issueLabel;
        /**
         * Cells 1 to 35 receive the comma-separated entries passed to fillRow, in that order.
         */
        private TextView ball1;
        private TextView ball2;
        private TextView ball3;
        private TextView ball4;
        private TextView ball5;
        private TextView ball6;
        private TextView ball7;
        private TextView ball8;
        private TextView ball9;
        private TextView ball10;
        private TextView ball11;
        private TextView ball12;
        private TextView ball13;
        private TextView ball14;
        private TextView ball15;
        private TextView ball16;
        private TextView ball17;
        private TextView ball18;
        private TextView ball19;
        private TextView ball20;
        private TextView ball21;
        private TextView ball22;
        private TextView ball23;
        private TextView ball24;
        private TextView ball25;
        private TextView ball26;
        private TextView ball27;
        private TextView ball28;
        private TextView ball29;
        private TextView ball30;
        private TextView ball31;
        private TextView ball32;
        private TextView ball33;
        private TextView ball34;
        private TextView ball35;

        /**
         * Looks up the row's own scroll view and cells once per inflated row, then registers a
         * listener on the adapter's header scroll view. The outer class name is needed because
         * this holder's headScroll field shadows the adapter field of the same name.
         */
        public HqzsViewHolder(View view){
            headScroll = view.findViewById(R.id.ssq_hqzs_head_sv);
            issueLabel = view.findViewById(R.id.tv_hqzs_qici);
            ball1 = view.findViewById(R.id.tv_hqzs1);
            ball2 = view.findViewById(R.id.tv_hqzs2);
            ball3  = view.findViewById(R.id.tv_hqzs3);
            ball4  = view.findViewById(R.id.tv_hqzs4);
            ball5  = view.findViewById(R.id.tv_hqzs5);
            ball6  = view.findViewById(R.id.tv_hqzs6);
            ball7  = view.findViewById(R.id.tv_hqzs7);
            ball8  = view.findViewById(R.id.tv_hqzs8);
            ball9  = view.findViewById(R.id.tv_hqzs9);
            ball10  = view.findViewById(R.id.tv_hqzs10);
            ball11  = view.findViewById(R.id.tv_hqzs11);
            ball12  = view.findViewById(R.id.tv_hqzs12);
            ball13  = view.findViewById(R.id.tv_hqzs13);
            ball14  = view.findViewById(R.id.tv_hqzs14);
            ball15  = view.findViewById(R.id.tv_hqzs15);
            ball16  = view.findViewById(R.id.tv_hqzs16);
            ball17  = view.findViewById(R.id.tv_hqzs17);
            ball18  = view.findViewById(R.id.tv_hqzs18);
            ball19  = view.findViewById(R.id.tv_hqzs19);
            ball20  = view.findViewById(R.id.tv_hqzs20);
            ball21  = view.findViewById(R.id.tv_hqzs21);
            ball22  = view.findViewById(R.id.tv_hqzs22);
            ball23  = view.findViewById(R.id.tv_hqzs23);
            ball24  = view.findViewById(R.id.tv_hqzs24);
            ball25  = view.findViewById(R.id.tv_hqzs25);
            ball26 = view.findViewById(R.id.tv_hqzs26);
            ball27 = view.findViewById(R.id.tv_hqzs27);
            ball28 = view.findViewById(R.id.tv_hqzs28);
            ball29 = view.findViewById(R.id.tv_hqzs29);
            ball30 = view.findViewById(R.id.tv_hqzs30);
            ball31 = view.findViewById(R.id.tv_hqzs31);
            ball32 = view.findViewById(R.id.tv_hqzs32);
            ball33 = view.findViewById(R.id.tv_hqzs33);
            ball34  = view.findViewById(R.id.tv_hqzs34);
            ball35  = view.findViewById(R.id.tv_hqzs35);

            // 头部滚动时，行内的ScrollView跟随滚动
            ((MyHScrollView) HqzsTrendAdapter.this.headScroll).addOnScrollChangedListener(new HqzsScrollListener(headScroll));
        }
    }

    /**
     * Added to the header once per row. On each header scroll change it smooth-scrolls its row to
     * the same offsets l and t, so every row's cells stay aligned under the header columns.
     */
    class HqzsScrollListener implements MyHScrollView.OnScrollChangedListener{
        MyHScrollView scrollView;
        public HqzsScrollListener(MyHScrollView headScroll){
            this.scrollView = headScroll;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            scrollView.smoothScrollTo(l,t);
        }
    }

}
