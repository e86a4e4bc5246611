/*
 * Lets the user bind a bank card. It fills and locks the holder name and ID fields from the cached
 * UserInfo, or leaves them editable. It loads the bank list once in the background and offers
 * three dropdown popups for bank, province and city. Picking a province stores that province's
 * city names and clears the city, and the city popup waits on that choice. Picking a bank stores
 * its display name and its order value. Submission checks the fields in a fixed order and sends
 * the form through RequestApi; on a "0" result it refreshes the cached user data and closes the
 * screen.
 */
package com.melvarel.zycp.fragment.user;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.BankBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.CityDirectory;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.CustomEditText;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindBankCardFragment extends BaseFragment {

    private TextView tvBank, tvProvince,tvCity;
    /**
     * Order value of the bank last picked in BankAdapter.onItemClick. It stays 0 until a bank is
     * picked, is sent as cardOfBank, and is copied into the cached UserInfo after a successful
     * bind.
     */
    private int bankCode;
    private RelativeLayout rlProvince, rlCity;
    private CheckBox cbDefaultCard;
    private RevealButton submitButton;
    private CustomEditText nameEdit, idNumEdit, bankNumEdit, bankNameEdit;
    private ImageView ivBank;
    /**
     * Null until the bank list request succeeds; while it is null, showBankPopup builds the list
     * without an adapter.
     */
    private ArrayList<BankBean.BankInfo> bankList;
    private CityDirectory cityProvider;
    /**
     * City names for the province picked most recently, replaced in ProvinceAdapter.onItemClick.
     * It is null until a province is chosen, so handleClick opens the city popup only once the
     * province text is set.
     */
    private String[] cityNames;
    /**
     * Fixed list shown by ProvinceAdapter; the chosen entry becomes both the province text and the
     * argument passed to CityDirectory.getCities.
     */
    private String[] provinceNames = {"北京", "上海", "天津", "重庆","安徽省",
            "福建省", "甘肃省", "广东省", "广西省", "贵州省", "海南省", "河北省",
            "河南省", "黑龙江省", "湖北省", "湖南省", "吉林省", "江苏省", "江西省",
            "辽宁省", "内蒙古自治区", "宁夏回族自治区", "青海省", "山东省", "山西省",
            "陕西省", "四川省", "西藏自治区", "新疆自治区", "云南省", "浙江省", "澳门特别行政区",
            "香港特别行政区", "台湾"};

    public BindBankCardFragment() {
        super();
        // One city lookup per fragment instance, queried again on every province pick.
        cityProvider = new CityDirectory();
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.backButton.setVisibility(View.VISIBLE);
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("绑定银行卡");
        titleBar.backButton.setText("返回");
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setText("说明");
        titleBar.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds and shows a fresh dialog rather than reusing an earlier one.
                new CustomDialog.Builder(getActivity()).createDialogByType(5).show();
            }
        });
    }

    @Override
    protected void initData() {
        // The findView lookups in bindEvents read views from the layout inflated here.
        inflateView(R.layout.king_user_bind_card);
    }

    @Override
    protected void bindEvents() {
        tvBank = (TextView) findView(R.id.tv_bind_card_bank);
        ivBank = (ImageView) findView(R.id.iv_bind_card_bank);
        rlProvince = (RelativeLayout) findView(R.id.rl_bind_card_sheng);
        rlCity = (RelativeLayout) findView(R.id.rl_bind_card_shi);
        tvProvince = (TextView) findView(R.id.tv_bind_card_sheng);
        tvCity = (TextView) findView(R.id.tv_bind_card_shi);
        cbDefaultCard = (CheckBox) findView(R.id.cb_bind_card_defaultcard);
        submitButton = (RevealButton) findView(R.id.rb_bind_card_submit);
        nameEdit = (CustomEditText) findView(R.id.cet_name);
        idNumEdit = (CustomEditText) findView(R.id.cet_idnum);
        bankNumEdit = (CustomEditText) findView(R.id.cet_banknum);
        bankNameEdit = (CustomEditText) findView(R.id.cet_bankname);

        // The bank text and the bank icon fall into one case in handleClick, so either of them
        // opens the bank popup.
        tvBank.setOnClickListener(this);
        ivBank.setOnClickListener(this);
        rlProvince.setOnClickListener(this);
        rlCity.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cbDefaultCard.setOnClickListener(this);


        // A completed profile puts masked values from the cached UserInfo into the name and ID
        // fields and locks them; otherwise the fields stay editable with prompts. When locked,
        // that masked text is what submitBindCard later reads and sends.
        UserInfo userInfo = App.getInstance().getUserInfo();
        if(userInfo.isPerfectInfo()){
            nameEdit.setText(ValidateUtils.maskString(userInfo.realName, -1,1));
            idNumEdit.setText(ValidateUtils.maskString(userInfo.cardCode,3,4));
            nameEdit.setEnabled(false);
            idNumEdit.setEnabled(false);
        }else{
            nameEdit.setHint("请输入持卡人姓名");
            idNumEdit.setHint("请输入持卡人身份证号");
            nameEdit.setEnabled(true);
            idNumEdit.setEnabled(true);
        }
    }

    @Override
    protected void initViews() {
        // Starts the bank list request as soon as the views exist, so the list can arrive before
        // the user opens the bank popup.
        loadBankList();
    }

    private void loadBankList() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                BankBean bankData = (BankBean) responseModel.getResultObject();
                // Only the success path stores anything; after an error bankList keeps its
                // previous value, which is null on the first load.
                bankList = bankData.list;
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("order", "-1");
        RequestApi.fetchBankList(map, callback);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {

            case R.id.rl_bind_card_sheng:
                showProvincePopup();
                break;
            case R.id.rl_bind_card_shi:
                // The city popup reads cityNames, which is set only when a province is picked, so
                // an empty province text shows a prompt instead.
                if (!tvProvince.getText().equals("")){
                    showCityPopup();
                }
                else {
                    Toast.makeText(getActivity(), "请选择省份", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_bind_card_bank:
            case R.id.iv_bind_card_bank:
                showBankPopup();
                break;
            case R.id.cb_bind_card_defaultcard:
                // Inverts the view's selected flag on each click: true becomes false and false
                // becomes true.
                cbDefaultCard.setSelected(!cbDefaultCard.isSelected() ? true : false);
                break;
            case R.id.rb_bind_card_submit:
                submitBindCard();
                break;
        }
    }


    private void submitBindCard() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // The server message is shown whatever the result code, but only "0" counts as a
                // successful bind.
                Toast.makeText(getActivity(), responseModel.msg, Toast.LENGTH_SHORT)
                    .show();
                if (responseModel.code.equals("0")) {
                    // After a successful bind the user data is reloaded, and the cached UserInfo
                    // is also patched at once with the entered card number and bank code before
                    // the screen closes.
                    HomeDataLoader.loadUserInfo();
                    App.getInstance().getUserInfo().bankCardNo = bankNumEdit.getText().toString();
                    // Unary plus on the int followed by "" gives its decimal string; for example,
                    // bankCode 3 becomes "3".
                    App.getInstance().getUserInfo().cardOfBank = +bankCode+"";
                    exitActivity();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Hides the loading indicator shown just before the request, whether the request
                // succeeded or failed.
                dismissLoading();
            }
        };
        UserInfo info = App.getInstance().getUserInfo();
        HashMap<String, String> map = new HashMap<String, String>();

        // The checks run in this order and stop at the first failure, which shows its own toast.
        // For example, with name and ID filled but no card number, only the card number prompt
        // appears, even if bank, province and city are also empty.
        if (info == null) {
            Toast.makeText(getActivity(), "获取用户信息失败,请稍候重试!",
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(nameEdit.getText())) {
            Toast.makeText(getActivity(), "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(idNumEdit.getText())) {
            Toast.makeText(getActivity(), "请输入持卡人身份证号", Toast.LENGTH_SHORT).show();
        } else if (bankNumEdit.getText().length() == 0) {
            Toast.makeText(getActivity(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
        } else if (CommonUtils.isBlank(tvBank.getText().toString())) {
            Toast.makeText(getActivity(), "请选择银行", Toast.LENGTH_SHORT).show();
        } else if (CommonUtils.isBlank(tvProvince.getText().toString())) {
            Toast.makeText(getActivity(), "请选择省份", Toast.LENGTH_SHORT).show();
        } else if (CommonUtils.isBlank(tvCity.getText().toString())) {
            Toast.makeText(getActivity(), "请选择城市", Toast.LENGTH_SHORT).show();
        } else if (bankNameEdit.getText().length() == 0) {
            Toast.makeText(getActivity(), "请输入开户行名称", Toast.LENGTH_SHORT).show();
        }
        else if (checkAccountName()) {

            // Reached only when checkAccountName also passes; that check runs last, so an empty
            // bank name is reported by the length check above and not by the pattern. Each value
            // is joined to "" to turn the Editable or CharSequence into a String for the map.
            map.put("userId", info.id);
            map.put("userName", "" + nameEdit.getText());
            map.put("cardCode", "" + bankNumEdit.getText());
            map.put("cardId", "" + idNumEdit.getText());
            map.put("province", "" + tvProvince.getText());
            map.put("city", "" + tvCity.getText());
            map.put("bankName", "" + bankNameEdit.getText());
            map.put("cardOfBank", "" + bankCode);

            // Loading is shown only once a request is actually sent, and the callback's onFinish
            // dismisses it.
            showLoading();

            RequestApi.fetchBindCard(map, callback);
        }
    }

    /**
     * Accepts the bank name only when it has at least one character and every character lies in
     * the CJK ideograph range U+4E00 to U+9FA5. For example, "北京分行" passes, while "Bank北京" or any
     * text with a space or digit fails and shows a toast.
     */
    public boolean checkAccountName() {
        boolean result = false;
        String pattern = "^[\u4e00-\u9fa5]+$";
        // matches() needs the whole text to fit the pattern, not only a part of it.
        Matcher m = Pattern.compile(pattern).matcher(bankNameEdit.getText());
        if (!m.matches()) {
            result = false;
            Toast.makeText(getActivity(), "请输入正确的开户行名称", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Each popup is built on first open and reused afterwards; the bank popup is rebuilt until it
     * has its bank list.
     */
    private void showCityPopup(){
        if(cityPopup == null){
            cityPopupView = View.inflate(getActivity(), R.layout.king_user_choose_bank_pop, null);
            // Width is fixed at 145dp converted to pixels, and the final true makes the popup
            // focusable. Setting a background drawable lets a touch outside the popup dismiss it.
            cityPopup = new PopupWindow(cityPopupView, ScreenUtil.dp2px(getActivity(), 145), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            cityPopup.setBackgroundDrawable(new ColorDrawable());
            ListView listView = (ListView) cityPopupView.findViewById(R.id.lv_list_bank);
            listView.setDividerHeight(0);
            // The adapter reads the outer cityNames field at each call rather than holding its own
            // array, so it uses the list of the province picked most recently.
            CityAdapter cityAdapter = new CityAdapter();
            listView.setOnItemClickListener(cityAdapter);
            listView.setAdapter(cityAdapter);
        }
        // The x offset of -30 is in raw pixels, while the y offset of 15 is converted from dp.
        cityPopup.showAsDropDown(rlCity, -30, ScreenUtil.dp2px(getActivity(), 15));
    }

    private void showProvincePopup(){
        if(provincePopup == null){
            provincePopupView = View.inflate(getActivity(), R.layout.king_user_choose_bank_pop, null);
            provincePopup = new PopupWindow(provincePopupView, ScreenUtil.dp2px(getActivity(), 145), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            provincePopup.setBackgroundDrawable(new ColorDrawable());
            ListView listView = (ListView) provincePopupView.findViewById(R.id.lv_list_bank);
            listView.setDividerHeight(0);
            ProvinceAdapter provinceAdapter = new ProvinceAdapter();
            listView.setAdapter(provinceAdapter);
            listView.setOnItemClickListener(provinceAdapter);
        }
        // Built like the city popup, but anchored under the province row with an x offset of -20
        // pixels.
        provincePopup.showAsDropDown(rlProvince, -20, ScreenUtil.dp2px(getActivity(), 15));
    }

    /**
     * Each popup and its root view stay null until first opened; the show methods use that null to
     * decide when to build them.
     */
    PopupWindow bankPopup,provincePopup,cityPopup;
    View bankPopupView,provincePopupView,cityPopupView;
    private void showBankPopup() {
        if(bankPopup == null || ((ListView) bankPopupView.findViewById(R.id.lv_list_bank)).getAdapter() == null){
            bankPopupView = View.inflate(getActivity(), R.layout.king_user_choose_bank_pop, null);
            // Unlike the province and city popups, the bank popup sizes itself to its content in
            // both directions.
            bankPopup = new PopupWindow(bankPopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            bankPopup.setBackgroundDrawable(new ColorDrawable());
            ListView listView = (ListView) bankPopupView.findViewById(R.id.lv_list_bank);
            listView.setDividerHeight(0);
            // The adapter is attached only when the list has already loaded at the moment the
            // popup is built; without it the popup is built again on the next open.
            if (bankList != null) {
                BankAdapter bankAdapter = new BankAdapter(bankList);
                listView.setOnItemClickListener(bankAdapter);
                listView.setAdapter(bankAdapter);
            }
        }
        bankPopup.showAsDropDown(tvBank, 0, ScreenUtil.dp2px(getActivity(), 15));
    }

    /**
     * Acts as both adapter and click handler for the city list, with one TextView per row from the
     * shared list-item layout.
     */
    class CityAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

        private TextView itemText;

        @Override
        public Object getItem(int position) {
            return getCityName(position);
        }

        @Override
        public int getCount(){
            return cityNames.length;
        }

        public String getCityName(int position){
            return cityNames[position];
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            // Rows are recycled: a new row stores its TextView as its tag, and every call reads
            // the TextView back from the tag, so itemText holds the row being bound.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.king_user_choose_bank_list,
                        null);
                itemText = (TextView) convertView.findViewById(R.id.tv_list_allbank);
                convertView.setTag(itemText);
            }
            itemText = (TextView) convertView.getTag();

            if (!cityNames.equals(null)){
                itemText.setText(cityNames[position]);
            }
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            cityPopup.dismiss();
            // Picking a city closes the popup and writes the name straight into tvCity, which
            // submitBindCard later checks and sends.
            tvCity.setText(cityNames[position]);

        }
    }

    class ProvinceAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

        private TextView itemText;

        @Override
        public Object getItem(int position) {
            return getProvinceName(position);
        }

        @Override
        public int getCount(){
            return provinceNames.length;
        }

        public String getProvinceName(int position){
            return provinceNames[position];
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.king_user_choose_bank_list,
                        null);
                itemText = (TextView) convertView.findViewById(R.id.tv_list_allbank);
                convertView.setTag(itemText);
            }
            itemText = (TextView) convertView.getTag();
            itemText.setText(provinceNames[position]);
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            provincePopup.dismiss();
            tvProvince.setText(provinceNames[position]);
            // A new province makes any earlier city invalid, so the city text is cleared and
            // cityNames is replaced with the new province's list.
            tvCity.setText("");
            cityNames = cityProvider.getCities(provinceNames[position]);
        }
    }

    /**
     * Lists the banks given at construction; showBankPopup constructs it only inside its bankList
     * != null check, so bankInfos is never null here.
     */
    class BankAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        private TextView itemText;
        private ArrayList<BankBean.BankInfo> bankInfos;

        @Override
        public Object getItem(int position) {
            return getBankInfo(position);
        }

        public BankAdapter(ArrayList<BankBean.BankInfo> bankInfos) {
            this.bankInfos = bankInfos;
        }

        @Override
        public int getCount() {
            return this.bankInfos.size();
        }

        public BankBean.BankInfo getBankInfo(int position) {
            return bankInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.king_user_choose_bank_list,
                        null);
                itemText = (TextView) convertView.findViewById(R.id.tv_list_allbank);
                convertView.setTag(itemText);
            }
            itemText = (TextView) convertView.getTag();
            itemText.setText(bankInfos.get(position).name);
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            bankPopup.dismiss();
            tvBank.setText(bankInfos.get(position).name);
            // The bank's order value, not its list position, becomes bankCode, pairing the shown
            // name with the code sent on submit.
            bankCode = bankInfos.get(position).order;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }
}
