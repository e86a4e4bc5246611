/*
 * Builds a sectioned, three-column grid of filter entries for the "is_all" tab, with a letter side
 * bar for jumping between sections. bindEvents runs loadItems, which takes entries from the shared
 * LiveScoreFilter singleton, tags them with a first pinyin letter, sorts them and puts a header
 * row before each letter group. It then publishes the group letters to SideBar and calls
 * setupViews last, because setupViews needs the layout manager that loadItems creates. Side bar
 * touches go through findSectionPosition and scrollToSection, and AdjustScrollListener finishes
 * off-screen jumps through the pendingScroll and pendingPosition fields. Bus event 91 rebuilds the
 * list and event 95 saves it under index 0.
 */
package com.melvarel.zycp.fragment.livescore;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.databinding.LiveScoreFiltAllLableBinding;
import com.melvarel.zycp.fragment.livescore.screeningtypes.PinyinHelper;
import com.melvarel.zycp.fragment.livescore.screeningtypes.ScreeningItem;
import com.melvarel.zycp.fragment.livescore.screeningtypes.ScreeningItemComparator;
import com.melvarel.zycp.fragment.livescore.screeningtypes.ScreeningTypeAdapter;
import com.melvarel.zycp.fragment.livescore.screeningtypes.SideBar;
import com.melvarel.zycp.live.filter.LiveScoreFilter;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部玩法的筛选条件
 */
public class AllFilterFragment extends BaseFragment {
    private LiveScoreFiltAllLableBinding binding;
    private ScreeningTypeAdapter adapter;
    private List<ScreeningItem> items;
    private List<ScreeningItem> sourceItems ;
    /**
     * Letter of each non-empty section in list order, rebuilt by loadItems and copied into
     * SideBar.letters.
     */
    private List<String> sectionLetters=new ArrayList<>();
    public static List<String> sectionTitles=new ArrayList<>();
    private PinyinHelper pinyinHelper;
    private ScreeningItemComparator letterComparator;
    private GridLayoutManager layoutManager;
    private boolean pendingScroll;//需要滚动标志
    private int pendingPosition;//需要滚动的组索引

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding=bindLayout(R.layout.fragment_live_score_filt_all_layble, LiveScoreFiltAllLableBinding.class);
    }

    @Override
    protected void bindEvents() {
        Log.e("error","全部。。。");
        loadItems();

    }

    private void setupViews(){
        adapter = new ScreeningTypeAdapter(getActivity(),items);
        binding.filtRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ScreeningTypeAdapter.OnScreeningClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        // With a span count of 3, ordinary entries take one cell each, so a section of 5 entries
        // lays out as rows of 3 and 2 below its full-width header.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型 0 占满一行
                return adapter.getItemViewType(position) == 0?layoutManager.getSpanCount() : 1;
            }
        });

        binding.sidebarFiltAllLable.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                int position = findSectionPosition(letter.charAt(0));//获取索引对应的位置
                pendingPosition = position;
                if(position != -1){
                    scrollToSection(position);
                }
            }
        });
        binding.filtRecyclerView.setOnScrollListener(new AdjustScrollListener());

        binding.tvFiveMatchs.setOnClickListener(this);
        binding.tvSelectAll.setOnClickListener(this);
        binding.tvSelectOthers.setOnClickListener(this);
    }
    public void loadItems()
    {
        // When the shared list is empty nothing is rebuilt, so the grid, the side bar letters and
        // the listeners keep their previous state.
        if (LiveScoreFilter.getInstance().items == null || LiveScoreFilter.getInstance().items.size() == 0) {
            return;
        }
        pinyinHelper=PinyinHelper.getInstance();
        letterComparator = new ScreeningItemComparator();
        sectionLetters.clear();
        // Index 0 is this tab's slot in the shared selection, the same index saveSelection uses on
        // event 95.
        if(LiveScoreFilter.getInstance().selectedIndex==0){
            sourceItems=assignLetters(LiveScoreFilter.getInstance().applySelectedByTab("is_all"));
        }else {
            sourceItems= assignLetters( LiveScoreFilter.getInstance().filterByTab("is_all"));
        }
        Log.e("index",LiveScoreFilter.getInstance().selectedIndex+"");
        items=new ArrayList<>();
        items.clear();
        // The grouping loop below assumes that entries with the same code letter are adjacent
        // after this sort; it starts a new header each time the letter changes.
        Collections.sort(sourceItems, letterComparator);
        char lastLetter;
        lastLetter = sourceItems.get(0).getCode().charAt(0);//转换为字符char
        ScreeningItem header = new ScreeningItem();
        header.setHeader(true);
        header.setTitle(lastLetter + "");
        items.add(header);
        // Each letter group takes two passes: a mismatch adds its header and steps i back, then
        // the next pass collects the whole run and steps back once so the loop increment lands on
        // the next run. For codes A, A, B this gives header A, both A entries, header B and the B
        // entry, with sectionLetters A, B.
        for (int i = 0; i < sourceItems.size(); i++) {
            char currentLetter = sourceItems.get(i).getCode().charAt(0);
            if(lastLetter == currentLetter){//说明首字母相同，添加起来
                sectionLetters.add(lastLetter+"");
                // This non-header item only gathers the run in its children; it is not added to
                // items itself.
                header = new ScreeningItem();
                header.setHeader(false);
                for (; i < sourceItems.size()&&lastLetter == sourceItems.get(i).getCode().charAt(0); i++) {
                    header.children.add(sourceItems.get(i));//添加到子列表中
                }
                items.addAll(header.children);
                i--;
            }else{
                lastLetter =  sourceItems.get(i).getCode().charAt(0);
                header = new ScreeningItem();
                header.setHeader(true);
                header.setTitle(lastLetter + "");
                items.add(header);
                i--;
            }
        }
        layoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        binding.filtRecyclerView.setLayoutManager(layoutManager);
        String letters[] = new String[sectionLetters.size()];
        // SideBar.letters is a static field, so this replaces the letters for every SideBar
        // instance.
        SideBar.letters=sectionLetters.toArray(letters);
        setupViews();
    }



    @Override
    protected void initViews() {

    }


    /**
     * Brings the row at position to the top of the grid. At or above the first visible row,
     * scrollToPosition already puts it at the top. When it is visible, scrolling by its child's
     * top offset lifts it exactly; for example, with rows 10 to 25 visible, target 14 scrolls by
     * the top of child 4. Below the screen, scrollToPosition only brings it into view, so
     * AdjustScrollListener does the final alignment.
     */
    private void scrollToSection(int position) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if(position <= firstPosition){
            binding.filtRecyclerView.scrollToPosition( position);
        }else if(position <= lastPosition){
            int top = binding.filtRecyclerView.getChildAt( position - firstPosition).getTop();
            binding.filtRecyclerView.scrollBy(0, top);
        }else{
            binding.filtRecyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }


    /**
     * On the first scroll callback after a deferred jump, turns pendingPosition into a child index
     * and scrolls by that child's top. The flag is cleared first so the correction runs once, and
     * it is dropped if the row is still not among the laid-out children.
     */
    class AdjustScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(pendingScroll){
                pendingScroll = false;
                int position = pendingPosition - layoutManager.findFirstVisibleItemPosition();
                if(position >= 0 && position < binding.filtRecyclerView.getChildCount()){
                    int top = binding.filtRecyclerView.getChildAt(position).getTop();
                    binding.filtRecyclerView.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * 根据字母搜索位置
     */
    public int findSectionPosition(int sectionIndex){
        // Returns the first index whose title, uppercased, starts with the letter, or -1 if none
        // does. For header A, a1, a2, header B, b1, the letter B gives 3 if no earlier title
        // starts with B.
        for (int i = 0; i < items.size(); i++) {
            if(items.get(i).getTitle().toUpperCase().charAt(0) == sectionIndex){
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void handleClick(View v) {
        // Each button replaces items with the list LiveScoreFilter returns and redraws the grid;
        // the logged count includes header rows.
        switch (v.getId()){
            case R.id.tv_select_all_filt_all_filt:
                 items= LiveScoreFilter.getInstance().selectAll(items);
                 adapter.notifyDataSetChanged();
                Log.e("onclick"," 全部--- 全选 ---》"+items.size());
                break;
            case R.id.tv_select_others_filt_all_filt:
                 items= LiveScoreFilter.getInstance().invertSelection(items);
                 adapter.notifyDataSetChanged();
                Log.e("onclick"," 全部 --- 反选   ---》"+items.size());
                break;
            case R.id.tv_five_matchs_filt_all_filt:
                 items= LiveScoreFilter.getInstance().selectDefault(items);
                 adapter.notifyDataSetChanged();
                Log.e("onclick"," 全部 --- 五大联赛   ---》"+items.size());
                break;
        }

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code){
            // Reruns bindEvents, so the list, adapter and listeners are all rebuilt from the
            // shared data.
            case 91: //刷新列表
                if(getActivity()!=null)
                {   bindEvents();
                    Log.e("update","全部");
                }
                break;
            case 95: //保存当前选择
                LiveScoreFilter.getInstance().saveSelection(0,items);
                break;
        }
    }
    /**
     * Tags the entries in place with the uppercase first pinyin letter of the title, or "#" when
     * that character is not A to Z, and returns the same list; a title whose pinyin starts with a
     * digit goes to "#".
     */
    private List<ScreeningItem> assignLetters(List<ScreeningItem> sourceItems){
        for (int i=0; i<sourceItems.size(); i++){
            //取名称拼音的首字母
            String str = pinyinHelper.toPinyin(sourceItems.get(i).getTitle()).substring(0, 1).toUpperCase();
            boolean isChar = str.matches("[A-Z]");
            if (isChar) {
                sourceItems.get(i).setCode(str.toUpperCase());
            }else {
                sourceItems.get(i).setCode("#");
            }
        }
        return sourceItems;
    }
}
