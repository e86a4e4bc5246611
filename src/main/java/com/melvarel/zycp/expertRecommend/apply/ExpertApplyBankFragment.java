/*
 * Third step of the expert application: it collects real name, ID number, bank card number and
 * bank, then submits them in one request together with the phone, code, specialty, introduction
 * and type list handed on by the earlier steps. initViews starts the bank-list request, reads the
 * arguments, and then prefills and locks any field the stored user info already holds. It also
 * sets the infoState and cardState flags sent with the request. The bank is picked from a
 * drop-down popup whose adapter writes the chosen bank's order into bankOrder. Pressing next runs
 * validateForm, which gates submitApplication; buildParams maps the fields to request keys.
 */
package com.melvarel.zycp.expertRecommend.apply;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.BankBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.FragmentExpertApply3Binding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.DialogHelper;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专家申请第三步：银行卡
 */
public class ExpertApplyBankFragment extends BaseFragment {

    /**
     * Null until initData runs, and bindEvents and initViews reach every view through it.
     */
    FragmentExpertApply3Binding binding;

    private String phone;
    private String code;
    private String specialty;
    private String introduction;
    /**
     * Holds the comma-joined checked type values from the info step, read from the "xCode"
     * argument and sent as referenceData.
     */
    private String referenceData;
    /**
     * The flags are the strings "true" and "false", not booleans, because they go straight into
     * the string parameter map.
     */
    private String infoState;//需要更新的信息 infoState:true 需要更新    false 不需要更新
    private String cardState;//需要更新的银行卡信息 cardState:true 需要更新    false 不需要更新
    /**
     * Filled first from stored user info in loadUserInfo and then overwritten from the form in
     * validateForm. bankOrder comes from the stored cardOfBank or from a popup pick, and
     * bankNameInput is read from etZhihang only in buildParams.
     */
    private String idCardNo, realName, bankCardNo, bankOrder, bankName, userId, bankNameInput;
    /**
     * Null until loadBankList's request succeeds.
     */
    private ArrayList<BankBean.BankInfo> bankList;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_apply3, FragmentExpertApply3Binding.class);
    }

    @Override
    protected void bindEvents() {
        binding.tvSelectBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankPopup();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateForm();
            }
        });
        binding.ivLeftBtn2.setOnClickListener(this);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn2:
                exitActivity();
                break;
        }
    }

    @Override
    protected void initViews() {
        // loadBankList's callback compares each bank against bankOrder, which loadUserInfo fills
        // from the stored cardOfBank. The selector is locked only if bankOrder is already set when
        // the response is handled.
        loadBankList();
        readArguments();
        loadUserInfo();
    }

    /**
     * Each flag is "true" when any field of its group is empty. For example, a set realName with
     * an empty cardCode gives infoState "true", and all three bank fields set gives cardState
     * "false". Each non-empty stored value is shown in its field, and the field is disabled so it
     * cannot be changed. With no user info, infoState is "true", cardState is "false" and nothing
     * is prefilled.
     */
    private void loadUserInfo() {//需要更新参数初始化
        if (App.getInstance().getUserInfo() != null) {
            userId = App.getInstance().getUserInfo().id;
            idCardNo = App.getInstance().getUserInfo().cardCode;
            realName = App.getInstance().getUserInfo().realName;
            if (TextUtils.isEmpty(idCardNo) || TextUtils.isEmpty(realName)) {
                infoState = "true";
            } else {
                infoState = "false";
            }
            bankCardNo = App.getInstance().getUserInfo().bankCardNo;
            bankName = App.getInstance().getUserInfo().bankName;
            bankOrder = App.getInstance().getUserInfo().cardOfBank;
            if (TextUtils.isEmpty(bankCardNo) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankOrder)) {
                cardState = "true";
            } else {
                cardState = "false";
            }
            if (!TextUtils.isEmpty(realName)) {
                binding.etRealName.setEnabled(false);
                binding.etRealName.setText(realName);
            }
            if (!TextUtils.isEmpty(idCardNo)) {
                binding.etIdCard.setEnabled(false);
                binding.etIdCard.setText(idCardNo);
            }
            if (!TextUtils.isEmpty(bankName)) {
                binding.etZhihang.setEnabled(false);
                binding.etZhihang.setText(bankName);
            }
            if (!TextUtils.isEmpty(bankCardNo)) {
                binding.etBankCard.setEnabled(false);
                binding.etBankCard.setText(bankCardNo);
            }
        } else {
            infoState = "true";
            cardState = "false";
        }
    }

    /**
     * The keys match the Bundle built by ExpertApplyInfoFragment: "type" holds the specialty,
     * "detail" the introduction and "xCode" the joined types. getArguments() is dereferenced
     * directly, so this fragment must be opened with a Bundle.
     */
    private void readArguments() {
        phone = getArguments().getString("phone");
        code = getArguments().getString("code");
        specialty = getArguments().getString("type");
        introduction = getArguments().getString("detail");
        referenceData = getArguments().getString("xCode");
    }


    @Override
    protected void onEventReceived(MessageEvent event) {
        // Event 100 is posted by the submit dialogs below, and each step fragment answers it by
        // calling exitActivity, so the whole flow closes.
        switch (event.code) {
            case 100: //结束申请流程,退出
                exitActivity();
                break;
        }
    }

    /**
     * 提交申请信息
     */
    private void submitApplication() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only code "3001" reaches the state check. State "1" (newly submitted) and state
                // "2" (already pending) both show a dialog whose button posts event 100; any other
                // state only shows the server message.
                if (responseModel.code.equals("3001")) {
                    if ("1".equals(responseModel.state)) {
                        //成功
                        DialogHelper.getInstance().showPositiveDialog(getActivity(), "提交成功",
                                "申请将在24小时之内完成审核，结果将通知短信告知您，请您关注！若有疑问请联系客服。",
                                "去推荐大厅", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventPoster.postEvent(100, null);
                                        dialog.dismiss();
                                    }
                                });
                    } else if ("2".equals(responseModel.state)) {
                        //已提交
                        DialogHelper.getInstance().showPositiveDialog(getActivity(), "申请已提交，等待审核！",
                                "我们会在24小时之内完成审核请耐心等待。审核结果将通知短信告知您，若有疑问请联系客服。",
                                "去推荐大厅", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventPoster.postEvent(100, null);
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        ToastUtil.showToast(responseModel.msg);
                    }

                } else {
                    // Any other code offers two buttons. Retry reloads user info and closes only
                    // this screen. Later reloads user info and posts event 100, which closes every
                    // step.
                    DialogHelper.getInstance().showConfirmDialog(getActivity(), "提交失败",
                            responseModel.msg, "重新申请", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //重新申请
                                    HomeDataLoader.loadUserInfo();
                                    dialog.dismiss();
                                    exitActivity();
                                }
                            }, "稍后申请", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //稍后申请
                                    HomeDataLoader.loadUserInfo();
                                    dialog.dismiss();
                                    EventPoster.postEvent(100, null);
                                }
                            });
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // The loading indicator shown just before the request is hidden here; onError
                // itself does nothing.
                dismissLoading();
            }
        };
        showLoading();
        RequestApi.submitExpertApply(callback, buildParams());
    }

    /**
     * 请求参数封装
     */
    private HashMap<String, String> buildParams() {
        // For each personal or bank field, the form value is sent only when the stored user info
        // has that field blank, and "-" is sent otherwise. For example, a stored mobile sends
        // mobile "-", and a blank stored bankName sends the etZhihang text. Note that bankName is
        // sent from etZhihang, not from the bank picked in tvSelectBank, which goes out as
        // cardOfBank through bankOrder.
        bankNameInput = binding.etZhihang.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", App.getInstance().getSessionId());
        params.put("infoState", infoState);// 需要更新的信息 infoState:true 需要更新    false 不需要更新
        params.put("cardState", cardState);// 需要更新的银行卡信息 cardState:true 需要更新  false 不需要更新
        params.put("expertState", "true");
        if (CommonUtils.isBlank(App.getInstance().getUserInfo().mobile)) {
            params.put("mobile", phone);
        } else {
            params.put("mobile", "-");
        }
        if (CommonUtils.isBlank(App.getInstance().getUserInfo().realName)) {
            params.put("realName", realName);
        } else {
            params.put("realName", "-");
        }
        if (CommonUtils.isBlank(App.getInstance().getUserInfo().cardCode)) {
            params.put("cardCode", idCardNo);
        } else {
            params.put("cardCode", "-");
        }
        if (CommonUtils.isBlank(App.getInstance().getUserInfo().bankCardNo)) {
            params.put("bankCardNo", bankCardNo);
        } else {
            params.put("bankCardNo", "-");
        }
        if (CommonUtils.isBlank(App.getInstance().getUserInfo().bankName)) {
            params.put("bankName", bankNameInput);
        } else {
            params.put("bankName", "-");
        }

        if (CommonUtils.isBlank(App.getInstance().getUserInfo().cardOfBank)) {
            params.put("cardOfBank", bankOrder);
        } else {
            params.put("cardOfBank", "-");
        }
        // userId is set only by loadUserInfo, so it stays null when there was no user info.
        params.put("userId", userId);
        params.put("introduction", introduction);
        params.put("beGoodAt", specialty);
        params.put("referenceData", referenceData);
        params.put("authCode", code);
        return params;
    }

    /**
     * The checks run in order and stop at the first failure with a toast. realName and idCardNo
     * are re-read from their fields, which may be disabled and prefilled. The ID must be at least
     * 15 characters, and a card number, if entered, must be all digits. After that, the card
     * number, the selector text and bankOrder must all be present. For example, "6222abc" fails
     * the digit check, while an empty card passes it but fails the completeness check.
     */
    private void validateForm() {
        // 表单验证
        realName = binding.etRealName.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showLongToast("真实姓名不能为空");
            return;
        }
        idCardNo = binding.etIdCard.getText().toString();
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtil.showLongToast("身份证号不能为空");
            return;
        } else if (idCardNo.length() < 15) {
             //支持15位身份证号
            ToastUtil.showLongToast("请输入重新填写身份证号");
            return;
        }
        bankCardNo = binding.etBankCard.getText().toString();
        if (!TextUtils.isEmpty(bankCardNo)) {
            if (!CommonUtils.isAllDigits(bankCardNo)) {
                ToastUtil.showLongToast("请输入填写正确的银行卡号");
                return;
            }
        }
        // bankName takes the selector's visible text, so the selector's default text counts as
        // filled. Completeness therefore really rests on bankOrder, which only a stored cardOfBank
        // or a popup pick sets.
        bankName = binding.tvSelectBank.getText().toString();
        if (TextUtils.isEmpty(bankCardNo) ||
                TextUtils.isEmpty(bankName) || CommonUtils.isBlank(bankOrder)) {
            ToastUtil.showToast("请将信息填写完整");
            return;
        }
        submitApplication();
    }

    /**
     * 选择银行
     */
    View popupView;
    /**
     * Created lazily on the first tap and kept for later opens.
     */
    PopupWindow bankPopup;

    private void showBankPopup() {
        // The list adapter is attached only while the popup is first built. If bankList was still
        // null on that first open, the list stays without an adapter on later opens too.
        if (bankPopup == null) {
            popupView = View.inflate(getActivity(), R.layout.king_user_choose_bank_pop, null);
            // The last argument makes the popup focusable, so it takes input while shown.
            bankPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            bankPopup.setBackgroundDrawable(new ColorDrawable());
            ListView lvList = (ListView) popupView.findViewById(R.id.lv_list_bank);
            //隐藏分割线
            lvList.setDividerHeight(0);
            if (bankList != null) {
                BankListAdapter adapter = new BankListAdapter(bankList);
                lvList.setOnItemClickListener(adapter);
                lvList.setAdapter(adapter);
            }
        }
        // The popup drops below the bank selector with a 5dp vertical gap, converted to pixels for
        // the current screen.
        bankPopup.showAsDropDown(binding.tvSelectBank, 0, ScreenUtil.dpToPx(getActivity(), 5));
    }

    /**
     * Acts as both the list's adapter and its item-click listener, reading the same list object as
     * the fragment's bankList. A pick closes the popup, shows the bank's name in the selector and
     * stores the bank's numeric order, as a string, in bankOrder.
     */
    class BankListAdapter extends BaseAdapter implements android.widget.AdapterView.OnItemClickListener {
        private ArrayList<BankBean.BankInfo> banks;
        private TextView bankNameView;

        public BankListAdapter(ArrayList<BankBean.BankInfo> bankList) {
            banks = bankList;
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int position) {
            return getBank(position);
        }

        public BankBean.BankInfo getBank(int position) {
            return banks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row's TextView is kept as the view's tag, so a recycled row skips findViewById.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.king_user_choose_bank_list, null);
                bankNameView = (TextView) convertView.findViewById(R.id.tv_list_allbank);
                convertView.setTag(bankNameView);
            }
            bankNameView = (TextView) convertView.getTag();
            bankNameView.setText(banks.get(position).name);
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            bankPopup.dismiss();
            binding.tvSelectBank.setText(banks.get(position).name);
            // Concatenating with "" turns the int order into text; for example, order 3 becomes
            // "3", the form later sent as cardOfBank.
            bankOrder = "" + banks.get(position).order;
        }
    }

    /**
     * 抓取银行列表
     */
    private void loadBankList() {
        // Finds the bank whose order equals the stored bankOrder, shows its name and disables the
        // selector so the stored bank cannot be changed. When bankOrder is blank, every iteration
        // continues and nothing is locked. Integer.valueOf throws NumberFormatException for a
        // non-numeric bankOrder.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                BankBean data = (BankBean) responseModel.getResultObject();
                bankList = data.list;
                for (BankBean.BankInfo bank : bankList) {
                    if (CommonUtils.isBlank(bankOrder)) {
                        continue;
                    }
                    int bankOrderInt = Integer.valueOf(bankOrder);
                    if (bank.order == bankOrderInt) {
                        binding.tvSelectBank.setEnabled(false);
                        binding.tvSelectBank.setText(bank.name);
                        break;
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("order", "-1");
        RequestApi.fetchBankList(params, callback);
    }
}
