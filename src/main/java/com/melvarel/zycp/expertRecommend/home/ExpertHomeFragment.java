/*
 * Shows one expert's home page: a profile header loaded from the server, a follow button, and a
 * three-tab list whose content ExpertRecommendPresenter switches by mode. open first prunes
 * earlier copies of this page from the activity stack, then opens a new one with userId, nickname
 * and the starting tab in its arguments. initViews reads those arguments, builds the tabs,
 * requests the profile and creates the presenter, and the profile response fills both the header
 * and the presenter. Follow changes are posted as event 111 from followExpert and handled in
 * onEventReceived, which keeps expertInfo.isfans, the button label and the follow and fan counts
 * in step.
 */
package com.melvarel.zycp.expertRecommend.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ExpertRecommendExpertHomeBinding;
import com.melvarel.zycp.expertRecommend.adapter2.RecommendItem;
import com.melvarel.zycp.expertRecommend.expertBean.ExpertInfoBean;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.forum.bean.JiaGuanzhuBean;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.forum.modules.MyFansFragment;
import com.melvarel.zycp.forum.modules.MyFollowFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpertHomeFragment extends BaseFragment {
    private ExpertRecommendExpertHomeBinding binding;
    private List<RecommendBean> recommendList = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Profile from the last successful fetch; it stays null until then, so onEventReceived skips
     * count updates that arrive before it.
     */
    private ExpertInfoBean expertInfo;
    /**
     * Created in initViews; every tab switch reaches it through setMode with the tab position.
     */
    private ExpertRecommendPresenter tabController;
    private String userId;
    private String nickname;
    private Bundle arguments;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Tab to show first, read from the "tab_index" argument; Bundle.getInt gives 0 when the key is
     * absent.
     */
    private int tabIndex = 0;

    /**
     * closeDuplicates runs before the new page is opened, so the new page joins at most one
     * earlier copy. The page is opened from whichever activity is on top of the stack.
     */
    public static void open(String userId, String nickname, int tabIndex) {
        closeDuplicates();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("nickname", nickname);
        bundle.putInt("tab_index", tabIndex);
        Navigator.openFragment(ActivityStack.getInstance().peekTop(), bundle, ExpertHomeFragment.class);
    }

    /**
     * Collects the index of every activity whose name starts with this class's name and, when
     * there are two or more, finishes every activity from just below the last match down to the
     * first match, whatever its type. Example: matches at 1 and 4 finish 3, 2 and 1, keeping the
     * copy at 4. With zero or one match nothing is finished. Every stack entry is cast to
     * BaseActivity, so the stack must hold only that type.
     */
    public static void closeDuplicates() {
        int count = ActivityStack.getInstance().size();
        List<Integer> duIndex = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().get(i);
            String name = baseActivity.getActivityName();
            if (name.startsWith(ExpertHomeFragment.class.getName())) {
                duIndex.add(i);
            }
        }
        DebugLog.logDebug(" ss   ssss   sss  sssss   ddss" + duIndex);
        if (duIndex.size() > 1) {
            int maxIndex = duIndex.get(duIndex.size() - 1);
            int minIndex = duIndex.get(0);
            for (int j = maxIndex - 1; j >= minIndex; j--) {
                Activity activity = ActivityStack.getInstance().get(j);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    protected void onTitleBarInit(TitleBar mTitleBar) {
        mTitleBar.init();
    }

    @Override
    protected void initData() {
        // The theme is set before bindLayout inflates the layout, so the inflated views use it.
        getActivity().setTheme(R.style.AppThemeprice);
        binding = bindLayout(R.layout.fragment_expert_recommend_expert_home, ExpertRecommendExpertHomeBinding.class);
    }

    @Override
    protected void bindEvents() {
        // All four views share this fragment as listener; handleClick tells them apart by view id.
        binding.backButton.setOnClickListener(this);
        binding.guanzhuText.setOnClickListener(this);
        binding.contentText.setOnClickListener(this);
        binding.fansText.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The bundle is the one built by open.
        arguments = getArguments();
        userId = (String) arguments.get("userId");
        nickname = (String) arguments.get("nickname");
        tabIndex = arguments.getInt("tab_index");
        tabTitles.add("推荐");
        tabTitles.add("话题");
        tabTitles.add("抄单");
        for (int i = 0; i < tabTitles.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles.get(i)));
        }
        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab is never reported to it.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        loadExpertInfo();
        tabController = new ExpertRecommendPresenter(binding.includedItem, binding.recommendList, userId);
        // Tab 0 is already selected, and select() on it would only reach onTabReselected, so its
        // mode is set directly; any other index goes through select(), which reaches onTabSelected
        // and so selectTab. Both paths need tabController, so it is created first.
        if (tabIndex == 0) {
            tabController.setMode(0);
        } else {
            binding.tabLayout.getTabAt(tabIndex).select();
        }
    }

    /**
     * Positions 0, 1 and 2 (推荐, 话题, 抄单) are passed straight through as the presenter's mode.
     */
    public void selectTab(int tabIndex) {
        tabController.setMode(tabIndex);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.back_expert_home://返回
                exitActivity();
                break;
            case R.id.tv_guanzhu_expert_home://关注
                Bundle bundleGuan = new Bundle();
                bundleGuan.putString("id", userId);
                bundleGuan.putString("name", nickname);
                Navigator.openFragment(getActivity(), bundleGuan, MyFollowFragment.class);
                break;
            case R.id.tv_fans_expert_home://粉丝
                Bundle bundleFan = new Bundle();
                bundleFan.putString("id", userId);
                bundleFan.putString("name", nickname);
                Navigator.openFragment(getActivity(), bundleFan, MyFansFragment.class);
                break;
            case R.id.tv_add_guanzhu_expert_home://加关注
                // isfans "1" (相互关注) or "2" (已关注) sends type "0", and "0" (+ 关注) sends type "1"; a
                // blank or any other value sends nothing.
                if (!CommonUtils.isBlank(expertInfo.isfans)) {
                    if (expertInfo.isfans.equals("1") || expertInfo.isfans.equals("2")) {
                        followExpert(binding.guanzhuText, "0");
                    } else if ("0".equals(expertInfo.isfans)) {
                        followExpert(binding.guanzhuText, "1");
                    }
                }
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // The tab currently shown decides which list event applies.
        switch (event.code) {
            case 109:
                //cell 刷新推介
                if (binding.tabLayout.getSelectedTabPosition() == 0 && binding.recommendList != null) {
                    // The payload for 109 is a String order code.
                    String code = (String) event.payload;
                    refreshRecommendCell(code);
                }
                break;
            case 120:
                //删除话题
                if (binding.tabLayout.getSelectedTabPosition() == 1 && binding.recommendList != null) {
                    // The payload for 120 is the TieziInfoBean to drop from the list.
                    TieziInfoBean info = (TieziInfoBean) event.payload;
                    removeTopicCell(info);
                }
                break;
            case 111:
                //关注 粉丝数量修改
                if (expertInfo != null) {
                    // The payload is the map built in followExpert: optionType "1" for follow or
                    // "0" for unfollow, optionUid the target user's id, followState the new isfans
                    // value.
                    HashMap<String, String> params = (HashMap<String, String>) event.payload;
                    String optionType = params.get("optionType");
                    String optionUid = params.get("optionUid");
                    String followState = params.get("followState");
                    // Only an event about this page's user changes isfans, but the label below is
                    // refreshed from the current value either way; values other than 0, 1 or 2
                    // leave it as it was.
                    if (userId.equals(optionUid)) {
                        expertInfo.isfans = followState;
                    }
                    if ("0".equals(expertInfo.isfans)) {
                        binding.guanzhuText.setText("+ 关注");
                    } else if ("1".equals(expertInfo.isfans)) {
                        binding.guanzhuText.setText("相互关注");
                    } else if ("2".equals(expertInfo.isfans)) {
                        binding.guanzhuText.setText("已关注");
                    }
                    int addG = 0;
                    int addFansNum = 0;
                    // Counts that do not parse as integers fall back to 0, so gnum "abc" is
                    // treated as 0 before the change.
                    try {
                        addG = Integer.valueOf(expertInfo.gnum);
                        addFansNum = Integer.valueOf(expertInfo.fnum);
                    } catch (Exception e) {
                    }
                    // fansText is passed as followTv and contentText as fansTv, matching what
                    // showExpertInfo writes into them (关注 into fansText, 粉丝 into contentText).
                    updateFollowCounts(optionType, binding.fansText, binding.contentText, addG, addFansNum, optionUid);
                }
                break;
        }
    }

    /**
     * Removes the first cell whose item is a TieziInfoBean with the same id; a null topic or no
     * match leaves the list unchanged. The loop stops after one removal, so the shifted indices
     * are never read.
     */
    private void removeTopicCell(TieziInfoBean topic) {
        if (topic != null) {
            List<com.jaychang.srv.SimpleCell> list = binding.recommendList.getAllCells();
            for (int i = 0; i < list.size(); i++) {
                Cell cell = (Cell) list.get(i);
                if (cell.getItem() instanceof TieziInfoBean) {
                    if (topic.id.equals(((TieziInfoBean) cell.getItem()).id)) {
                        int index = binding.recommendList.indexOfCell(cell);
                        binding.recommendList.removeCell(index);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sets isgm to false on the first RecommendItem whose order code matches and redraws only that
     * cell through updateCell; a blank code or no match changes nothing.
     */
    private void refreshRecommendCell(String orderCode) {
        if (binding.recommendList != null) {
            if (!CommonUtils.isBlank(orderCode)) {
                List<com.jaychang.srv.SimpleCell> cells = binding.recommendList.getAllCells();
                for (com.jaychang.srv.SimpleCell cell : cells) {
                    if (cell instanceof RecommendItem) {
                        if (((RecommendItem) cell).getItem().orderCode.equals(orderCode)) {
                            int index = binding.recommendList.indexOfCell((RecommendItem) cell);
                            ((RecommendItem) cell).getItem().isgm = false;
                            binding.recommendList.updateCell(index, ((RecommendItem) cell).getItem());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * When the logged-in user owns this page, the follow count moves; otherwise, when the event's
     * target is this page's user, the fan count moves. optionType "1" adds one and any other value
     * subtracts one. Example: gnum "5" and type "1" on one's own page shows 关注: 6, while fnum "0"
     * and type "0" for the target stays at 粉丝: 0.
     */
    private void updateFollowCounts(String optionType, TextView followTv, TextView fansTv, int addG, int addFansNum, String optionUid) {
        if (optionType.equals("1")) {//关注
            if (App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().id.equals(userId)) {//我是操作人
                // The count is written back to expertInfo as well as the label, so the next event
                // starts from the new value.
                expertInfo.gnum = (addG + 1) + "";
                followTv.setText("关注: " + expertInfo.gnum);
            } else if (userId.equals(optionUid)) {//我是被操作人
                expertInfo.fnum = (addFansNum + 1) + "";
                fansTv.setText("粉丝: " + expertInfo.fnum);
            }
        } else {//取消关注
            if (App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().id.equals(userId)) {//我是操作人
                int add = 0;
                add = addG - 1;
                // Neither the shown nor the kept value goes below 0: addG 0 stays 0.
                followTv.setText("关注: " + (add >= 0 ? add : 0));
                expertInfo.gnum = (add >= 0 ? add : 0) + "";
            } else if (userId.equals(optionUid)) {//我是被操作人
                int addFans = 0;
                addFans = addFansNum - 1;
                fansTv.setText("粉丝: " + (addFans >= 0 ? addFans : 0));
                expertInfo.fnum = (addFans >= 0 ? addFans : 0) + "";
            }
        }
    }

    /**
     * Nothing is sent, and no loading indicator shown, when userId is blank. Code "3001" counts as
     * success: the profile is stored and handed to both the header and the presenter, while any
     * other code shows the server message.
     */
    public void loadExpertInfo() {
        ResultCallback recommendListCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if ("3001".equals(responseModel.code)) {
                    expertInfo = (ExpertInfoBean) responseModel.getResultObject();
                    showExpertInfo(expertInfo);
                    tabController.showExpertInfo(expertInfo);
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        HashMap<String, String> params = new HashMap<>();
        if (!CommonUtils.isBlank(userId)) {
            params.put("sid", App.getInstance().getSessionId());
            params.put("userId", userId);
            RequestApi.fetchExpertHistory(params, recommendListCallback);
            showLoading();
        }
    }

    /**
     * Sends a follow request from the logged-in user to this page's user, and nothing when no one
     * is logged in or userId is blank. The returned status decides the new state, setting both the
     * label and isfans to 0, 1 or 2. type only travels in the event posted afterwards, together
     * with userId and that state.
     */
    public void followExpert(final TextView tvGuanzhu, String type) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {//成功
                    JiaGuanzhuBean info = (JiaGuanzhuBean) responseModel.getResultObject();
                    if ("1".equals(info.status)) {
                        tvGuanzhu.setText("相互关注");
                        expertInfo.isfans = "1";
                    } else if ("2".equals(info.status)) {
                        tvGuanzhu.setText("已关注");
                        expertInfo.isfans = "2";
                    } else if ("0".equals(info.status)) {
                        tvGuanzhu.setText("+ 关注");
                        expertInfo.isfans = "0";
                    }
                    HashMap<String, String> param = new HashMap<>();
                    param.put("optionType", type);
                    param.put("optionUid", userId);
                    param.put("followState", expertInfo.isfans);
                    EventPoster.postEvent(111, param);
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }

            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        HashMap<String, String> map = new HashMap<>();
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null && !CommonUtils.isBlank(userId)) {
            showLoading();
            RequestApi.followUser(userInfo.id, userId, map, callback);
        }
    }

    /**
     * Fills the header from a fetched profile. The follow button is hidden on one's own page;
     * otherwise its label follows isfans. The single image is shown only for experts.
     */
    public void showExpertInfo(ExpertInfoBean info) {
        ImageUtils.displayImageWithPlaceholder(binding.headerImage, info.imagePath, R.drawable.sliding_login_icon);
        binding.contentText.setText("粉丝: " + info.fnum);
        binding.fansText.setText("关注: " + info.gnum);
        binding.nicknameText.setText(info.nickName);
        binding.addGuanzhuText.setText(info.personalIntroduction);
        if (info.isSelf) {//如果是自己 隐藏关注按钮
            binding.guanzhuText.setVisibility(View.GONE);
        } else {
            binding.guanzhuText.setVisibility(View.VISIBLE);
            if ("0".equals(info.isfans)) {
                binding.guanzhuText.setText("+ 关注");
            } else if ("1".equals(info.isfans)) {
                binding.guanzhuText.setText("相互关注");
            } else if ("2".equals(info.isfans)) {
                binding.guanzhuText.setText("已关注");
            }
        }
        binding.singleImage.setVisibility(View.VISIBLE);
        if (info.isexpert) {
            binding.singleImage.setVisibility(View.VISIBLE);
        } else {
            binding.singleImage.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFragmentName() {
        // The userId suffix gives each expert's page its own name.
        return super.getFragmentName() + userId;
    }
}
