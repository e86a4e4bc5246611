/*
 * Lists lotteries with a name, an icon and an optional remark, and also acts as the list's click
 * listener. Clicking a lottery that Lottery.isSzcLottery accepts first tries to restore the
 * schemes saved for that lottery's current play. The saved schemes are added to BetSchemeList,
 * that list is initialised, the bet areas are rebuilt into BetSchemeBuilder2, and the confirm
 * screen opens. With nothing saved, or for any other lottery, the bet screen for that lottery
 * opens with its state.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;

/**
 * 彩种列表adapter
 */
public class LotteryListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private ArrayList<Lottery> lotteries;
    private Context context;

    public LotteryListAdapter(Context context, ArrayList<Lottery> lotteries) {
        this.lotteries = lotteries;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lotteries == null ? 0 : lotteries.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_xilie_item_view, null);
            LotteryHolder holder = new LotteryHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.xilie_item_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.xilie_item_icon);
            holder.remarkText = (TextView) convertView.findViewById(R.id.xilie_item_remark);
            convertView.setTag(holder);
        }
        // The holder is read from the tag on every call; it was attached when the row was first
        // inflated.
        LotteryHolder holder = (LotteryHolder) convertView.getTag();
        if (lotteries != null) {
            Lottery lottery = lotteries.get(position);
            holder.nameText.setText(lottery.lotName);
            holder.iconView.setBackgroundResource(Lottery.getLotteryIconResById(lottery.lotType));
            // Visibility is set in both branches so that a recycled row hides a remark left by
            // another lottery. A null or empty remark hides the view.
            if (!TextUtils.isEmpty(lottery.remark)){
                holder.remarkText.setVisibility(View.VISIBLE);
                holder.remarkText.setText(lottery.remark);
            } else{
                holder.remarkText.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the lottery by position straight from the list; clicks only arrive on shown rows,
        // and rows exist only when the list is non-null.
        if (Lottery.isSzcLottery(lotteries.get(position).lotType)) {
            restoreLastScheme(lotteries.get(position).lotType, lotteries.get(position).state);
        } else {
            Navigator.openLotteryBet(context, lotteries.get(position).lotType, lotteries.get(position).state);
        }
    }

    /**
     * 恢复上次选号记录
     */
    private void restoreLastScheme(String lotType, int state) {
        // The current play is read from preferences with "" as the default. Schemes are then
        // loaded for the lottery type together with that play.
        String currentPlay = AppPreferences.getCurrentPlay(lotType, "");
        ArrayList<NumLotBetSchemeInfo> schemes = SchemeStore.getInstance().load(lotType, currentPlay);
        // A null result and an empty list both fall through to opening the normal bet screen.
        if (schemes != null && schemes.size() > 0) {
            //恢复上次保存
            for (NumLotBetSchemeInfo info : schemes) {
                // Each saved scheme is appended to the BetSchemeList singleton, whose contents
                // outlive this adapter.
                BetSchemeList.getInstance().addScheme(info);
            }
            BetSchemeList.getInstance().init(Lottery.getLotteryById(lotType), currentPlay, null);
            fillBetAreas(context, lotType, currentPlay);
            ToastUtil.showToast("这是您上次保存的号码");
            Navigator.openFragment(context, NumLotBetConfirmFragment.class);
        } else {
            Navigator.openLotteryBet(context, lotType, state);
        }
    }

    /**
     * 填充投注区
     */
    private static void fillBetAreas(Context context, String lotType, String betType) {
        ArrayList<BetAreaView> importAreaViews = new ArrayList<>();
        Lottery lottery = Lottery.getLotteryById(lotType);
        ArrayList<NumLotBetAreaInfo> betAreaInfoList = lottery.getBetAreaInfoList(betType);
        for (int index = 0; index < betAreaInfoList.size(); ++index) {
            NumLotBetAreaInfo numLotBetAreaInfo = betAreaInfoList.get(index);
            BetAreaView item = new BetAreaView(context, lottery.lotType, betType, numLotBetAreaInfo, index);
            importAreaViews.add(item);
        }
        BetSchemeBuilder2.getInstance().setSelection(lottery.lotType, betType, importAreaViews);
    }

    class LotteryHolder {
        ImageView iconView;
        TextView remarkText;
        TextView nameText;
    }
}
