package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvarel.zycp.bean.KefuQuestionTypeBean;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 留言问题类型选择：点中一项后标记为选中并回调
 */
public class QuestionTypePopup extends PopupWindow {

    public interface QuestionSelectListener {
        void onQuestionSelected(KefuQuestionTypeBean.QuestionList selected);
    }

    public QuestionTypePopup(final Context context, final ArrayList<KefuQuestionTypeBean.QuestionList> questions,
                             final QuestionSelectListener listener) {
        super(context);
        final ArrayList<KefuQuestionTypeBean.QuestionList> list =
                questions == null ? new ArrayList<KefuQuestionTypeBean.QuestionList>() : questions;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<KefuQuestionTypeBean.QuestionList>(context, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) convertView;
                if (text == null) {
                    text = new TextView(context);
                    int padding = ScreenUtil.dpToPx(context, 10);
                    text.setPadding(padding, padding, padding, padding);
                    text.setGravity(Gravity.CENTER);
                }
                KefuQuestionTypeBean.QuestionList item = getItem(position);
                text.setText(item.questionName);
                text.setTextColor(item.isChecked ? Color.parseColor("#bc2238") : Color.parseColor("#333333"));
                return text;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (KefuQuestionTypeBean.QuestionList item : list) {
                    item.isChecked = false;
                }
                list.get(position).isChecked = true;
                dismiss();
                if (listener != null) {
                    listener.onQuestionSelected(list.get(position));
                }
            }
        });
        setContentView(listView);
        setWidth(ScreenUtil.getScreenWidth(context) / 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void show(TextView anchor) {
        showAsDropDown(anchor);
    }
}
