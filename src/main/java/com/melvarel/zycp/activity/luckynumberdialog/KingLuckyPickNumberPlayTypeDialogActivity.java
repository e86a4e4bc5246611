/*
 * Shows a list of strings in a PickerView and reports which entry the user confirmed. The starting
 * intent supplies the list, a jump tag and the initially selected index. loadData fills the picker
 * and records each reported selection in selectedValue. On OK, getSelectedIndex turns that text
 * back into an index, which is posted in a Bundle. The event code, 32, 33 or 34, is chosen by the
 * jump tag. Cancel, the root layout and any other click just finish.
 */
package com.melvarel.zycp.activity.luckynumberdialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.PickerView;

import java.util.ArrayList;

public class KingLuckyPickNumberPlayTypeDialogActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    private TextView     cancelView;
    private TextView     okView;
    private PickerView pickerView;

    /**
     * Last text reported by the picker's listener; it stays null until onSelect fires.
     */
    private String selectedValue;
    /**
     * Index received from the intent; getSelectedIndex returns it when the selection text is
     * blank.
     */
    private int selectedIndex;
    /**
     * Entries shown in the picker; positions in this list are the indexes that get posted.
     */
    private ArrayList<String> dataList;
    private String           jumpTag;        // 传递过来的时候的界面tag

    @Override
    protected void onTitleBarInit(TitleBar mTitleBar) {
        mTitleBar.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_lucky_pick_number_playtype_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        mainLayout.setBackgroundDrawable(null);
        rootLayout = (RelativeLayout) findView(R.id.rl_root);
        cancelView = (TextView) findView(R.id.tv_lucky_number_dialog_cancel);
        okView = (TextView) findView(R.id.tv_lucky_number_dialog_ok);
        pickerView = (PickerView) findView(R.id.pv_lucky_number_dialog_pickerview);
        rootLayout.setOnClickListener(this);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // getExtras() is dereferenced directly, so the activity must be started with extras. The
        // list arrives as a Serializable and is cast to ArrayList<String>.
        dataList = (ArrayList<String>)getIntent().getExtras().getSerializable("lucky_pick_number_datas_key");
        jumpTag = getIntent().getExtras().getString("lucky_pick_number_jump_tag_key");
        // Bundle.getInt returns 0 when the key is missing, so the first entry is selected by
        // default.
        selectedIndex = getIntent().getExtras().getInt("lucky_pick_number_selected_num_key");
        // 初始化pickerview的数据
        pickerView.setData(dataList);
        pickerView.setSelected(selectedIndex);
        pickerView.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                // Only the text is kept; its position is recovered later by getSelectedIndex.
                selectedValue = text;
            }
        });
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.base_stay_orig,R.anim.out_from_up);
    }

    /**
     * 点击了任意界面之后就关闭当前的页面
     * */
    @Override
    protected void handleClick(View view) {
        switch (view.getId()){
            case R.id.tv_lucky_number_dialog_cancel:
                finish();
                break;

            case R.id.tv_lucky_number_dialog_ok:


                Bundle bundle = new Bundle();
                // The confirmed index is posted under the same key this screen read its initial
                // index from.
                bundle.putInt("lucky_pick_number_selected_num_key", getSelectedIndex(selectedValue));

                // The tag picks the event code. Because each equals is called on a literal, a null
                // tag is fine, but an unknown or missing tag posts nothing, and the screen still
                // finishes below.
                if("lucky_pick_number_default_jump".equals(jumpTag)){
                    EventPoster.postEvent(32, bundle);
                }else if("lucky_pick_number_playtype_jump".equals(jumpTag)){
                    // 玩法
                    EventPoster.postEvent(33, bundle);
                }else if("lucky_pick_number_bet_sum_jump".equals(jumpTag)){
                    // 投注数的界面
                    EventPoster.postEvent(34, bundle);
                }

                finish();
                break;

            // Root-layout taps and unmatched clicks close the screen without posting any event.
            case R.id.rl_root:
            default:
                finish();
                break;

        }
    }

    /**
     * Maps picker text back to its position. Blank text falls back to selectedIndex. Otherwise the
     * loop scans the whole list without breaking, so with duplicates the last match wins, and text
     * that matches nothing gives 0. For ["a", "b", "a"], "a" yields 2, "b" yields 1 and "c" yields
     * 0.
     */
    private int getSelectedIndex(String text){
        int index = 0;

        if(CommonUtils.isBlank(text)){
            index = selectedIndex;
        }else{
            // A null or empty list leaves the index at 0.
            if(dataList != null && dataList.size() > 0){
                for(int i=0;i<dataList.size();i++){
                    String val = dataList.get(i);
                    if(text.equals(val))
                        index = i;
                }
            }
        }

        return index;
    }


    @Override
    protected void onEventReceived(MessageEvent event) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
