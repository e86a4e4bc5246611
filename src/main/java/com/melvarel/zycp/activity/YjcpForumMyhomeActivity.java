/*
 * Shows the user's own forum home: avatar, fan and follow counts, and two pages (the user's topics
 * and a fans list) switched by two text tabs with a sliding cursor. bindEvents wires the clicks,
 * sizes the cursor in initDrawer and then attaches the page listener; loadData fills the pager and
 * jumps to the second page when the push notify flag is set. Each resume refreshes the red badge
 * and requests the counts from the server again, while events update the avatar or the badge while
 * the screen is open.
 */
package com.melvarel.zycp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PagerFragmentAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ForumPersonConcenterBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumMyFansFragment;
import com.melvarel.zycp.fragment.forum.ForumMyTopicFragment;
import com.melvarel.zycp.fragment.user.MessageSettingFragment;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CircleImageView;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class YjcpForumMyhomeActivity extends BaseActivity {

	private TextView topicTab, newsTab;
	private ImageView cursorImage, redPoint;
	private ViewPager viewPager;
	private PagerFragmentAdapter pagerAdapter;
	private ArrayList<BaseFragment> fragments;
	/**
	 * Index of the page last selected; onPageSelected reads it to pick the cursor's slide
	 * direction and then stores the new index.
	 */
	private int currentPage = 0;
	/**
	 * Set by initDrawer: the cursor bitmap width and the left margin that centres it under the
	 * first tab; the page listener derives its slide distance from both.
	 */
	private int cursorWidth = 0, cursorOffset = 0;
	private RelativeLayout fansLayout,followLayout;

	private TextView fansCountView, followCountView;

    private CircleImageView headImage;
	private String headUrl ;
	private ImageView changeHeadIcon;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setText("我的主页");
		titleBar.titleText.setVisibility(View.VISIBLE);

		titleBar.rightImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_setting));
		titleBar.rightImage.setVisibility(View.VISIBLE);
        titleBar.rightImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Navigator.openFragment(YjcpForumMyhomeActivity.this, MessageSettingFragment.class);
            }
        });
	}

	@Override
	protected void handleClick(View v) {
        // Runs for tab clicks only, so both tabs turn grey before a tab branch below re-colours the
        // chosen one.
        if (v == topicTab || v == newsTab) {
            resetTabColors();
        }
        switch (v.getId()) {
            case R.id.rl_follow:
                UserInfo userInfo = App.getInstance().getUserInfo();
                Bundle bundle = new Bundle();
                bundle.putString("id", userInfo.id);
                bundle.putString("name", userInfo.nickName);
                Navigator.startActivity(this, YjcpConcentratePersonActivity.class,
                        bundle);
                break;
            case R.id.rl_fans:
                UserInfo userInfo1 = App.getInstance().getUserInfo();
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", userInfo1.id);
                bundle1.putString("name", userInfo1.nickName);
                Navigator.startActivity(this, YjcpMyfansActivity.class, bundle1);
                break;
            case R.id.civ_head_my_home:
            case R.id.iv_change_head_my_home:
                // Both the avatar and the small change icon open the same avatar-changing screen,
                // which enters with a slide-in from the bottom.
                Navigator.startActivity(this,
                        KingChangeIconActivity.class);
                overridePendingTransition(R.anim.in_from_botton,
                        R.anim.base_stay_orig);
                break;
            case R.id.tv_user_message_cente_topic:
                topicTab.setTextColor(Color.parseColor("#bc2238"));
                // Changing the page also fires onPageSelected, which resets and recolours the tabs
                // and moves the cursor, so the colour set here is applied again there.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_user_message_cente_news_msg:
                newsTab.setTextColor(Color.parseColor("#bc2238"));
                viewPager.setCurrentItem(1);
                // When the notify flag is set, opening the second page also posts event 54 with an
                // empty payload for other listeners.
                if(PushMessageManager.getInstance().isNotifyFlagSet()){
                    EventPoster.postEvent(54, "");

                }
                break;
        }
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_forum_myhome);
	}

	@Override
	protected void bindEvents() {
		topicTab = (TextView) findView(R.id.tv_user_message_cente_topic);
		newsTab = (TextView) findView(R.id.tv_user_message_cente_news_msg);
		cursorImage = (ImageView) findView(R.id.user_message_center_cursor);
		viewPager = (ViewPager) findView(R.id.user_message_center_viewpager);
		fansLayout = (RelativeLayout) findView(R.id.rl_fans);
		fansCountView = (TextView) findView(R.id.tv_fans);
		followCountView = (TextView) findView(R.id.tv_follow);
		followLayout = (RelativeLayout) findView(R.id.rl_follow);
		headImage = (CircleImageView) findView(R.id.civ_head_my_home);
		changeHeadIcon = (ImageView) findView(R.id.iv_change_head_my_home);

		redPoint = (ImageView) findView(R.id.iv_red_point_in_my_home);
		followLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		headImage.setOnClickListener(this);
        changeHeadIcon.setOnClickListener(this);
		topicTab.setOnClickListener(this);
		newsTab.setOnClickListener(this);
		UserInfo userInfo = App.getInstance().getUserInfo();
		if(userInfo != null){
			headUrl = userInfo.imagePath;
			if(!TextUtils.isEmpty(headUrl)){
                ImageUtils.displayImageWithHolder(headImage,headUrl, R.drawable.king_no_match_img);
			}
			else{
				headImage.setImageResource(R.drawable.king_no_match_img);
			}
		}
		// Must run before the page listener below is created, because that listener computes
		// offSet from cursorOffset and cursorWidth once, at creation.
		initDrawer();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// One tab width: twice the margin plus the cursor. Example: on a 1080 px wide screen
			// with a 100 px cursor, cursorOffset is (540 - 100) / 2 = 220 and offSet is 2 * 220 +
			// 100 = 540, half the screen.
			int offSet = cursorOffset * 2 + cursorWidth;
			int one = offSet * 2;
			int two = offSet * 3;

			@Override
			public void onPageSelected(int index) {
				Animation animation = null;
				resetTabColors();
				switch (index) {
				case 0:
					// The cursor slides only when coming from the other page; with two pages,
					// offSet carries it from the first tab to the second and back.
					if (currentPage == 1) {
						animation = new TranslateAnimation(offSet, 0, 0, 0);
					}
					topicTab.setTextColor(Color.parseColor("#bc2238"));
					// Showing the topics page clears the forum-post flag in PushMessageManager and
					// hides the badge directly.
					PushMessageManager.getInstance().setBbstzEnabled(false);
					redPoint.setVisibility(View.GONE);
					break;
				case 1:
					if (currentPage == 0) {
						animation = new TranslateAnimation(0, offSet, 0, 0);
					}
					newsTab.setTextColor(Color.parseColor("#bc2238"));
				}
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(200);
				cursorImage.startAnimation(animation);
				// Stored after the animation starts so the next selection compares against this
				// page.
				currentPage = index;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private void initDrawer() {
		// The width is read from the decoded drawable rather than from the view, so it is known
		// before layout has measured cursorImage.
		cursorWidth = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.register_cursor).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Splits the screen into two tab halves and centres the cursor in the first; the matrix
		// places it there, and later moves are made by TranslateAnimation with fill-after.
		cursorOffset = (dm.widthPixels / 2 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.setTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);

	}

	@Override
	protected void loadData() {
		initViews();
		pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		// An unread forum notification opens the second page at once, which through onPageSelected
		// also slides the cursor and colours that tab.
		if(PushMessageManager.getInstance().isNotifyFlagSet()){
			viewPager.setCurrentItem(1);
		}

	}

	private void initViews() {
		fragments = new ArrayList<BaseFragment>();
        UserInfo userInfo = App.getInstance().getUserInfo();
		// Without a logged-in user the fragment list stays empty, so the pager gets no pages.
		if(userInfo != null){
			ForumMyTopicFragment fragment = new ForumMyTopicFragment();
			// setUserId returns the fragment, and that returned object is the one added to the
			// list.
			fragment = fragment.setUserId(userInfo.id);
			ForumMyFansFragment forumMyFansFragment = new ForumMyFansFragment();
		fragments.add(fragment);
		fragments.add(forumMyFansFragment);
		viewPager.setOffscreenPageLimit(0);
		}
	}

	private void resetTabColors(){
		topicTab.setTextColor(Color.parseColor("#333333"));
		newsTab.setTextColor(Color.parseColor("#333333"));
	}

	private void loadPersonCenter() {
		ResultCallback resultCallback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				// Only response code "3001" is treated as data; other codes and errors leave the
				// counts as they were, while onFinish hides the loading view either way.
				if (model.code.equals("3001")) {
					ForumPersonConcenterBean gifeInfo = (ForumPersonConcenterBean) model
							.getResultObject();
					showPersonCenter(gifeInfo.data);
				}
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};
		HashMap<String, String> hashMap = new HashMap<String, String>();
        UserInfo userInfo = App.getInstance().getUserInfo();
		if(userInfo != null){
			hashMap.put("uId", userInfo.id);
			// buid is sent as an empty string next to the user's own id.
			hashMap.put("buid", "");

            // No request is made without a user, so the counts keep their layout text.
            RequestApi.fetchUserCenterInfo(hashMap,resultCallback);
		}
	}

	private void showPersonCenter(ForumPersonConcenterBean.PersonCenter data) {
        fansCountView.setText("粉丝" + "   " + data.fsnum);
        followCountView.setText("关注" + "   " + data.gznum);
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		// 头像已更新
		case 7:
			Bitmap mBitmap = (Bitmap) event.payload;
            headImage.setImageBitmap(mBitmap);
			break;
		// Events 42 and 43 both recompute the badge from the notify flag instead of reading the
		// payload.
		case 42:
		case 43:
			refreshMessageBadge();
			break;
			default:
		}
	}

	public void refreshMessageBadge(){
		if(PushMessageManager.getInstance().isNotifyFlagSet()){
			redPoint.setVisibility(View.VISIBLE);
		}else{
			redPoint.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//重置红点
		refreshMessageBadge();
		// Counts are reloaded on each resume, so changes made on the fans or follow screens show
		// on return.
		loadPersonCenter();
	}
}
