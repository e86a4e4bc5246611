/*
 * Hosts HotInvitationFragment, CommunityFragment, AttentionFragment and RelatedToMeFragment in a
 * ViewPager with swiping turned off, switched by a four-item bottom navigation bar. The field
 * currentTab links the two: selecting a tab sets the pager item, stores the position and rewrites
 * the title through initDrawer, while a page change selects the matching tab. loadData has to
 * build the bar and the pager before it selects currentTab, because selecting a tab moves the
 * pager. The header icons go back, open search, or open the publish screen when a user is logged
 * in.
 */
package com.melvarel.zycp.forum.modules;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ActivityForumHomeBinding;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class ForumHomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener,BottomNavigationBar.OnTabSelectedListener {

    private ActivityForumHomeBinding binding;
    private ArrayList<BaseFragment> fragments;
    /**
     * Index of the selected tab, 0 to 3, in the order the fragments and bar items are added; it
     * starts at 0, so the first tab is selected first.
     */
    private int currentTab  =0;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        binding = (ActivityForumHomeBinding)bindLayout(R.layout.activity_forum_home);
    }

    @Override
    protected void bindEvents() {
        // Sets the title for the starting value of currentTab before any tab has been selected.
        initDrawer();
        //不让滚动
        binding.viewPager.setNoScroll(true);
        // The three icons use the activity as their click listener and are told apart by view id
        // in handleClick.
        binding.ivBack.setOnClickListener(this);
        binding.ivHeader.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

        initBottomBar();

        initViews();

        // Selecting the tab here goes through onTabSelected, which sets the pager item and the
        // title for currentTab.
        binding.mainBottomNavigation.selectTab(currentTab);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }


    /**
     * Only sets the title text: positions 0 to 3 each have their own title, and any other value
     * leaves the title as it was.
     */
    public void initDrawer(){

        if(currentTab == 0 ){
            binding.tvTitle.setText("热帖");
        }else if(1 == currentTab){
            binding.tvTitle.setText("社区");
        }else if(2 == currentTab){
            binding.tvTitle.setText("我的关注");
        }else if(3 == currentTab){
            binding.tvTitle.setText("与我相关");
        }
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_forum_home:
                finish();
                break;
            case R.id.iv_search_forum_home:
                // The search icon opens SearchFriendFragment.
                Navigator.openFragment(this, SearchFriendFragment.class);
                break;

            // Publishing needs a login: with a user, openExpertPublish gets the user's id and
            // nickname; without one, the login screen opens instead.
            case R.id.iv_header_forum_home:
                    //判断当前是否登录
                    UserInfo info = App.getInstance().getUserInfo();
                    if(info!=null){
                        Navigator.openExpertPublish(info.id,info.nickName);
                    }else{
                        Navigator.openLogin(this);
                    }
                break;
        }
    }


    /**
     * The fragment order must match the bar items added in initBottomBar, because a tab position
     * is used directly as the pager index and as currentTab for the title.
     */
    private void initViews(){
        fragments = new ArrayList<>();

        fragments.add(new HotInvitationFragment());
        fragments.add(new CommunityFragment());
        fragments.add(new AttentionFragment());
        fragments.add(new RelatedToMeFragment());

        // The adapter returns the instances already built in the list, so each position always
        // maps to the same fragment object.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Listening for page changes keeps the bar in step with the pager.
        binding.viewPager.addOnPageChangeListener(this);

    }

    private void initBottomBar() {
        //监听底部Bar
        binding.mainBottomNavigation.setTabSelectedListener(this);
        //自动影藏
        binding.mainBottomNavigation.setAutoHideEnabled(true);
        // Fixed mode with a static background; each item below has an active icon, an inactive
        // icon, two colours and an empty label.
        binding.mainBottomNavigation.setMode(BottomNavigationBar.MODE_FIXED);
        binding.mainBottomNavigation.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        // Items are added in the same order as the fragments, and initialise runs last to build
        // the bar from them.
        binding.mainBottomNavigation.addItem(new BottomNavigationItem(
                R.drawable.forum_hot_color, "").setInactiveIconResource(R.drawable.forum_hot)
                .setActiveColorResource(R.color.tab_bar_select_text_color)
                .setInActiveColorResource(R.color.tab_bar_default_text_color)
        )
                .addItem(new BottomNavigationItem(
                        R.drawable.forum_community_color, "")
                        .setInactiveIconResource(R.drawable.forum_community)
                        .setActiveColorResource(R.color.tab_bar_select_text_color)
                        .setInActiveColorResource(R.color.tab_bar_default_text_color)
                )
                .addItem(new BottomNavigationItem(
                        R.drawable.forum_attention_color, "").setInactiveIconResource(R.drawable.forum_attention)
                        .setActiveColorResource(R.color.tab_bar_select_text_color)
                        .setInActiveColorResource(R.color.tab_bar_default_text_color)
                )
                .addItem(new BottomNavigationItem(
                        R.drawable.forum_xiaoxi_color, "").setInactiveIconResource(R.drawable.forum_xiaoxi)
                        .setActiveColorResource(R.color.tab_bar_select_text_color)
                        .setInActiveColorResource(R.color.tab_bar_default_text_color)
                )
        .initialise();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the bar to match the page; the tab listener then sets the pager to this same
        // position.
        binding.mainBottomNavigation.selectTab(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onTabSelected(int position) {
        // Passing false switches pages without the slide animation.
        binding.viewPager.setCurrentItem(position, false);

        // currentTab is stored before initDrawer reads it to choose the title.
        currentTab = position;

        initDrawer();

    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
