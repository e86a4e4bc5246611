/*
 * A RecyclerView built on the SimpleRecyclerView cell API that reads srv_ style attributes into
 * fields, then builds its own CellAdapter, layout manager, dividers, spacing and snapping, and
 * adds pull-to-refresh and load-more on top. Cells pass through the adapter, and an
 * AdapterDataObserver adds or removes an empty-state cell as the adapter's count reaches or leaves
 * zero. The inner Setting holds the refresh and load-more state: setting a listener creates the
 * header or load-more cell, scroll events show the load-more cell and, when scrolling stops, call
 * the listener if that cell is the last visible one. updateLoadMoreState and finishLoadMoreState
 * report page results back to Setting. Touch moves drive the refresh header only while an
 * AppBarLayout found on attach is expanded.
 */
package com.stone.android.view.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.behavior.SnapAlignment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.stone.android.R;
import com.stone.android.util.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 * 下拉刷新和上拉加载更多的RecyclerView
 */
public class StoneRecyclerView extends SimpleRecyclerView {

    /**
     * 0 selects linear vertical, 1 linear horizontal and 2 grid; initLayoutManager sets no layout
     * manager for any other value.
     */
    private int layoutMode;
    /**
     * Holds the attribute value until a grid mode overwrites it with the real span count; full-row
     * cells such as the empty state, header and load-more cells take it as their span size.
     */
    private int gridSpanCount;
    /**
     * When non-empty, this digit sequence takes priority over gridSpanCount in grid mode.
     */
    private String gridSpanSequence;
    /**
     * A non-zero value overrides verticalSpacing and horizontalSpacing, and it is also given to
     * the start snap helper.
     */
    private int spacing;
    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean spacingIncludeEdge;
    private boolean showDivider;
    private boolean showLastDivider;
    /**
     * 0 makes initDividers use showDivider(), which applies a fixed default color instead.
     */
    private int dividerColor;
    /**
     * In grid mode, 0 adds only a horizontal divider, 1 only a vertical one, and any other value,
     * including the default 2, adds both.
     */
    private int dividerOrientation;
    private int dividerPaddingLeft;
    private int dividerPaddingRight;
    private int dividerPaddingTop;
    private int dividerPaddingBottom;
    private boolean snappy;
    /**
     * 0 snaps to center and 1 to start; any other value leaves snapping off even when snappy is
     * true.
     */
    private int snapAlignment;
    private boolean showEmptyStateView;
    /**
     * 0 means no empty-state layout was given, so no empty-state cell is created at init.
     */
    private int emptyStateViewId;
    private int loadMoreViewId;

    /**
     * Every cell operation of this view delegates to this adapter, so its change notifications
     * also drive adapterDataObserver.
     */
    private CellAdapter adapter;
    /**
     * Kept in a field so helpers can test its type; GridLayoutManager is checked before
     * LinearLayoutManager throughout because a grid manager is also a linear one.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * getNoDividerCellTypes() returns an empty list while this is null.
     */
    private List<String> noDividerCellTypes;
    /**
     * Stays null until setEmptyStateView is called, and while null the show and hide methods do
     * nothing.
     */
    private com.jaychang.srv.EmptyStateViewCell emptyStateCell;
    /**
     * True while the empty-state cell sits in the adapter; getItemCount() reports 0 during that
     * time.
     */
    private boolean emptyStateShown;
    /**
     * Only full changes, inserts and removals re-evaluate the empty state; range updates and moves
     * do not.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            updateEmptyState();
        }
    };
    /**
     * A one-shot flag set by removeAllCells(false) and consumed by the next showEmptyStateView().
     */
    private boolean emptyStateHidden;

    /**
     * Created at the end of setupViews; getSetting() builds one lazily if it is still null.
     */
    private Setting setting;
    /**
     * RecycleView是否正在往上滑
     */
    private boolean scrolling;
    /**
     * AppBarLayout ToolBar切换状态监听
     */
    private AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;
    /**
     * Set only when an AppBarLayout is found on attach and cleared on detach.
     */
    private AppBarLayout appBarLayout;
    /**
     * Kept so the same listener instance can be removed in onDetachedFromWindow.
     */
    private AppBarStateChangeListener appBarStateListener;


    public StoneRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoneRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Attributes must be read before init() because init() builds everything from those fields; in
     * edit mode init() is skipped, so no adapter, layout manager or Setting is created there.
     */
    public StoneRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init();
        }
    }


    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Values resolve through the current theme and defStyle, and the TypedArray must be
        // recycled once all fields are copied out.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.srv_SimpleRecyclerView, defStyle, 0);
        layoutMode = a.getInt(R.styleable.srv_SimpleRecyclerView_srv_layoutMode, 0);
        gridSpanCount = a.getInt(R.styleable.srv_SimpleRecyclerView_srv_gridSpanCount, 0);
        gridSpanSequence = a.getString(R.styleable.srv_SimpleRecyclerView_srv_gridSpanSequence);
        spacing = a.getDimensionPixelSize(R.styleable.srv_SimpleRecyclerView_srv_spacing, 0);
        verticalSpacing =
                a.getDimensionPixelSize(R.styleable.srv_SimpleRecyclerView_srv_verticalSpacing, 0);
        horizontalSpacing =
                a.getDimensionPixelSize(R.styleable.srv_SimpleRecyclerView_srv_horizontalSpacing,
                        0);
        spacingIncludeEdge =
                a.getBoolean(R.styleable.srv_SimpleRecyclerView_srv_isSpacingIncludeEdge, false);
        showDivider = a.getBoolean(R.styleable.srv_SimpleRecyclerView_srv_showDivider, false);
        showLastDivider =
                a.getBoolean(R.styleable.srv_SimpleRecyclerView_srv_showLastDivider, false);
        dividerColor = a.getColor(R.styleable.srv_SimpleRecyclerView_srv_dividerColor, 0);
        dividerOrientation =
                a.getInt(R.styleable.srv_SimpleRecyclerView_srv_dividerOrientation, 2);
        dividerPaddingLeft =
                a.getDimensionPixelSize(R.styleable.srv_SimpleRecyclerView_srv_dividerPaddingLeft,
                        0);
        dividerPaddingRight =
                a.getDimensionPixelSize(R.styleable.srv_SimpleRecyclerView_srv_dividerPaddingRight,
                        0);
        dividerPaddingTop =
                a.getDimensionPixelSize(R.styleable.srv_SimpleRecyclerView_srv_dividerPaddingTop,
                        0);
        dividerPaddingBottom =
                a.getDimensionPixelSize(R.styleable.srv_SimpleRecyclerView_srv_dividerPaddingBottom,
                        0);
        snappy = a.getBoolean(R.styleable.srv_SimpleRecyclerView_srv_snappy, false);
        snapAlignment =
                a.getInt(R.styleable.srv_SimpleRecyclerView_srv_snap_alignment, 0);
        showEmptyStateView =
                a.getBoolean(R.styleable.srv_SimpleRecyclerView_srv_showEmptyStateView, false);
        emptyStateViewId =
                a.getResourceId(R.styleable.srv_SimpleRecyclerView_srv_emptyStateView, 0);
        loadMoreViewId =
                a.getResourceId(R.styleable.srv_SimpleRecyclerView_srv_loadMoreView, 0);
        a.recycle();
    }

    /**
     * setupViews must run first, because both dividers and snapping check which layout manager was
     * installed.
     */
    private void init() {
        setupViews();
        initDividers();
        initSnap();
    }

    /**
     * The layout manager is built before the empty state so a grid span count is already in
     * gridSpanCount when the empty-state cell takes its span size; Setting comes last, and
     * creating it registers the scroll listener.
     */
    private void setupViews() {
        initAdapter();
        initLayoutManager();
        initEmptyState();
        initSetting();

        disableItemAnimator();
    }

    private void initSetting() {
        setting = new Setting(this);
    }

    private void initAdapter() {
        adapter = new CellAdapter();
        // The observer is registered before the adapter is attached, so the very first insert
        // already updates the empty state.
        adapter.registerAdapterDataObserver(adapterDataObserver);
        setAdapter(adapter);
    }

    private void initLayoutManager() {
        if (layoutMode == 0) {
            useLinearVerticalMode();
        } else if (layoutMode == 1) {
            useLinearHorizontalMode();
        } else if (layoutMode == 2) {
            // A parse failure is rethrown as IllegalArgumentException so a bad attribute fails at
            // inflation with a readable message.
            if (!TextUtils.isEmpty(gridSpanSequence)) {
                try {
                    useGridModeWithSequence(com.jaychang.srv.Utils.parseSpanSequence(gridSpanSequence));
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("gridSpanSequence must be digits. (e.g. 2233)");
                }
            } else {
                // setGridSpanCount throws for values below 1, so grid mode without a sequence
                // needs a positive srv_gridSpanCount; the attribute's default of 0 fails here.
                useGridMode(gridSpanCount);
            }
        }
    }

    private void initEmptyState() {
        // Inflating first is needed because showEmptyStateView() does nothing while emptyStateCell
        // is null.
        if (emptyStateViewId != 0) {
            setEmptyStateView(emptyStateViewId);
        }

        if (showEmptyStateView) {
            showEmptyStateView();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        // Walks up to the nearest CoordinatorLayout ancestor, then uses an AppBarLayout child of
        // it to track whether the toolbar is expanded, which onTouchEvent requires before pulling
        // the refresh header.
        super.onAttachedToWindow();
        // Initialize the RecycleView.find the CoordinatorLayout and AppBarLayout
        // 初始化RecycleView,find CoordinatorLayout和AppBarLayout
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof CoordinatorLayout) {
                break;
            }
            parent = parent.getParent();
        }
        if (parent instanceof CoordinatorLayout) {
            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            AppBarLayout abl = null;
            final int childs = coordinatorLayout.getChildCount();
            // Children are scanned from last to first, so when several AppBarLayouts exist the
            // last one wins.
            for (int i = childs - 1; i >= 0; i--) {
                View v = coordinatorLayout.getChildAt(i);
                if (v instanceof AppBarLayout) {
                    abl = (AppBarLayout) v;
                    break;
                }
            }
            if (abl != null) {
                appBarLayout = abl;
                abl.addOnOffsetChangedListener(appBarStateListener = new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                        appBarState = state;
                    }
                });
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener and dropping the reference on detach means a later attach
        // registers a fresh listener instead of stacking two.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarStateListener);
            appBarLayout = null;
        }
    }

    /**
     * 获取第一条展示的position
     */
    private int getFirstVisibleItemPosition() {
        // Both branches call the same linear-manager method; any other manager, or none, yields
        // -1.
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            return -1;
        }
    }

    /**
     * 获取最后一条
     */
    private int getLastVisibleItemPosition() {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return -1;
        }
    }

    /**
     * Turns off change animations, then removes the item animator entirely.
     */
    private void disableItemAnimator() {
        RecyclerView.ItemAnimator animator = getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // With no item animator, header, load-more and empty-state cells appear and disappear
        // without animation.
        setItemAnimator(null);
    }

    private void initDividers() {
        if (showDivider) {
            // A divider color of 0 means the attribute was absent, so showDivider() supplies a fixed default
            // color.
            if (dividerColor != 0) {
                addDividers(dividerColor, dividerPaddingLeft, dividerPaddingTop, dividerPaddingRight, dividerPaddingBottom);
            } else {
                showDivider();
            }
        }

        // A single spacing value wins over the separate vertical and horizontal values; with all
        // three at 0 no spacing decoration is added.
        if (spacing != 0) {
            addSpacingDecoration(spacing, spacing, spacingIncludeEdge);
        } else if (verticalSpacing != 0 || horizontalSpacing != 0) {
            addSpacingDecoration(verticalSpacing, horizontalSpacing, spacingIncludeEdge);
        }
    }

    private void initSnap() {
        if (snappy) {

            // Only alignments 0 and 1 are mapped; other values add no snap helper.
            if (snapAlignment == 0) {
                enableSnappy(SnapAlignment.CENTER);
            } else if (snapAlignment == 1) {
                enableSnappy(SnapAlignment.START);
            }
        }
    }


    @Override
    public void useLinearVerticalMode() {
        // The field is assigned before setLayoutManager so later type checks in this class see the
        // new manager.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
    }

    @Override
    public void useLinearHorizontalMode() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        setLayoutManager(layoutManager);
    }

    /**
     * The span count is validated before any manager is built, so 0 or a negative count throws and
     * leaves the old manager in place.
     */
    @Override
    public void useGridMode(int spanCount) {
        setGridSpanCount(spanCount);
        layoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(layoutManager);

        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each position asks its cell for a span size, and any exception, such as a
                // position outside the adapter, falls back to 1.
                try {
                    return adapter.getCell(position).getSpanSize();
                } catch (Exception e) {
                    return 1;
                }
            }
        };
        // With index caching on, span sizes per position are assumed stable until
        // GridLayoutManager invalidates the cache.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
    }

    /**
     * Each entry k in the sequence is a row of k cells, each taking finalSpanCount / k spans; for
     * example, if getSpanCount returns 6 for [2, 3], finalSpanSizes becomes [3, 3, 2, 2, 2].
     */
    @Override
    public void useGridModeWithSequence(List<Integer> spanSequence) {
        final int finalSpanCount = com.jaychang.srv.Utils.getSpanCount(spanSequence);
        final List<Integer> finalSpanSizes = new ArrayList<>();

        for (int i = 0; i < spanSequence.size(); i++) {
            int spanSize = spanSequence.get(i);
            for (int j = 0; j < spanSize; j++) {
                finalSpanSizes.add(finalSpanCount / spanSize);
            }
        }

        setGridSpanCount(finalSpanCount);
        layoutManager = new GridLayoutManager(getContext(), finalSpanCount);
        setLayoutManager(layoutManager);

        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    // Positions cycle through the row pattern by modulo, so in the [3, 3, 2, 2, 2]
                    // example position 5 maps back to 3; an empty list makes the modulo throw, and
                    // the catch returns 1.
                    return finalSpanSizes.get(position % finalSpanSizes.size());
                } catch (Exception e) {
                    return 1;
                }
            }
        };
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
    }

    /**
     * Rejects 0 and negative counts by throwing, so gridSpanCount only ever stores values of at
     * least 1 from grid modes.
     */
    private void setGridSpanCount(int spanCount) {
        if (spanCount > 0) {
            this.gridSpanCount = spanCount;
        } else {
            throw new IllegalArgumentException("spanCount must >= 1");
        }
    }

    /**
     * For a linear manager the divider follows that manager's orientation and dividerOrientation
     * is ignored; with no layout manager no divider is added.
     */
    private void addDividers(@ColorInt int dividerColor,
                             int paddingLeft, int paddingTop,
                             int paddingRight, int paddingBottom) {

        if (layoutManager instanceof GridLayoutManager) {
            if (dividerOrientation == 0) {
                addDivider(dividerColor, LinearLayoutManager.HORIZONTAL, paddingLeft, paddingTop, paddingRight, paddingBottom);

            } else if (dividerOrientation == 1) {
                addDivider(dividerColor, LinearLayoutManager.VERTICAL, paddingLeft, paddingTop, paddingRight, paddingBottom);

            } else {
                addDivider(dividerColor, LinearLayoutManager.VERTICAL, paddingLeft, paddingTop, paddingRight, paddingBottom);
                addDivider(dividerColor, LinearLayoutManager.HORIZONTAL, paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            addDivider(dividerColor, ((LinearLayoutManager) layoutManager).getOrientation(), paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * With a color of 0 the DividerItemDecoration keeps its own drawable and the paddings are not
     * applied; otherwise a 1dp by 1dp rectangle in that color is inset by the four paddings.
     */
    private void addDivider(@ColorInt int dividerColor, int orientation,
                            int paddingLeft, int paddingTop,
                            int paddingRight, int paddingBottom) {

        com.jaychang.srv.decoration.DividerItemDecoration itemDecoration = new com.jaychang.srv.decoration.DividerItemDecoration(getContext(), orientation);
        if (dividerColor != 0) {
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.setIntrinsicHeight(com.jaychang.srv.Utils.dpToPx(getContext(), 1));
            shapeDrawable.setIntrinsicWidth(com.jaychang.srv.Utils.dpToPx(getContext(), 1));
            shapeDrawable.getPaint().setColor(dividerColor);
            itemDecoration.setDrawable(new InsetDrawable(shapeDrawable,
                    paddingLeft, paddingTop, paddingRight, paddingBottom));
        }
        itemDecoration.setShowLastDivider(showLastDivider);
        addItemDecoration(itemDecoration);
    }

    /**
     * 添加RecycleView的分割线
     */
    @Override
    public void showDivider() {
        // Uses the padding fields as read from attributes, so padding works the same whether or
        // not a color attribute was given.
        addDividers(Color.parseColor("#F3F4F9"), dividerPaddingLeft, dividerPaddingTop, dividerPaddingRight, dividerPaddingBottom);
    }

    @Override
    public List<String> getNoDividerCellTypes() {
        return noDividerCellTypes == null ? Collections.<String>emptyList() : noDividerCellTypes;
    }

    private void addGridDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        addItemDecoration(com.jaychang.srv.decoration.GridSpacingItemDecoration.newBuilder()
                .horizontalSpacing(horizontalSpacing)
                .verticalSpacing(verticalSpacing)
                .includeEdge(includeEdge)
                .build());
    }

    private void addLinearDecoration(int spacing, boolean includeEdge) {
        // Only reached through addSpacingDecoration after its instanceof check, so the cast holds.
        int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        addItemDecoration(com.jaychang.srv.decoration.LinearSpacingItemDecoration.newBuilder()
                .spacing(spacing)
                .orientation(orientation)
                .includeEdge(includeEdge)
                .build());
    }

    /**
     * Linear layouts use only the first spacing argument, together with the manager's orientation.
     */
    private void addSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        if (layoutManager instanceof GridLayoutManager) {
            addGridDecoration(horizontalSpacing, verticalSpacing, includeEdge);
        } else if (layoutManager instanceof LinearLayoutManager) {
            addLinearDecoration(horizontalSpacing, includeEdge);
        }
    }

    @Override
    public void setSpacing(int spacing) {
        // Takes dp and converts to pixels, unlike the attributes, which are already pixels; each
        // call adds another decoration rather than replacing an earlier one.
        int finalSpacing = com.jaychang.srv.Utils.dpToPx(getContext(), spacing);
        addSpacingDecoration(finalSpacing, finalSpacing, false);
    }

    @Override
    public void setSpacingIncludeEdge(int spacing) {
        int finalSpacing = com.jaychang.srv.Utils.dpToPx(getContext(), spacing);
        addSpacingDecoration(finalSpacing, finalSpacing, true);
    }

    /**
     * The observer is detached while showEmptyStateView() or hideEmptyStateView() inserts or removes the empty-state cell, so that
     * change cannot call back into this method; it is attached again afterwards.
     */
    private void updateEmptyState() {
        adapter.unregisterAdapterDataObserver(adapterDataObserver);
        // Uses the adapter's own count rather than getItemCount(), which reports 0 whenever the
        // empty-state cell is shown.
        if (adapter.getItemCount() <= 0) {
            showEmptyStateView();
        } else {
            hideEmptyStateView();
        }
        adapter.registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public void showEmptyStateView() {
        // emptyStateHidden works once: removeAllCells(false) sets it, and the next showEmptyStateView() only clears it instead
        // of showing the empty view, so a list cleared that way does not flash the empty state.
        if (emptyStateHidden) {
            emptyStateHidden = false;
        } else if (!emptyStateShown && emptyStateCell != null) {
            addCell(emptyStateCell);
            emptyStateShown = true;
        }

    }

    @Override
    public void hideEmptyStateView() {
        // Does nothing if the cell was never shown or never set, so calling it repeatedly is
        // harmless.
        if (emptyStateShown && emptyStateCell != null) {
            removeCell(emptyStateCell);
            emptyStateShown = false;
        }
    }

    @Override
    public void setEmptyStateView(@LayoutRes int resId) {
        // Inflating against this view with attach set to false gives the view layout params
        // without adding it as a child.
        View rootView = LayoutInflater.from(getContext()).inflate(resId, this, false);
        setEmptyStateView(rootView);
    }

    @Override
    public void setEmptyStateView(View view) {
        // The span size is taken from gridSpanCount at call time, so in grid mode the empty state
        // fills a whole row.
        emptyStateCell = new com.jaychang.srv.EmptyStateViewCell(view);
        emptyStateCell.setSpanSize(gridSpanCount);
    }

    @Override
    public void enableSnappy(SnapAlignment snapAlignment) {
        // CENTER uses LinearSnapHelper; any other alignment uses the start helper offset by the
        // spacing attribute in pixels.
        SnapHelper flingHelper =
                snapAlignment.equals(SnapAlignment.CENTER)
                        ? new LinearSnapHelper()
                        : new com.jaychang.srv.behavior.StartSnapHelper(spacing);
        flingHelper.attachToRecyclerView(this);
    }

    @Override
    public <T> void setSectionHeader(com.jaychang.srv.decoration.SectionHeaderProvider<T> provider) {
        // Section headers are added only for linear layouts; the grid branch deliberately adds
        // nothing.
        if (layoutManager instanceof GridLayoutManager) {
        } else if (layoutManager instanceof LinearLayoutManager) {
            addItemDecoration(
                    new com.jaychang.srv.decoration.SectionHeaderItemDecoration(com.jaychang.srv.Utils.getProviderItemType(provider.getClass()), provider)
            );
        }
    }

    /**
     * The cell methods below all forward to the adapter, whose notifications in turn drive the
     * empty-state observer.
     */
    @Override
    public void addCell(com.jaychang.srv.SimpleCell cell) {
        adapter.addCell(cell);
    }

    @Override
    public void addCell(int index, com.jaychang.srv.SimpleCell cell) {
        adapter.addCell(index, cell);
    }

    @Override
    public void addCells(List<? extends com.jaychang.srv.SimpleCell> cells) {
        adapter.addCells(cells);
    }

    @Override
    public void addCells(int position, List<? extends com.jaychang.srv.SimpleCell> cells) {
        adapter.addCells(position, cells);
    }

    @Override
    public void removeCell(com.jaychang.srv.SimpleCell cell) {
        adapter.removeCell(cell);
    }

    @Override
    public void removeCell(int position) {
        adapter.removeCell(position);
    }

    @Override
    public void removeCells(int position, int itemCount) {
        adapter.removeCells(position, itemCount);
    }

    @Override
    public void updateCell(int position, Object payload) {
        adapter.updateCell(position, payload);
    }

    @Override
    public com.jaychang.srv.SimpleCell getCell(int position) {
        return adapter.getCell(position);
    }

    @Override
    public List<com.jaychang.srv.SimpleCell> getAllCells() {
        return adapter.getAllCells();
    }

    @Override
    public void removeAllCells() {
        // When refresh is on and the header is at index 0, only the cells after it are cleared,
        // e.g. with 5 cells removeCells(1, 4); the header stays and emptyStateHidden is left
        // unchanged.
        if (getSetting().canSlideRefresh && getAllCells().size() > 0 &&
                getCell(0).equals(getSetting().headerCell)) {
            if (getAllCells().size() > 1) {
                removeCells(1, getAllCells().size() - 1);
            }
            return;
        }
        // Without a leading header, this clears everything and leaves the empty state free to
        // show.
        removeAllCells(true);
    }

    @Override
    public void removeAllCells(boolean show) {
        // removeAllCells(false) suppresses the next empty-state display; removeAllCells(true) leaves it enabled.
        emptyStateHidden = !show;
        adapter.removeAllCells();
    }

    @Override
    public int getItemCount() {
        // Reports 0 while the empty-state cell is displayed, so load-more checks and callers do
        // not count it as data.
        return emptyStateShown ? 0 : adapter.getItemCount();
    }

    @Override
    public int getGridSpanCount() {
        return gridSpanCount;
    }


    /**
     * 加载更多的结果，更新底部状态view
     */
    public void updateLoadMoreState(Integer totalPage, Integer page) {
        // Setting ends by calling refreshComplete on the refresh header, so this expects
        // setOnRefreshListener to have been called, since that is what creates the header.
        setting.onLoadMoreResult(totalPage, page);
    }

    public void finishLoadMoreState(Integer totalPage, Integer page) {
        setting.onLoadMoreComplete(totalPage, page);
    }

    /**
     * Normally returns the instance made in init(); it is created here only if init() did not run.
     */
    public Setting getSetting() {
        if (setting == null) {
            setting = new Setting(this);
        }
        return setting;
    }

    /**
     * -1 marks that no baseline Y is recorded for the current gesture.
     */
    float lastTouchY = -1;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An event arriving without a baseline seeds it with its own Y, so the first delta of such
        // a gesture is 0.
        if (lastTouchY == -1) {
            lastTouchY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used so the delta stays correct even if this view moves while
                // the header grows.
                final float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // The header is pulled only when it is at the top, refresh is enabled, the app bar
                // is expanded and the header state is below 3.
                if (setting.refreshHeader != null && setting.refreshHeader.isOnTop()
                        && setting.canSlideRefresh
                        && appBarState == AppBarStateChangeListener.State.EXPANDED
                        && (setting.refreshHeader.getState() < 3)) {
                    // Finger movement is damped to a third, so a 30 px drag passes 10 px to the
                    // header.
                    setting.refreshHeader.onMove(deltaY / 3);
                    if (setting.refreshHeader.getVisibleHeight() > 0 && setting.refreshHeader.getState() < 3) {
                        // While the header is visible and not yet in state 3, the move is not
                        // passed to super, so the list does not scroll while the header is being
                        // pulled.
                        return false;
                    }
                }
                break;
            // Up, cancel and any other action end the gesture: the baseline is reset, and if the
            // header's releaseAction() returns true the refresh listener is called.
            default:
                lastTouchY = -1;
                if (setting.refreshHeader != null && setting.refreshHeader.isOnTop()
                        && setting.canSlideRefresh
                        && appBarState == AppBarStateChangeListener.State.EXPANDED
                        && setting.refreshHeader.releaseAction()
                        && setting.refreshListener != null) {
                    setting.refreshListener.onAttached(this);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 手动刷新
     */
    public void triggerLoadMore() {
        // Puts the header straight into state 3, which blocks touch pulling, then calls the
        // refresh listener 100 ms later through this view's message queue.
        if (setting.refreshHeader != null && setting.canSlideRefresh && setting.refreshListener != null) {
            setting.refreshHeader.setState(3);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setting.refreshListener.onAttached(StoneRecyclerView.this);
                }
            }, 100);
        }
    }

    /**
     * 设置空布局
     */
    public void ensureLoadMoreCell() {
        // With both load-more and refresh on, the threshold of 3 allows for the header and
        // load-more cells; otherwise 2, so e.g. a list holding only header and load-more cells
        // gets the empty-view cell appended.
        int minThreshold;
        if (setting.canLoadMore && setting.canSlideRefresh) {
            minThreshold = 3;
        } else {
            minThreshold = 2;
        }
        if (setting.recyclerView.getAllCells().size() < minThreshold) {
            addCell(setting.emptyViewCell);
        }
    }

    /**
     * Groups without children are left alone; otherwise the group is found by equality and
     * expanded in place.
     */
    public void expandGroup(GroupCell groupCell) {
        if (groupCell.getChildren() == null || groupCell.getChildren().isEmpty()) {
            return;
        }
        final int position = indexOfCell(groupCell);
        expandGroupAt(position);
    }

    public void collapseGroup(GroupCell groupCell) {
        if (groupCell.getChildren() == null || groupCell.getChildren().isEmpty()) {
            return;
        }
        final int position = indexOfCell(groupCell);
        collapseGroupAt(position);
    }

    /**
     * Returns the first index whose cell equals targetCell, or -1 when the list is empty or has no
     * match.
     */
    public int indexOfCell(Cell targetCell) {
        final List<com.jaychang.srv.SimpleCell> cells = getAllCells();
        if (cells == null || cells.isEmpty()) {
            return -1;
        }
        for (int index = 0; index < cells.size(); index++) {
            com.jaychang.srv.SimpleCell cell = cells.get(index);
            if (!targetCell.equals(cell)) {
                continue;
            }
            return index;
        }
        return -1;
    }

    /**
     * Children are inserted right after the group, then the list scrolls so the group stays on
     * screen.
     */
    public void expandGroupAt(int position) {
        final GroupCell groupCell = (GroupCell) getCell(position);
        if (groupCell != null) {
            addCells(position + 1, groupCell.getChildren());
            groupCell.setExpanded(true);
            this.scrollToPosition(position);
        }
    }

    public void collapseGroupAt(int position) {
        DebugLog.logDebug("closeGroup :  " + position);
        final GroupCell groupCell = (GroupCell) getCell(position);
        if (groupCell != null) {
            // Child cells are removed starting right after the group, then the group is marked
            // collapsed and scrolled into view.
            removeCells(position + 1, position + groupCell.getChildren().size());
            groupCell.setExpanded(false);
            this.scrollToPosition(position);
        }
    }

    /**
     * A full data-set change also reaches the observer's onChanged, which re-checks the empty
     * state.
     */
    public void notifyCellsChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 上拉下拉的配置
     */

    public class Setting {

        /**
         * The outer view; as an inner class Setting also reads outer fields such as gridSpanCount,
         * scrolling and emptyStateShown directly.
         */
        private StoneRecyclerView recyclerView;
        /**
         * 是否可以加载更多
         */
        public boolean canLoadMore;
        /**
         * 是否可以下拉刷新
         */
        public boolean canSlideRefresh;

        /**
         * Wraps refreshHeader; created at most once, the first time refresh is enabled.
         */
        public RefreshHeaderCell headerCell;
        /**
         * Created with default text in the constructor, so setEmptyText and setEmptyRow always
         * have a cell to change.
         */
        public EmptyViewCell emptyViewCell;
        /**
         * 刷新的ItemView
         */
        ArrowRefreshHeader refreshHeader;
        /**
         * 刷新的监听
         */
        private RecyclerAttachListener refreshListener;
        /**
         * 加载更多的ItemView
         */
        private LoadMoreCell loadMoreCell;
        /**
         * 加载更多的监听
         */
        private RecyclerDetachListener loadMoreListener;
        /**
         * 是否正在加载更多
         */
        private boolean isLoadingMore;
        /**
         * 是否加载了所有的
         */
        private boolean isLoadedAll;
        /**
         * 底部加载更多状态view是否显示
         */
        private boolean loadMoreViewShown;
        /**
         * Set when a result reports page 0; while true, showLoadMore leaves the empty-view cell in
         * place and shows nothing.
         */
        private boolean listEmpty;


        /**
         * Each construction registers another scroll listener on the outer view, so only one
         * Setting per view should be created.
         */
        public Setting(final StoneRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            //创建空布局
            emptyViewCell = new EmptyViewCell("暂无数据");
            // 初始化监听
            initListeners();
        }

        private void initListeners() {

            addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A negative dy means the content moved toward its top, which checkLoadMore
                    // treats as a reason not to load.
                    scrolling = dy < 0;
                    // The load-more cell is shown as soon as the list has content above the
                    // viewport, not only near the end.
                    if (setting.canLoadMore && canScrollVertically(-1)) {
                        showLoadMore();
                    }

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Image loading is paused during a finger drag and resumed at rest; the
                    // settling state leaves it unchanged.
                    if (newState
                            == RecyclerView.SCROLL_STATE_IDLE) {
                        ImageLoader.getInstance().resume();
                    } else if (newState
                            == RecyclerView.SCROLL_STATE_DRAGGING) {
                        ImageLoader.getInstance().pause();

                    }
                    if (newState
                            == RecyclerView.SCROLL_STATE_IDLE) {
                        // Load-more is checked only once scrolling stops and no load is already
                        // running.
                        if (setting.canLoadMore && !setting.isLoadingMore) {
                            setting.checkLoadMore();
                        }
                    }
                }
            });

        }

        /**
         * 设置是否可以下拉刷新，需要时创建刷新Header
         *
         * @param canSlideRefresh 是否可以下拉刷新
         */
        private Setting setRefreshEnabled(boolean canSlideRefresh) {
            // The header is created and added once; turning refresh off later keeps the header
            // cell in the list.
            this.canSlideRefresh = canSlideRefresh;
            if (headerCell == null) {
                createRefreshHeader();
            }
            return this;
        }

        /**
         * The load-more cell is created here but only added to the list by showLoadMore.
         */
        private Setting setLoadMoreEnabled(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
            if (loadMoreCell == null) {
                createLoadMoreCell();
            }
            return this;
        }


        /**
         * 设置加载更多监听
         */
        public Setting setOnLoadMoreListener(RecyclerDetachListener listener) {
            // Setting a listener always turns load-more on.
            loadMoreListener = listener;
            setLoadMoreEnabled(true);
            return this;
        }

        /**
         * 设置刷新监听
         */
        public Setting setOnRefreshListener(RecyclerAttachListener listener) {
            // Setting a listener turns refresh on and appends the header cell if it does not exist
            // yet.
            refreshListener = listener;
            setRefreshEnabled(true);
            return this;
        }


        private void onLoadMoreResult(Integer totalPage, Integer page) {
            // loadMoreViewShown is reset first so showLoadMore below can add the cell again.
            loadMoreViewShown = false;
            listEmpty = false;
            // Page 0 marks the list empty; otherwise isLoadedAll is true exactly when both values
            // are non-null and page is below totalPage, e.g. page 2 of 5 gives true, page 5 of 5
            // gives false and a null gives false.
            if (page != null && page == 0) {
                listEmpty = true;
                isLoadedAll = true;
            } else if (totalPage != null && page != null && page < totalPage) {
                isLoadedAll = true;
            } else {
                isLoadedAll = false;
            }
            // An empty result gets the empty-view cell instead of the load-more cell; when the
            // flag is false neither cell is added here.
            if (listEmpty) {
                ensureLoadMoreCell();
            } else if (isLoadedAll) {
                showLoadMore();
            }
            // Called for every result, so a pull-to-refresh in progress always ends when data
            // arrives.
            refreshHeader.refreshComplete();
        }

        /**
         * Applies the same page rule as onLoadMoreResult, then ends the load in progress and
         * removes the load-more cell.
         */
        private void onLoadMoreComplete(Integer totalPage, Integer page) {
            if (page != null && page == 0) {
                isLoadedAll = true;
            } else {
                if (totalPage != null && page != null && page < totalPage) {
                    isLoadedAll = true;
                } else {
                    isLoadedAll = false;
                }
            }
            setting.isLoadingMore = false;
            hideLoadMore();
            DebugLog.logDebug("isLoadMoreViewShown=" + loadMoreViewShown);
        }


        /***
         * 设置刷新Header提示信息
         */

        public Setting setHeaderInfo(String header, String headerMaterialName, String footer, String refreshTime, int resId) {
            // Has an effect only after setOnRefreshListener has created the header cell.
            if (headerCell != null) {
                headerCell.updateHeader(header, headerMaterialName, footer, refreshTime, resId);
            }
            return this;
        }

        /**
         * 设置上拉加载更多的文案
         *
         * @param loadText
         */
        public Setting setLoadMoreText(String loadText) {
            // Has an effect only after setOnLoadMoreListener has created the load-more cell.
            if (loadMoreCell != null) {
                loadMoreCell.setEndText(loadText);
            }
            return this;
        }

        /**
         * 设置无数据时文案
         *
         * @param text
         */
        public Setting setEmptyText(String text) {
            if (emptyViewCell != null) {
                emptyViewCell.setEmptyText(text);
            }
            return this;
        }

        /**
         * @param emptyRow 空布局
         * @param spanSize 占用多少行
         */
        public Setting setEmptyRow(int emptyRow, int spanSize) {
            // The emptyRow value is passed on as the cell's image resource.
            if (emptyViewCell != null) {
                emptyViewCell.setSpanSize(spanSize);
                emptyViewCell.setImageRes(emptyRow);
            }
            return this;
        }

        /**
         * Each guard returns early: empty state shown, a load running, load-more off, an upward
         * scroll, or no content above the viewport.
         */
        private void checkLoadMore() {
            if (emptyStateShown) {
                return;
            }
            if (isLoadingMore) {
                return;
            }
            if (!canLoadMore) {
                return;
            }
            if (scrolling) {
                return;
            }
            if (!canScrollVertically(-1)) {
                return;
            }
            // Counts cells after the last visible one, e.g. 10 cells with position 9 last visible
            // gives 0; the result is -1 only when the last visible position equals the item count.
            int lastVisibleItemPosition = StoneRecyclerView.this.getItemCount() - getLastVisibleItemPosition() - 1;
            if (lastVisibleItemPosition == -1) {
                return;
            }
            triggerLoadMoreAt(lastVisibleItemPosition);
        }

        private void triggerLoadMoreAt(int position) {
            if (loadMoreListener == null) {
                return;
            }
            // The decision rests on the current last visible cell being the load-more cell and
            // isLoadedAll being false.
            final int last = getLastVisibleItemPosition();
            final com.jaychang.srv.SimpleCell cell = StoneRecyclerView.this.getCell(last);
            if (cell.equals(loadMoreCell) && !isLoadedAll) {
                // isLoadingMore is set before the listener runs so later idle events skip loading
                // until onLoadMoreComplete or hideLoadMore clears it.
                isLoadingMore = true;
                smoothScrollToPosition(getItemCount() - 1);
                loadMoreListener.onDetached(recyclerView);
            }
        }

        private void createLoadMoreCell() {
            loadMoreCell = new LoadMoreCell(-1);
            // The span size is captured at creation, so it reflects the grid span count at the
            // time the listener was set.
            loadMoreCell.setSpanSize(gridSpanCount);
        }


        private void createRefreshHeader() {
            refreshHeader = new ArrowRefreshHeader(getContext());
            headerCell = new RefreshHeaderCell(refreshHeader);
            // The header spans the full grid row so it sits alone above the data.
            headerCell.setSpanSize(gridSpanCount);
            // The header is appended as a cell when it is created, so it is only at index 0, as
            // removeAllCells() expects, if the refresh listener is set before any data cells are added.
            addCell(headerCell);
        }


        private void showLoadMore() {
            // Returns at once if the cell is already shown, so the many onScrolled calls add it
            // only once.
            if (loadMoreCell == null || loadMoreViewShown) {
                return;
            }
            if (emptyViewCell != null && recyclerView != null
                    && recyclerView.getAllCells().contains(emptyViewCell)) {
                if (listEmpty) {
                    return;
                }
                // The empty-view cell gives way to the load-more cell unless the last result
                // reported an empty list.
                recyclerView.removeCell(emptyViewCell);
            }
            if (loadMoreCell != null && recyclerView != null
                    && recyclerView.getAllCells().contains(loadMoreCell)) {
                // Any earlier copy is removed first so the cell is never in the adapter twice.
                recyclerView.removeCell(loadMoreCell);
            }
            // The add is posted to run after the current scroll callback, with load state 1 when
            // isLoadedAll is true and 0 otherwise.
            post(new Runnable() {
                @Override
                public void run() {
                    loadMoreCell.updateLoadState(isLoadedAll ? 1 : 0);
                    // 加载更多
                    addCell(loadMoreCell);
                }
            });

            // Marked shown immediately, before the posted add runs, so further calls in the same
            // frame do not queue a second add.
            loadMoreViewShown = true;
        }

        private void hideLoadMore() {
            // isLoadingMore is cleared even when there is no cell to remove, so loading can start
            // again.
            if (loadMoreCell == null || !loadMoreViewShown) {
                isLoadingMore = false;
                return;
            }
            removeCell(loadMoreCell);
            loadMoreViewShown = false;
            isLoadingMore = false;
        }

    }
}
