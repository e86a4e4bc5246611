/*
 * Lists draw results for one lottery type and issue, and lets the user switch to another issue
 * from a pop-up. initViews reads lotteryType, lotteryName and issue from the activity's intent
 * extras, builds the pop-up entries from issue, and requests results with
 * RequestApi.fetchPrizeDate. A "3001" reply sets a new KaiJiangArrowDetailsAdapter over the
 * returned list, while other codes only show the reply message. Picking an unchecked pop-up entry
 * moves the single check mark to it, stores its issue and repeats the request.
 */
package com.melvarel.zycp.fragment.draw;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.util.DateUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.KaiJiangArrowDetailsAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ItemPopwindowSelectBean;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFListsBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.IssuePopWindow;
import com.melvarel.zycp.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 根据玩法期号查询开奖情况
 */
public class KaiJiangDaTingDfIssueFragment extends BaseFragment {
    private StoneListView listView;
    private KaiJiangArrowDetailsAdapter dfAdapter;
    // data
    private ArrayList<KingKaiJiangDaTingDFListsBean> dfList;
    /**
     * gameId is fixed at "1"; issue is replaced whenever a new pop-up entry is chosen.
     */
    private String lotteryType, gameId = "1",lotteryName,issue;
    private IssuePopWindow issuePopWindow;
    private ArrayList<ItemPopwindowSelectBean> issueItems;
    /**
     * Working date while buildIssueItems steps forward; it ends on the last generated day.
     */
    private Date issueDate;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitleText(lotteryName);
        // The right icon opens the issue pop-up anchored on the clicked view.
        titleBar.rightImage.setVisibility(View.VISIBLE);
        titleBar.rightImage.setImageResource(R.drawable.saishihuicha);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIssuePopWindow(view);
            }
        });
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_kaijiang_dating_qg_list_layout);
    }

    @Override
    protected void bindEvents() {

        listView = (StoneListView) findView(R.id.lv_kaijiang_dating_list);

    }

    @Override
    protected void initViews() {
        // data
        lotteryType = getActivity().getIntent().getExtras().getString("lotteryType");
        lotteryName = getActivity().getIntent().getExtras().getString("lotteryName");
        issue = getActivity().getIntent().getExtras().getString("issue");
        // Built before the first load, from the issue passed in.
        issueItems = buildIssueItems();
        loadDfList();
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    private void loadDfList() {

        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel rm) {
                if (rm.code.equals("3001")) {
                    // A new adapter is created on every "3001" reply and replaces the one already
                    // on the list.
                    dfList = (ArrayList<KingKaiJiangDaTingDFListsBean>) rm.getResultObject();
                    dfAdapter = new KaiJiangArrowDetailsAdapter(getActivity(),dfList);
                    listView.setAdapter(dfAdapter);
                } else if (rm.code.equals("3124")) {
                    ToastUtil.showToast(rm.msg);
                } else {
                    ToastUtil.showToast(rm.msg);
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
        RequestApi.fetchPrizeDate(gameId, lotteryType, issue, resultCallback);
    }



      /*======================期号查询开奖结果======================*/



    private void showIssuePopWindow(View view) {
        // The pop-up is created on first use and reused; its data and click listener are set again
        // before each show.
        if (issuePopWindow == null) {
            issuePopWindow = new IssuePopWindow(getActivity());
        }

        issuePopWindow.setData(issueItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemPopwindowSelectBean entity = (ItemPopwindowSelectBean) parent.getItemAtPosition(position);
                // Clicking the entry that is already checked does nothing, so the same issue is
                // not reloaded.
                if (!entity.isCheck) {
                    issuePopWindow.close();
                    // only one issue stays selected
                    for (ItemPopwindowSelectBean item : issueItems) {
                        item.isCheck = false;
                    }
                    entity.isCheck = true;
                    // The chosen entry's issue becomes the request parameter for the reload.
                    issue = entity.issue;
                    loadDfList();
                }
            }
        });
        issuePopWindow.show(view);
    }

    @SuppressLint("SimpleDateFormat")
    private ArrayList<ItemPopwindowSelectBean> buildIssueItems() {
        ArrayList<ItemPopwindowSelectBean> items = new ArrayList<>();
        // A blank issue gives an empty list, so the pop-up has no entries.
        if (!CommonUtils.isBlank(issue)) {
            ItemPopwindowSelectBean sb1 = new ItemPopwindowSelectBean();
            sb1.issue = issue;
            sb1.isCheck = true;
            items.add(sb1);
            // issue must parse as a yyyy-MM-dd date, and the same format writes the generated
            // entries back as strings.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                issueDate = sdf.parse(issue);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Adds two more unchecked entries, each from DateUtil.nextDay on the previous date, so
            // an issue D yields D (checked) followed by two later entries.
            for (int i = 0; i < 2; i++) {
                ItemPopwindowSelectBean sb = new ItemPopwindowSelectBean();
                       issueDate = DateUtil.nextDay(issueDate);
                sb.issue = sdf.format(issueDate);
                sb.isCheck = false;
                items.add(sb);
            }
        }
        return items;
    }/*======================期号查询开奖结果======================*/


}
