/*
 * Shows the draw result of one lottery issue: its name, issue number, time, drawn numbers, sales,
 * pool and a table of prizes. initViews reads lotteryType, lotteryName and issue from the host
 * activity's intent extras and calls loadDetail. loadDetail requests that issue's data and, on
 * code 3001, stores it in drawDetail and fills the views through bindDetail. bindEvents must run
 * before bindDetail, since bindDetail writes to the views that bindEvents looks up. The bet button
 * is hidden in bindEvents and only relabelled later.
 */
package com.melvarel.zycp.fragment.draw;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingKaiJiangDaTingLSKJDetailsBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.text.DecimalFormat;

/**
 *<pre>
 *
 * @description   开奖大厅详情
 *
 *</pre>
 */
public class DrawDetailFragment extends BaseFragment {

    private TextView nameView;
    private TextView issueView;
    private TextView dateView;
    private TextView salesView;
    private TextView winMoneyView;

    private LinearLayout contentContainer;
    private LinearLayout prizeContainer;

    private Button buyButton;

    /**
     * These three values come from the intent extras; lotteryType and issue form the request key.
     */
    private String lotteryType;
    private String lotteryName;
    private String issue;

    /**
     * Fixed query type sent with every detail request.
     */
    private String queryType = "1";

    private LayoutInflater inflater;
    private KingKaiJiangDaTingLSKJDetailsBean drawDetail;

    /**
     * Kept from onTitleBarInit so the title can be replaced by the server's lottery name once the
     * detail arrives.
     */
    private TitleBar header;

    @Override
    protected void onTitleBarInit(TitleBar header) {
        this.header = header;
        this.header.setTitle(lotteryName);
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_kaijiang_dating_details_layout);
    }

    @Override
    protected void bindEvents() {

        nameView = (TextView) findView(R.id.tv_kaijiang_dating_details_name);
        issueView = (TextView) findView(R.id.tv_kaijiang_dating_details_issue);
        dateView = (TextView) findView(R.id.tv_kaijiang_dating_details_date);
        contentContainer = (LinearLayout) findView(R.id.ll_kaijiang_dating_details_content_root);
        salesView = (TextView) findView(R.id.tv_kaijiang_dating_details_sales_volume);
        winMoneyView = (TextView) findView(R.id.tv_kaijiang_dating_details_win_money);
        prizeContainer = (LinearLayout) findView(R.id.ll_kjdt_details_item_root);
        buyButton = (Button) findView(R.id.btn_bet);

        buyButton.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {

        inflater = LayoutInflater.from(getActivity());

        // getExtras() must be non-null here; the keys match the ones DrawListFragment puts in its
        // bundle.
        lotteryType = getActivity().getIntent().getExtras().getString("lotteryType");
        lotteryName = getActivity().getIntent().getExtras().getString("lotteryName");
        issue = getActivity().getIntent().getExtras().getString("issue");

        loadDetail();

    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    private void loadDetail()
    {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Only code 3001 carries a detail object; any other code just shows the server
                // message and leaves the views unfilled.
                if (response.code.equals("3001")){
                    drawDetail = (KingKaiJiangDaTingLSKJDetailsBean)response.getResultObject();
                    bindDetail();
                }else if (response.code.equals("3124"))
                {
                    ToastUtil.showToast(response.msg);
                }
                else
                {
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
        // The loading indicator shown here is dismissed in the callback's onFinish.
        showLoading();

        RequestApi.fetchIssueData(queryType,lotteryType,issue,callback);

    }

    private void bindDetail(){
        if (drawDetail != null){
            if (null != header)
            {
                header.setTitle(drawDetail.lotName);
            }
            nameView.setText(drawDetail.lotName);
            issueView.setText("第"+ drawDetail.issue +"期");
            dateView.setText(drawDetail.getTime());
            // The drawn-number view is built by the bean and appended to the container.
            contentContainer.addView(drawDetail.getOpenAwardContentView(getActivity()));

            // Groups thousands and keeps up to two decimals, so a sale of "1234567.891" shows as
            // 1,234,567.89; sale and pool must parse as numbers or Double.valueOf throws.
            DecimalFormat df = new DecimalFormat("###,###.##");
            double xiaoshouDouble = Double.valueOf(drawDetail.sale);
            double jiangchiDouble = Double.valueOf(drawDetail.pool);

            salesView.setText(df.format(xiaoshouDouble));
            winMoneyView.setText(df.format(jiangchiDouble));

            buyButton.setText("去中奖");

            // Cleared first, so each bind rebuilds the prize table from scratch.
            prizeContainer.removeAllViews();
            if (drawDetail.prizeDetail != null && drawDetail.prizeDetail.size() >0){
                for (int i = 0; i < drawDetail.prizeDetail.size(); i++) {
                    // Each entry holds underscore-separated fields, one per TextView child of the
                    // row: field 0 is shown as is, field 1 gets a 元 suffix and the rest get 注. For
                    // example, "A_5000000_2" gives A, 5,000,000元 and 2注.
                    String[] title_split = drawDetail.prizeDetail.get(i).split("_");
                    View view = inflater.inflate(R.layout.king_kaijiang_dating_details_item_layout, null);
                    LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_kjdt_details_item_child_root);
                    // The row layout decides how many fields are read; an entry with fewer parts
                    // than children throws, and every child must be a TextView.
                    int count = container.getChildCount();
                    for (int j = 0; j < count; j++) {

                        TextView textView = (TextView) container.getChildAt(j);
                        if (j == 0) {
                            textView.setText(title_split[j]);
                        } else if (j == 1) {
                            // %,d inserts the default locale's grouping separator; the field must
                            // parse as an int.
                            textView.setText(String.format("%,d", Integer.parseInt(title_split[j])) + "元");
                        } else {
                            textView.setText(String.format("%,d", Integer.parseInt(title_split[j])) + "注");
                        }
                    }
                    prizeContainer.addView(view);
                }
            }


        }
    }

}
