/*
 * Second step of the expert application: it collects a specialty text, at least one checked expert
 * type and an introduction. It then opens the bank step with these values plus the phone and code
 * received from the first step. The type list loads from the server in initViews and is shown in a
 * four-column grid that does not scroll on its own; checked types are joined into a
 * comma-separated string. Both text fields delete characters that isEmojiCharacter flags at the
 * cursor, and the introduction is also capped at 60 bytes in gb2312.
 */
package com.melvarel.zycp.expertRecommend.apply;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ExpertTypeModel;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.FragmentExpertApply2Binding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.PunctuationUtil;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 专家申请第二步：填写资料
 */
public class ExpertApplyInfoFragment extends BaseFragment {

    /**
     * phone and code are read from the arguments in bindEvents and passed on unchanged to the bank
     * step.
     */
    private String phone;
    private String code;
    private String specialty;
    private String introduction;
    private String referenceData;
    private FragmentExpertApply2Binding binding;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_apply2, FragmentExpertApply2Binding.class);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn2:
                exitActivity();
                break;
            // The checks run in this order: specialty, then types, then introduction; the first
            // empty one stops with a toast. The Bundle keys must match
            // ExpertApplyBankFragment.readArguments.
            case R.id.btn_next:
                specialty = binding.etSpecialty.getText().toString();
                if(TextUtils.isEmpty(specialty)){
                    ToastUtil.showLongToast("擅长联赛不能为空");
                    return;
                }
                // Before loadExpertTypes succeeds, expertTypes is null, which yields "" here and
                // so the "select at least one" toast.
                referenceData = expertTypes == null ? "" : joinCheckedTypes(expertTypes);
                if(TextUtils.isEmpty(referenceData)){
                    ToastUtil.showLongToast("请至少选择一项");
                    return;
                }
                introduction = binding.etDetail.getText().toString();
                if(TextUtils.isEmpty(introduction)){
                    ToastUtil.showLongToast("个人介绍不能为空");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("phone",phone);
                bundle.putString("code",code);
                bundle.putString("type",specialty);
                bundle.putString("detail",introduction);
                bundle.putString("xCode",referenceData);
                Navigator.openFragment(activity,bundle,ExpertApplyBankFragment.class);
                break;
        }
    }

    public ArrayList<ExpertTypeModel>expertTypes;
    private ExpertTypeAdapter typeAdapter;
    @Override
    protected void bindEvents() {
        phone = getArguments().getString("phone");
        code = getArguments().getString("code");
        // The overridden canScrollVertically, together with disabled nested scrolling, keeps the
        // grid from scrolling on its own.
        binding.rvType.setLayoutManager(new GridLayoutManager(getActivity(),4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvType.setNestedScrollingEnabled(false);
        binding.btnNext.setOnClickListener(this);
        binding.ivLeftBtn2.setOnClickListener(this);
        binding.etDetail.addTextChangedListener(introLimitWatcher);
        binding.etSpecialty.addTextChangedListener(new TextWatcher(){

            private String previousText;//记录改变之前的文本


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text before the edit is kept so afterTextChanged can tell how many
                // characters the edit added.
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                //这里过滤掉表情
                try{
                    //如果包含表情,直接删除
                    int index = binding.etSpecialty.getSelectionStart() - 1;
                    // index is the character just before the cursor, which is the last one typed.
                    // For example, if "ab" grows to "ab" plus two flagged characters, newAdd is 2
                    // and the range [index-1, index+1) holding both added characters is deleted.
                    if (index >= 0) {
                        if (isEmojiCharacter(s.charAt(index))) {//根据unicode区间屏蔽表情
                            // Removes as many chars as the edit added, counted back from the
                            // cursor. The deletion fires this watcher again.
                            Editable editable = binding.etSpecialty.getText();
                            //获取新添加的字符数
                            int newAdd = s.length() - previousText.length();
                            //删除表情
                            editable.delete(index + 1 - newAdd, index + 1);
                            ToastUtil.showToast("亲！不支持输入表情符号哦");
                        }
                    }

                }catch (Exception ex){
                }

            }


        });
    }

    @Override
    protected void initViews() {
        loadExpertTypes();
    }



    /**
     * Created as a field initializer, so it already exists when bindEvents attaches it to
     * etDetail.
     */
    TextWatcher introLimitWatcher = new TextWatcher() {

        private String previousText;//记录改变之前的文本


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            try {
                //如果包含表情,直接删除
                int index = binding.etDetail.getSelectionStart() - 1;
                if (index >= 0 && isEmojiCharacter(s.charAt(index))) {//根据unicode区间屏蔽表情
                    Editable editable = binding.etDetail.getText();
                    //获取新添加的字符数
                    int newAdd = s.length() - previousText.length();
                    //删除表情
                    editable.delete(index + 1 - newAdd, index + 1);
                    ToastUtil.showToast("亲！不支持输入表情符号哦");
                } else {//未检测到表情,则限制可输入字符

                    // In gb2312 a Chinese character takes 2 bytes and an ASCII character 1 byte,
                    // so the 60-byte cap allows 30 Chinese characters or 60 ASCII ones.
                    int len = content.getBytes("gb2312").length;

                    // Over 60 bytes, chars just before the cursor, where the new text went, are
                    // cut one at a time until the rest fits in 60 bytes.
                    int end = binding.etDetail.getSelectionEnd();
                    // A selection end of 0 or -1 falls back to the end of the text.
                    if (end <= 0) {
                        end = s.length();
                    }

                    // For example, 58 bytes followed by one more Chinese character typed at the
                    // end gives 60, which passes. One more character gives 62, so cut steps back
                    // one character, the rest is 60 bytes, and that last character is deleted. The
                    // deletion fires this watcher again, but the text now fits.
                    if (len > 60) {
                        int cut = end;
                        while (cut > 0 && (content.substring(0, cut) + content.substring(end)).getBytes("gb2312").length > 60) {
                            cut--;
                        }
                        s.delete(cut, end);
                        ToastUtil.showToast("亲！个人介绍最多30个字哦");
                    }

                    int count = s.toString().getBytes("gb2312").length / 2;
                }

            } catch (Exception e) {

            }
        }
    };

    /**
     * Joins the contant value of each item whose isCheck is set, in list order. For example, A
     * (checked), B, C (checked) gives "A,C"; with none checked it returns "".
     */
    private String joinCheckedTypes(ArrayList<ExpertTypeModel>types){
        int len = types.size();
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<len;i++){
            if(types.get(i).isCheck){
                if(sb.length()==0){
                    sb.append(types.get(i).contant);
                }else{
                    sb.append(","+types.get(i).contant);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 加载专家类型
     */
    public void loadExpertTypes(){
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only code "3001" fills expertTypes and the grid. Any other code leaves
                // expertTypes null, and the next button then stops with "select at least one".
                if(model.code.equals("3001")){
                    expertTypes = (ArrayList<ExpertTypeModel>) model.getResultObject();
                    typeAdapter = new ExpertTypeAdapter();
                    typeAdapter.setModels(expertTypes);
                    binding.rvType.setAdapter(typeAdapter);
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
        RequestApi.fetchExpertTypes(callback);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 100: //结束申请流程,退出
                exitActivity();
                break;
        }
    }

    /**
     * 判断是否是表情。
     */
    public static boolean isEmojiCharacter(char c) {
        if(PunctuationUtil.isPunctuation(c)){
            return false;
        }
        return !(c == 0x0 ||
                c == 0x9 ||
                c == 0xA ||
                c == 0xD ||
                (c >= 0x20 && c <= 0xD7FF)) ||
                (c >= 0xE000 && c <= 0xFFFD) ||
                (c >= 0x10000 && c <= 0x10FFFF);

    }
}
