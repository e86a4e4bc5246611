/*
 * Drives a lucky-box picker: the user chooses a play type, a bet count and two digits, then taps
 * open, which plays a sound and a box animation, hands the choices to BetNumberHelper and shows a
 * lucky-number dialog. Play type and bet count are chosen in a separate selector activity, started
 * with the current index and option list. The chosen index comes back through onEventReceived,
 * which stores it and redraws the labels via refreshSelection. The two wheels write their digits
 * straight into fields that openLuckyBox reads. The SoundPool lives from initViews until onDestroy
 * releases it.
 */
package com.melvarel.zycp.fragment.lucky;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.luckynumberdialog.KingLuckyPickNumberLuckNumberDialogActivity;
import com.melvarel.zycp.activity.luckynumberdialog.KingLuckyPickNumberPlayTypeDialogActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.ui.BetNumberHelper;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.PickerViewWheel;

import java.util.ArrayList;
import java.util.Vector;

public class LuckyNumberFragment extends BaseFragment {

    private String playTypeName;
    private String betSumName;

    private TextView playTypeText;
    private TextView betSumText;
    private TextView closeText;

    private PickerViewWheel pickerWheel1;
    private PickerViewWheel pickerWheel2;
    private TextView openBoxText;
    private ImageView boxImage;
    private AnimationDrawable boxAnimation;

    private SoundPool soundPool;//播放音效

    /**
     * Each entry is one play type: buildPlayTypeNames turns the entries into selector labels in
     * the same order, and selectedPlayTypeIndex picks both the label and the id passed to
     * BetNumberHelper, so that index must stay within 0 to 6.
     */
    private String[] lotteryIds = {"10022", "23528", "52", "51", "23529", "33", "35"};

    /**
     * Defaults: play type index 3 selects lotteryIds[3] = "51", and bet sum index 4 selects the
     * fifth option, "5 注"; both are later replaced by indices returned from the selector.
     */
    private int selectedPlayTypeIndex = 3;
    private int selectedBetSumIndex = 4;
    /**
     * Wheel digits from 0 to 9; they keep these starting values until a wheel's onSelect listener
     * first writes them.
     */
    private int rangeStart = 5;
    //滚轮选中的号码
    private int selectedNumber = 6;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_lucky_pick_number_luck_number_layout);
    }

    @Override
    protected void bindEvents() {
        // refreshSelection and setupPickerWheels use these fields, so they must be bound before
        // either is called.
        playTypeText = (TextView) findView(R.id.tv_lucky_pick_number_playType);
        betSumText = (TextView) findView(R.id.tv_lucky_pick_number_bet_sum);
        closeText = (TextView) findView(R.id.tv_lucky_pick_number_close);
        pickerWheel1 = (PickerViewWheel) findView(R.id.pv_lucky_number_dialog_pickerview1);
        pickerWheel2 = (PickerViewWheel) findView(R.id.pv_lucky_number_dialog_pickerview2);
        openBoxText = (TextView) findView(R.id.tv_lucky_pick_number_open_box);
        boxImage = (ImageView) findView(R.id.iv_lucky_pick_number_lucknumber_box);

        playTypeText.setOnClickListener(this);
        betSumText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        openBoxText.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        refreshSelection();
        setupPickerWheels();

        // Allows up to 10 simultaneous streams on the system stream; this is the only sample the
        // fragment loads, and handleClick plays it as sound ID 1.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(getActivity(), R.raw.open_box, 1);
    }

    private void setupPickerWheels() {
        pickerWheel1.setData(buildNumberOptions());
        // The first wheel writes rangeStart and the second writes selectedNumber. The options
        // are "0" to "9", so Integer.valueOf always parses them.
        pickerWheel1.setOnSelectListener(new PickerViewWheel.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                rangeStart = Integer.valueOf(text);
            }
        });
        pickerWheel2.setData(buildNumberOptions());
        pickerWheel2.setOnSelectListener(new PickerViewWheel.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                selectedNumber = Integer.valueOf(text);
            }
        });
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
            case R.id.tv_lucky_pick_number_open_box:
                // Plays sound ID 1 at full left and right volume, priority 0, no loop and normal
                // rate, before the box logic in openLuckyBox runs.
                soundPool.play(1, 1, 1, 0, 0, 1);
                openLuckyBox();
                break;
            default: break;
        }
    }

    //响应点击开启按钮
    private void openLuckyBox(){
        //播放开箱动画
        boxImage.setImageResource(R.drawable.king_lucky_pick_number_luck_box_animation);
        // getDrawable must be read after setImageResource, because only then is the new
        // animation-list drawable in place; the cast fails if the resource is not an
        // AnimationDrawable.
        boxAnimation = (AnimationDrawable) boxImage.getDrawable();
        boxAnimation.start();
        // The helper receives the play type index with the whole id array; adjustPosition then
        // builds a Vector from the selected id and the two wheel digits (by default "51", 5 and
        // 6), and placeBets applies the bet sum index to that Vector.
        BetNumberHelper.openBetArea(getActivity(), selectedPlayTypeIndex, lotteryIds);
        Vector<String> poss = BetNumberHelper.adjustPosition(lotteryIds[selectedPlayTypeIndex], rangeStart, selectedNumber);
        BetNumberHelper.placeBets(selectedBetSumIndex, poss);
        //弹出幸运号码弹窗
        Navigator.startActivity(getActivity(), KingLuckyPickNumberLuckNumberDialogActivity.class);
        // Called right after startActivity so the scale-up animation applies to that launch, with
        // base_stay_orig for the outgoing screen.
        getActivity().overridePendingTransition(R.anim.lucky_pick_number_click_scale_small_big_anim, R.anim.base_stay_orig);
    }

    /**
     * Uses a plain startActivity, not a result request: the selected index comes back through
     * onEventReceived under the same selected-num key used here. ArrayList is Serializable, so the
     * option list fits putSerializable.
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
     * Rebuilt on every call; the label order matches lotteryIds, so a selector index maps straight
     * back to an id.
     */
    private ArrayList<String> buildPlayTypeNames() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < lotteryIds.length; i++) {
            names.add(Lottery.getLotteryNameById(lotteryIds[i]));
        }
        return names;
    }

    /**
     * Index i yields "(i+1) 注", so the ten options run from "1 注" to "10 注", and index 4 reads "5
     * 注".
     */
    private ArrayList<String> buildBetSumOptions() {
        ArrayList<String> betSums = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            betSums.add((i + 1) + " 注");
        }
        return betSums;
    }

    /**
     * Ten strings from "0" to "9"; each wheel gets its own freshly built list.
     */
    private ArrayList<String> buildNumberOptions() {
        ArrayList<String> betSums = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            betSums.add(i + "");
        }
        return betSums;
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Codes 34 and 33 carry a Bundle whose selected-num entry replaces the bet sum index or
        // the play type index; 35 plays the closing animation on the box image. refreshSelection
        // runs after every code, including unknown ones.
        switch (event.code) {
            case 34: {
                Bundle extras = (Bundle) event.payload;
                this.selectedBetSumIndex = extras.getInt("lucky_pick_number_selected_num_key");
                break;
            }
            case 33: {
                Bundle extras = (Bundle) event.payload;
                this.selectedPlayTypeIndex = extras.getInt("lucky_pick_number_selected_num_key");
                break;
            }
            case 35:
                boxImage.setImageResource(R.drawable.king_lucky_pick_number_luck_box_close_animation);
                boxAnimation = (AnimationDrawable) boxImage.getDrawable();
                boxAnimation.start();
                break;
            default:
                break;
        }
        refreshSelection();
    }

    @Override
    public void onDestroy() {
        // Release frees the pool's resources; nulling the field makes the null check skip a second
        // release.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    /**
     * Looks up both labels by index from freshly built lists, so an index outside 0 to 6 or 0 to 9
     * throws IndexOutOfBoundsException here before any text is set.
     */
    private void refreshSelection() {
        ArrayList<String> playNames = buildPlayTypeNames();
        playTypeName = playNames.get(selectedPlayTypeIndex);
        ArrayList<String> betSums = buildBetSumOptions();
        betSumName = betSums.get(selectedBetSumIndex);

        playTypeText.setText(playTypeName);
        betSumText.setText(betSumName);
    }
}
