/*
 * Keeps an ordered map from section headers to their child lists and flattens it into items, the
 * list the adapter shows, where each header is followed by its children when expanded. Alongside
 * items it keeps each header's position, the inclusive range of positions each section covers, and
 * the headers in order. rebuildItems rebuilds these together, so they stay in step. A scroll
 * listener uses the ranges to keep a sticky header bound to the section at the top and pushed up
 * by the next header, allows pull-to-refresh only at the top, and asks for the next page when the
 * footer row appears. After putSection, removeItem or an expansion toggle, refreshList rebuilds,
 * notifies the adapter and, after a short delay, resyncs the header, refresh and load-more state.
 */
package com.melvarel.zycp.live.tool.sectionlist;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.live.tool.callback.OnLoadMoreListener;
import com.melvarel.zycp.live.tool.callback.OnRefreshListener;
import com.melvarel.zycp.live.tool.callback.SectionChecker;
import com.melvarel.zycp.live.tool.callback.SectionExpandListener;
import com.melvarel.zycp.live.tool.callback.ViewBinder;
import com.melvarel.zycp.live.tool.holder.ViewFinder;
import com.melvarel.zycp.live.tool.model.Expandable;
import com.melvarel.zycp.live.tool.model.Section;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionListManager<T extends Section,K extends Expandable> implements SwipeRefreshLayout.OnRefreshListener, SectionExpandListener {


    /**
     * Index into sectionPositions and ranges of the section bound to the sticky header.
     */
    private int currentSectionIndex = 0;
    /**
     * Position in items of each section header, in map order; sectionCount is set to its size
     * after each rebuild.
     */
    private ArrayList<Integer> sectionPositions = new ArrayList<>();
    private int sectionCount = 0;
    /**
     * One range per section, from its header's position to its last shown child's position, both
     * inclusive.
     */
    private ArrayList<SectionRange> ranges = new ArrayList<>();
    /**
     * sectionMap starts as null and pendingSectionMap as an empty map; most reads and writes below
     * use sectionMap when it is non-null and pendingSectionMap otherwise. LinkedHashMap insertion
     * order sets the section order.
     */
    private LinkedHashMap<T, List<K>> sectionMap, pendingSectionMap = new LinkedHashMap<>();
    /**
     * Mixed list of Section headers and child objects, shared with the adapter.
     */
    public ArrayList<Object> items = new ArrayList<>();
    private List<Section> sections = new ArrayList<>();

    public Context context;
    RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * canLoadMore is cleared by every rebuild and set by checkLoadMore only when the footer is not
     * yet visible; loadingMore blocks repeat page requests and is cleared only in resetCounters.
     */
    private boolean noMore = false, canLoadMore = false, refreshEnabled = false, loadingMore;
    /**
     * Cached from the header's height on each scroll state change, so it stays 0 until the first
     * one.
     */
    private int stickyHeight = 0;
    private ViewGroup stickyHeader;
    private boolean scrollPending = false;
    private int scrollTarget = 0;


    private SectionChecker expandListener;
    private ViewBinder stickyBarListener;
    private SwipeRefreshLayout refreshLayout;
    private OnLoadMoreListener loadListener;
    /**
     * loadMoreListener.onRefresh fetches the next page from the footer trigger, while
     * loadListener.onLoadMore backs the swipe-to-refresh gesture.
     */
    private OnRefreshListener loadMoreListener;

    public SectionListManager(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        setupRecyclerView(context);
    }

    /**
     * Must be called before refreshList, refreshAndScrollTo or resetState, which all notify this
     * adapter.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public boolean isSectionPosition(int position) {
        // The footer position items.size() and anything beyond report false.
        return position >= items.size() ? false : items.get(position) instanceof Section;
    }

    /**
     * Putting an existing key replaces its list but keeps its first insertion position; nothing is
     * shown until refreshList.
     */
    public void putSection(T section, List<K> list) {
        if (sectionMap != null) {
            sectionMap.put(section, list);
        } else {
            pendingSectionMap.put(section, list);
        }
    }

    public void clearSections() {
        if(pendingSectionMap!=null){
            pendingSectionMap.clear();
        }
        if(sectionMap!=null){
            sectionMap.clear();
        }
    }

    public void refreshList() {
        if (sectionMap == null) {
            rebuildItems(pendingSectionMap);
        } else {
            rebuildItems(sectionMap);
        }
        // Refresh and load-more stay off from the rebuild until the delayed task below turns them
        // back on.
        canLoadMore = false;
        refreshEnabled = false;
        setRefreshEnabled(refreshEnabled);
        adapter.notifyDataSetChanged();
        // The Handler uses the calling thread's looper. The 100 ms delay means visible positions
        // are read only after the RecyclerView has had time to lay out the new rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.logDebug("notifyDataSetChanged updateStickyBar");
                updateStickyHeader();
                enableRefresh();
                checkLoadMore();
            }
        }, 100);
    }

    public void refreshAndScrollTo(int position) {
        if (sectionMap == null) {
            rebuildItems(pendingSectionMap);
        } else {
            rebuildItems(sectionMap);
        }
        canLoadMore = false;
        refreshEnabled = false;
        setRefreshEnabled(refreshEnabled);
        adapter.notifyDataSetChanged();
        // Puts that items position at the top with zero offset before the delayed header sync, so
        // the sticky header matches the new top section.
        layoutManager.scrollToPositionWithOffset(position, 0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateStickyHeader();
                enableRefresh();
                checkLoadMore();
            }
        }, 100);
    }

    public void setStickyHeader(ViewGroup stickyHeader, ViewBinder stickyBarListener) {
        this.stickyHeader = stickyHeader;
        this.stickyBarListener = stickyBarListener;
        ViewFinder finder = new ViewFinder(this.stickyHeader);
        // The binder receives a ViewFinder over the header so it can look up its child views once;
        // the click listener is installed afterwards.
        this.stickyBarListener.bindViews(finder);
        setupStickyClick();
    }



    public void resetState() {
        resetCounters();
    }

    public void setExpandListener(SectionChecker expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * position is the item's index in items; it locates the owning section through the ranges.
     */
    public void removeItem(Object item, int position) {
        K obj = (K) item;
        LinkedHashMap<T, List<K>> map;
        Section ts = getSection(position);
        if (sectionMap != null) {
            map = sectionMap;
        } else {
            map = pendingSectionMap;
        }
        // The lookup uses Section's equals and hashCode, while the removal loop below matches keys
        // by sectionID.
        List<K> itemList =  map.get(ts);
        if (itemList != null && itemList.contains(obj)) {
            itemList.remove(obj);
            // When the last child is removed, the whole section is dropped; iter.remove deletes
            // during iteration without a ConcurrentModificationException.
            if (itemList.size() == 0) {
                Iterator iter = map.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Section key = (Section) entry.getKey();
                    if (key.sectionID.equals(ts.sectionID)) {
                        DebugLog.logDebug("Iterator 查找成功 准备删除key.sectionID = " + key.sectionID);
                        iter.remove();
                        DebugLog.logDebug(map.toString());
                    }
                }
                refreshList();
            } else {
                // itemSize holds the child count as a string; for example, 3 children left gives
                // "3".
                ts.itemSize = "" + itemList.size();
                map.put((T) ts, itemList);
                refreshList();
            }
        } else if (itemList == null) {
            DebugLog.logDebug("itemList==null");
        } else if (!itemList.contains(obj)) {
            DebugLog.logDebug("itemList!=null And !itemList.contains(obj)");
        }
    }



    /**
     * If no range matches, index 0 is used; with no sections at all, sections.get(0) throws
     * IndexOutOfBoundsException.
     */
    public Section getSection(int position) {
        int index = findSectionIndex(position);
        return  sections.get(index);
    }

    public boolean hasLoadMoreListener() {
        return loadMoreListener != null;
    }

    public boolean isSectionEmpty(Section section) {
        // pendingSectionMap is checked first whenever it is non-null, so sectionMap is consulted
        // only when pendingSectionMap is null; a missing or empty list counts as empty.
        if (pendingSectionMap != null) {
            return pendingSectionMap.get(section) == null || pendingSectionMap.get(section).size() == 0;
        } else if(sectionMap!=null&&(sectionMap.get(section) == null ||sectionMap.get(section).size() == 0)) {
            return true;
        }
        return false;
    }

    public List<Section> getSections() {
        return sections;
    }

    public LinkedHashMap getSectionMap() {
        if (sectionMap != null) {
            return sectionMap;
        } else {
            return pendingSectionMap;
        }
    }

    /**
     * The replacement goes to whichever map the non-null rule picks.
     */
    public void setSectionMap(LinkedHashMap<T, List<K>> map) {
        if (sectionMap != null) {
            sectionMap = map;
        } else {
            pendingSectionMap = map;
        }
    }


    /**
     * Selectable sections go straight to the listener with no rebuild. Other sections are rebuilt
     * first and then reported, but the whole step is skipped while the RecyclerView is computing a
     * layout, because adapter notifications are not allowed then.
     */
    @Override
    public void onExpandChanged(Section section, boolean expand) {
        section.isExpanded = expand;
        if (expandListener != null && expandListener.isSelectable(section)) {
           expandListener.onSelected(section);
        } else {
            if(!recyclerView.isComputingLayout()) {
                refreshList();
                if (expandListener != null) {
                    expandListener.onSelected(section);
                }
            }
        }
    }

    /**
     * One-shot footer state shared with the adapter's footer binding; -1 means none.
     */
    int pendingState = -1;

    /**
     * With size 3 this stores defaultValue and returns 2. Otherwise noMore returns 1 and keeps any
     * stored state, a stored state is returned once and cleared, and anything else returns 2. For
     * example, resetState stores 0, the next footer bind reads 0 and the one after reads 2.
     */
    @Override
    public int computeSpan(int size, int defaultValue) {
        if (size == 3) {
            pendingState = defaultValue;
            return 2;
        }
        if (noMore) {
            return 1;
        } else if (pendingState != -1) {
            if (pendingState == 0) {
                pendingState = -1;
                return 0;
            } else if (pendingState == 1) {
                pendingState = -1;
                return 1;
            } else {
                int state = pendingState;
                pendingState = -1;
                return state;
            }
        }
        return 2;
    }

    /**
     * The swipe gesture shows the spinner and asks loadListener for data.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        loadListener.onLoadMore();
    }

    private void setupRecyclerView(final Context context) {
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (stickyHeader != null) {
                    stickyHeight = stickyHeader.getHeight();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (SectionListManager.this.stickyHeader != null) {
                    updateStickyPosition();
                }
                if (hasLoadMoreListener()) {
                    checkLoadMoreTrigger();
                }
                if (refreshLayout != null && loadListener != null) {
                    updateRefreshState(recyclerView);
                }
                if (scrollPending) {
                    scrollToTarget();
                }
            }

            // n is the target's index among attached children. For example, target 12 with first
            // visible 10 gives child 2, which is scrolled up by its top so it sits at the top
            // edge.
            private void scrollToTarget() {
                scrollPending = false;
                int n = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }

            private void updateRefreshState(RecyclerView recyclerView) {
                // Only after enableRefresh has set refreshEnabled: swipe-refresh is allowed only
                // while row 0 is fully visible.
                if (refreshEnabled) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
            }

            private void checkLoadMoreTrigger() {
                int visibleItemCount = layoutManager.getChildCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Fires when the last visible position is the final adapter position, which is the
                // footer; for example, 10 items give 11 rows, so it fires at position 10.
                // loadingMore then stops further firing until resetCounters.
                if (!loadingMore && canLoadMore && !noMore && visibleItemCount > 0 && lastVisibleItem == totalItemCount - 1) {
                    loadingMore = true;
                    loadMoreListener.onRefresh();
                }
            }

            private void updateStickyPosition() {
                // Push-up effect: once the next section's header view reaches the sticky header's
                // bottom, the sticky header moves up by the overlap. For example, stickyHeight 60
                // with the next top at 40 gives setY(-20).
                if (currentSectionIndex + 1 < sectionCount) {
                    View sectionView = layoutManager.findViewByPosition(sectionPositions.get(currentSectionIndex + 1));
                    if (sectionView != null) {
                        if (sectionView.getTop() <= stickyHeight) {
                            stickyHeader.setY(-(stickyHeight - sectionView.getTop()));
                        } else {
                            stickyHeader.setY(0);
                        }
                    }
                }
                if (sectionCount > 0 && currentSectionIndex < sectionCount && ranges.size() > 0) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // The first visible row has left the current section's range, so the index is
                    // recomputed, the offset is reset and the header is rebound.
                    if (firstVisibleItem < ranges.get(currentSectionIndex).start || firstVisibleItem > ranges.get(currentSectionIndex).end) {
                        currentSectionIndex = findSectionIndex(firstVisibleItem);
                        stickyHeader.setY(0);
                        updateStickyHeader();
                    }
                }
            }
        });
    }

    private void resetCounters() {
        sectionCount = 0;
        currentSectionIndex = 0;
        noMore = false;
        canLoadMore = false;
        refreshEnabled = false;
        loadingMore = false;
        // Stores footer state 0, so the footer's next bind shows the spinner; notifying the last
        // position rebinds that footer row. layoutManager and adapter must already be set.
        computeSpan(3, 0);
        int num = layoutManager.getItemCount();
        adapter.notifyItemChanged(num - 1);
    }

    /**
     * 判断某个position在那个sectionPosition范围内
     */
    private int findSectionIndex(int position) {
        int result=0;
        // Header positions are found directly, and other positions by a linear scan over the
        // inclusive ranges. For example, ranges (0,2),(3,3) give position 2 → 0, 3 → 1 and footer
        // 4 → fallback 0.
        if (sectionPositions.contains(position)) {
            result =  sectionPositions.indexOf(position);
        } else {
            int length = ranges.size();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    if (position <= ranges.get(i).end && position >= ranges.get(i).start) {
                        result = i;
                        break;
                    }
                }
            }
        }
        return result;
    }

    private void updateStickyHeader() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        currentSectionIndex = findSectionIndex(firstVisibleItem);
        if (stickyBarListener != null) {
            // With no sections, index 0 is out of range and the header is bound with null.
            if (currentSectionIndex < sectionPositions.size()) {
                stickyBarListener.bindData(items.get(sectionPositions.get(currentSectionIndex)));
            } else {
                stickyBarListener.bindData(null);
            }
        }
    }

    private void setupStickyClick() {
        stickyHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local currentSectionIndex shadows the field, which is updated only by the
                // delayed updateStickyHeader. The flag is toggled here, and then the flow matches
                // onExpandChanged.
                if (sectionCount > 0) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int currentSectionIndex = findSectionIndex(firstVisibleItem);
                    Section s = (Section) items.get(sectionPositions.get(currentSectionIndex));
                    s.isExpanded = !s.isExpanded;
                    if (expandListener != null && expandListener.isSelectable(s)) {
                        expandListener.onSelected((T) s);
                    } else {
                        if (sectionMap == null) {
                            rebuildItems(pendingSectionMap);
                        } else {
                            rebuildItems(sectionMap);
                        }
                        canLoadMore = false;
                        refreshEnabled = false;
                        setRefreshEnabled(refreshEnabled);
                        adapter.notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateStickyHeader();
                                enableRefresh();
                                checkLoadMore();
                            }
                        }, 100);
                        if (expandListener != null) {
                            expandListener.onSelected((T) s);
                        }
                    }
                }
            }
        });
    }

    /**
     * For A expanded with 2 children and B collapsed with 3, items becomes [A,a1,a2,B],
     * sectionPositions [0,3], ranges (0,2),(3,3) and sectionCount 2.
     */
    private void rebuildItems(LinkedHashMap<T, List<K>> map) {
        items.clear();
        sectionPositions.clear();
        ranges.clear();
        sections.clear();
        if (map != null && map.size() != 0) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Section s = (Section) entry.getKey();
                items.add(s);
                // itemSize counts all children, including those of collapsed sections.
                s.itemSize = "" + ((List) entry.getValue()).size();
                sections.add(s);
                sectionPositions.add(items.size() - 1);
                if (s.isExpanded) {
                    items.addAll((Collection<? extends T>) entry.getValue());
                }
                // The range ends at the header itself when collapsed and at the last child when
                // expanded.
                ranges.add(new SectionRange(sectionPositions.get(sectionPositions.size() - 1), items.size() - 1));
            }
        }
        sectionCount = sectionPositions.size();
    }

    private void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Marks refresh as allowed but enables the layout now only if row 0 is fully visible;
     * otherwise the scroll listener enables it later.
     */
    private void enableRefresh() {
        if (refreshLayout != null) {
            refreshEnabled = true;
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                setRefreshEnabled(refreshEnabled);
            }
        }
    }



    /**
     * Right after a rebuild, it requests the next page at once if no rows are laid out or the
     * footer is already visible. Otherwise it sets canLoadMore so the scroll listener fires at the
     * footer. This path does not set loadingMore.
     */
    private void checkLoadMore() {
        if (loadMoreListener != null) {
            int visibleItemCount = layoutManager.getChildCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();
            if (visibleItemCount > 0) {
                if (lastVisibleItem == totalItemCount - 1) {
                    loadMoreListener.onRefresh();
                } else {
                    canLoadMore = true;
                }
            } else {
                loadMoreListener.onRefresh();
            }
        }
    }


    /**
     * Inclusive start and end positions in items for one section.
     */
    class SectionRange {
        private int start, end;

        public SectionRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString() {
            return "Range{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }


}
