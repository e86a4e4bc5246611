/*
 * Shows the draw-record list for a trend screen, choosing which header rows are visible and which
 * list adapter is used from the play type. bindEvents and initViews use the layout inflated in
 * initData and the play type from setPlayType. Both call playType.equals, so the play type must be
 * set before they run or they throw. Rows come from the host activity's getTrendInfo. "1101" pairs
 * the daxiao headers with Xuan5DaxiaoAdapter, "1201" pairs the q3zx header with
 * NumLotQ3ZoushiAdapter, and every other type gets the renxuan headers with
 * Xuan5RenxuanDaxiaoAdapter.
 */
package com.melvarel.zycp.fragment.bet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.Record11xuan5Activity;
import com.melvarel.zycp.adapter.NumLotQ3ZoushiAdapter;
import com.melvarel.zycp.adapter.Xuan5DaxiaoAdapter;
import com.melvarel.zycp.adapter.Xuan5RenxuanDaxiaoAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.NumLotZoushiInfo;
import com.melvarel.zycp.view.TitleBar;

/**
 * 记录/走势界面中记录界面对应的fragment
 *
 */
public class RecordTrendFragment extends BaseFragment {


    private NumLotZoushiInfo info;

    private ListView listView;
    // 容器
    private LinearLayout recordHeader,daxiaoHeader,daxiaoHeader2,renxuanHeader1,renxuanHeader2,q3zxHeader;
    // 线
    private View hengxianDivider,renxuanDivider,hengxianDividerKjhm;

    /***     传玩法*/
    private String playType;
    /**
     * Returns this so it can be chained right after construction. The value must not be null,
     * because updateHeaders and initViews call equals on it.
     */
    public RecordTrendFragment setPlayType(String playType) {
        this.playType = playType;
        return  this;
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.bet_record_q2zx_fragment);
    }

    @Override
    protected void bindEvents() {
        listView = (ListView) findView(R.id.lv_q2zx);
        // header区域的容器
        recordHeader = (LinearLayout) findView(R.id.ll_record_header);
        daxiaoHeader = (LinearLayout) findView(R.id.ll_daxiao_header);
        daxiaoHeader2 = (LinearLayout) findView(R.id.ll_daxiao_header2);
        renxuanHeader1 = (LinearLayout) findView(R.id.ll_renxuan_header1);
        renxuanHeader2 = (LinearLayout) findView(R.id.ll_renxuan_header2);
        q3zxHeader = (LinearLayout) findView(R.id.ll_q3zx_header);

        // 分割线
        hengxianDivider = (View) findView(R.id.iv_hengxian_fenge);
        renxuanDivider = (View) findView(R.id.iv_renxuan_fenge);
        hengxianDividerKjhm = (View) findView(R.id.vi_hengxian_fenge_kjhm);
        // This divider and the record header below are hidden for every play type; updateHeaders
        // never changes them.
        hengxianDividerKjhm.setVisibility(View.GONE);

        // 默认的开奖号码为隐藏
        recordHeader.setVisibility(View.GONE);

        // Must come after every findView above, since updateHeaders sets visibility on all of
        // these fields.
        updateHeaders();
        listView.setVerticalScrollBarEnabled(false);
    }

    /***   头部更新 */
    private void updateHeaders(){

        // Each branch sets all seven views, so the result does not depend on the layout defaults.
        // For example, "1101" shows both daxiao rows, while "1201" shows only the first daxiao row
        // plus the q3zx header.
        if (playType.equals("1101")){
            hengxianDivider.setVisibility(View.VISIBLE);
            daxiaoHeader.setVisibility(View.VISIBLE);
            daxiaoHeader2.setVisibility(View.VISIBLE);

            renxuanDivider.setVisibility(View.GONE);
            renxuanHeader1.setVisibility(View.GONE);
            renxuanHeader2.setVisibility(View.GONE);
            q3zxHeader.setVisibility(View.GONE);
            }
        else if(playType.equals("1201")){
            hengxianDivider.setVisibility(View.VISIBLE);
            daxiaoHeader.setVisibility(View.VISIBLE);
            daxiaoHeader2.setVisibility(View.GONE);

            renxuanDivider.setVisibility(View.GONE);
            renxuanHeader1.setVisibility(View.GONE);
            renxuanHeader2.setVisibility(View.GONE);
            q3zxHeader.setVisibility(View.VISIBLE);
        }else{
            hengxianDivider.setVisibility(View.GONE);
            q3zxHeader.setVisibility(View.GONE);
            daxiaoHeader.setVisibility(View.GONE);
            daxiaoHeader2.setVisibility(View.GONE);

            renxuanDivider.setVisibility(View.VISIBLE);
            renxuanHeader1.setVisibility(View.VISIBLE);
            renxuanHeader2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initViews() {

       // The cast requires the host to be a Record11xuan5Activity; any other host throws
       // ClassCastException.
       info = ((Record11xuan5Activity) getActivity()).getTrendInfo();
        // With no trend info, no adapter is set and the list stays empty.
        if( info != null ) {
            // All three adapters are built on the same info.data, but only the one matching the
            // play type is attached.
            Xuan5DaxiaoAdapter adapter = new Xuan5DaxiaoAdapter(getActivity(), info.data);
            Xuan5RenxuanDaxiaoAdapter adapter1 = new Xuan5RenxuanDaxiaoAdapter(getActivity(), info.data);
            NumLotQ3ZoushiAdapter q3zxAdapter = new NumLotQ3ZoushiAdapter(getActivity(), info.data);
            if (playType.equals("1101")){
                listView.setAdapter(adapter);
            }else if (playType.equals("1201")){
                listView.setAdapter(q3zxAdapter);
            }else{
                listView.setAdapter(adapter1);
            }
        }

    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(com.stone.android.event.MessageEvent event) {
        // The switch has no cases, so every event is ignored.
        switch (event.code){
        }
    }
}
