/*
 * Lets the user change the bank, branch, province and city of an already bound card, while the
 * holder name and card number are only shown masked. The card comes from the fragment arguments as
 * a KingAddBankMode. initViews fills the fields from it and fetches the bank list that the bank
 * picker later shows. Picking a bank sets bankId. Picking a province rebuilds cityNames, which the
 * city picker reads each time it opens. Save validates the text fields and sends bankId, branch,
 * province and city. On success it writes them back into bankInfo, posts event 75 and closes the
 * activity.
 */
package com.melvarel.zycp.fragment.recharge;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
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
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.BankBean;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.CityDirectory;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DensityUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.BankSelectPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class BankInfoEditFragment extends BaseFragment {
    private TextView userNameText;
    private EditText cardNumberEdit;
    private TextView bankNameText;
    private EditText branchNameEdit;
    private TextView provinceText;
    private TextView cityText;
    private RevealButton saveButton;
    private ImageView bankArrow;
    private ImageView provinceArrow;
    private RelativeLayout provinceLayout;
    private RelativeLayout cityLayout;
    private ImageView cityArrow;
    /**
     * Card being edited, read from the arguments. If it is null, the fields stay empty and no city
     * list exists until a province is picked.
     */
    private KingAddBankMode bankInfo;
    /**
     * Id sent as "bankId" on save. It starts as bankInfo.bankTypeId and is replaced whenever a
     * bank is picked from the list, so it can differ from the stored card until the save succeeds.
     */
    private String bankId;
    private BankSelectPopup bankPopup;
    /**
     * Fixed entries shown by the province picker. The chosen entry is passed as-is to
     * regionHelper.getCities to build cityNames.
     */
    private String[] provinceNames = {"北京", "上海", "天津", "重庆", "安徽省", "福建省", "甘肃省", "广东省", "广西省", "贵州省", "海南省", "河北省", "河南省", "黑龙江省",
            "湖北省", "湖南省", "吉林省", "江苏省", "江西省", "辽宁省", "内蒙古自治区", "宁夏回族自治区", "青海省", "山东省", "山西省", "陕西省", "四川省", "西藏自治区", "新疆自治区",
            "云南省", "浙江省", "澳门特别行政区", "香港特别行政区", "台湾"};

    /**
     * Stays null until fillBankInfo runs with a card or a province is picked. The city picker
     * guards against this only by checking that the province text is not blank.
     */
    private String[] cityNames;
    
    /**
     * Built on first open by showProvincePicker and reused afterwards, so its item listener is
     * attached only once.
     */
    PopupWindow provincePopup;
    View provinceView;
    private CityDirectory regionHelper = new CityDirectory();
    
    private BankListAdapter provinceAdapter;
    private BankListAdapter cityAdapter;

    PopupWindow cityPopup;
    View cityView;
    
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("提现");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_recharge_tixian_bank_info_xiu_gai_layout);
    }

    @Override
    protected void bindEvents() {
        userNameText = (TextView) findView(R.id.tv_include_user_name);
        cardNumberEdit = (EditText) findView(R.id.et_include_bank_card_num);
        bankNameText = (TextView) findView(R.id.tv_include_bank_name);
        bankArrow = (ImageView) findView(R.id.iv_bank_address_arrow);
        branchNameEdit = (EditText) findView(R.id.et_include_branch_name);
        provinceLayout = (RelativeLayout) findView(R.id.rl_bind_card_sheng);
        provinceText = (TextView) findView(R.id.tv_bind_card_sheng);
        provinceArrow = (ImageView) findView(R.id.iv_bind_card_sheng);
        cityLayout = (RelativeLayout) findView(R.id.rl_bind_card_shi);
        cityText = (TextView) findView(R.id.tv_bind_card_shi);
        cityArrow = (ImageView) findView(R.id.iv_bind_card_shi);
        saveButton = (RevealButton) findView(R.id.rb_save);
        
        bankArrow.setOnClickListener(this);
        provinceArrow.setOnClickListener(this);
        cityArrow.setOnClickListener(this);
        bankNameText.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // getArguments() returns null when the fragment was opened without arguments, and this
        // line would then throw.
        bankInfo = (KingAddBankMode)getArguments().getSerializable("KingAddBankMode");
        // fillBankInfo writes into views looked up in bindEvents, so those references must already
        // be set here.
        fillBankInfo();
        // Fetching here rather than on first tap means the list is usually ready by the time the
        // bank picker is opened.
        loadBankList();
    }
    
    private void fillBankInfo() {
        if (bankInfo != null) {
            bankId = bankInfo.bankTypeId;
            // The card number cannot be edited because the field holds masked text only, and
            // submitBankInfo never sends it.
            cardNumberEdit.setFocusable(false);
            userNameText.setText(ValidateUtils.maskString(bankInfo.realName, -1, 1));
            cardNumberEdit.setText(ValidateUtils.maskString(bankInfo.cardNo, 3, 4));
            bankNameText.setText(bankInfo.bankName);
            branchNameEdit.setText(bankInfo.branchName);
            provinceText.setText(bankInfo.bankPro);
            cityText.setText(bankInfo.bankCity);
            // Prepares the city list for the stored province, so the city picker works without
            // picking a province again.
            cityNames = regionHelper.getCities(bankInfo.bankPro);
            // Puts the cursor after the existing branch name so typing appends to it.
            branchNameEdit.setSelection(branchNameEdit.getText().toString().length());
        }
    }
    
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_include_bank_name:
            case R.id.iv_bank_address_arrow:
                showBankPicker();
                break;
            case R.id.rl_bind_card_sheng:
            case R.id.iv_bind_card_sheng:
                showProvincePicker();
                break;
            case R.id.rl_bind_card_shi:
            case R.id.iv_bind_card_shi:
                // The city list depends on the province, so the city picker opens only once a
                // province is shown.
                if(!CommonUtils.isBlank(provinceText.getText().toString().trim())){
                    showCityPicker();
                } else {
                    Toast.makeText(getActivity(), "请选择省份", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rb_save:
                // Every failing check shows its own toast before this returns false, and nothing
                // is sent in that case.
                if (validateInput()) {
                    submitBankInfo();
                }
                break;
            default:
                break;
        }
    }

    private void submitBankInfo() {
        // These are captured before the request so that the callback stores exactly what was sent,
        // even if the fields change while it is in flight.
        final String bankName = bankNameText.getText().toString().trim();
        final String branchName = branchNameEdit.getText().toString().trim();
        final String provinceName = provinceText.getText().toString().trim();
        final String cityName = cityText.getText().toString().trim();

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only code "3001" updates the card and leaves the screen; any other code shows
                // the server message and keeps the form open. onError does nothing, so a failed
                // request just hides the loading view in onFinish.
                if(model.code.equals("3001")){
                    ToastUtil.showToast(model.msg);
                    
                    // The card object is updated in place, so whoever receives event 75 sees the
                    // new bank name, branch and region. bankTypeId is not updated here.
                    bankInfo.bankName = bankName;
                    bankInfo.branchName = branchName;
                    bankInfo.bankPro = provinceName;
                    bankInfo.bankCity = cityName;
                    // notify listeners about the edited bank info
                    EventPoster.postEvent(75, bankInfo);
                    
                    exitActivity();
                }else{
                    ToastUtil.showToast(model.msg);
                }
            }

            @Override
            public void onError() {}

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        
        showLoading();
        // The bank is identified only by bankId. The bank name text and the card number are not
        // sent, and "sid" comes from the app's channel id.
        HashMap<String,String> requestMap = new HashMap<String,String>();
        requestMap.put("sid", App.getInstance().getChannelId());
        requestMap.put("bankId", bankId);
        requestMap.put("branchName", branchName);
        requestMap.put("bankCity", cityName);
        requestMap.put("bankPro", provinceName);
        
        RequestApi.fetchChangeCardBankInfo(requestMap, callback);
    }
    
    private boolean validateInput() {
        // There is no early return, so with an empty bank, branch and city three toasts are
        // queued. Province and city share one message.
        boolean validate = true;
        
        final String bankName = bankNameText.getText().toString().trim();
        final String branchName = branchNameEdit.getText().toString().trim();
        final String provinceName = provinceText.getText().toString().trim();
        final String cityName = cityText.getText().toString().trim();
        
        if (CommonUtils.isBlank(bankName)) {
            ToastUtil.showToast("开户银行不能为空！");
            validate = false;
        }
        if(CommonUtils.isBlank(branchName)){  //校验开户支行名称
            ToastUtil.showToast("支行名称不能为空！");
            validate = false;
        }
        if (CommonUtils.isBlank(provinceName) || CommonUtils.isBlank(cityName)) {
            ToastUtil.showToast("开户城市不能为空！");
            validate = false;
        }
        return validate;
    }
    
    @Override
    protected void onEventReceived(MessageEvent event) {
    }
    
    /**
     * Stays null until loadBankList gets a "3001" response. A failed or non-"3001" fetch leaves it
     * null.
     */
    private ArrayList<BankBean.BankInfo> bankList;
    
    private void showBankPicker() {
        // A new popup is created on every open. Which row is chosen is kept in bankId and the bank
        // text, not in the popup.
        bankPopup = new BankSelectPopup(getActivity());
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        // When the list has not arrived yet, a tap only starts another fetch and shows nothing.
        // The user has to tap again once it has loaded.
        if (bankList == null) {
            loadBankList();
        } else {
            bankPopup.show(bankList, new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes bankList directly, which matches because the same list
                    // was passed to show.
                    BankBean.BankInfo bi = bankList.get(position);
                    bankNameText.setText(bi.name);
                    bankPopup.select(position);
                    bankId = bi.id;
                }
            });
            bankPopup.setWidth(screenWidth);
            bankPopup.setAnimationStyle(0);
            bankPopup.showAsDropDown(bankNameText, 0, 0);
        }
    }
    
    private void showProvincePicker(){
        // The popup, list view, adapter and listener are created on the first open. Later opens
        // only refresh the data and show the popup again.
        if (provincePopup == null) {
            provinceView = View.inflate(getActivity(), R.layout.king_user_choose_bank_pop, null);
            provincePopup = new PopupWindow(provinceView, 
                    DensityUtil.dip2px(getActivity(),145), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            provincePopup.setBackgroundDrawable(new ColorDrawable());
                
            ListView lvSheng = (ListView)provinceView.findViewById(R.id.lv_list_bank);
            lvSheng.setDividerHeight(0);
            provinceAdapter = new BankListAdapter(getActivity(), provinceNames);
            lvSheng.setAdapter(provinceAdapter);
            lvSheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String province = (String) parent.getItemAtPosition(position);
                    // Re-picking the province already shown (for example 北京 while 北京 is displayed)
                    // keeps the chosen city. Picking a different one empties the city field, so
                    // validation fails until a city is chosen again.
                    if (!province.equals(provinceText.getText().toString().trim())) {
                        cityText.setText("");
                    }
                    provinceText.setText(province);
                    // A changed province clears the city, and cityNames is recomputed. The city
                    // picker reads it each time it opens.
                    cityNames = regionHelper.getCities(province);
                    provincePopup.dismiss();
                }
            });
        }
        // The data is reset on every open, although provinceNames never changes.
        provinceAdapter.setData(provinceNames);
        provincePopup.showAsDropDown(provinceLayout, -20, DensityUtil.dip2px(getActivity(),10));
    }
    
    private void showCityPicker() {
        if (cityPopup == null) {
            cityView = View.inflate(getActivity(), R.layout.king_user_choose_bank_pop, null);
            cityPopup = new PopupWindow(cityView, 
                    DensityUtil.dip2px(getActivity(),145), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            cityPopup.setBackgroundDrawable(new ColorDrawable());
                
            ListView lvShi = (ListView)cityView.findViewById(R.id.lv_list_bank);
            lvShi.setDividerHeight(0);
            cityAdapter = new BankListAdapter(getActivity(), cityNames);
            lvShi.setAdapter(cityAdapter);
            lvShi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String shi = (String) parent.getItemAtPosition(position);
                    // Only the text is set. Save reads the city name back from cityText.
                    cityText.setText(shi);
                    cityPopup.dismiss();
                }
            });
        }
        cityAdapter.setData(cityNames);
        cityPopup.showAsDropDown(cityLayout, -30, DensityUtil.dip2px(getActivity(),10));
    }
    
    /**
     * Asks for the bank list with order "-1". On "3001" it stores the list and marks the card's
     * current bank. Errors and other codes are ignored, so bankList stays null.
     */
    private void loadBankList() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    BankBean m = (BankBean) model.getResultObject();
                    bankList = m.list;
                    
                    // The card's current bank is passed so it shows as selected in the picker. An
                    // empty name is passed when there is no card.
                    selectBank(bankInfo == null ? "" : bankInfo.bankName);
                }
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onError() {
            }
        };
        
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("order", "-1");
        RequestApi.fetchBankList(map, callback);
    }

    /**
     * Marks only the first item whose name exactly equals the given name, then stops. Other items
     * keep their isSelect value, and with no match nothing changes.
     */
    private void selectBank(String name) {
        if (bankList != null) {
            for (int i = 0; i < bankList.size(); i++) {
                BankBean.BankInfo b = bankList.get(i);
                if (b.name.equals(name)) {
                    b.isSelect = true;
                    break;
                }
            }
        }
    }
}
