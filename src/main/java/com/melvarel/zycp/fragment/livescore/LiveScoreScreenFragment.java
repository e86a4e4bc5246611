/*
 * Filter screen with four tab labels over a ViewPager of four filter fragments, plus a cursor
 * image that slides under the selected tab. Its arguments seed the LiveScoreFilter singleton, and
 * that singleton's selectedIndex picks the starting page. Each page change greys all tabs and
 * highlights the new one. It also animates the cursor from the previous selectedIndex and posts
 * event codes on the shared EventBus. The title-bar button posts reset codes chosen by
 * currentPage, then exits. tabWidth and tabOffset must be computed in initTabOffsets before the
 * page listener is built, because that listener captures them once.
 */
package com.melvarel.zycp.fragment.livescore;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.stone.android.event.EventBus;
import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PagerFragmentAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.LiveScoreItem;
import com.melvarel.zycp.databinding.LiveScoreAllLableScreeningBinding;
import com.melvarel.zycp.live.filter.LiveScoreFilter;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class LiveScoreScreenFragment extends BaseFragment {

    private LiveScoreAllLableScreeningBinding binding;
    private Bundle args;
    private List<LiveScoreItem> liveItems;
    /**
     * Set in onPageSelected and read by handleClick to pick which reset events to post.
     */
    private int currentPage;//当前显示的页面

    @Override
    protected void onTitleBarInit(TitleBar tb) {
        tb.hide();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_live_score_all_lable_screenig, LiveScoreAllLableScreeningBinding.class);
    }

    @Override
    protected void bindEvents() {
        loadArguments();
        // Must run before the listener below is created, because the listener's fields read
        // tabOffset and tabWidth once, at construction.
        initTabOffsets();
        binding.userLiveScoreScreeningViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // two is the cursor's x shift for page 1, three for page 2 and four for page 3, each
            // relative to page 0. Example: screenW 1080 and tabWidth 60 give tabOffset 105, so two
            // = 270, three = 540 and four = 810, one quarter of the screen per tab.
            int two = 2 * tabOffset + tabWidth;
            int three = 2 * two;
            int four = 3 * two;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Animation animation = null;
                resetTabColors();
                currentPage = position;//根据全局currentPage选择过滤器
                switch (position) {
                    // TranslateAnimation arguments are fromX, toX, fromY, toY in pixels relative
                    // to the cursor's laid-out position, so each branch moves from the old page's
                    // shift to the new one. Re-selecting the same page uses a zero-length move.
                    case 0:
                        //1到0
                        if (selectedIndex == 1) {
                            animation = new TranslateAnimation(two, 0, 0, 0);
                        }
                        //2到0
                        else if (selectedIndex == 2) {
                            animation = new TranslateAnimation(three, 0, 0, 0);
                        }
                        //3到0
                        else if (selectedIndex == 3) {
                            animation = new TranslateAnimation(four, 0, 0, 0);
                        }else if (selectedIndex == 0) {
                            animation = new TranslateAnimation(0, 0, 0, 0);
                        }
                        binding.tvAllLiveScore.setTextColor(Color.parseColor("#FF8000"));
                        // Code 91 is posted on every page change; pages 1, 2 and 3 also post 89,
                        // 88 and 90 respectively.
                        postEvent(91, "");
                        break;

                    case 1:
                        //0到1
                        if (selectedIndex == 0) {
                            animation = new TranslateAnimation(0, two, 0, 0);
                        }
                        //2到1
                        else if (selectedIndex == 2) {
                            animation = new TranslateAnimation(three, two, 0, 0);
                        }
                        //3到1
                        else if (selectedIndex == 3) {
                            animation = new TranslateAnimation(four, two, 0, 0);
                        }else if (selectedIndex == 1) {
                            animation = new TranslateAnimation(two, two, 0, 0);
                        }
                        binding.tvFootLiveScore.setTextColor(Color.parseColor("#FF8000"));
                        postEvent(91, "");
                        postEvent(89, "");
                        break;

                    case 2:
                        //0到2
                        if (selectedIndex == 0) {
                            animation = new TranslateAnimation(0, three, 0, 0);
                        }
                        //1到2
                        else if (selectedIndex == 1) {
                            animation = new TranslateAnimation(two, three, 0, 0);
                        }
                        //3到2
                        else if (selectedIndex == 3) {
                            animation = new TranslateAnimation(four, three, 0, 0);
                        }else if (selectedIndex == 2) {
                            animation = new TranslateAnimation(three, three, 0, 0);
                        }
                        binding.tvAloneLiveScore.setTextColor(Color.parseColor("#FF8000"));
                        postEvent(91, "");
                        postEvent(88, "");
                        break;

                    case 3:
                        //0到3
                        if (selectedIndex == 0) {
                            animation = new TranslateAnimation(0, four, 0, 0);
                        }
                        //1到3
                        else if (selectedIndex == 1) {
                            animation = new TranslateAnimation(two, four, 0, 0);
                        }
                        //2到3
                        else if (selectedIndex == 2) {
                            animation = new TranslateAnimation(three, four, 0, 0);
                        }else if (selectedIndex == 3) {
                            animation = new TranslateAnimation(four, four, 0, 0);
                        }
                        binding.tvBasketballLiveScore.setTextColor(Color.parseColor("#FF8000"));
                        postEvent(91, "");
                        postEvent(90, "");
                        break;
                }
                // The view itself never moves, so fillAfter keeps the cursor drawn at the end
                // position after the 200 ms animation.
                animation.setFillAfter(true);
                animation.setDuration(200);
                binding.userLiveScoreScreeningCursor.startAnimation(animation);
                // Updated only after the animation is built, because the next page change must
                // start from this position.
                selectedIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }


    public void loadArguments() {
        args = getArguments();
        // Only a non-empty "data" list replaces the filter's items; a null or empty one leaves
        // LiveScoreFilter's current items in place.
        liveItems = args.getParcelableArrayList("data");
        if (liveItems != null && liveItems.size() != 0) {
            LiveScoreFilter.getInstance().setItems(liveItems);
        }
    }

    @Override
    protected void initViews() {
        initFragments();

        // Pages are created fresh on each initViews and handed to the activity's fragment manager.
        pagerAdapter = new PagerFragmentAdapter(getActivity().getSupportFragmentManager(), pages);
        binding.userLiveScoreScreeningViewpager.setAdapter(pagerAdapter);

        //绑定点击事件
        binding.tvBasketballLiveScore.setOnClickListener(this);
        binding.tvAllLiveScore.setOnClickListener(this);
        binding.tvFootLiveScore.setOnClickListener(this);
        binding.tvAloneLiveScore.setOnClickListener(this);
        binding.tvTitleRightScreening.setOnClickListener(this);
        binding.ivCloseScreening.setOnClickListener(this);
        // A filter selectedIndex of -1 means no saved page, so the pager starts at page 0.
        if (LiveScoreFilter.getInstance().selectedIndex != -1) {
            binding.userLiveScoreScreeningViewpager.setCurrentItem(LiveScoreFilter.getInstance().selectedIndex);
        } else {
            binding.userLiveScoreScreeningViewpager.setCurrentItem(0);
        }

    }

    /**
     * Page the cursor currently sits under; it starts at 0 to match the cursor's initial position
     * set in initTabOffsets.
     */
    private int selectedIndex = 0; //选择的页面位置
    private int tabWidth = 0;//bitmap宽度
    /**
     * Left margin of the cursor inside each quarter-width tab slot.
     */
    private int tabOffset = 0;	// 偏移值

    private void initFragments() {
        // The order of these adds fixes page positions 0–3, which onPageSelected, handleClick and
        // the tab labels all assume.
        pages = new ArrayList<BaseFragment>();
        AllFilterFragment allFilterFragment = new AllFilterFragment();
        CompetitionFilterFragment competitionFilterFragment = new CompetitionFilterFragment();
        BeidanFilterFragment beidanFilterFragment = new BeidanFilterFragment();
        FootballFilterFragment footballFilterFragment = new FootballFilterFragment();
        pages.add(allFilterFragment);
        pages.add(competitionFilterFragment);
        pages.add(beidanFilterFragment);
        pages.add(footballFilterFragment);
    }

    private ArrayList<BaseFragment> pages;
    private PagerFragmentAdapter pagerAdapter;

    @Override
    protected void handleClick(View v) {
        // Greys every tab before the switch so that only the tab tapped below ends up highlighted.
        resetTabColors();
        switch (v.getId()) {
            case R.id.close_screening://点击关闭
                this.exitActivity();
                break;
            case R.id.tv_title_right_screening://重置并关闭
                // Each page posts its own reset code (95, 93, 92 or 94), then code 87 with a page
                // key ("all", "jz", "bd" or "zc"), before the screen exits.
                if (currentPage == 0) {
                    postEvent(95, "");
                    postEvent(87, "all");
                } else if (currentPage == 1) {
                    postEvent(93, "");
                    postEvent(87, "jz");
                } else if (currentPage == 2) {
                    postEvent(92, "");
                    postEvent(87, "bd");
                } else if (currentPage == 3) {
                    postEvent(94, "");
                    postEvent(87, "zc");
                }
                this.exitActivity();
                break;
            case R.id.tv_all_live_score_screening:
                binding.tvAllLiveScore.setTextColor(Color.parseColor("#ff8000"));
                binding.userLiveScoreScreeningViewpager.setCurrentItem(0);
                break;
            case R.id.tv_foot_live_score_screening:
                binding.tvFootLiveScore.setTextColor(Color.parseColor("#ff8000"));
                binding.userLiveScoreScreeningViewpager.setCurrentItem(1);
                break;
            case R.id.tv_alone_live_score_screening:
                binding.tvAloneLiveScore.setTextColor(Color.parseColor("#ff8000"));
                binding.userLiveScoreScreeningViewpager.setCurrentItem(2);
                break;
            case R.id.tv_basketball_live_score_screening:
                binding.tvBasketballLiveScore.setTextColor(Color.parseColor("#ff8000"));
                binding.userLiveScoreScreeningViewpager.setCurrentItem(3);
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent msg) {
    }

    private void initTabOffsets() {
        // Cursor width in pixels, taken from the decoded bitmap of the cursor drawable.
        tabWidth = BitmapFactory.decodeResource(getResources(), R.drawable.bfzb_screening_black_line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Centres the cursor in the first quarter of the screen. Integer division can drop a
        // pixel: 1080 / 4 = 270, and (270 - 61) / 2 = 104.
        tabOffset = (screenW / 4 - tabWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.setTranslate(tabOffset, 0);
        // The matrix translation places the cursor under tab 0 before any animation runs.
        binding.userLiveScoreScreeningCursor.setImageMatrix(matrix);// 设置动画初始位置
    }

    private void resetTabColors() {
        // Greys all four tab labels; callers then highlight the selected tab.
        binding.tvAllLiveScore.setTextColor(Color.parseColor("#FF939393"));
        binding.tvAloneLiveScore.setTextColor(Color.parseColor("#FF939393"));
        binding.tvBasketballLiveScore.setTextColor(Color.parseColor("#FF939393"));
        binding.tvFootLiveScore.setTextColor(Color.parseColor("#FF939393"));
    }

    /**
     * Wraps the code and payload in a MessageEvent and posts it to the EventBus singleton.
     */
    private void postEvent(int code, String payload) {
        MessageEvent me = new MessageEvent(code, payload);
        EventBus.getInstance().post(me);
    }

}
