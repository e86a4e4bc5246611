/*
 * Binds one plan entry to a list row: amounts and counts as text, a deadline line, a tap that
 * opens the order detail by orderCode, and status views chosen by comparing a reference time with
 * the entry's own deadline. The lottery id and the reference time are not part of the data. They
 * come from withLotteryAndTime, which has to be called before the row is bound so that the
 * deadline label and the status branch can use them.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ChaoDanFaDanPersonFangAnListBean;
import com.melvarel.zycp.databinding.ItemChaodanListCellBinding;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

public class ChaoDanPlanItem extends Cell<ItemChaodanListCellBinding,ChaoDanFaDanPersonFangAnListBean.ChaoDanFangAnList>{
    public ChaoDanPlanItem(ChaoDanFaDanPersonFangAnListBean.ChaoDanFangAnList data) {
        super(data);
    }

    /**
     * Used only to look up the lottery name shown in front of the deadline; set by
     * withLotteryAndTime.
     */
    private String lotteryId;
    /**
     * Reference time read through CommonUtils.parseTimestamp. When it is blank, the status branch
     * below is skipped and no status view changes visibility.
     */
    private String endTime;

    @Override
    public int getLayoutRes() {
        return R.layout.item_chaodan_list_cell;
    }

    /**
     * Returns this so the call can be chained right after the constructor while building the list.
     */
    public ChaoDanPlanItem withLotteryAndTime(String lotteryId, String endTime){
        this.lotteryId=lotteryId;
        this.endTime=endTime;
        return this;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ItemChaodanListCellBinding binding, int position, final Context context, final ChaoDanFaDanPersonFangAnListBean.ChaoDanFangAnList data) {
        if (data!=null){
            // The listener captures data, so each rebind replaces the click target of a recycled
            // row.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openOrderDetail(context,data.orderCode);
                }
            });
            TextView tvChaoDanMoneyZg = binding.tvChaoDanMoneyZg;
            TextView tvChaoDanPeople = binding.tvChaoDanPeople;
            TextView tvChaoDanMoneyQt = binding.tvChaoDanMoneyQt;
            TextView tvChaoDanTimeJiezhi = binding.tvChaoDanTimeJiezhi;
            TextView tvChaoDanAtonce = binding.tvChaoDanAtonce;
            ImageView ivWeizhongjiangZhang = binding.ivWeizhongjiangZhang;
            LinearLayout llChanDaoZhanjiPersonCenter = binding.llChanDaoZhanjiPersonCenter;
            RelativeLayout rlChaodanZhongjiangZhang = binding.rlChaodanZhongjiangZhang;
            TextView tvChaoDanZhongjiangMoney = binding.tvChaoDanZhongjiangMoney;
            tvChaoDanMoneyZg.setText(data.orderMoney+"元");

            tvChaoDanPeople.setText(data.gdNum+"人");
            tvChaoDanMoneyQt.setText("   "+data.qtMoney+"元");
            // data.endTime must hold a plain number, since both the label and the comparison below
            // pass it through Long.parseLong.
            if (!CommonUtils.isBlank(data.endTime)){
                tvChaoDanTimeJiezhi.setText(Lottery.getLotteryNameById(lotteryId)+"  "+ CommonUtils.formatShortDateTime(Long.parseLong(data.endTime))+" 截止");
                if (!CommonUtils.isBlank(endTime)){
                    // A reference time strictly after the deadline means the entry is closed, and
                    // winState picks the badge. For example, a reference of 2000 against a
                    // deadline of 1500 takes this branch, while 1500 against 1500 falls to the
                    // else branch and shows the open-state button.
                    if ( CommonUtils.parseTimestamp(endTime)>Long.parseLong(data.endTime)){
                        tvChaoDanAtonce.setVisibility(View.GONE);
                        // Only "1", "2" and "0" are handled. Any other winState leaves
                        // tvChaoDanAtonce hidden and the other two views as they were.
                        if ("1".equals(data.winState)){
                            ivWeizhongjiangZhang.setVisibility(View.VISIBLE);
                            rlChaodanZhongjiangZhang.setVisibility(View.GONE);

                        }else if ("2".equals(data.winState)){
                            rlChaodanZhongjiangZhang.setVisibility(View.VISIBLE);
                            // magin is shown as it is, with no unit appended.
                            tvChaoDanZhongjiangMoney.setText(data.magin);
                            ivWeizhongjiangZhang.setVisibility(View.GONE);
                        }else if ("0".equals(data.winState)){
                            ivWeizhongjiangZhang.setVisibility(View.GONE);
                            rlChaodanZhongjiangZhang.setVisibility(View.GONE);
                            tvChaoDanAtonce.setVisibility(View.VISIBLE);
                            tvChaoDanAtonce.setBackgroundResource(R.drawable.king_shape_cd_wkj);
                        }
                    }else {
                        ivWeizhongjiangZhang.setVisibility(View.GONE);
                        rlChaodanZhongjiangZhang.setVisibility(View.GONE);
                        tvChaoDanAtonce.setVisibility(View.VISIBLE);
                        tvChaoDanAtonce.setBackgroundResource(R.drawable.shape_chao_dan_ljcd);
                    }
                }


            }else {
                // With no deadline, all three status views are hidden.
                ivWeizhongjiangZhang.setVisibility(View.GONE);
                rlChaodanZhongjiangZhang.setVisibility(View.GONE);
                tvChaoDanAtonce.setVisibility(View.GONE);
            }

        }
    }
}
