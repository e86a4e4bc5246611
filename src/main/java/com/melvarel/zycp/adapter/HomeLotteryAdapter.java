/*
 * Shows the home lottery grid as three rows of four cells. setLotteries splits the incoming list
 * into three groups: indices 0–3, indices 4–7, and indices 8–10 plus a blank placeholder. getView
 * binds names, icons, remarks and click handlers row by row. A click on an ordinary entry opens
 * its bet page; for a number lottery with saved schemes, it instead opens the confirm page
 * preloaded with them. Clicks on the three pinned types 888891–888893 instead open or close series
 * panels inside the row, coordinating through static loaded flags and row indices held in
 * SeriesPanel. The third row's last cell opens CustomLotteryLocationFragment with the full list.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.fragment.home.CustomLotteryLocationFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.ui.SeriesPanel;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;

public class HomeLotteryAdapter extends BaseAdapter {

    /**
     * Full list from setLotteries, passed whole to CustomLotteryLocationFragment, so entries past
     * the grid's twelve cells are reachable there.
     */
    private ArrayList<Lottery> lotteryList;
    /**
     * The three groups stay null until setLotteries receives a non-null list; until then getView
     * binds nothing.
     */
    private ArrayList<Lottery> firstGroup;
    private ArrayList<Lottery> secondGroup;
    private ArrayList<Lottery> thirdGroup;
    /**
     * Placeholders for the three pinned types, replaced in setLotteries by the list's own
     * instances when present; hasAllPinned tests the groups against these with contains, which
     * relies on Lottery's equals.
     */
    private Lottery pinnedLotteryOne = new Lottery("888891");
    private Lottery pinnedLotteryTwo = new Lottery("888892");
    private Lottery pinnedLotteryThree = new Lottery("888893");
    private Context context;

    public HomeLotteryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always three rows, even with fewer lotteries; bindRow skips any group shorter than four.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_lottery_item, null);

            final LotteryViewHolder holder = new LotteryViewHolder();
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_home_lottery_item_root);
            holder.iconView1 = (ImageView) convertView.findViewById(R.id.iv_item_1);
            holder.iconView2 = (ImageView) convertView.findViewById(R.id.iv_item_2);
            holder.iconView3 = (ImageView) convertView.findViewById(R.id.iv_item_3);
            holder.iconView4 = (ImageView) convertView.findViewById(R.id.iv_item_4);

            holder.nameView1 = (TextView) convertView.findViewById(R.id.tv_item_1);
            holder.nameView2 = (TextView) convertView.findViewById(R.id.tv_item_2);
            holder.nameView3 = (TextView) convertView.findViewById(R.id.tv_item_3);
            holder.nameView4 = (TextView) convertView.findViewById(R.id.tv_item_4);

            holder.remarkLayout1 = (RelativeLayout) convertView.findViewById(R.id.rl_lottery_remark1);
            holder.remarkLayout2 = (RelativeLayout) convertView.findViewById(R.id.rl_lottery_remark2);
            holder.remarkLayout3 = (RelativeLayout) convertView.findViewById(R.id.rl_lottery_remark3);
            holder.remarkLayout4 = (RelativeLayout) convertView.findViewById(R.id.rl_lottery_remark4);

            holder.remarkView1 = (TextView) convertView.findViewById(R.id.tv_lottery_remark1);
            holder.remarkView2 = (TextView) convertView.findViewById(R.id.tv_lottery_remark2);
            holder.remarkView3 = (TextView) convertView.findViewById(R.id.tv_lottery_remark3);
            holder.remarkView4 = (TextView) convertView.findViewById(R.id.tv_lottery_remark4);

            holder.itemLayout1 = (RelativeLayout) convertView.findViewById(R.id.rl_lottery_item1);
            holder.itemLayout2 = (RelativeLayout) convertView.findViewById(R.id.rl_lottery_item2);
            holder.itemLayout3 = (RelativeLayout) convertView.findViewById(R.id.rl_lottery_item3);
            holder.itemLayout4 = (RelativeLayout) convertView.findViewById(R.id.rl_lottery_item4);

            convertView.setTag(holder);

        }
        LotteryViewHolder holder = (LotteryViewHolder) convertView.getTag();

        // Before setLotteries has built all three groups, the inflated row is returned unbound.
        if (firstGroup == null || secondGroup == null || thirdGroup == null) return convertView;

        if (position == 0) {
            bindRow(0, holder, firstGroup, 0);
        } else if (position == 1) {
            bindRow(1, holder, secondGroup, 0);
        } else if (position == 2) {
            // Type 1 turns the third row's fourth cell into the "more" cell instead of a lottery.
            bindRow(2, holder, thirdGroup, 1);
        }
        return convertView;
    }

    private void bindRow(final int position, final LotteryViewHolder holder,
                         final ArrayList<Lottery> lotteries, int type) {
        // A group with fewer than four entries is left unbound. bindRemarks reads index 3 even for
        // type 1, whose fourth entry is the blank Lottery added at list index 11.
        if (lotteries == null || lotteries.size() < 4) return;
        holder.nameView1.setText(lotteries.get(0).lotName);
        holder.nameView2.setText(lotteries.get(1).lotName);
        holder.nameView3.setText(lotteries.get(2).lotName);
        // Type 0 shows the fourth entry's name; type 1 hides the fourth name view, since that cell
        // holds the blank placeholder.
        if (type == 0) {
            holder.nameView4.setText(lotteries.get(3).lotName);
            holder.nameView4.setVisibility(View.VISIBLE);
        } else {
            holder.nameView4.setVisibility(View.GONE);
        }

        holder.iconView1.setBackgroundResource(Lottery.getLotteryIconResById(lotteries.get(0).lotType));
        holder.iconView2.setBackgroundResource(Lottery.getLotteryIconResById(lotteries.get(1).lotType));
        holder.iconView3.setBackgroundResource(Lottery.getLotteryIconResById(lotteries.get(2).lotType));

        if (type == 0) {
            holder.iconView4.setBackgroundResource(Lottery.getLotteryIconResById(lotteries.get(3).lotType));

            // A fresh listener is attached on every bind, replacing the one from the row's
            // previous binding, so a recycled view always acts on its current group.
            holder.itemLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleLotteryClick(position, lotteries.get(3).lotType, holder, 3, lotteries.get(3).state);
                }
            });
        } else {
            holder.iconView4.setBackgroundResource(R.drawable.gengduo);

            holder.itemLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    // The whole list is sent, not just the shown groups.
                    args.putSerializable("lotteryList", lotteryList);
                    Navigator.openFragment(context, args, CustomLotteryLocationFragment.class);
                    TCAgent.onEvent(context, "更多彩种");
                }
            });
        }

        bindRemarks(holder, lotteries);
        // Only the first three cells get handlers here; the fourth cell's handler was set above
        // according to type.
        bindItemClicks(position, holder, lotteries);
    }

    private void bindRemarks(LotteryViewHolder holder, ArrayList<Lottery> lotteries) {
        String remark1 = lotteries.get(0).remark;
        String remark2 = lotteries.get(1).remark;
        String remark3 = lotteries.get(2).remark;
        String remark4 = lotteries.get(3).remark;

        bindRemark(remark1, holder.remarkLayout1, holder.remarkView1);
        bindRemark(remark2, holder.remarkLayout2, holder.remarkView2);
        bindRemark(remark3, holder.remarkLayout3, holder.remarkView3);
        bindRemark(remark4, holder.remarkLayout4, holder.remarkView4);
    }

    private void bindRemark(String remark, RelativeLayout layout, TextView textView) {
        // A remark is shown only when it is non-blank; otherwise its layout is hidden, so a
        // recycled cell never keeps an old remark.
        if (!CommonUtils.isBlank(remark) && remark.length() > 0) {
            layout.setVisibility(View.VISIBLE);
            textView.setText(remark);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void bindItemClicks(final int position, final LotteryViewHolder holder, final ArrayList<Lottery> lotteries) {
        String lotType1 = lotteries.get(0).lotType;
        String lotType2 = lotteries.get(1).lotType;
        String lotType3 = lotteries.get(2).lotType;

        int state1 = lotteries.get(0).state;
        int state2 = lotteries.get(1).state;
        int state3 = lotteries.get(2).state;

        // The index is the cell's column (0 to 2); SeriesPanel receives it when a pinned type
        // opens a panel.
        setItemClick(position, holder.itemLayout1, lotType1, holder, 0, state1);
        setItemClick(position, holder.itemLayout2, lotType2, holder, 1, state2);
        setItemClick(position, holder.itemLayout3, lotType3, holder, 2, state3);
    }

    private void setItemClick(final int position, final RelativeLayout itemLayout,
                              final String lotteryType, final LotteryViewHolder holder, final int index, final int state) {
        itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                handleLotteryClick(position, lotteryType, holder, index, state);
            }
        });
    }

    private void handleLotteryClick(int position, String lotteryType, LotteryViewHolder holder, int index, int state) {
        // Static flags and row indices are copied once; the branches below keep using these copies
        // even after they reset the static fields.
        boolean didLoadThird = SeriesPanel.seriesLoaded3;
        boolean didLoadFirst = SeriesPanel.seriesLoaded1;
        boolean didLoadSecond = SeriesPanel.seriesLoaded2;
        int thirdPos = SeriesPanel.seriesIndex3;
        int firstPos = SeriesPanel.seriesIndex1;
        int secondPos = SeriesPanel.seriesIndex2;

        boolean isPinned = hasAllPinned();

        // Each pinned type drives one panel: 888891 the first series (toggleSlotA), 888892 the
        // third (toggleSlotB), 888893 the second (toggleSlotC). Before toggling its own panel, a
        // type closes another panel open in the same row.
        if (lotteryType.equals("888891")) {
            // Example: tapping 888891 in row 1 while the third series is open in row 1 clears
            // seriesLoaded3 and seriesIndex3, removes child 1, and then, if the first series was
            // not loaded, opens it in this row.
            if (didLoadThird && position == thirdPos) {
                SeriesPanel.seriesLoaded3 = false;
                SeriesPanel.seriesIndex3 = -1;
                // The open panel is removed as child index 1 of the row's root. The own-panel
                // toggle runs only when that removal happened; with a single child, nothing more
                // is done.
                if (holder.rootLayout.getChildCount() > 1) {
                    holder.rootLayout.removeViewAt(1);
                    toggleSlotA(position, didLoadFirst, holder, index, isPinned);
                }
            } else if (didLoadSecond && position == secondPos) {
                SeriesPanel.seriesLoaded2 = false;
                SeriesPanel.seriesIndex2 = -1;
                if (holder.rootLayout.getChildCount() > 1) {
                    holder.rootLayout.removeViewAt(1);
                    toggleSlotA(position, didLoadFirst, holder, index, isPinned);
                }
            } else {
                toggleSlotA(position, didLoadFirst, holder, index, isPinned);
            }
        } else if (lotteryType.equals("888892")) {
            if (didLoadFirst && position == firstPos) {
                SeriesPanel.seriesLoaded1 = false;
                SeriesPanel.seriesIndex1 = -1;
                if (holder.rootLayout.getChildCount() > 1) {
                    holder.rootLayout.removeViewAt(1);
                    toggleSlotB(position, didLoadThird, holder, index, isPinned);
                }
            } else if (didLoadSecond && position == secondPos) {
                SeriesPanel.seriesLoaded2 = false;
                SeriesPanel.seriesIndex2 = -1;
                if (holder.rootLayout.getChildCount() > 1) {
                    holder.rootLayout.removeViewAt(1);
                    toggleSlotB(position, didLoadThird, holder, index, isPinned);
                }
            } else {
                toggleSlotB(position, didLoadThird, holder, index, isPinned);
            }
        } else if (lotteryType.equals("888893")) {
            if (didLoadFirst && position == firstPos) {
                SeriesPanel.seriesLoaded1 = false;
                SeriesPanel.seriesIndex1 = -1;
                if (holder.rootLayout.getChildCount() > 1) {
                    holder.rootLayout.removeViewAt(1);
                    toggleSlotC(position, didLoadSecond, holder, index, isPinned);
                }
            } else if (didLoadThird && position == thirdPos) {
                SeriesPanel.seriesLoaded3 = false;
                SeriesPanel.seriesIndex3 = -1;
                if (holder.rootLayout.getChildCount() > 1) {
                    holder.rootLayout.removeViewAt(1);
                    toggleSlotC(position, didLoadSecond, holder, index, isPinned);
                }
            } else {
                toggleSlotC(position, didLoadSecond, holder, index, isPinned);
            }
        } else {
            // Any other type goes straight to its bet page, except number lotteries
            // (isSzcLottery), which first look for saved schemes.
            if (Lottery.isSzcLottery(lotteryType)) {
                openSavedNumbers(lotteryType, state);
            } else {
                Navigator.openLotteryBet(context, lotteryType, state);
            }
        }
    }

    /**
     * Loads the schemes saved for this lottery and its current play (an empty play when none is
     * stored). When there is at least one, each is added to the BetSchemeList singleton before
     * init is called with the lottery and play. Bet areas are then rebuilt, a toast is shown, and
     * the confirm fragment opens. A null or empty result falls back to the normal bet page with
     * the same state.
     */
    private void openSavedNumbers(String lotteryType, int state) {
        String play = AppPreferences.getCurrentPlay(lotteryType, "");
        final ArrayList<NumLotBetSchemeInfo> list = SchemeStore.getInstance().load(lotteryType, play);
        if (list != null && list.size() > 0) {
            for (NumLotBetSchemeInfo scheme : list) {
                BetSchemeList.getInstance().addScheme(scheme);
            }
            BetSchemeList.getInstance().init(Lottery.getLotteryById(lotteryType), play, null);
            showBetAreas(context, lotteryType, play);
            ToastUtil.showToast("这是您上次保存的号码");
            Navigator.openFragment(context, NumLotBetConfirmFragment.class);
        } else {
            Navigator.openLotteryBet(context, lotteryType, state);
        }
    }

    /**
     * Builds one BetAreaView per area info of the lottery's play, each given its list index i. It
     * then hands the views to BetSchemeBuilder2 as the selection for that lottery and play.
     */
    private static void showBetAreas(Context context, String lotteryType, String play) {
        ArrayList<BetAreaView> areas = new ArrayList<BetAreaView>();
        Lottery lottery = Lottery.getLotteryById(lotteryType);
        ArrayList<NumLotBetAreaInfo> list = lottery.getBetAreaInfoList(play);
        for (int i = 0; i < list.size(); i++) {
            NumLotBetAreaInfo betAreaInfo = list.get(i);
            BetAreaView view = new BetAreaView(context, lottery.lotType, play, betAreaInfo, i);
            areas.add(view);
        }
        BetSchemeBuilder2.getInstance().setSelection(lottery.lotType, play, areas);
    }

    /**
     * Toggles the first series: if the snapshot says it is loaded, it closes only when this row
     * has exactly two children, then clears the flag and index and posts event 44 with isPinned;
     * otherwise SeriesPanel shows it in this row at the clicked column.
     */
    private void toggleSlotA(int position, boolean didLoadFirst, LotteryViewHolder holder, int index, boolean isPinned) {
        if (didLoadFirst) {
            if (holder.rootLayout.getChildCount() == 2) {
                holder.rootLayout.removeViewAt(1);
                SeriesPanel.seriesLoaded1 = false;
                SeriesPanel.seriesIndex1 = -1;
                EventPoster.postEvent(44, isPinned);
            }
        } else {
            SeriesPanel.showFirstSeries(position, context, holder.rootLayout, index, isPinned);
        }
    }

    /**
     * Same toggle as toggleSlotA, but for the second series (seriesLoaded2, seriesIndex2,
     * showSecondSeries).
     */
    private void toggleSlotC(int position, boolean didLoadSecondSeries, LotteryViewHolder holder, int index, boolean isPinned) {
        if (didLoadSecondSeries) {
            if (holder.rootLayout.getChildCount() == 2) {
                holder.rootLayout.removeViewAt(1);
                SeriesPanel.seriesLoaded2 = false;
                SeriesPanel.seriesIndex2 = -1;
                EventPoster.postEvent(44, isPinned);
            }
        } else {
            SeriesPanel.showSecondSeries(position, context, holder.rootLayout, index, isPinned);
        }
    }

    /**
     * Same toggle as toggleSlotA, but for the third series (seriesLoaded3, seriesIndex3,
     * showThirdSeries).
     */
    private void toggleSlotB(int position, boolean didLoadThirdSeries, LotteryViewHolder holder, int index, boolean isPinned) {
        if (didLoadThirdSeries) {
            if (holder.rootLayout.getChildCount() == 2) {
                holder.rootLayout.removeViewAt(1);
                SeriesPanel.seriesLoaded3 = false;
                SeriesPanel.seriesIndex3 = -1;
                EventPoster.postEvent(44, isPinned);
            }
        } else {
            SeriesPanel.showThirdSeries(position, context, holder.rootLayout, index, isPinned);
        }
    }

    /**
     * True when at least one group holds all three pinned lotteries, e.g. pinned entries at list
     * indices 4, 5 and 6 all fall in secondGroup. At indices 3, 4 and 5 they split across two
     * groups, so the result is false. It is also false before setLotteries has built the groups.
     */
    private boolean hasAllPinned() {
        if (firstGroup == null || secondGroup == null || thirdGroup == null) {
            return false;
        }

        if (!(firstGroup.contains(pinnedLotteryOne) && firstGroup.contains(pinnedLotteryThree) && firstGroup.contains(pinnedLotteryTwo))
                && !(secondGroup.contains(pinnedLotteryOne) && secondGroup.contains(pinnedLotteryThree) && secondGroup.contains(pinnedLotteryTwo))
                && !(thirdGroup.contains(pinnedLotteryOne) && thirdGroup.contains(pinnedLotteryThree) && thirdGroup.contains(pinnedLotteryTwo))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Entries 0–3 fill the first group, 4–7 the second and 8–10 the third; index 11 is replaced by
     * a blank Lottery for the "more" cell, and the loop breaks at index 12. The pinned-type check
     * runs before the grouping, so it sees indices 0 through 12. A 10-entry list gives groups of
     * 4, 4 and 2, and the third row is left unbound. A null list keeps the previous groups, but
     * the view is still refreshed.
     */
    public void setLotteries(ArrayList<Lottery> list) {
        this.lotteryList = list;
        if (list != null) {
            firstGroup = new ArrayList<Lottery>();
            secondGroup = new ArrayList<Lottery>();
            thirdGroup = new ArrayList<Lottery>();

            for (int i = 0; i < list.size(); i++) {
                Lottery lottery = list.get(i);
                if (lottery.lotType.equals("888891")) {
                    pinnedLotteryOne = lottery;
                } else if (lottery.lotType.equals("888892")) {
                    pinnedLotteryTwo = lottery;
                } else if (lottery.lotType.equals("888893")) {
                    pinnedLotteryThree = lottery;
                }
                if (i < 4) {
                    firstGroup.add(lottery);
                } else if (i < 8) {
                    secondGroup.add(lottery);
                } else if (i < 11) {
                    thirdGroup.add(lottery);
                } else if (i == 11) {
                    Lottery elipsLottery = new Lottery("");
                    thirdGroup.add(elipsLottery);
                } else {
                    break;
                }
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Per-row views for the four cells (icon, name, remark layout and text, clickable item
     * layout). rootLayout is the row container whose child at index 1 the click handlers remove
     * when closing a series panel.
     */
    class LotteryViewHolder {
        public ImageView iconView1;
        public ImageView iconView2;
        public ImageView iconView3;
        public ImageView iconView4;
        public TextView nameView1;
        public TextView nameView2;
        public TextView nameView3;
        public TextView nameView4;
        public RelativeLayout remarkLayout1;
        public RelativeLayout remarkLayout2;
        public RelativeLayout remarkLayout3;
        public RelativeLayout remarkLayout4;
        public TextView remarkView1;
        public TextView remarkView2;
        public TextView remarkView3;
        public TextView remarkView4;
        public LinearLayout rootLayout;
        public RelativeLayout itemLayout1;
        public RelativeLayout itemLayout2;
        public RelativeLayout itemLayout3;
        public RelativeLayout itemLayout4;

    }

}
