/*
 * Turns a typed name, a couple's names, a phone number or a QQ number into bets. A contact type, a
 * play type and a bet count are each chosen in a selector activity. The confirm button validates
 * the input, passes it to BetNumberHelper, plays a sound and opens a confirmation dialog. Each
 * selector returns its index through onEventReceived, which calls refreshSelection to redraw the
 * labels and reconfigure the input boxes. refreshSelection sets contactType and isCoupleMode,
 * which validateInput and submitSelection then read, so it must run before a confirm click is
 * handled.
 */
package com.melvarel.zycp.fragment.lucky;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.luckynumberdialog.KingLuckyPickNumberPhoneConfirmDialogActivity;
import com.melvarel.zycp.activity.luckynumberdialog.KingLuckyPickNumberPlayTypeDialogActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.ui.BetNumberHelper;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.Vector;

public class PhoneNumberFragment extends BaseFragment {

    //玩法名称
    private String playTypeName;
    //下注总数
    private String betSumName;
    //选择联系人类型
    private String contactType;

    //玩法
    private TextView playTypeText;
    //下注总数
    private TextView betSumText;
    //关闭
    private TextView closeText;
    //联系人选择框
    private RelativeLayout contactSelectLayout;
    //选择联系人类型
    private TextView contactTypeText;
    //输入提示
    private TextView hintText;
    //第一个输入框
    private EditText inputOne;
    //第二个输入框
    private EditText inputTwo;
    //确定按钮
    private TextView confirmText;

    private SoundPool soundPool;//播放音效

    /**
     * Play type ids in the same order as the selector labels built from them;
     * selectedPlayTypeIndex indexes both, so it must stay within 0 to 6.
     */
    private String[] lotteryIds = {"10022", "23528", "52", "51", "23529", "33", "35"};
    //联系人类型
    private String[] contactTypes = {"姓名", "情侣", "手机号", "QQ号"};

    //选中的玩法
    private int selectedPlayTypeIndex = 3;
    //选中的下注总数
    private int selectedBetSumIndex = 4;
    //选中的联系人类型
    private int selectedContactIndex = 2;

    //标识符：是否是情侣版
    private boolean isCoupleMode = false;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_lucky_pick_number_phone_layout);
    }

    @Override
    protected void bindEvents() {
        // refreshSelection writes to contactTypeText, hintText and both inputs, so every view here
        // must be bound before it first runs in initViews.
        playTypeText = (TextView) findView(R.id.tv_lucky_pick_number_playType);
        betSumText = (TextView) findView(R.id.tv_lucky_pick_number_bet_sum);
        closeText = (TextView) findView(R.id.tv_lucky_pick_number_close);
        contactSelectLayout = (RelativeLayout) findView(R.id.rl_lucky_pick_number_phone_select_text_root);
        contactTypeText = (TextView) findView(R.id.tv_lucky_pick_number_phone_select);
        hintText = (TextView) findView(R.id.tv_lucky_pick_number_phone_show_text);
        inputOne = (EditText) findView(R.id.et_lucky_pick_number_phone_input_text_one);
        inputTwo = (EditText) findView(R.id.et_lucky_pick_number_phone_input_text_two);
        confirmText = (TextView) findView(R.id.tv_lucky_pick_number_phone_input_ok);

        playTypeText.setOnClickListener(this);
        betSumText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        contactSelectLayout.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        refreshSelection();

        // Allows up to 10 streams on the system stream; this is the only sample loaded, and
        // submitSelection plays it as sound ID 1.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(getActivity(), R.raw.location, 1);
    }

    @Override
    public void onDestroy() {
        // Release frees the pool; nulling the field makes the null check skip a second release.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lucky_pick_number_playType:
                jumpToSelector(selectedPlayTypeIndex, "lucky_pick_number_playtype_jump", buildPlayTypeNames());
                break;
            case R.id.tv_lucky_pick_number_bet_sum:
                jumpToSelector(selectedBetSumIndex, "lucky_pick_number_bet_sum_jump", buildBetSumOptions());
                break;
            case R.id.tv_lucky_pick_number_close:
                exitActivity();
                break;
            case R.id.tv_lucky_pick_number_phone_input_ok:
                // Both boxes are read even when the second is hidden. Trimming strips only the
                // ends, so inner spaces remain and make a phone or QQ entry fail the digit check.
                String text1 = inputOne.getText().toString().trim();
                String text2 = inputTwo.getText().toString().trim();
               if (validateInput(text1, text2)) {
                   submitSelection(text1, text2);
               }
                break;
            case R.id.rl_lucky_pick_number_phone_select_text_root:
                // Contact type reuses the selector activity used for play type and bet sum, with
                // its own tag and the four contact labels.
                jumpToSelector(selectedContactIndex, "lucky_pick_number_default_jump", buildContactTypeNames());
                break;
            default: break;
        }
    }

    /**
     * Couple mode needs both boxes filled, any other type only the first. For the phone and QQ
     * types the first box must then be digits only, because matches tests the whole string:
     * "13800138000" passes, while "138-0013" and "12a" show the invalid-content toast and return
     * false. The name and couple types get no format check.
     */
    private boolean validateInput(String text1, String text2) {
        if (isCoupleMode) {
            if (CommonUtils.isBlank(text1) || CommonUtils.isBlank(text2)) {
                ToastUtil.showToast("内容不能为空");
                return false;
            }
        } else {
            if (CommonUtils.isBlank(text1)) {
                ToastUtil.showToast("内容不能为空");
                return false;
            }
        }
        if ("手机号".equals(contactType) || "QQ号".equals(contactType)) {
            if (!text1.matches("[0-9]+")) {
                ToastUtil.showToast("内容不合法，请重新输入");
                return false;
            }
        }
        return true;
    }

    private void submitSelection(String text1, String text2) {
        // Only phone and QQ input is split into a Vector by splitDigits, using the selected
        // lottery id; for the name and couple types poss stays null and is passed to placeBets as
        // null.
        BetNumberHelper.openBetArea(getActivity(), selectedPlayTypeIndex, lotteryIds);
        Vector<String> poss = null;
        if ("手机号".equals(contactType) || "QQ号".equals(contactType)) {
            poss = BetNumberHelper.splitDigits(lotteryIds[selectedPlayTypeIndex], text1);
        }
        BetNumberHelper.placeBets(selectedBetSumIndex, poss);

        // The sound plays only after the bets are placed; the confirmation dialog then opens with
        // the scale-up transition.
        soundPool.play(1, 1, 1, 0, 0, 1);
        //跳转到投注确认弹窗
        Navigator.startActivity(getActivity(), KingLuckyPickNumberPhoneConfirmDialogActivity.class);
        getActivity().overridePendingTransition(R.anim.lucky_pick_number_click_scale_small_big_anim, R.anim.base_stay_orig);
    }

    /**
     * Sends the current index, a tag string and the option list to the selector activity; the
     * choice comes back through onEventReceived, not as an activity result.
     */
    private void jumpToSelector(int selectedNum, String jumpTag, ArrayList<String> datas) {
        Bundle extras = new Bundle();
        extras.putInt("lucky_pick_number_selected_num_key", selectedNum);
        extras.putString("lucky_pick_number_jump_tag_key", jumpTag);
        extras.putSerializable("lucky_pick_number_datas_key", datas);
        Navigator.startActivity(getActivity(), KingLuckyPickNumberPlayTypeDialogActivity.class, extras);
        getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
    }

    /**
     * Label order matches lotteryIds, so a returned index maps straight back to an id.
     */
    private ArrayList<String> buildPlayTypeNames() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < lotteryIds.length; i++) {
            names.add(Lottery.getLotteryNameById(lotteryIds[i]));
        }
        return names;
    }

    /**
     * Copies contactTypes in order, so index 0 is 姓名, 1 情侣, 2 手机号 and 3 QQ号, which are the strings
     * validateInput, submitSelection and refreshSelection compare against.
     */
    private ArrayList<String> buildContactTypeNames() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < contactTypes.length; i++) {
            names.add(contactTypes[i]);
        }
        return names;
    }

    private ArrayList<String> buildBetSumOptions() {
        ArrayList<String> betSums = new ArrayList<>();
        // Index i yields "(i+1) 注", giving "1 注" to "10 注"; the default index 4 reads "5 注".
        for (int i = 0; i < 10; i++) {
            betSums.add((i + 1) + " 注");
        }
        return betSums;
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Each code updates one index: 34 the bet sum, 33 the play type, and 32 the contact type.
        // Only those three codes then reach refreshSelection.
        switch (event.code) {
            case 34: {
                // The chosen index arrives under the same key that jumpToSelector used to send the
                // current one.
                Bundle extras = (Bundle) event.payload;
                this.selectedBetSumIndex = extras.getInt("lucky_pick_number_selected_num_key");
                break;
            }
            case 33: {
                Bundle extras = (Bundle) event.payload;
                this.selectedPlayTypeIndex = extras.getInt("lucky_pick_number_selected_num_key");
                break;
            }
            case 32: {
                Bundle extras = (Bundle) event.payload;
                this.selectedContactIndex = extras.getInt("lucky_pick_number_selected_num_key");
                break;
            }
            default: return;
        }
        refreshSelection();
    }

    private void refreshSelection() {
        // With the default indices this gives play id "51", "5 注" and contact type 手机号. Because it
        // runs after every handled event, changing the play type, the bet count or the contact
        // type also clears whatever the user typed.
        playTypeName = buildPlayTypeNames().get(selectedPlayTypeIndex);
        ArrayList<String> betSums = buildBetSumOptions();
        betSumName = betSums.get(selectedBetSumIndex);
        contactType = buildContactTypeNames().get(selectedContactIndex);

        playTypeText.setText(playTypeName);
        betSumText.setText(betSumName);
        contactTypeText.setText(contactType);


        // isCoupleMode set here is what makes validateInput require both boxes. Every other type
        // hides the second box and reuses the type name in the prompt and hint, so 手机号 gives the
        // prompt 请输入手机号.
        if ("情侣".equals(contactType)) {//选择“情侣”类型时显示两个输入框
            isCoupleMode = true;
            hintText.setText("请输入" + contactType + "姓名");
            inputOne.setVisibility(View.VISIBLE);
            inputTwo.setVisibility(View.VISIBLE);
            inputOne.setHint("男生");
            inputTwo.setHint("女生");//更换编辑框提示内容
            inputOne.setText("");//清空编辑框
            inputTwo.setText("");
        } else {
            isCoupleMode = false;
            hintText.setText("请输入" + contactType);
            inputOne.setVisibility(View.VISIBLE);
            inputTwo.setVisibility(View.GONE);
            inputOne.setHint(contactType);
            inputOne.setText("");
        }
    }
}
