/*
 * Binds each HemaiData record to a hall row: lottery name, total and remaining amounts,
 * participant count, top and visibility icons, a guarantee label, level icons, a joined marker,
 * and a ProgressWheel. The wheel's progress arc shows the sold percentage. When a guarantee
 * applies, a second arc covers guarantee plus progress. The same object also serves as the list's
 * item-click listener, which opens the clicked record's scheme detail through Navigator. hideTop
 * can be set at construction or later through setHideTop, and affects only rows bound after the
 * change.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.bean.HemaiHallBean;
import com.melvarel.zycp.fragment.hemai.ZhanJiLevelView;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.ProgressWheel;

import java.util.List;

public class HemaiHallAdapter extends BaseListAdapter<HemaiHallBean.HemaiData> implements AdapterView.OnItemClickListener {
    /**
     * Constructor context kept for fillLevelIcons and for navigation in onItemClick.
     */
    private Context context2;

    /**
     * When true, every row hides the top icon whatever its topState says; when false, only
     * topState "0" hides it.
     */
    private boolean hideTop = false;

    public HemaiHallAdapter(Context context, int xmlId, List<HemaiHallBean.HemaiData> list, boolean hideTop) {
        super(context, xmlId, list);
        this.context2 = context;
        this.hideTop = hideTop;
    }

    public void setHideTop(boolean hideTop) {
        this.hideTop = hideTop;
    }

    @Override
    public void bindItem(int position, View holderView, ViewHolder holder, HemaiHallBean.HemaiData hallData) {
        ProgressWheel pw_hemaiProgress = holder.findView(R.id.pw_hemai_hall_rate);
        TextView tv_baodi = holder.findView(R.id.tv_hemai_hall_guarantee);
        TextView tv_lotteryName = holder.findView(R.id.tv_hemai_hall_lottery);
        TextView tv_nickName = holder.findView(R.id.tv_hemai_hall_username);
        TextView tv_money = holder.findView(R.id.tv_hemai_hall_totalprice);
        TextView tv_leftMoney = holder.findView(R.id.tv_hemai_hall_leftcounts);
        ImageView iv_jcHemai_IsJion = holder.findView(R.id.iv_hemai_hall_isjoined);
        TextView tv_crowd = holder.findView(R.id.tv_hemai_hall_numofparticipants);
        LinearLayout ll_levelIcons = holder.findView(R.id.ll_hemai_hall_zj);

        ImageView iv_top = holder.findView(R.id.iv_hemai_hall_top);
        ImageView iv_showState = holder.findView(R.id.iv_item_hemai_statevisible);

        tv_crowd.setText("已认购" + hallData.cyUserNum + "人");

        tv_lotteryName.setText(Lottery.getLotteryNameById(hallData.lotType));

        tv_money.setText("￥" + hallData.money);
        tv_leftMoney.setText("剩余￥" + hallData.leftCounts + "份");
        tv_nickName.setText(hallData.originator);

        String top = hallData.topState;
        if (hideTop) {
            iv_top.setVisibility(View.GONE);
        } else {
            if (top.equals("0")) {
                iv_top.setVisibility(View.GONE);
            } else {
                iv_top.setVisibility(View.VISIBLE);
            }
        }

        String showType = hallData.showType;
        // Values "0" to "3" each pick an icon; any other value leaves the background set by the
        // row's previous binding, because recycled rows are not reset here.
        if (showType.equals("0")) {
            iv_showState.setBackgroundResource(R.drawable.icon_filter_public_unchecked);
        } else if (showType.equals("1")) {
            iv_showState.setBackgroundResource(R.drawable.icon_filter_clock_unchecked);
        } else if (showType.equals("2")) {
            iv_showState.setBackgroundResource(R.drawable.icon_filter_followerkc_unchecked);
        } else if (showType.equals("3")) {
            iv_showState.setBackgroundResource(R.drawable.icon_filter_private_unchecked);
        }

        String baodiStr = hallData.other;
        // With a guarantee, the percent sign is stripped and the rest is read as a whole number,
        // e.g. "5%" gives 5 and the label "+保5%"; any value below 1 shows the "<1%" label instead.
        if (hallData.baodiState()) {
            //有保底值
            int baodiPercent = Integer.valueOf(baodiStr.replace("%", ""));
            if (baodiPercent < 1) {
                tv_baodi.setText("+保<1%");
            } else {
                tv_baodi.setText("+保" + hallData.other);
            }
            tv_baodi.setTextColor(Color.parseColor("#ff8c1c"));
        } else {
            tv_baodi.setTextColor(Color.parseColor("#666666"));
            tv_baodi.setText("+保0%");
        }

        String recorder = hallData.gainRecorder;
        // A record of 8 or more characters is cut to its first 7 (substring(0, 7)), and shorter
        // ones pass whole, so fillLevelIcons never receives more than 7 characters.
        if (recorder.length() >= 8) {
            String substring = recorder.substring(0, 7);
            ZhanJiLevelView.fillLevelIcons(context2, ll_levelIcons, substring);
        } else {
            ZhanJiLevelView.fillLevelIcons(context2, ll_levelIcons, recorder);
        }

        String isJoinStr = hallData.isCy;
        // A null or empty isCy leaves the joined marker as the recycled row had it; "1" shows it
        // and any other value hides it.
        if (!TextUtils.isEmpty(isJoinStr)) {
            if (isJoinStr.equals("1")) {
                iv_jcHemai_IsJion.setVisibility(View.VISIBLE);
            } else {
                iv_jcHemai_IsJion.setVisibility(View.GONE);
            }
        }

        String progressStr = hallData.progress;
        // Progress is read the same way as the guarantee, e.g. "40%" gives 40.
        int percent = Integer.parseInt(progressStr.replace("%", ""));
        if (hallData.baodiState()) {
            int minPercent = Integer.parseInt(baodiStr.replace("%", ""));
            if (minPercent < 1) {
                // A guarantee under 1% still draws an arc over the progress, at least 1 degree.
                pw_hemaiProgress.setSweepAndColor(Math.max(1, 360 * (minPercent + percent) / 100), "#ff8c1c");
            } else {
                // The guarantee arc spans guarantee plus progress, e.g. guarantee 10 and progress
                // 40 give 360 * 50 / 100 = 180 degrees.
                pw_hemaiProgress.setSweepAndColor(360 * (minPercent + percent) / 100, "#ff8c1c");
            }
        } else {
            // With no guarantee, the sweep is reset to 0 so a recycled row shows no leftover
            // guarantee arc.
            pw_hemaiProgress.setSweepAndColor(0, "#ff8c1c");
        }
        // Integer division truncates, e.g. 33 gives 11880 / 100 = 118 degrees; the progress is
        // applied after the sweep on every branch.
        pw_hemaiProgress.setProgress(360 * percent / 100, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record is read through the parent's getItemAtPosition, so the position is resolved
        // by the AdapterView itself, including any header rows a ListView adds.
        HemaiHallBean.HemaiData hmData = (HemaiHallBean.HemaiData) parent.getItemAtPosition(position);
        Navigator.openSchemeDetail(context2, hmData.schemeCode, hmData.lotType, "from_normal_jump");
    }

}
