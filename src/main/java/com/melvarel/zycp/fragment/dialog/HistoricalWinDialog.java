/*
 * Fetches the historical winning records for a bet scheme and shows the dialog only after that
 * request succeeds. showWinDialog builds the instance and calls requestHistory, which turns the
 * scheme's post content into a code for fetchHistory. On "3001", the callback stores the scheme
 * and records in the arguments and then shows the fragment. onCreateView reads those arguments
 * back when the fields are empty, and bindContent renders the HTML content and the record list.
 * The context must be a BaseActivity, because the loading view and the fragment manager are
 * reached through that cast.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.HistoricalWinAdapter;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingHistoricalWinMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.home.ForumPlanFragment;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * Dialog that loads and shows the historical winning records
 * for the content of a bet scheme.
 */
public class HistoricalWinDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private String userId;
    private NumLotBetSchemeInfo scheme;
    /**
     * Replaced by the server's list on success; that list is also saved in the arguments.
     */
    private ArrayList<KingHistoricalWinMode> historicalWins = new ArrayList<>();

    private RelativeLayout rootLayout;
    private TextView betContent;
    private HistoricalWinAdapter winAdapter;
    private ListView winList;
    private RevealButton cancelButton;
    private RevealButton okButton;

    /**
     * 显示历史中奖记录弹窗
     *
     * @param context 上下文
     * @param userId  用户ID
     * @param scheme  投注方案
     */
    public static void showWinDialog(Context context, String userId, NumLotBetSchemeInfo scheme) {
        HistoricalWinDialog dialog = new HistoricalWinDialog();
        dialog.context = context;
        dialog.userId = userId;
        dialog.scheme = scheme;
        // With a null scheme, no request is made and the dialog is never shown.
        dialog.requestHistory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog don't close it; only the two buttons do.
        getDialog().setCanceledOnTouchOutside(false);
        if (scheme == null) {// recreated by the system: read back from the arguments
            context = getActivity();
            scheme = (NumLotBetSchemeInfo) getArguments().getSerializable("scheme");
            historicalWins = (ArrayList<KingHistoricalWinMode>) getArguments().getSerializable("historicalWins");
        }

        View view = inflater.inflate(R.layout.king_historical_win_dialog_layout, null);

        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        betContent = (TextView) view.findViewById(R.id.tv_bet_content);
        winList = (ListView) view.findViewById(R.id.lv_content_listView);
        cancelButton = (RevealButton) view.findViewById(R.id.btn_historical_cancel);
        okButton = (RevealButton) view.findViewById(R.id.btn_historical_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        bindContent();

        return view;
    }

    private void bindContent() {
        // Scheme content is HTML and is rendered as styled text. scheme is non-null here because
        // the dialog is only shown after a request made for a non-null scheme, and a dialog the
        // system recreates reads it back from its arguments.
        betContent.setText(Html.fromHtml(scheme.getShowContent()));
        winAdapter = new HistoricalWinAdapter(context, historicalWins);
        winList.setAdapter(winAdapter);
    }

    private void requestHistory() {
        // 封装历史中奖请求 调用
        if (scheme != null) {
            // Every "@" becomes "|", so "1,2@3" is sent as "1,2|3"; getPostContent must not be
            // null.
            String code = scheme.getPostContent().replace("@", "|");
            fetchHistory(code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_historical_ok:
                // Opens ForumPlanFragment before dismissing.
                Navigator.openFragment(context, ForumPlanFragment.class);
                dismiss();
                break;
            case R.id.btn_historical_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void fetchHistory(String code) {
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    historicalWins = (ArrayList<KingHistoricalWinMode>) responseModel.getResultObject();
                    // Arguments are set before show(), because setArguments is refused once the
                    // fragment's state has been saved.
                    Bundle args = new Bundle();
                    args.putSerializable("scheme", scheme);
                    args.putSerializable("historicalWins", historicalWins);
                    setArguments(args);
                    show(((BaseActivity) context).getSupportFragmentManager(), "HistoricalWin");
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                ((BaseActivity) context).dismissLoadingView();
            }
        };

        ((BaseActivity) context).showLoadingView();
        // Sends the user id with the converted code; the loading view was shown just before.
        RequestApi.fetchLotteryCodes(userId, code, cb);
    }
}
