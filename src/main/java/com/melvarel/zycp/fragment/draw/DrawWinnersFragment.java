/*
 * Lists lotteries in pinned-header expandable groups fetched with a fixed query type and, on tap,
 * opens KaiJiangDaTingDfIssueFragment for the chosen entry. initViews starts loadGroups; on code
 * 3001 it stores the groups, builds a new adapter and expands group 0. The child-click handler
 * looks up the tapped entry in that groups field, so taps do nothing until a load has succeeded.
 */
package com.melvarel.zycp.fragment.draw;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.PinnedHeaderExpandableListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.KaiJiangDaTingAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 *<pre>
 *
 * @description   开奖大厅列表（按开奖日期）
 *
 *</pre>
 */
public class DrawWinnersFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Fixed query type sent with the group request.
     */
    private String queryType = "1";

    private PinnedHeaderExpandableListView expandableList;
    private KaiJiangDaTingAdapter adapter;
    private ArrayList<KingKaiJiangDaTingDFBean> groups;

    @Override
    protected void onTitleBarInit(TitleBar header) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_kaijiang_dating_df_list_layout);
    }

    @Override
    protected void bindEvents() {
        expandableList = (PinnedHeaderExpandableListView)findView(R.id.lv_kaijiang_dating_expandablelist);
    }

    @Override
    protected void initViews() {
        loadGroups();
        // Hides the default group arrow; the click listeners are set right away, while the request
        // is still pending.
        expandableList.setGroupIndicator(null);
        expandableList.setOnChildClickListener(this);
        expandableList.setOnGroupClickListener(this);
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    private void loadGroups()
    {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")){
                    // Each success replaces both the groups and the adapter rather than updating
                    // the old adapter.
                    groups = ((ArrayList<KingKaiJiangDaTingDFBean>)response.getResultObject());
                    adapter = new KaiJiangDaTingAdapter(getActivity());
                    adapter.setGroups(groups);
                    expandableList.setAdapter(adapter);
                    // Group 0 is opened by default, which expects at least one group in the
                    // result.
                    expandableList.expandGroup(0);

                }else if (response.code.equals("3124")){
                    ToastUtil.showToast(response.msg);
                }
                else {
                    ToastUtil.showToast(response.msg);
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

        showLoading();
        RequestApi.fetchLotteryExtra(queryType,callback);

    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
       // The two positions index groups and each group's dfLists, the same lists the adapter was
       // given.
       if(null!= groups&&groups.size()>0)
       {
          String lotteryType =  groups.get(groupPosition).dfLists.get(childPosition).lotId;
          String lotteryName =  groups.get(groupPosition).dfLists.get(childPosition).lotName;
          // The entry's prizeDate is sent under the key issue.
          String issue =  groups.get(groupPosition).dfLists.get(childPosition).prizeDate;
          Bundle b = new Bundle();
          b.putString("lotteryType",lotteryType);
          b.putString("lotteryName",lotteryName);
          b.putString("issue",issue);
          Navigator.openFragment(getActivity(), b, KaiJiangDaTingDfIssueFragment.class);
       }
        // Returning true marks the child click as handled.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning false keeps the list's usual expand and collapse on a group tap.
        return false;
    }
}
