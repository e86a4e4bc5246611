/*
 * Shows the forum screen: a title bar with search and avatar shortcuts above three swipeable forum
 * tabs, plus a red badge for unread forum pushes. initData inflates the layout, bindEvents looks
 * up the tab strip and pager, and loadData builds the adapter from them, so loadData needs both to
 * have run first. The badge is recomputed from the PushMessageManager notify flag on every resume
 * and can also be switched on by a push event.
 */
package com.melvarel.zycp.activity;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.TabPageIndicator;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.TabPagerAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumFollowFragment;
import com.melvarel.zycp.fragment.forum.ForumHotFragment;
import com.melvarel.zycp.fragment.forum.ForumSearchFragment;
import com.melvarel.zycp.fragment.forum.ForumShuoshuoFragment;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.stone.android.event.MessageEvent;

import java.util.ArrayList;

public class YjcpForumActivity extends BaseActivity {

	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;

	private BaseFragment circleFragment,hotFragment;
	private ForumFollowFragment followFragment;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		// Stored so refreshMessageBadge and onEventReceived can reach the badge; until this runs
		// titleBar is null, which is why both of them check it.
		this.titleBar = titleBar;

		titleBar.centerTitleText.setText("彩友圈 ");
		titleBar.searchIcon.setVisibility(View.VISIBLE);
		titleBar.centerTitleText.setVisibility(View.VISIBLE);
		titleBar.searchIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Navigator.openFragment(activity, ForumSearchFragment.class);
			}
		});

		UserInfo userInfo = App.getInstance().getUserInfo();
		// Without a logged-in user the avatar keeps its layout image, but it is still shown and
		// clickable below.
		if (userInfo != null) {
			ImageUtils.displayImageWithHolder(titleBar.avatarImage, userInfo.imagePath,
                    R.drawable.king_no_match_img);
		}
		titleBar.avatarImage.setVisibility(View.VISIBLE);
		titleBar.avatarImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After the login check, initDrawer opens the publishing screen only when user
				// info is present, so a tap from a user who is not logged in opens no publish
				// screen.
				AppLaunchHelper.ensureLoggedIn(YjcpForumActivity.this);
				initDrawer();

			}
		});
	}

	@Override
	protected void handleClick(View v) {

	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_forum_layout);
	}

	@Override
	protected void bindEvents() {
		tabIndicator = (TabPageIndicator) findView(R.id.forum_tab);
		viewPager = (ViewPager) findView(R.id.forum_vp);
	}

	private void initDrawer() {

		UserInfo userInfo = App.getInstance().getUserInfo();
		if(userInfo!=null){
			Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
		}

	}

	@Override
	protected void loadData() {
		// Titles and fragments are matched by list position, so the three names must stay in the
		// same order as the three fragments.
		ArrayList<String> arrayList = new ArrayList<String>();
		ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

		circleFragment = new ForumShuoshuoFragment();
		hotFragment = new ForumHotFragment();
		followFragment = new ForumFollowFragment();

		arrayList.add("圈子");
		arrayList.add("热门");
		arrayList.add("我的关注");
		fragments.add(circleFragment);
		fragments.add(hotFragment);
		fragments.add(followFragment);
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
				arrayList, fragments);
		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);

	}

	@Override
	protected void onResume() {
		super.onResume();
		//重置红点
		refreshMessageBadge();
	}

	/**
	 * 刷新本界面的消息提醒
	 */
	public void refreshMessageBadge(){
		if(titleBar != null){

			// The badge mirrors the shared notify flag, so any screen that clears that flag hides
			// this badge on the next resume.
			if(PushMessageManager.getInstance().isNotifyFlagSet()){
				titleBar.redPoint.setVisibility(View.VISIBLE);
			}else {
				titleBar.redPoint.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		// 头像已更新
		case 7:
			Bitmap mBitmap = (Bitmap) event.payload;
			titleBar.avatarImage.setImageBitmap(mBitmap);
			break;
			//收到圈推送消息广播
		case 42:
			PushMsgBean info = (PushMsgBean)event.payload;
			if(info != null){
				if(titleBar != null){
					// Only a push whose pushType is "per_bbstz" lights the badge here; other push
					// types leave it as it was, and nothing in this switch turns it off.
					if(info.pushType.equals("per_bbstz")){
						titleBar.redPoint.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
			default:
		}
	}
}
