/*
 * Fills the home-page lottery switch grid from BodyMenuItem entries and handles taps on it.
 * getView shows each item's title, icon with a placeholder, and an optional remark. On a tap,
 * onItemClick branches on jumpState and the lottery type. For lotteries accepted by isSzcLottery
 * it restores schemes saved for the current play type into BetSchemeList and BetSchemeBuilder2 and
 * opens the bet confirm screen, or else the plain bet screen. Other lotteries open the item's web
 * page, and a nonzero jumpState only shows the remark as a toast.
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
import com.melvarel.zycp.bean.HomeV2DataInfo.BodyMenuItem;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;

/**
 * 首页切换彩种列表适配器
 */
public class MenuGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private ArrayList<BodyMenuItem> menuItems;

    public MenuGridAdapter(Context context, ArrayList<BodyMenuItem> menuItems) {
        this.menuItems = menuItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return menuItems == null ? 0 : menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_xilie_item_view, null);
            holder = new MenuItemViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.xilie_item_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.xilie_item_icon);
            holder.remarkView = (TextView) convertView.findViewById(R.id.xilie_item_remark);
            convertView.setTag(holder);
        } else {
            holder = (MenuItemViewHolder) convertView.getTag();
        }
        if (menuItems != null) {
            BodyMenuItem item = menuItems.get(position);
            holder.nameView.setText(item.title);
            ImageUtils.displayImageWithPlaceholder(holder.iconView, item.imageUrl, R.drawable.default_img);
            // An empty or null remark hides the remark view, so a recycled cell does not keep
            // another item's remark.
            if (!TextUtils.isEmpty(item.remark)) {
                holder.remarkView.setVisibility(View.VISIBLE);
                holder.remarkView.setText(item.remark);
            } else {
                holder.remarkView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class MenuItemViewHolder {
        TextView nameView;
        ImageView iconView;
        TextView remarkView;
    }

    public void setMenuItems(ArrayList<BodyMenuItem> menuItems) {
        this.menuItems = menuItems;
        notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BodyMenuItem item = menuItems.get(position);
        // Only jumpState 0 opens anything; any other value just shows the item's remark as a
        // toast.
        if (item.jumpState == 0) {
            // Accepted lot ids go to saved numbers or the bet screen; others open jumpUrl as a web
            // page titled with the item title.
            if (Lottery.isSzcLottery(item.lotId)) {
                openSavedBet(item.lotId, item.jumpState);
            } else {
                Navigator.openWebPage(context, item.jumpUrl, item.title);
            }
        } else {
            ToastUtil.showToast(item.remark);
        }
    }

    private void openSavedBet(String lotId, int jumpState) {
        // The play type last stored for this lottery, or "" when none is stored, picks which saved
        // schemes are loaded.
        String playType = AppPreferences.getCurrentPlay(lotId, "");
        ArrayList<NumLotBetSchemeInfo> list = SchemeStore.getInstance().load(lotId, playType);
        // Only a non-empty saved list takes the restore path; null or empty falls back to the
        // normal bet screen with the same jumpState.
        if (list != null && list.size() > 0) {
            for (NumLotBetSchemeInfo scheme : list) {
                // Each saved scheme is added before init is called with the lottery and play type.
                BetSchemeList.getInstance().addScheme(scheme);
            }
            // 同步到BetSchemeList中
            BetSchemeList.getInstance().init(Lottery.getLotteryById(lotId), playType, null);
            // Builds the bet-area views for the same play type before the confirm fragment opens.
            showBetAreas(context, lotId, playType);

            ToastUtil.showToast("这是您上次保存的号码");
            Navigator.openFragment(context, NumLotBetConfirmFragment.class);
        } else {
            Navigator.openLotteryBet(context, lotId, jumpState);
        }
    }

    /**
     * 为当前玩法的各投注区创建视图, 并保存到BetSchemeBuilder2中
     */
    private static void showBetAreas(Context context, String lotId, String playType) {
        ArrayList<BetAreaView> betAreas = new ArrayList<BetAreaView>();
        NumLotBetAreaInfo betAreaInfo;
        Lottery lottery = Lottery.getLotteryById(lotId);
        ArrayList<NumLotBetAreaInfo> betAreaInfoList = lottery.getBetAreaInfoList(playType);
        for (int i = 0; i < betAreaInfoList.size(); i++) {
            betAreaInfo = betAreaInfoList.get(i);
            // The loop index is passed as each area's position, so areas are numbered 0, 1, 2… in
            // the order getBetAreaInfoList returns them.
            betAreas.add(new BetAreaView(context, lottery.lotType, playType, betAreaInfo, i));
        }
        BetSchemeBuilder2.getInstance().setSelection(lottery.lotType, playType, betAreas);
    }

}
