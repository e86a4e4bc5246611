/*
 * Lets the user pick two ID card photos, stored under the keys "z" and "f" in the shared
 * TixianCardCache instance, and opens BindBankCardFragment once both are present. Tapping an empty
 * slot starts KingTixianCardActivity with that slot's key. When event 76 arrives, refreshPhotos
 * redraws both slots from the cache, and each close text removes its slot's entry and redraws.
 * clearCache is called on the cache when this fragment is destroyed.
 */
package com.melvarel.zycp.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingTixianCardActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingTixianCardBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.TixianCardCache;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

public class IdCardUploadFragment extends BaseFragment {
    private TextView tipText;
    private RelativeLayout frontLayout;
    private TextView frontCloseText;
    private ImageView frontImage;
    private RelativeLayout backLayout;
    private TextView backCloseText;
    private ImageView backImage;
    private RevealButton submitButton;
    private TixianCardCache idCardManager;
    private UserInfo userInfo;

    @Override
    protected void onTitleBarInit(TitleBar bar) {
        bar.setTitle("上传身份证");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_recharge_tixian_bind_bank_two_layout);
    }

    @Override
    protected void bindEvents() {
        tipText = (TextView) findView(R.id.tv_recharge_card_name);
        frontLayout = (RelativeLayout) findView(R.id.rl_card_z_root);
        frontCloseText = (TextView) findView(R.id.tv_recharge_close_z);
        frontImage = (ImageView) findView(R.id.iv_content_icon_z);
        backLayout = (RelativeLayout) findView(R.id.rl_card_f_root);
        backCloseText = (TextView) findView(R.id.tv_recharge_close_f);
        backImage = (ImageView) findView(R.id.iv_content_icon_f);
        submitButton = (RevealButton) findView(R.id.rb_add_bank_submit);
        frontLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        frontCloseText.setOnClickListener(this);
        backCloseText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        userInfo = App.getInstance().getUserInfo();
        if(userInfo != null){
            tipText.setText("请提交持卡人"+ ValidateUtils.maskString(userInfo.realName,-1,1) +"的身份证正反面照片");
        }
        // The cache comes from getInstance rather than from this fragment, so entries written by
        // the picker activity are visible here.
        idCardManager = TixianCardCache.getInstance();
        refreshPhotos();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rb_add_bank_submit:
                // getCount() >= 2 is taken to mean both slots are filled. The request paths, not
                // the image paths used for display, go into the bundle under the keys
                // BindBankCardFragment reads.
                if (idCardManager.getCount() >= 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("identity_document_z",
                            idCardManager.getRequestPath("z"));
                    bundle.putString("identity_document_f",
                            idCardManager.getRequestPath("f"));
                    Navigator.openFragment(getActivity() , bundle , BindBankCardFragment.class);
                } else {
                    ToastUtil.showToast("请选择上传的身份证照片！");
                }
                break;
            case R.id.rl_card_z_root:
                // The slot key is passed as "key_from_jump". The layout is disabled while its slot
                // holds a photo, so this click only fires for an empty slot.
                Bundle bundl2 = new Bundle();
                bundl2.putString("key_from_jump", "z");
                Navigator.startActivity(getActivity() , KingTixianCardActivity.class , bundl2);
                // Called right after starting the activity, so the new screen slides in from the
                // bottom while this one stays in place.
                getActivity().overridePendingTransition(R.anim.in_from_botton,
                        R.anim.base_stay_orig);
                break;
            case R.id.tv_recharge_close_z:
                // After the entry is removed, refreshPhotos re-enables the slot's layout so it can
                // be tapped again.
                idCardManager
                        .removeCard("z");
                refreshPhotos();
                break;
            case R.id.rl_card_f_root:
                Bundle bundle3 = new Bundle();
                bundle3.putString("key_from_jump", "f");
                Navigator.startActivity(getActivity() , KingTixianCardActivity.class , bundle3);
                getActivity().overridePendingTransition(R.anim.in_from_botton,
                        R.anim.base_stay_orig);
                break;
            case R.id.tv_recharge_close_f:
                idCardManager
                        .removeCard("f");
                refreshPhotos();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // an ID card photo was chosen
            case 76:
                // The payload is only checked for null; the redraw reads both slots from the
                // cache, not from the bean.
                KingTixianCardBean bean = (KingTixianCardBean)event.payload;
                if(bean != null){
                    refreshPhotos();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each slot is drawn on its own. With a photo, its close text shows and its layout is
     * disabled; without one, the image is cleared, the close text is hidden and the layout is
     * re-enabled.
     */
    private void refreshPhotos() {
        // 刷新正面
        if (idCardManager.hasCard("z")) {
            frontCloseText.setVisibility(View.VISIBLE);
            String imagePath = idCardManager
                    .getImagePath("z");
            DebugLog.logInfo("身份证正面。。*****" + imagePath);
            ImageUtils.displayImage2(frontImage, imagePath);
            frontLayout.setEnabled(false);
        } else {
            // 不存在
            frontCloseText.setVisibility(View.GONE);
            frontImage.setImageBitmap(null);
            frontLayout.setEnabled(true);
        }

        // 刷新反面
        if (idCardManager.hasCard("f")) {
            backCloseText.setVisibility(View.VISIBLE);
            String imagePath = idCardManager
                    .getImagePath("f");
            DebugLog.logInfo("身份证反面。。*****" + imagePath);
            ImageUtils.displayImage2(backImage, imagePath);
            backLayout.setEnabled(false);
        } else {
            // 不存在
            backCloseText.setVisibility(View.GONE);
            backImage.setImageBitmap(null);
            backLayout.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // clearCache runs on the shared instance before super.onDestroy().
        idCardManager.clearCache();
        super.onDestroy();
    }
}
