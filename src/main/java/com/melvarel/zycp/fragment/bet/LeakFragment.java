/*
 * Lists leak groups for one tab, most overdue first, and lets the user narrow them down by picked
 * balls. setParams supplies the issue, game code and tab before the views are built. initViews
 * then requests the data; the callback sorts it by current leak, hands it to the expandable list
 * and posts event 37 with the checked items and this tab's value. The search button runs
 * filterByBalls, which marks and colours matching groups and moves them to the top, and tapping
 * the issue text reloads the data. Events 38 and 39 show or hide the ball picker, and 40 clears
 * the checks.
 */
package com.melvarel.zycp.fragment.bet;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.Eleven5LeakAdapter;
import com.melvarel.zycp.adapter.NumBallAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.Eleven5GroupLeakItemInfo;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.TabItem;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.BetSchemeUtil;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Eleven5LeakFilter;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * 选一漏选项
 *
 */
public class LeakFragment extends BaseFragment {

    private TabItem tabItem;
    /**
     * 彩种编号
     */
    private String gameCode;
    private String issueId;

    private TextView issueText;

    private ExpandableListView listView;
    private GridView ballGrid;
    private NumBallAdapter ballAdapter;
    private RevealButton searchButton;
    private View dividerLine;
    private LinearLayout selectLayout;

    private Eleven5LeakAdapter leakAdapter;

    /**
     * Holds the current sorted list; a successful load replaces it, and filterByBalls reorders it
     * in place.
     */
    private ArrayList<Eleven5GroupLeakItemInfo> leakItems = new ArrayList<>();


    /**
     * @param issueId 期号
     * @param gameCode 彩种编号
     * @param tabItem 选项卡
     */
    public LeakFragment setParams(String issueId, String gameCode, TabItem tabItem){
        this.issueId = issueId;
        this.gameCode = gameCode;
        this.tabItem = tabItem;
        return this;
    }

    @Override
    protected void onTitleBarInit(TitleBar bar) {
    }

    @Override
    protected void initData() {
        inflateView(R.layout.elevent_five_leakbet_layout);
    }

    @Override
    protected void bindEvents() {
        listView = findView(R.id.listView);
        //期号
        issueText = findView(R.id.tv_issue);
        issueText.setOnClickListener(this);

        ballGrid = findView(R.id.gv_yilou_ball);
        searchButton = findView(R.id.rb_yilou_search);
        dividerLine = findView(R.id.line1);
        selectLayout = findView(R.id.ll_yilou_select);

        // A transparent selector removes the grid's default press highlight.
        ballGrid.setSelector(new ColorDrawable(0));
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // tabItem and gameCode are dereferenced here, so setParams must have been called before
        // the views are built.
        requestLeakData(BetSchemeUtil.getSchemeCode(gameCode),tabItem.tagValue);
        leakAdapter = new Eleven5LeakAdapter(getActivity(),tabItem);
        listView.setAdapter(leakAdapter);
        ballAdapter = new NumBallAdapter(getActivity());
        ballGrid.setAdapter(ballAdapter);
        // The ball adapter handles its own taps; filterByBalls later reads each ball's isSelected
        // flag from it.
        ballGrid.setOnItemClickListener(ballAdapter);
    }

    /**
     * 请求遗漏号码
     *
     * @param playCode 玩法code
     * @param group 选项卡的值
     */
    private void requestLeakData(String playCode,String group) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only code 3001 counts as success; any other code leaves the shown list and the
                // issue text unchanged.
                if (responseModel.code.equals("3001")){
                    leakItems = responseModel.eleven5GroupLeakList;
                    sortByLeak(leakItems);
                    leakAdapter.setGroups(leakItems);
                    // Shows only the last two characters of the issue number, so an issue ending
                    // in 42 is shown as period 42.
                    issueText.setText("数据更新至"
                            +responseModel.eleven5GroupLeakIssue.substring(responseModel.eleven5GroupLeakIssue.length()-2)
                            +"期  (点击刷新)");
                    //发送事件37，携带已选项和当前选项卡的值
                    EventPoster.postEvent(37, new Object[]{leakAdapter.getCheckedItems(),tabItem.tagValue});
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // Closes the indicator opened by showLoading before the request is sent.
                dismissLoading();
            }
        };

        showLoading();
        RequestApi.fetchGetNum(callback, issueId, playCode, group);
    }


    @SuppressWarnings("unchecked")
	protected void sortByLeak(ArrayList<Eleven5GroupLeakItemInfo> leaks){
        // Collections.sort is stable, so groups whose leaks compare as equal, or fail to parse,
        // keep their server order.
        Collections.sort(leaks, new Comparator()
        {
            public int compare(Object obj1, Object obj2)
            {
                Eleven5GroupLeakItemInfo item1 = (Eleven5GroupLeakItemInfo)obj1;
                Eleven5GroupLeakItemInfo item2 = (Eleven5GroupLeakItemInfo)obj2;
                return compareByLeak(item1, item2);
            }
            /**
             * 按遗漏排序
             */
            public int compareByLeak(Eleven5GroupLeakItemInfo info1, Eleven5GroupLeakItemInfo info2){
                int res;
                try {
                    // Negating the difference sorts descending: for leaks 5 and 12 the result is
                    // -1*(5-12)=7, so the group with leak 12 comes first.
                    res = -1*(Integer.valueOf(info1.currentleak).intValue()-Integer.valueOf(info2.currentleak).intValue());
                } catch (Exception e) {
                    // A non-numeric or missing leak value makes the pair compare as equal instead
                    // of aborting the whole sort.
                    res = 0;
                }
                return res;
            }
        });
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rb_yilou_search:
                filterByBalls();
                break;
            case R.id.tv_issue:
                requestLeakData(BetSchemeUtil.getSchemeCode(gameCode),tabItem.tagValue);
                break;
        }
    }


    /**
     * 按所选号码过滤
     */
    private void filterByBalls() {

        // Collects the display values of the selected balls; these strings are matched against the
        // space-separated numbers in each group's num.
        Vector<NumBetBallInfo> balls = ballAdapter.balls;
        ArrayList<String> filterNum = new ArrayList<String>();
        for (NumBetBallInfo ball : balls) {
            if (ball.isSelected) {
                filterNum.add(ball.showValue);
            }
        }

        // There is nothing to filter until a successful load has supplied a list.
        if (leakItems == null) return;
        ArrayList<Eleven5GroupLeakItemInfo> filtedList = null;
        // The game code picks the matching rule for fixed plays; other games fall back to the
        // tab's name or value to decide how many numbers each group holds.
        if (gameCode.equals("0101")){
            filtedList = Eleven5LeakFilter.filterByExactMatch(filterNum,leakItems);
        }else if (gameCode.equals("0901")){
            filtedList = Eleven5LeakFilter.filterBy2Numbers(filterNum,leakItems);
        }else if (gameCode.equals("1001") || gameCode.equals("1201")){
            filtedList = Eleven5LeakFilter.filterBy3Numbers(filterNum,leakItems);
        }else {
            if (tabItem.tagName.equals("二码")){
                filtedList = Eleven5LeakFilter.filterBy2Numbers(filterNum,leakItems);
            }else if (tabItem.tagName.equals("三码")){
                filtedList = Eleven5LeakFilter.filterBy3Numbers(filterNum,leakItems);
            }else if (tabItem.tagName.equals("四码")){
                filtedList = Eleven5LeakFilter.filterBy4Numbers(filterNum,leakItems);
            }else if (tabItem.tagValue.equals("5M")){
                filtedList = Eleven5LeakFilter.filterBy5Numbers(filterNum,leakItems);
            }else if (tabItem.tagValue.equals("6M")){
                filtedList = Eleven5LeakFilter.filterBy6Numbers(filterNum,leakItems);
            }else if (tabItem.tagValue.equals("7M")){
                filtedList = Eleven5LeakFilter.filterBy7Numbers(filterNum,leakItems);
            }else if (tabItem.tagValue.equals("8M")){
                filtedList = Eleven5LeakFilter.filterBy8Numbers(filterNum,leakItems);
            }
        }

        // When nothing matches, the list is left exactly as it was and the user is told.
        if (filtedList.size() == 0){
            Toast.makeText(getActivity(),"暂无匹配选项",Toast.LENGTH_SHORT).show();
            return;
        }

        //将筛选出的元素内容染色
        for (Eleven5GroupLeakItemInfo item : filtedList){
            item.isFilted = true;
            String[] itemBalls = item.num.split(" ");
            item.filtedHtmlStr = "";
            // When fewer balls are picked than a group holds, each number is coloured on its own:
            // picking 03 against 01 03 05 gives grey 01, red 03 and grey 05, joined by single
            // spaces.
            if (filterNum.size() < itemBalls.length){
                for (int i=0;i<itemBalls.length;i++){
                    String color =  filterNum.contains(itemBalls[i])?"#bc2238":"#666666";
                    // A space is added only once something has been written, so the coloured
                    // string has no leading space.
                    String text = itemBalls.length == 1?itemBalls[i]:(item.filtedHtmlStr.length()>0?( " "+itemBalls[i]):itemBalls[i]);
                    item.filtedHtmlStr += CommonUtils.toColoredHtml(text, color);
                }
            }else {
                // If the pick covers as many numbers as the group or more, the whole num string is
                // coloured red in one piece.
                item.filtedHtmlStr = CommonUtils.toColoredHtml(item.num, "#bc2238");
            }
        }


        //将筛选出的元素置顶
        leakItems.removeAll(filtedList);
        // Groups left after removing the matches lose any earlier highlight, so colouring from a
        // previous search does not linger.
        for (Eleven5GroupLeakItemInfo item: leakItems){
            item.isFilted = false;
            item.filtedHtmlStr = item.num;
        }
        // Reinserting at index 0 puts the matches first, while the remaining groups keep their
        // leak order.
        leakItems.addAll(0,filtedList);

        leakAdapter.setGroups(leakItems);
        //回到顶部
        listView.setSelection(0);

    }


    @Override
    protected void onEventReceived(MessageEvent messageEvent) {
        switch (messageEvent.code) {
            case 37:
                // The payload holds the checked items and the posting tab's value; a fragment on a
                // different tab clears its own checks, so selections stay only in the tab that
                // posted. The null check covers events that arrive before initViews.
                Object[] params = (Object[]) messageEvent.payload;
                String playName = (String)params[1];
                if (!tabItem.tagValue.equals(playName) && leakAdapter != null){
                    leakAdapter.clearChecked();
                }
                break;
            case 38:
                dividerLine.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.VISIBLE);
                break;
            // Hiding the picker re-sets the adapter with the current list, which keeps any order
            // and highlighting left by the last search.
            case 39:
                dividerLine.setVisibility(View.GONE);
                selectLayout.setVisibility(View.GONE);
                if (leakItems != null){
                    leakAdapter.setGroups(leakItems);
                }
                break;
            case 40: //清除leak的所有已选选项
                if (leakAdapter != null){
                    leakAdapter.clearChecked();
                }
                break;

            default:
                break;
        }
    }
}
