/*
 * Shows the detail of one order record, fetched with the order key taken from the host activity's
 * intent. loadDetails sends the key and the logged-in user's id through
 * RequestApi.fetchTransferDetail. On code "3001" it builds a ZhuiHaoDetailAdapter for the list and
 * then calls bindDetails to fill the summary fields. Three header rows each toggle one section,
 * tracked by their own boolean. The title bar's right image opens the call centre.
 */
package com.melvarel.zycp.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ZhuiHaoDetailAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserZhuiHaoListDetailsMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class ZhuiHaoDetailFragment extends BaseFragment {

    private KingUserZhuiHaoListDetailsMode detailModel;
    /**
     * Each flag starts false. A click shows its section when the flag is true and hides it when
     * false, then flips the flag, so the first click hides and the second shows.
     */
    private boolean topExpanded = false;
    private boolean contentExpanded = false;
    private boolean listExpanded = false;
    private RelativeLayout topLayout; // 根布局
    private LinearLayout topContent;  // 内容布局
    private TextView topText;         // 根布局按钮状态
    private ImageView topArrow;       // 根布局按钮图标
    private TextView schemeMoneyText; // 方案总金额
    private TextView qiText;          // 追期数
    private TextView winMoneyText;    // 中奖金额
    private TextView winTypeText;     // 中奖状态
    private TextView betTimeText;     // 购买时间
    private RelativeLayout contentLayout; // 投注内容父布局
    private LinearLayout contentContainer; // 投注内容布局
    private TextView contentText;         // 内容按钮状态
    private ImageView contentArrow;       // 内容按钮图标
    private RelativeLayout listLayout;    // 追号列表
    private RelativeLayout listContent; // 详情内容父布局
    private TextView listText;            // 详情按钮状态
    private ImageView listArrow;          // 详情按钮图标
    private ListView listView;            // 详情列表
    private String orderKey;                   // 订单号
    private UserInfo userInfo;
    private ZhuiHaoDetailAdapter listAdapter;
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("");
        titleBar.rightImage.setVisibility(View.VISIBLE);
        titleBar.rightImage.setImageResource(R.drawable.main2_kefu);
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCallCenter(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_zhuihao_record_details_layout);
    }

    @Override
    protected void bindEvents() {
        topLayout = (RelativeLayout) findView(R.id.rl_zhuihao_top);
        topContent = (LinearLayout) findView(R.id.user_zhuihao_is_top_content);
        topText = (TextView) findView(R.id.tv_zhuihao_top_text);
        topArrow = (ImageView) findView(R.id.iv_zhuihao_top_arrow);
        schemeMoneyText = (TextView) findView(R.id.tv_zhui_hao_scheme_money);
        qiText = (TextView) findView(R.id.tv_zhui_hao_qi);
        winMoneyText = (TextView) findView(R.id.tv_zhui_hao_win_money);
        winTypeText = (TextView) findView(R.id.tv_zhui_hao_win_type);
        betTimeText = (TextView) findView(R.id.tv_zhui_hao_bet_time);

        contentLayout = (RelativeLayout) findView(R.id.rl_zhuihao_content_root);
        contentText = (TextView) findView(R.id.tv_zhuihao_content_root_text);
        contentArrow = (ImageView) findView(R.id.iv_zhuihao_bet_content_arrow);
        contentContainer = (LinearLayout) findView(R.id.user_zhuihao_isContent);

        listLayout = (RelativeLayout) findView(R.id.rl_zhuihao_list_root);
        listText = (TextView) findView(R.id.tv_zhuihao_list_root_text);
        listArrow = (ImageView) findView(R.id.iv_zhuihao_list_arrow);
        listContent = (RelativeLayout) findView(R.id.rl_zhuihao_list_is_show);
        listView = (ListView) findView(R.id.lv_zhui_hao_listview);

        topLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        listLayout.setOnClickListener(this);
    }

    /**
     * Needs both detailModel and listAdapter, so it is called only from the success callback after
     * the adapter is created. addView appends, so calling it twice would add the bet-content view
     * twice.
     */
    protected void bindDetails() {
        if (detailModel != null) {
            topText.setText(detailModel.getTopText());
            schemeMoneyText.setText(detailModel.getSchemeMoney());
            qiText.setText(detailModel.getZhuiQi());
            // Concatenating with an empty string makes a String, so setText takes it as text and
            // does not treat a number as a resource id; the two counts below rely on the same
            // conversion.
            winMoneyText.setText(detailModel.bonusMoney + "");
            winTypeText.setText(detailModel.getZhState());
            betTimeText.setText(detailModel.createTime);
            contentContainer.addView(detailModel.getSchemeBetContentView(getActivity()));
            contentText.setText(""+detailModel.totalCount+"");
            listText.setText(""+detailModel.finishCount+"");

            // Passes the same datas list the adapter was built with.
            listAdapter.setRecords(detailModel.datas);

        }
    }

    @Override
    protected void initViews() {
        // The key comes from the host activity's intent extras, not from fragment arguments, so
        // the extras must be non-null.
        orderKey = getActivity().getIntent().getExtras().getString("");
        loadDetails();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zhuihao_top:
                // Shows the summary when topExpanded is true and hides it when false; the flag is
                // flipped afterwards.
                if (topExpanded) {
                    topContent.setVisibility(View.VISIBLE);
                    topArrow.setImageResource(R.drawable.bet_record_details_up);
                } else {
                    topArrow.setImageResource(R.drawable.bet_record_details_down);
                    topContent.setVisibility(View.GONE);
                }
                topExpanded = !topExpanded;
                break;
            case R.id.rl_zhuihao_content_root:
                if (contentExpanded) {
                    contentContainer.setVisibility(View.VISIBLE);
                    contentArrow.setImageResource(R.drawable.bet_record_details_up);
                } else {
                    contentArrow.setImageResource(R.drawable.bet_record_details_down);
                    contentContainer.setVisibility(View.GONE);
                }
                contentExpanded = !contentExpanded;
                break;
            case R.id.rl_zhuihao_list_root:
                if (listExpanded) {
                    listContent.setVisibility(View.VISIBLE);
                    listArrow.setImageResource(R.drawable.bet_record_details_up);
                } else {
                    listContent.setVisibility(View.GONE);
                    listArrow.setImageResource(R.drawable.bet_record_details_down);
                }
                listExpanded = !listExpanded;
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * The loading indicator is shown before the user check, and the request is sent only when a
     * user is logged in. On success the cast result supplies both the adapter's rows and its
     * lottery type.
     */
    private void loadDetails() {
        ResultCallback rl = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {

                    detailModel = (KingUserZhuiHaoListDetailsMode) model.getResultObject();
                    listAdapter = new ZhuiHaoDetailAdapter(getActivity(),detailModel.datas,detailModel.lotType);
                    listView.setAdapter(listAdapter);
                    // The adapter also serves as the list's item click listener.
                    listView.setOnItemClickListener(listAdapter); //item事件
                    // Must come after the adapter is assigned, because bindDetails calls
                    // listAdapter.setRecords.
                    bindDetails();

                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // Loading is dismissed here whatever the outcome, as the success and error paths
                // do not dismiss it themselves.
                dismissLoading();
            }

        };
        showLoading();
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            RequestApi.fetchTransferDetail(userInfo.id, orderKey, rl);
        }

    }



}
