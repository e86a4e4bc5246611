/*
 * Shows the detail of one withdrawal: amount, remark, order number, time, fee, the tail of the
 * user's bank card, and a two-step progress display coloured by the withdrawal state. bindEvents
 * reads the string arguments and the current UserInfo from App into fields. initViews turns those
 * fields into view state, so it depends on bindEvents running first. The fee line is shown only
 * for a positive fee, and the progress steps follow drawState.
 */
package com.melvarel.zycp.expertRecommend.liushui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.TixianDetailBinding;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.view.TitleBar;

/**
 * 提现详情
 */
public class WithdrawDetailFragment extends BaseFragment{

    TixianDetailBinding binding ;
    UserInfo userInfo ;
    private String amount ;
    private String remark ;
    private String requestTime ;
    private String orderNo ;
    private String drawState ;
    private String handFee ;

    @Override
    protected void onTitleBarInit(TitleBar tb) {
        tb.setTitle("提现详情");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_tixian_detail,TixianDetailBinding.class);
    }

    @Override
    protected void bindEvents() {

        amount = getArguments().getString("jine");
        remark = getArguments().getString("beizhu");
        requestTime = getArguments().getString("faqishijian");
        requestTime = DateUtil.toMinuteDateTime(requestTime);
        orderNo = getArguments().getString("dingdanhao");
        drawState = getArguments().getString("drawState");
        handFee = getArguments().getString("handMoney");

        // Taken from App at bind time; it may be null, which initViews checks before showing the
        // card.
        userInfo = App.getInstance().getUserInfo();

    }

    @Override
    protected void initViews() {

        // Hidden first, so a blank, zero or negative fee leaves no fee line. A fee of "0" stays
        // hidden, while "2" shows the fee formatted by DecimalUtil.format2 in red, with the
        // surrounding text in grey.
        binding.tvShouxufei.setVisibility(View.GONE);
        if(!CommonUtils.isBlank(handFee)){
            double handFeeD = Double.valueOf(handFee);
            if(handFeeD > 0 ){
                binding.tvShouxufei.setVisibility(View.VISIBLE);
                String html = CommonUtils.toColoredHtml("(手续费: ", "#979797")
                        + CommonUtils.toColoredHtml(DecimalUtil.format2(handFeeD), "#E0262F")
                        + CommonUtils.toColoredHtml("元)", "#979797");
                binding.tvShouxufei.setText(Html.fromHtml(html));
            }
        }

        binding.tvJine.setText(Html.fromHtml(amount));
        binding.tvBeizhushuoming.setText(remark);
        binding.tvDingdanhao.setText(orderNo);
        binding.tvRiqi.setText(requestTime);


        //银行名称(尾号)
        if(userInfo != null && !TextUtils.isEmpty(userInfo.bankName)&&!TextUtils.isEmpty(userInfo.bankCardNo)) {

            // Keeps the last four characters, so a card number ending in 1234 shows as the bank
            // name followed by (尾号1234).
            String bankNo = userInfo.bankCardNo.substring(userInfo.bankCardNo.length() - 4, userInfo.bankCardNo.length());
            binding.tvKahao.setText(userInfo.bankName + "(尾号" + bankNo + ")");
        }


        // Each branch colours the first step blue. "3" also colours the second step blue and shows
        // a success message, and "4" colours it red and shows a failure message. Any other value,
        // null included, leaves the second step as laid out.
        if ("3".equals(drawState)){ //如果提现状态是提现成功
            binding.line1.setBackgroundColor(0xff4a91e3);
            binding.tvYinhangchuli.setTextColor(0xff4a91e3);
            binding.line2.setBackgroundColor(0xff4a91e3);
            binding.tv24xiaoshidaozhang.setText("提现成功！");
            binding.tv24xiaoshidaozhang.setTextColor(0xff4a91e3);
            binding.ivGantan.setImageResource(R.drawable.langou);
            binding.ivGantan2.setImageResource(R.drawable.langou);
        }else if("4".equals(drawState)){  //如果提现状态是打款失败(如果是打款失败的话就显示提现失败)
            binding.line1.setBackgroundColor(0xff4a91e3);
            binding.tvYinhangchuli.setTextColor(0xff4a91e3);
            binding.ivGantan.setImageResource(R.drawable.langou);
            binding.line2.setBackgroundColor(0xffe0262f);
            binding.ivGantan2.setImageResource(R.drawable.hongtanhao);
            binding.tv24xiaoshidaozhang.setText("提现失败！请联系客服");
            binding.tv24xiaoshidaozhang.setTextColor(0xffe0262f);
        }else{
            binding.line1.setBackgroundColor(0xff4a91e3);
            binding.tvYinhangchuli.setTextColor(0xff4a91e3);
            binding.ivGantan.setImageResource(R.drawable.langou);
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View v) {

    }


}
