/*
 * Shows a list of per-draw rows whose header is relabelled for the big/small view: two group
 * labels and ten digit labels, backed by a Pl3ZstDxAdapter in mode 1. initData inflates the shared
 * pl3_zst_dx layout, and bindEvents then looks up the list and the twelve header TextViews;
 * initViews needs both done first, because it writes label text and attaches the adapter. The
 * first data object comes from the hosting SzcZstActivity, so the fragment only works inside that
 * activity. Later data arrives through event code 41 and is pushed into the existing adapter.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.adapter.Pl3ZstDxAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.view.TitleBar;

/**
 * 大小
 */
public class Pl3BigSmallFragment extends BaseFragment {

    private ListView numberList;
    private Pl3ZstDxAdapter adapter;
    private P3P5ZstDataInfo pl3Data;
    private TextView bigLabel;
    private TextView smallLabel;
    private TextView numLabel1;
    private TextView numLabel2;
    private TextView numLabel3;
    private TextView numLabel4;
    private TextView numLabel5;
    private TextView numLabel6;
    private TextView numLabel7;
    private TextView numLabel8;
    private TextView numLabel9;
    private TextView numLabel10;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.pl3_zst_dx);
    }

    @Override
    protected void bindEvents() {
        numberList = (ListView) findView(R.id.pl3_zst_dx_list);

        bigLabel = (TextView) findView(R.id.tv_zst_da);
        smallLabel = (TextView) findView(R.id.tv_zst_xiao);

        numLabel1 = (TextView) findView(R.id.tv_zst_num1);
        numLabel2 = (TextView) findView(R.id.tv_zst_num2);
        numLabel3 = (TextView) findView(R.id.tv_zst_num3);
        numLabel4 = (TextView) findView(R.id.tv_zst_num4);
        numLabel5 = (TextView) findView(R.id.tv_zst_num5);
        numLabel6 = (TextView) findView(R.id.tv_zst_num6);
        numLabel7 = (TextView) findView(R.id.tv_zst_num7);
        numLabel8 = (TextView) findView(R.id.tv_zst_num8);
        numLabel9 = (TextView) findView(R.id.tv_zst_num9);
        numLabel10 = (TextView) findView(R.id.tv_zst_num10);
    }

    @Override
    protected void initViews() {
        setLabelTexts();

        // The cast requires the host to be an SzcZstActivity, and its result to be a
        // P3P5ZstDataInfo or null; a null result is passed to the adapter unchanged.
        pl3Data = (P3P5ZstDataInfo) ((SzcZstActivity)getActivity()).initViews();
        // Mode 1 is the only difference in adapter setup from Pl3OddEvenFragment, which builds the
        // same adapter over the same layout with mode 2.
        adapter = new Pl3ZstDxAdapter(getActivity(),pl3Data,1);
        numberList.setAdapter(adapter);
    }

    private void setLabelTexts(){
        bigLabel.setText("大号");
        smallLabel.setText("小号");

        // numLabel1 through numLabel10 get the digits in descending order, 9 down to 0, so
        // numLabelN shows 10 − N.
        numLabel1.setText("9");
        numLabel2.setText("8");
        numLabel3.setText("7");
        numLabel4.setText("6");
        numLabel5.setText("5");
        numLabel6.setText("4");
        numLabel7.setText("3");
        numLabel8.setText("2");
        numLabel9.setText("1");
        numLabel10.setText("0");
    }

    @Override
    protected void handleClick(View view) {

    }
    @Override
    protected void onEventReceived(MessageEvent event) {
        // Only code 41 is handled and every other code is ignored. It calls into the adapter
        // created in initViews, so initViews must have run before such an event arrives.
        switch (event.code){
            case 41:
                // The payload is cast without a check, so it must be a P3P5ZstDataInfo, and it
                // replaces the data the adapter is showing.
                pl3Data = (P3P5ZstDataInfo) event.payload;
                adapter.setData(pl3Data);
                break;
        }
    }
}
