/*
 * Customer service screen that shows the logged-in user's liuyan entries page by page in an
 * expandable list. onResume, pull-to-refresh, the load-more footer and a successful zhuiwen submit
 * all go through loadLiuyanPage, which fills the shared liuyanItems list that the adapter
 * displays. Expanding a group collapses the others and loads its zhuiwen detail into the adapter.
 * The success callback uses adapter, so loadData must have created it before any page arrives. The
 * buttons open MessageBoardFragment, a dial dialog or the FAQ.
 */
package com.melvarel.zycp.fragment.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.LiuyanExpandableAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KefuLiuyanBean;
import com.melvarel.zycp.bean.KefuLiuyanBean.LiuyanList;
import com.melvarel.zycp.bean.KefuLiuyanBean.Page;
import com.melvarel.zycp.bean.KefuQuestionTypeBean;
import com.melvarel.zycp.bean.KefuZhuiwenBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeSlidingLiuyanActivity extends BaseActivity {


    private RevealButton liuyanButton;
    private RevealButton telButton;
    private RevealButton questionButton;
    public LinearLayout mainLayout;
    private RelativeLayout nullLayout;
    public ExpandableListView liuyanList;
    public LinearLayout interviewLayout;
    private LiuyanExpandableAdapter adapter;
    public EditText zhuiwenInput;
    public RelativeLayout liuyanLayout;
    private RevealButton submitButton;
    /**
     * Time in milliseconds of the last zhuiwen request that was actually sent. It starts at 0, so
     * the first submit always passes the 10 second check in handleClick.
     */
    private long lastSubmitTime;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout footerLayout;
    /**
     * Sent as the page size, and also compared with the size of the returned list to decide
     * whether more pages remain.
     */
    private int pageSize = 10;
    /**
     * Only the load-more footer advances this field, and a failed page request moves it back.
     * Resume, pull-to-refresh and a successful submit reset it to 1.
     */
    private int currentPage = 1;
    private TextView loadMoreText;
    private View footerView;
    /**
     * Items of all pages loaded so far, shared with the adapter and read by the group-expand
     * listener. It is cleared only when page 1 arrives.
     */
    private ArrayList<LiuyanList> liuyanItems = new ArrayList<>();

    /**
     * 标题栏初始化
     */
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

        titleBar.titleText.setText("客户服务中心");

        titleBar.rightImage.setImageResource(R.drawable.icon_mail_white);
        titleBar.rightImage.setVisibility(View.VISIBLE);
        // The mail icon opens a type 3 dialog whose only button dismisses it.
        titleBar.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomDialog.Builder myBuilder = new CustomDialog.Builder(
                        HomeSlidingLiuyanActivity.this);
                myBuilder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                            }
                        });
                myBuilder.setTextColor("#174591");
                CustomDialog dialog = myBuilder.createDialogByType(3);
                dialog.show();

            }
        });
    }

    @Override
    protected void initData() {
        setContentView(R.layout.liuyan_fragment_main);
    }

    @Override
    protected void bindEvents() {

        mainLayout = (LinearLayout) findView(R.id.ll_liuyan_main);
        liuyanButton = (RevealButton) findView(R.id.rb_liuyan_main_liuyan);
        telButton = (RevealButton) findView(R.id.rb_liuyan_main_tel);
        questionButton = (RevealButton) findView(R.id.rb_liuyan_main_question);

        nullLayout = (RelativeLayout) findView(R.id.rl_liuyan_main_null);
        liuyanList = (ExpandableListView) findView(R.id.lv_liuyan_main);
        interviewLayout = (LinearLayout) findView(R.id.ll_interview);
        zhuiwenInput = (EditText) findView(R.id.et_liuyan_main_zhuiwen);
        liuyanLayout = (RelativeLayout) findView(R.id.rl_liuyan);
        submitButton = (RevealButton) findView(R.id.rb_liuyan_main_submit);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.kefu_refresh);
        liuyanButton.setOnClickListener(this);
        telButton.setOnClickListener(this);
        questionButton.setOnClickListener(this);
        nullLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 设置分割线
        liuyanList.setDivider(null);
        liuyanList.setDividerHeight(0);

        // The footer carries the load-more text. Its taps call initDrawer, which asks for the next
        // page.
        footerView = View.inflate(this, R.layout.liuyan_footer_loadmord, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.ll_liuyan_footer);
        liuyanList.addFooterView(footerView);
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_liuyan_loadmore);
        loadMoreText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                initDrawer();

            }
        });


        // Configures the pull-to-refresh widget. This needs refreshLayout, which is looked up
        // above.
        initViews();


    }

    @Override
    protected void loadData() {
        // 初始化Adapter
        adapter = new LiuyanExpandableAdapter(this, liuyanItems);
        liuyanList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and reloads from page 1.
        currentPage = 1;
        loadLiuyanPage(currentPage, pageSize);

    }


    private void initDrawer() {

        // currentPage is advanced before the request is sent and moved back if it fails.
        currentPage++;
        loadLiuyanPage(currentPage, pageSize);


    }


    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * Requests one page for the logged-in user. The parameters shadow the fields of the same
     * names, so the callbacks see the page that was asked for, while
     * HomeSlidingLiuyanActivity.this.currentPage is the field. With no user, nothing is sent and
     * the empty layout is shown instead.
     */
    private void loadLiuyanPage(final int currentPage, final int pageSize) {

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel mResponseModel) {
                KefuLiuyanBean mKefuLiuyanBean = (KefuLiuyanBean) mResponseModel.getResultObject();
                Page page = mKefuLiuyanBean.page;
                int current = page.currentPage;
                int total = page.totalPage;
                // 加更多按钮处理
                if (mKefuLiuyanBean.list.size() < pageSize || current == total) {
                    HomeSlidingLiuyanActivity.this.loadMoreText.setClickable(false);
                    HomeSlidingLiuyanActivity.this.loadMoreText.setText("已加载所有数据");
                    HomeSlidingLiuyanActivity.this.footerLayout.setVisibility(View.VISIBLE);

                } else {
                    HomeSlidingLiuyanActivity.this.loadMoreText.setClickable(true);
                    HomeSlidingLiuyanActivity.this.loadMoreText.setText("点击加载更多");
                    HomeSlidingLiuyanActivity.this.footerLayout.setVisibility(View.VISIBLE);
                }
                // Adapter填充
                if (mKefuLiuyanBean.list.size() == 0) {

                    HomeSlidingLiuyanActivity.this.loadMoreText.setVisibility(View.GONE);
                    HomeSlidingLiuyanActivity.this.refreshLayout.setVisibility(View.GONE);
                    nullLayout.setVisibility(View.VISIBLE);
                } else {

                    HomeSlidingLiuyanActivity.this.loadMoreText.setVisibility(View.VISIBLE);
                    HomeSlidingLiuyanActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                    nullLayout.setVisibility(View.GONE);


                }
                // Stops the spinner on success, so the failure toast in onFinish only shows if the
                // spinner is still running.
                HomeSlidingLiuyanActivity.this.refreshLayout.setRefreshing(false);
                ArrayList<LiuyanList> listTemp = mKefuLiuyanBean.list;
                // Page 1 replaces the list and later pages append to it. For example, page 1 and
                // then page 2 at size 10 leave 20 items.
                if (currentPage == 1) {
                    liuyanItems.clear();
                }
                if (listTemp != null) {
                    liuyanItems.addAll(listTemp);

                    adapter.setLiuyanList(liuyanItems);
                    // The listener is set again after every successful load. It keeps one group
                    // open by collapsing every other index in liuyanItems, then fetches zhuiwen
                    // detail for the expanded group.
                    liuyanList.setOnGroupExpandListener(new OnGroupExpandListener() {
                        @Override
                        public void onGroupExpand(int groupPosition) {
                            for (int i = 0; i < liuyanItems.size(); i++) {
                                if (groupPosition != i) {
                                    liuyanList.collapseGroup(i);
                                }
                            }
                            loadZhuiwen(groupPosition, liuyanItems);
                        }
                    });

                }
            }

            @Override
            public void onError() {
                // Moves the field back only for a load-more page that is still the latest one
                // requested. For example, if the field is 3 and the request for page 3 fails, the
                // field becomes 2, so the next tap asks for page 3 again. A failed page 1, or a
                // page that has been overtaken, leaves the field as it is.
                if (currentPage > 1 && HomeSlidingLiuyanActivity.this.currentPage == currentPage) {
                    HomeSlidingLiuyanActivity.this.currentPage--;
                }
            }

            @Override
            public void onFinish() {

                // Question types are fetched after every page load, whether it succeeded or
                // failed.
                HomeSlidingLiuyanActivity.this.loadQuestionTypes();
                HomeSlidingLiuyanActivity.this.dismissLoadingView();
                if (refreshLayout.isRefreshing()) {
                    Toast.makeText(HomeSlidingLiuyanActivity.this, "刷新失败,请重试", Toast.LENGTH_SHORT).show();

                    refreshLayout.setRefreshing(false);
                }
            }
        };

        UserInfo mUserInfo = App.getInstance().getUserInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        if (mUserInfo != null) {

            // sid carries the channel id from App, and the two page fields are sent as strings.
            params.put("sid", App.getInstance().getChannelId());
            params.put("userId", mUserInfo.id);
            params.put("pageSize", pageSize + "");
            params.put("currentPage", currentPage + "");
            showLoadingView();
            RequestApi.fetchAskChaliuyan(params, callback);

        } else {
            liuyanList.setVisibility(View.GONE);
            nullLayout.setVisibility(View.VISIBLE);

        }
    }

    private void initViews() {
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressBackgroundColor(R.color.grey_white); // 设定下拉圆圈的背景
        // 设置下拉颜色变化
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setDistanceToTriggerSync(100);// 设定下拉多少移动有效果
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        // Pull-to-refresh resets the field and reloads page 1 with the literal size 10, which
        // equals the initial value of pageSize.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                currentPage = 1;
                loadLiuyanPage(1, 10);


            }
        });

    }

    // 留言详情
    private void loadZhuiwen(final int index, final ArrayList<LiuyanList> liuyanItems) {
        // Requests zhuiwen detail for the item at index and hands the result to the adapter. index
        // is the expanded group position, so it must be within liuyanItems. Nothing is sent when
        // no user is logged in.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel mResponseModel) {
                KefuZhuiwenBean mKefuZhuiwenBean = (KefuZhuiwenBean) mResponseModel.getResultObject();
                adapter.setZhuiwen(mKefuZhuiwenBean);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {

                HomeSlidingLiuyanActivity.this.dismissLoadingView();
            }
        };

        UserInfo mUserInfo = App.getInstance().getUserInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        if (mUserInfo != null) {

            params.put("sid", App.getInstance().getChannelId());
            params.put("commentId", liuyanItems.get(index).id);
            showLoadingView();
            RequestApi.fetchAskChazhuiwen(params, callback);
        }

    }

    @Override
    protected void handleClick(View v) {

        // The first three cases run their action 450 ms later through a Handler on the main
        // looper, because handleClick runs on the UI thread.
        switch (v.getId()) {
            // 留言
            case R.id.rl_liuyan_main_null:
            case R.id.rb_liuyan_main_liuyan:
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Navigator.openFragment(HomeSlidingLiuyanActivity.this, MessageBoardFragment.class);

                    }
                }, 450);

                break;
            // 电话
            case R.id.rb_liuyan_main_tel:
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showCallDialog();

                    }
                }, 450);
                break;

            case R.id.rb_liuyan_main_question:
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Navigator.openFaq(HomeSlidingLiuyanActivity.this);


                    }
                }, 450);
                break;
            case R.id.rb_liuyan_main_submit:
                long time = System.currentTimeMillis();
                // A submit is accepted only when more than 10000 ms have passed since the last
                // request that was sent. For example, a second tap 8 seconds later only shows the
                // too-frequent toast.
                if ((time - lastSubmitTime) > 10 * 1000) {
                    submitQuestion();
                } else {
                    Toast.makeText(getApplicationContext(), "亲,提交追问不要太频繁哦!", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    // 提交追问
    private void submitQuestion() {
        // On success the callback hides the keyboard, clears the input and reloads page 1, so the
        // list is fetched again from the start.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel mResponseModel) {

                Toast.makeText(HomeSlidingLiuyanActivity.this, mResponseModel.msg, Toast.LENGTH_SHORT).show();

                adapter.inputMethodManager.hideSoftInputFromWindow(liuyanLayout.getWindowToken(), 0);
                zhuiwenInput.setText(null);
                currentPage = 1;
                loadLiuyanPage(1, 10);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {

                HomeSlidingLiuyanActivity.this.dismissLoadingView();
            }
        };

        UserInfo mUserInfo = App.getInstance().getUserInfo();
        HashMap<String, String> params = new HashMap<String, String>();
        // A request needs a logged-in user and non-empty input. The comment id is whatever
        // adapter.replyId holds when the submit runs.
        if (mUserInfo != null && zhuiwenInput.getText().toString().length() > 0) {

            params.put("sid", App.getInstance().getChannelId());
            params.put("commentId", adapter.replyId);
            params.put("userName", mUserInfo.nickName);
            params.put("userId", mUserInfo.id);
            params.put("content", zhuiwenInput.getText().toString());

            showLoadingView();
            // The throttle clock starts only here, so a rejected empty submit does not block the
            // next one.
            lastSubmitTime = System.currentTimeMillis();
            RequestApi.fetchAskZhuiwen(params, callback);
        } else {
            Toast.makeText(this, "请输入追问内容", Toast.LENGTH_SHORT).show();
        }

    }

    private void showCallDialog() {

        CustomDialog.Builder myBuilder = new CustomDialog.Builder(
                HomeSlidingLiuyanActivity.this);
        // Shows a type 1 dialog. "拨打" opens the dialer, and "取消" only dismisses the dialog.
        myBuilder.setPositiveButton("拨打",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialServicePhone();
                        dialog.dismiss();

                    }
                });

        myBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();

            }
        });
        myBuilder.setTextColor("#174591");
        CustomDialog dialog = myBuilder.createDialogByType(1);
        dialog.show();

    }

    // 拨打电话
    private void dialServicePhone() {

        Uri uri = Uri.parse("tel:4000000000");
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call, and
        // it needs no CALL_PHONE permission.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
    }

    // 获取问题类型
    private void loadQuestionTypes() {
        // Stores the returned list in MessageBoardFragment through a static setter, so that screen
        // can read it later. Errors are ignored.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel mResponseModel) {
                KefuQuestionTypeBean questionTypes = (KefuQuestionTypeBean) mResponseModel.getResultObject();
                MessageBoardFragment.setQuestionTypes(questionTypes.list);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {

            }
        };

        RequestApi.fetchOrderNumber(callback);
    }
}
