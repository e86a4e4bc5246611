/*
 * Adds pull-down refresh and scroll-to-end load-more to a ListView. Touch moves in onTouchEvent
 * drive the header through the states DONE, PULL_TO_REFRESH and RELEASE_TO_REFRESH by changing its
 * top padding. Releasing past the threshold calls startRefresh, which calls
 * RefreshListener.onRefresh; the caller reports back through onComplete, which reaches
 * finishRefresh. When scrolling stops with the last row fully on screen, onScrollStateChanged
 * calls startLoadMore, which calls LoadMoreListener.onLoadMore; the listener's onComplete reaches
 * finishLoadMore. The shared `loading` flag keeps the two operations from overlapping, and the
 * adapter must be set before any footer update, because the footer reads its count.
 */
package com.stone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The view registers itself as its own scroll listener in init, so a later external
 * setOnScrollListener call would replace it and turn off load-more detection and the tracking of
 * firstVisibleItem.
 */
public class StoneListView extends ListView implements AbsListView.OnScrollListener {

    private RefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    /**
     * Copied from onScroll. A value of 0 means the top row (the header, once one is added) is
     * visible, which is the only time a pull may begin.
     */
    private int firstVisibleItem;
    /**
     * Vertical step of the latest ACTION_MOVE, in pixels; zero or negative means the finger last
     * moved up or did not move, which onScrollStateChanged requires before loading more.
     */
    private int deltaY;
    private int lastY;
    /**
     * Y where pull counting began; the header offset is always measured from here, not from the
     * first touch.
     */
    private int downY;
    private BaseAdapter adapter;
    private Context context;
    private HeaderHolder headerHolder;
    private FooterHolder footerHolder;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    /**
     * True from the first DOWN or MOVE seen while at the top until UP or CANCEL, so downY is
     * recorded only once per gesture.
     */
    private boolean pullStarted;
    /**
     * Set on entering RELEASE_TO_REFRESH so that updateView plays the flip-down animation once
     * when the drag falls back to PULL_TO_REFRESH.
     */
    private boolean headerFlipped;

    /**
     * Holds the last boolean passed to finishRefresh or finishLoadMore; while true, startLoadMore
     * does nothing and the footer shows the empty or all-loaded text instead.
     */
    private boolean refreshing = false;
    /**
     * True from the start of a refresh or load-more until the matching finish call; both
     * operations check it, so only one runs at a time.
     */
    private boolean loading;
    private int lastItemCount = 0;


    /**
     * The empty and all-loaded texts can be replaced through setNoDataTexts.
     */
    private String emptyText = "暂无数据";
    private String allLoadedText = "已加载所有数据";
    private String errorText = "加载数据出错";


    /**
     * Shown by the footer in its DONE state, and only while the adapter has items.
     */
    private String loadMoreText = "上拉显示更多";
    public final int anchor = 0;

    /**
     * Callers end an operation by calling onComplete; each listener class forwards it to its
     * finish method.
     */
    public static interface CompleteCallback {
        public void onComplete(boolean isRefreshing);
    }

    public StoneListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    public StoneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public StoneListView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll events are ignored while an operation runs, so a second load-more cannot start.
        if (loading) {
            return;
        }
        // getCount includes header and footer rows. Fast scroll is switched on once the count
        // passes 100 and is never switched off here.
        if (view.getCount() > 100) {
            view.setFastScrollEnabled(true);
        }
        switch (scrollState) {
            // 当滚动停止了
            case OnScrollListener.SCROLL_STATE_IDLE:
                // 判断最后一条数据是不是在可视范围之内
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (deltaY <= 0) {// 更棒的判断方法是 判断最后一条data是不是在可视范围之内
                        // 加载更多的东西....在这个方法里面去根据是不是loadingmore进行判断是不是在footer显示加载更多的字样
                        int[] location = new int[2];
                        // Screen coordinates decide if the last child is fully shown. Example:
                        // list top 100 and height 800 give a bottom of 900; a last child at top
                        // 860 with height 60 leaves 40 < 60, so the method returns.
                        view.getLocationOnScreen(location);
                        int top = location[1];
                        int listBottom = top + view.getHeight();

                        // getChildAt counts only on-screen children, so the adapter position is
                        // made relative to the first visible one.
                        View child = getChildAt(view.getLastVisiblePosition()
                                - view.getFirstVisiblePosition());
                        child.getLocationOnScreen(location);
                        int lastTop = location[1];
                        int lastHeight = child.getHeight();
                        if (listBottom - lastTop >= lastHeight) {// 判断child全部出现在屏幕里面了
                        } else {
                            return;
                        }
                        // A true `refreshing` flag means no further data, so the end text is shown
                        // instead of loading.
                        if (refreshing) {
                            if (footerHolder != null) {
                                if (adapter.getCount() == 0) {
                                    footerHolder.showError(emptyText);
                                } else {
                                    footerHolder.showError(allLoadedText);
                                }
                            }
                        } else {
                            lastItemCount = view.getCount();
                            startLoadMore();// 开始加载更多
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem2, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem2;

    }

    private void init(Context context) {
        // A cache color hint of 0 is transparent, so the list background shows through while
        // scrolling.
        setCacheColorHint(0);
        setOnScrollListener(this);
        // Both features stay off until the matching listener setter runs and creates the header or
        // footer.
        refreshEnabled = false;
        loadMoreEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull handling runs only after setOnDownRefreshListener has created headerHolder. The
        // event is always passed to super afterwards, so normal scrolling keeps working.
        if (refreshEnabled) // 刷新是true
        {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = (int) ev.getY();
                    if (firstVisibleItem == 0) // 第一个元素已经在可视范围之内
                    {
                        if (!pullStarted) {
                            pullStarted = true; // 当第一个元素可见的时候没下拉一次
                            // 就把开始计数的偏移量记录一下
                            downY = (int) ev.getY();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture collapses the header unless a refresh is already
                    // showing.
                    if (headerHolder.state != HeaderHolder.REFRESHING) {
                        headerHolder.state = HeaderHolder.DONE;
                        headerHolder.updateView();
                    }
                    pullStarted = false;
                    headerFlipped = false;
                    break;
                case MotionEvent.ACTION_UP:
                    int upY = (int) ev.getY();
                    // 正在刷新时松手不做处理
                    if (headerHolder.getState() != HeaderHolder.REFRESHING && headerHolder.getState() != 4) {
                        // 还没拉到位就松开,收起头部
                        if (headerHolder.getState() == HeaderHolder.PULL_TO_REFRESH) {
                            headerHolder.state = HeaderHolder.DONE;
                            headerHolder.updateView();
                        }
                        // 已经拉到位,松开后进入刷新的状态
                        if (headerHolder.state == HeaderHolder.RELEASE_TO_REFRESH) {
                            headerHolder.state = loading ? HeaderHolder.DONE : HeaderHolder.REFRESHING;
                            headerHolder.updateView();
                            startRefresh();// 开始刷新
                        }
                    }
                    pullStarted = false;
                    headerFlipped = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int y = (int) ev.getY();
                    // Recorded on every move so onScrollStateChanged knows the last direction.
                    deltaY = y - lastY;// 本次移动的距离
                    lastY = y;
                    // A pull can also start mid-gesture once the list reaches the top; the offset
                    // is then counted from this point.
                    if ((!pullStarted) && (firstVisibleItem == 0)) // 第一个元素已经在可视范围之内
                    {
                        Log.v("listview", "在move时候记录下位置");
                        pullStarted = true; // 当第一个元素可见的时候没下拉一次
                        // 就把开始计数的偏移量记录一下
                        downY = y;
                    }

                    // 如果当前headview的状态不是正在刷新的状态
                    if (headerHolder.state != HeaderHolder.REFRESHING) {
                        // These checks run in order on the same event, so a state change made by
                        // one block is seen by the later ones and the padding below matches the
                        // new state.
                        if (pullStarted && headerHolder.state != 4) {
                            if (headerHolder.state == HeaderHolder.RELEASE_TO_REFRESH) {
                                // setSelection(0) keeps the list pinned to the top while the
                                // header is being dragged.
                                setSelection(0);// 返回到list的一些区域
                                // 向下拉动 而且 没有达到 target的区域
                                if ((y - downY) / 3 < headerHolder.viewHeight && (y - downY) > 0) {
                                    headerHolder.state = HeaderHolder.PULL_TO_REFRESH;
                                    headerHolder.updateView();
                                } else if ((y - downY) <= 0) {
                                    headerHolder.state = HeaderHolder.DONE;
                                    headerHolder.updateView();
                                }
                            }
                            if (headerHolder.state == HeaderHolder.PULL_TO_REFRESH) {
                                setSelection(0);
                                if ((y - downY) / 3 >= headerHolder.viewHeight) { // 如果下拉的偏移量比较大
                                    headerHolder.state = HeaderHolder.RELEASE_TO_REFRESH;
                                    headerFlipped = true;
                                    headerHolder.updateView();
                                } else if (y - downY <= 0) {// 如果又推回到起始位置
                                    headerHolder.state = HeaderHolder.DONE;
                                    headerHolder.updateView();
                                }
                            }
                            // From DONE, any downward drag past downY starts a pull.
                            if (headerHolder.state == HeaderHolder.DONE) {
                                if ((y - downY) > 0) {
                                    headerHolder.state = HeaderHolder.PULL_TO_REFRESH;
                                    headerHolder.updateView();
                                }
                            }
                            if (headerHolder.state == HeaderHolder.PULL_TO_REFRESH) {
                                // The header's top padding follows a third of the drag. Example: a
                                // 60 px header dragged 90 px gets -60 + 30 = -30, so half of it
                                // shows.
                                headerHolder.rootView.setPadding(0, -1 * headerHolder.viewHeight + (y - downY) / 3,
                                        0, 0);
                            }
                            if (headerHolder.state == HeaderHolder.RELEASE_TO_REFRESH) {
                                headerHolder.rootView.setPadding(0, (y - downY) / 3 - headerHolder.viewHeight, 0, 0);
                            }
                        }
                    }
                    break;
            }
        }

        return super.onTouchEvent(ev);

    }

    /**
     * Needs the header from setOnDownRefreshListener. If a footer exists, the adapter must also be
     * set, because FooterHolder.setState reads its count.
     */
    public void startRefresh() {
        if (loading) {
            return;
        }
        if ((refreshEnabled) && !loading) {
            loading = true;
            headerHolder.setState(HeaderHolder.REFRESHING);
            headerHolder.updateView();

            if (this.footerHolder != null) {
                this.footerHolder.setState(FooterHolder.DONE);
            }

            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    /**
     * A true argument means no more data: when load-more is enabled, the footer shows the empty or
     * all-loaded text depending on the adapter count. A false argument resets the footer. In both
     * cases the header collapses and the update time is stamped.
     */
    public void finishRefresh(boolean isRefreshing) {
        this.refreshing = isRefreshing;
        this.loading = false;
        if (this.refreshing) {
            if (loadMoreEnabled) {
                if (adapter.getCount() == 0) {
                    //显示错误.没有数据
                    if (footerHolder != null) {
                        footerHolder.showError(emptyText);
                    }
                } else { //显示完成.有数据
                    if (footerHolder != null) {
                        footerHolder.showError(allLoadedText);
                    }
                }
            }
        } else {
            if (footerHolder != null) {
                footerHolder.setState(FooterHolder.DONE);
            }

        }
        headerHolder.state = HeaderHolder.DONE;
        headerHolder.setLastUpdated("最近更新:" + new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss").format(new Date()));
        headerHolder.updateView();
    }

    /**
     * Needs the footer from setOnUpLoadDataListener. The call is skipped while any operation runs
     * or once `refreshing` marks all data loaded.
     */
    public void startLoadMore() {
        if ((loadMoreEnabled) && !loading) {
            if (this.refreshing) {
                return;
            }

            this.footerHolder.setState(FooterHolder.LOADING);

            loading = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Clears `loading`, so scroll-driven loading can start again. It needs both the footer and the
     * adapter set.
     */
    public void finishLoadMore(boolean loadMoreState) {// loadMoreState为true表示已经没有更多数据
        this.loading = false;
        this.refreshing = loadMoreState;
        if (this.refreshing) {
            if (adapter.getCount() == 0) {
                footerHolder.showError(emptyText);
            } else {
                footerHolder.showError(allLoadedText);
            }

        } else {
            this.footerHolder.setState(FooterHolder.DONE);
        }
    }

    public RefreshListener getOnDownRefreshListener() {
        return refreshListener;
    }

    /**
     * Builds the header, adds it as a non-selectable row and starts it hidden in DONE. The
     * listener gets this view so that its onComplete can call finishRefresh.
     */
    public void setOnDownRefreshListener(RefreshListener refreshListener) {
        this.headerHolder = new HeaderHolder();
        View headerView = this.headerHolder.createView(this.context);
        addHeaderView(headerView, null, false);
        headerHolder.setState(HeaderHolder.DONE);
        refreshListener.setListView(this); // 借助了list的api和refresh类进行交互
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }

    public LoadMoreListener getOnUpLoadDataListener() {
        return loadMoreListener;
    }

    /**
     * The listener gets this view so that its onComplete reaches finishLoadMore; the footer is
     * added as a non-selectable row.
     */
    public void setOnUpLoadDataListener(LoadMoreListener loadMoreListener) {
        loadMoreListener.setListView(this);
        this.loadMoreListener = loadMoreListener;

        footerHolder = new FooterHolder();
        footerHolder.createView(context);
        addFooterView(footerHolder.getView(), null, false);
        loadMoreEnabled = true;

    }

    /**
     * 获取view的尺寸
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * The adapter is kept for the empty-count checks made by the footer and the finish methods,
     * and the header's update time is set if a header exists.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;

        if (refreshEnabled) {
            headerHolder.setLastUpdated("最近更新:" + new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss").format(new Date()));
        }
        super.setAdapter(adapter);
    }

    /**
     * Holds the header views and its pull state. setState only stores the value, so updateView
     * must follow any change before it becomes visible.
     */
    private class HeaderHolder {

        private int viewWidth;
        /**
         * Measured once in createView; hiding the header uses a top padding of minus this value.
         */
        private int viewHeight;

        public static final int RELEASE_TO_REFRESH = 0;// 放开刷新
        public static final int PULL_TO_REFRESH = 1; // 下拉刷新
        public static final int REFRESHING = 2; // 刷新
        public static final int DONE = 3;// 普通状态

        /**
         * Public and written directly by the outer class as well as through setState.
         */
        public int state;

        private ImageView arrowImage;
        private ImageView progressImage;
        private TextView tipsText;
        private TextView lastUpdatedText;
        private View rootView;

        public View createView(Context context) {
            rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_head,
                    null);
            arrowImage = (ImageView) rootView.findViewById(R.id.head_arrowImageView);
            arrowImage.setMinimumWidth(70);
            arrowImage.setMinimumHeight(50);
            progressImage = (ImageView) rootView.findViewById(R.id.img);
            tipsText = (TextView) rootView.findViewById(R.id.head_tipsTextView);
            lastUpdatedText = (TextView) rootView.findViewById(R.id.head_lastUpdatedTextView);
            measureView(rootView);
            viewHeight = rootView.getMeasuredHeight();
            viewWidth = rootView.getMeasuredWidth();
            // Negative top padding equal to the header's height starts it fully hidden.
            rootView.setPadding(0, (-1 * viewHeight), 0, 0);
            rootView.invalidate();
            // 下拉刷新动画
            flipUpAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            flipUpAnim.setInterpolator(new LinearInterpolator());
            flipUpAnim.setDuration(250);
            flipUpAnim.setFillAfter(true);
            flipDownAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            flipDownAnim.setInterpolator(new LinearInterpolator());
            flipDownAnim.setDuration(200);
            flipDownAnim.setFillAfter(true);
            return rootView;
        }

        private RotateAnimation flipUpAnim;

        private RotateAnimation flipDownAnim;

        private void updateView() {

            switch (this.state) {
                case RELEASE_TO_REFRESH:
                    arrowImage.setVisibility(View.VISIBLE);
                    progressImage.setVisibility(View.GONE);
                    progressImage.clearAnimation();
                    tipsText.setVisibility(View.VISIBLE);
                    lastUpdatedText.setVisibility(View.VISIBLE);
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipUpAnim);
                    tipsText.setText("松开刷新");
                    break;
                case PULL_TO_REFRESH:
                    progressImage.setVisibility(View.GONE);
                    tipsText.setVisibility(View.VISIBLE);
                    lastUpdatedText.setVisibility(View.VISIBLE);
                    arrowImage.clearAnimation();
                    arrowImage.setVisibility(View.VISIBLE);
                    // The flip-down runs only when coming back from RELEASE_TO_REFRESH; the flag
                    // is cleared so later moves do not replay it.
                    if (headerFlipped) {
                        headerFlipped = false;
                        arrowImage.clearAnimation();
                        arrowImage.startAnimation(flipDownAnim);
                        tipsText.setText("下拉刷新");
                    } else {
                        tipsText.setText("下拉刷新");
                    }
                    break;
                case REFRESHING:
                    // Zero padding shows the whole header while a refresh runs.
                    rootView.setPadding(0, 0, 0, 0);
                    progressImage.setVisibility(View.VISIBLE);
                    Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.turn_anim);
                    progressImage.startAnimation(operatingAnim);
                    arrowImage.clearAnimation();
                    arrowImage.setVisibility(View.GONE);
                    tipsText.setText("正在刷新...");
                    lastUpdatedText.setVisibility(View.VISIBLE);
                    break;
                case DONE:
                    // DONE hides the header again and resets the arrow image and text.
                    rootView.setPadding(0, (-1) * viewHeight, 0, 0);
                    progressImage.setVisibility(View.GONE);
                    progressImage.clearAnimation();
                    arrowImage.clearAnimation();
                    arrowImage.setImageResource(R.drawable.icon_refresh_down);
                    tipsText.setText("下拉刷新");
                    lastUpdatedText.setVisibility(View.VISIBLE);
                    break;
            }

        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setLastUpdated(String lastUpdated) {
            this.lastUpdatedText.setText(lastUpdated);
        }
    }

    /**
     * The footer shows exactly one of three children (load-more text, loading spinner, alert
     * text), switched through showOnly.
     */
    private class FooterHolder {

        private View rootView;

        private LinearLayout loadingLayout;

        private TextView loadMoreText;

        private TextView alertText;

        /**
         * These footer states are separate from the header's and use their own values 0 to 2.
         */
        public static final int DONE = 0;

        public static final int LOADING = 1;

        public static final int ERROR = 2;

        private ImageView loadingIcon;

        public View createView(Context context) {

            rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.listview_foot,
                    null);
            loadingLayout = (LinearLayout) rootView.findViewById(R.id.foot_loading_ll);
            loadingIcon = (ImageView) rootView.findViewById(R.id.img);
            alertText = (TextView) rootView.findViewById(R.id.foot_alert_tv);
            loadMoreText = (TextView) rootView.findViewById(R.id.foot_loadMore_bt);
            loadingLayout.setVisibility(View.GONE);

            return rootView;
        }

        public void setState(int errorState) {
            switch (errorState) {
                case DONE:
                    showOnly(loadMoreText);
                    // Reads the adapter, so setAdapter must have run first; with an empty adapter,
                    // the text set earlier is left as it is.
                    if (adapter.getCount() != 0) {
                        loadMoreText.setText(StoneListView.this.loadMoreText + "");
                    }
                    break;
                case LOADING:
                    showOnly(loadingLayout);
                    break;
                case ERROR:
                    showOnly(alertText);
                    break;

            }
        }

        /**
         * Everything is hidden first, then one view is shown; the spinner animates only while the
         * loading layout is the one shown.
         */
        private void showOnly(View view) {
            loadingLayout.setVisibility(View.GONE);
            alertText.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.GONE);

            if (loadingLayout == view) {
                loadingIcon.setVisibility(View.VISIBLE);
                Animation progressAnim = AnimationUtils.loadAnimation(context, R.anim.turn_anim);
                loadingIcon.startAnimation(progressAnim);
            } else {
                loadingIcon.setVisibility(View.GONE);
                loadingIcon.clearAnimation();
            }
            view.setVisibility(View.VISIBLE);
        }

        public View getView() {
            return rootView;
        }

        /**
         * The state is switched to ERROR first so the alert text is visible, then the text is set.
         */
        public void showError(String text) {
            setState(ERROR);
            alertText.setText(text + "");
        }
    }

    /**
     * Subclasses implement onRefresh and call onComplete when done. onComplete is final and
     * forwards to finishRefresh, so the listener must be registered with setOnDownRefreshListener
     * before it is called.
     */
    public static abstract class RefreshListener implements CompleteCallback {

        private StoneListView listView = null;

        @Override
        public final void onComplete(boolean isRefreshing) {
            listView.finishRefresh(isRefreshing);
        }

        public abstract void onRefresh();

        public void setListView(StoneListView listView) {
            this.listView = listView;
        }

    }

    /**
     * onComplete does nothing until setOnUpLoadDataListener has attached a list. Passing true
     * marks all data as loaded.
     */
    public static abstract class LoadMoreListener implements CompleteCallback {

        private StoneListView listView = null;

        @Override
        public final void onComplete(boolean isNext) {
            Log.e("listview", "onComplete");
            if (listView != null) {
                listView.finishLoadMore(isNext);
            }
        }

        public abstract void onLoadMore();

        public void setListView(StoneListView listView) {
            this.listView = listView;
        }

    }

    /**
     * The new texts affect only later footer updates, not the text already shown.
     */
    public void setNoDataTexts(String allLoadedText, String emptyText) {
        this.allLoadedText = allLoadedText;
        this.emptyText = emptyText;
    }

    // 设置footView是不是可见的
    public void setFootViewVisibility(boolean visible) {
        if (footerHolder != null) {
            if (visible) {
                footerHolder.getView().setVisibility(View.VISIBLE);
            } else {
                footerHolder.getView().setVisibility(View.GONE);
            }
        }
    }

}
