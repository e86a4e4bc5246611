package com.melvarel.zycp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.viewpagerindicator.TabPageIndicator;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.TabPagerAdapter2;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.Eleven5GroupLeakItemInfo;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.TabItem;
import com.melvarel.zycp.fragment.bet.ColdPanel;
import com.melvarel.zycp.fragment.bet.LeakFragment;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.ui.BetSchemeUtil;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 11选5遗漏投注: one LeakFragment tab per group size of the play; the combinations checked in the
 * current tab become schemes on the bet confirm page.
 */
public class Eleven5LeakBetActivity extends BaseActivity {

    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private ImageView clearButton;
    private TextView filterButton;
    private TextView betCountView;
    private Button betButton;

    private Lottery lottery;
    private String playType;
    private NumLotPeriodInfo periodInfo;
    private ArrayList<Eleven5GroupLeakItemInfo> checkedItems = new ArrayList<Eleven5GroupLeakItemInfo>();
    private ArrayList<NumLotBetSchemeInfo> schemes = new ArrayList<NumLotBetSchemeInfo>();
    private boolean filterShown = false;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle(lottery.lotName + "-遗漏投注");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.eleven_five_leak_bet_layout);
        Bundle extras = getIntent().getExtras();
        lottery = Lottery.getLotteryById(extras.getString("lotteryType"));
        playType = extras.getString("playType");
        periodInfo = (NumLotPeriodInfo) extras.getSerializable("periodInfo");
    }

    @Override
    protected void bindEvents() {
        tabIndicator = findView(R.id.tpi_leak_indicate);
        viewPager = findView(R.id.vp_leak_pager);
        clearButton = findView(R.id.iv_leak_clear);
        filterButton = findView(R.id.tv_leak_filter);
        betCountView = findView(R.id.tv_leak_bet_count);
        betButton = findView(R.id.btn_leak_bet);
        setClickListeners(clearButton, filterButton, betButton);
    }

    @Override
    protected void loadData() {
        TabItem[] tabs = BetSchemeUtil.getTabItems(playType);
        if (tabs == null) {
            // 胆拖 plays have no leak groups
            tabs = new TabItem[0];
        }
        String issue = periodInfo == null ? "" : periodInfo.issue;
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (TabItem tab : tabs) {
            fragments.add(new LeakFragment().setParams(issue, playType, tab));
        }
        viewPager.setAdapter(new TabPagerAdapter2(getSupportFragmentManager(), tabs, fragments));
        tabIndicator.setViewPager(viewPager);
        refreshSummary();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_leak_clear:
                EventPoster.postEvent(40, "");
                checkedItems = new ArrayList<Eleven5GroupLeakItemInfo>();
                refreshSummary();
                break;
            case R.id.tv_leak_filter:
                // 38 shows the ball picker that filters the leak list, 39 hides it again
                filterShown = !filterShown;
                EventPoster.postEvent(filterShown ? 38 : 39, "");
                break;
            case R.id.btn_leak_bet:
                addToCart();
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        if (event.code == 37) {
            // the checked items of the tab that posted
            checkedItems = (ArrayList<Eleven5GroupLeakItemInfo>) ((Object[]) event.payload)[0];
            refreshSummary();
        }
    }

    private void refreshSummary() {
        schemes = BetSchemeUtil.buildBetSchemes(lottery.lotType, playType, checkedItems);
        int betCount = 0;
        for (NumLotBetSchemeInfo scheme : schemes) {
            betCount += scheme.getBetCount();
        }
        betCountView.setText(betCount + "注  共" + betCount * unitPrice() + "元");
    }

    /** 乐选三、四、五 of 21406 cost 6, 10 and 14 a bet, everything else 2 */
    private int unitPrice() {
        if ("21406".equals(lottery.lotType)) {
            if ("1301".equals(playType)) {
                return 6;
            } else if ("1401".equals(playType)) {
                return 10;
            } else if ("1501".equals(playType)) {
                return 14;
            }
        }
        return 2;
    }

    private void addToCart() {
        if (schemes.size() == 0) {
            ToastUtil.showToast("请至少选择一注");
            return;
        }
        if (periodInfo == null) {
            ToastUtil.showToast("获取当前期次信息失败，请重新获取后提交！");
            return;
        }
        // only one play type may be in the bet list
        if (BetSchemeList.getInstance().size() > 0
                && !playType.equals(BetSchemeList.getInstance().getScheme(0).getPlayType())) {
            DialogUtil.showSingleButtonDialog(this, "提示", "不支持多种玩法同时选择\n您需要删除已选号码才可切换",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BetSchemeList.getInstance().clear();
                            dialog.dismiss();
                            addToCart();
                        }
                    });
            return;
        }
        for (NumLotBetSchemeInfo scheme : schemes) {
            BetSchemeList.getInstance().addScheme(scheme);
        }
        BetSchemeList.getInstance().init(lottery, playType, periodInfo);
        Navigator.openFragment(this, NumLotBetConfirmFragment.class);
        EventPoster.postClassCode0(ColdPanel.class);
        finish();
    }
}
