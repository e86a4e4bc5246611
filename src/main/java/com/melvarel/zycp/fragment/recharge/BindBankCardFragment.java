/*
 * Collects a withdrawal bank card's details and submits them together with two ID image values
 * received as fragment arguments. initViews reads the argument keys set by IdCardUploadFragment
 * and starts a bank-list request, and the bank picker can only open once that list has arrived.
 * The province picker fills the city array through CityDirectory, and the city picker is refused
 * until a province is shown. On submit, validateInput copies the trimmed field texts into member
 * strings, and submitBankInfo then sends those strings. A success reply opens a dialog whose
 * button posts events naming this fragment and earlier fragments of the flow.
 */
package com.melvarel.zycp.fragment.recharge;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ScreenUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BankListAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.BankBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.CityDirectory;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DensityUtil;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.BankSelectPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class BindBankCardFragment extends BaseFragment {
    private TextView userNameText;
    private EditText cardNumEdit;
    private TextView bankNameText;
    private EditText branchNameEdit;
    private RelativeLayout provinceLayout;
    private TextView provinceText;
    private RelativeLayout cityLayout;
    private TextView cityText;
    private RevealButton submitButton;
    private ImageView bankArrow;
    private ImageView provinceArrow;
    private ImageView cityArrow;

    private BankSelectPopup bankPopup;
    private ArrayList<BankBean.BankInfo> bankList;
    /**
     * Id of the bank last picked in the bank popup. It is sent as "bankTypeId" on submit and stays
     * null until a pick is made.
     */
    private String bankTypeId;

    /**
     * Filled by validateInput from the trimmed view texts just before submitBankInfo reads them,
     * so they are only current right after a validation pass.
     */
    private String cardNo;
    private String bankName;
    private String branchName;
    /**
     * Handed over in the arguments under "identity_document_z" and "identity_document_f", and
     * passed on unchanged as "positiveImg" and "backImg".
     */
    private String frontIdImage;
    private String backIdImage;
    private String bankPro;
    private String bankCity;

    private UserInfo userInfo;

    @Override
    protected void onTitleBarInit(TitleBar bar) {
        bar.setTitle("变更绑定银行卡");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_recharge_tixian_bind_bank_three_layout);
    }

    @Override
    protected void bindEvents() {
        // Views are looked up here and the fragment is set as the click listener of each one;
        // handleClick below switches on their ids.
        userNameText = (TextView) findView(R.id.tv_include_user_name);
        cardNumEdit = (EditText) findView(R.id.et_include_bank_card_num);
        bankNameText = (TextView) findView(R.id.tv_include_bank_name);

        bankArrow = (ImageView) findView(R.id.iv_bank_address_arrow);

        branchNameEdit = (EditText) findView(R.id.et_include_branch_name);
        provinceLayout = (RelativeLayout) findView(R.id.rl_bind_card_sheng);
        provinceText = (TextView) findView(R.id.tv_bind_card_sheng);
        provinceArrow = (ImageView) findView(R.id.iv_bind_card_sheng);
        cityLayout = (RelativeLayout) findView(R.id.rl_bind_card_shi);
        cityText = (TextView) findView(R.id.tv_bind_card_shi);
        cityArrow = (ImageView) findView(R.id.iv_bind_card_shi);
        submitButton = (RevealButton) findView(R.id.rb_add_bank_submit);

        bankArrow.setOnClickListener(this);
        provinceArrow.setOnClickListener(this);
        cityArrow.setOnClickListener(this);

        bankNameText.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        userInfo = App.getInstance().getUserInfo();
        // getArguments() must not be null here, so this fragment has to be opened with a bundle
        // such as the one built in IdCardUploadFragment.
        frontIdImage = getArguments().getString("identity_document_z");
        backIdImage = getArguments().getString("identity_document_f");
        showUserName();
        // The bank list is requested up front so the bank popup normally has data by the time it
        // is tapped.
        loadBankList();
    }

    private void showUserName(){
        // With no stored user, the name view keeps whatever text the layout gives it.
        if(userInfo != null){
            userNameText.setText(ValidateUtils.maskString(userInfo.realName,-1,1));
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            // Validation runs first, and nothing is sent unless every check passes.
            case R.id.rb_add_bank_submit:
                if (validateInput()) {
                    submitBankInfo();
                }
                break;

            // The bank name text and its arrow open the same picker; the province and city rows
            // below pair their layout with their arrow in the same way.
            case R.id.tv_include_bank_name:
            case R.id.iv_bank_address_arrow:
                showBankListPopup();
                break;

            case R.id.rl_bind_card_sheng:
            case R.id.iv_bind_card_sheng:
                showProvincePopup();
                break;

            case R.id.rl_bind_card_shi:
            case R.id.iv_bind_card_shi:
                // The city list depends on the chosen province, so the city picker is refused
                // while the province text is blank. Before any province is picked, cities is still
                // null.
                if(CommonUtils.isBlank(provinceText.getText().toString().trim())){
                    Toast.makeText(getActivity(), "请选择省份", Toast.LENGTH_SHORT).show();
                }else{
                    showCityPopup();
                }
                break;

            default:
                break;
        }
    }

    private void submitBankInfo() {
        // Only response code "3001" counts as success; any other code shows the server's message.
        // onFinish hides the loading indicator shown just before the request.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    showSubmitSuccessDialog();
                } else {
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
        showLoading();
        // All values come from the last validateInput run, except bankTypeId, which comes from the
        // last bank pick.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cardNo", cardNo);
        map.put("bankTypeId", bankTypeId);
        map.put("branchName", branchName);
        map.put("bankCity", bankCity);
        map.put("bankPro", bankPro);
        map.put("positiveImg", frontIdImage);
        map.put("backImg", backIdImage);
        RequestApi.addWithDrawCard(map, callback);
    }

    /** 验证用户输入 */
    private boolean validateInput() {
        // All four checks run even after one fails, so one tap can show several toasts. The method
        // also refreshes the member fields that submitBankInfo sends.
        boolean isValid = true;
        cardNo = cardNumEdit.getText().toString().trim();
        bankName = bankNameText.getText().toString().trim();
        branchName = branchNameEdit.getText().toString().trim();
        bankPro = provinceText.getText().toString().trim();
        bankCity = cityText.getText().toString().trim();

        if (CommonUtils.isBlank(cardNo)) {
            ToastUtil.showToast("银行卡号不能为空！");
            isValid = false;
        }

        if (CommonUtils.isBlank(bankName)) {
            ToastUtil.showToast("开户银行不能为空！");
            isValid = false;
        }

        if (CommonUtils.isBlank(branchName)) {
            ToastUtil.showToast("支行名称不能为空！");
            isValid = false;
        }

        // Province and city share one message, and either one being blank fails the check.
        if (CommonUtils.isBlank(bankPro) || CommonUtils.isBlank(bankCity)) {
            ToastUtil.showToast("开户城市不能为空！");
            isValid = false;
        }

        return isValid;
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    private void showBankListPopup() {
        // A new popup object is created on every call and replaces the previous reference.
        bankPopup = new BankSelectPopup(getActivity());
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());

        // If the list has not arrived yet, this tap only starts another request and shows nothing.
        // The user has to tap again once the list is loaded.
        if (bankList == null) {
            loadBankList();
        } else {
            bankPopup.show(bankList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position indexes bankList directly, so the popup must list banks
                    // in the same order as bankList.
                    BankBean.BankInfo info = bankList.get(position);
                    bankNameText.setText(info.name);
                    bankPopup.select(position);
                    bankTypeId = info.id;
                }
            });
            // Spans the full screen width and drops directly below the bank name text with no
            // offset and no animation.
            bankPopup.setWidth(screenWidth);
            bankPopup.setAnimationStyle(0);
            bankPopup.showAsDropDown(bankNameText, 0, 0);
        }
    }

    private String[] provinces = {"北京", "上海", "天津", "重庆", "安徽省", "福建省", "甘肃省", "广东省", "广西省", "贵州省", "海南省","河北省","河南省","黑龙江省","湖北省","湖南省","吉林省","江苏省","江西省","辽宁省","内蒙古自治区","宁夏回族自治区","青海省","山东省","山西省","陕西省","四川省","西藏自治区","新疆自治区","云南省","浙江省","澳门特别行政区","香港特别行政区","台湾"};
    private String[] cities;
    View provinceView;
    PopupWindow provincePopup;
    private BankListAdapter provinceAdapter;
    View cityView;
    PopupWindow cityPopup;
    private BankListAdapter cityAdapter;
    private CityDirectory cityLookup = new CityDirectory();

    private void showProvincePopup() {
        // The popup, its list and its click listener are built once on first use and reused
        // afterwards.
        if(provincePopup == null){
            provinceView = View.inflate(getActivity(), R.layout.king_user_choose_bank_pop, null);
            provincePopup  = new PopupWindow(provinceView, DensityUtil.dip2px(getActivity(), 145), LayoutParams.WRAP_CONTENT);
            provincePopup.setFocusable(true);
            // A background drawable combined with setFocusable(true) lets a tap outside the popup
            // close it.
            provincePopup.setBackgroundDrawable(new ColorDrawable());
            ListView list = (ListView) provinceView.findViewById(R.id.lv_list_bank);
            list.setDividerHeight(0);
            provinceAdapter = new BankListAdapter(getActivity(), provinces);
            list.setAdapter(provinceAdapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    String provinceName = (String)adapterView.getItemAtPosition(position);
                    provinceText.setText(provinceName);
                    // Choosing a province clears the city text and reloads the cities array, so a
                    // city from another province cannot stay selected.
                    cityText.setText("");
                    cities = cityLookup.getCities(provinceName);
                    provincePopup.dismiss();
                }
            });
        }
        provinceAdapter.setData(provinces);
        // Shifted 20 px left and 10 dp down from the province row.
        provincePopup.showAsDropDown(provinceLayout, -20, DensityUtil.dip2px(getActivity(), 10));
    }

    private void showCityPopup() {
        if(cityPopup == null){
            cityView = View.inflate(getActivity(), R.layout.king_user_choose_bank_pop, null);
            cityPopup  = new PopupWindow(cityView, DensityUtil.dip2px(getActivity(), 145), LayoutParams.WRAP_CONTENT);
            cityPopup.setFocusable(true);
            cityPopup.setBackgroundDrawable(new ColorDrawable());
            ListView list = (ListView) cityView.findViewById(R.id.lv_list_bank);

            list.setDividerHeight(0);
            // cities is read when the popup is first built and again through setData before every
            // show, so the list follows the latest province pick.
            cityAdapter = new BankListAdapter(getActivity(), cities);
            list.setAdapter(cityAdapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    String cityName = (String)adapterView.getItemAtPosition(position);
                    cityText.setText(cityName);
                    cityPopup.dismiss();
                }
            });
        }
        cityAdapter.setData(cities);
        // Shifted 30 px left and 10 dp down from the city row.
        cityPopup.showAsDropDown(cityLayout, -30, DensityUtil.dip2px(getActivity(), 10));
    }

    /**
     * On a "3001" reply bankList is replaced with the server list. On any other reply or an error
     * it keeps its previous value, which is null before the first success. The request sends
     * "order" as "-1".
     */
    private void loadBankList() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    BankBean info = (BankBean) response.getResultObject();
                    bankList = info.list;
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("order", "-1");
        RequestApi.fetchBankList(map, callback);
    }

    /** 绑卡提交成功 */
    private void showSubmitSuccessDialog() {
        // The confirm button first posts the finishing events and then dismisses the dialog.
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishActivities();
                dialog.dismiss();
            }
        };
        DialogUtil.showDialog(getActivity(), "提交成功", "我们会在24小时内审核，审核通过后将以短信的形式通知给您 ！",
                "完成", null, confirmListener, null);
    }

    /**
     * Posts one EventPoster.postClassCode0 event for each of four fragments in this bind flow,
     * this one included. What happens next is decided by whatever receives those events.
     */
    protected void finishActivities() {
        if(BankCardInfoFragment.class != null){
            EventPoster.postClassCode0(BankCardInfoFragment.class);
        }
        if(BindBankVerifyFragment.class != null){
            EventPoster.postClassCode0(BindBankVerifyFragment.class);
        }
        if(IdCardUploadFragment.class != null){
            EventPoster.postClassCode0(IdCardUploadFragment.class);
        }
        if(BindBankCardFragment.class != null){
            EventPoster.postClassCode0(BindBankCardFragment.class);
        }
    }
}
