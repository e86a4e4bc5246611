/*
 * Shows the detail of one flow record from string arguments passed in the fragment's Bundle.
 * bindEvents copies the arguments into fields and decides whether the scheme link is shown;
 * initViews then writes those fields to the views, so it relies on bindEvents having run. Tapping
 * the link opens RecommendDetailFragment for the record's scheme code.
 */
package com.melvarel.zycp.expertRecommend.liushui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.databinding.LiushuiDetailBinding;
import com.melvarel.zycp.expertRecommend.RecommendDetailFragment;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

/**
 * 流水详情
 */
public class LiuShuiDetailFragment extends BaseFragment {

    LiushuiDetailBinding binding;
    private String amount ;
    private String remark ;
    private String requestTime ;
    private String orderNo ;
    private String schemeCode ;
    private String payType ;



    @Override
    protected void onTitleBarInit(TitleBar tb) {
        tb.setTitle("流水详情");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_liushui_detail,LiushuiDetailBinding.class);

    }

    @Override
    protected void bindEvents() {
        binding.tvFangAn.setOnClickListener(this);

        amount = getArguments().getString("jine");
        remark = getArguments().getString("beizhu") ;
        requestTime= getArguments().getString("faqishijian") ;
        orderNo = getArguments().getString("dingdanhao");
        schemeCode = getArguments().getString("schemeCode") ;
        payType = getArguments().getString("payType") ;


        // The raw time is replaced by the result of DateUtil.toMinuteDateTime; only the formatted
        // value is kept.
        requestTime = DateUtil.toMinuteDateTime(requestTime);

        // The link is hidden when there is no scheme code or payType equals "ZJTXJD"; a null
        // payType together with a scheme code leaves it visible.
        if(CommonUtils.isBlank(schemeCode) || "ZJTXJD".equals(payType)){
            binding.tvFangAn.setVisibility(View.GONE);
        }else{
            binding.tvFangAn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        // The amount string is parsed as HTML, so any markup in it is rendered rather than shown.
        binding.tvJinE.setText(Html.fromHtml(amount));
        binding.tvBeizhushuoming.setText(remark);
        binding.tvDingdanhao.setText(orderNo);
        binding.tvFaqishijian.setText(requestTime);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()){
            case R.id.tv_fang_an:  //查看该方案
                Bundle bundle = new Bundle();
                // schemeCode is passed under the key "orderCode" with a fixed "jumpTag" value, and
                // the application context is used to open the fragment.
                bundle.putString("orderCode",schemeCode);
                bundle.putString("jumpTag", "duanFanAn");
                Navigator.openFragment(App.getInstance().getApplicationContext(),bundle,RecommendDetailFragment.class);

                break;

            default:
                break;

        }



    }



}
