/*
 * Shows question-type names and marks at most one of them as checked. The checked flag lives on
 * each QuestionList bean: selectItem and clearSelection rewrite the flags and call
 * notifyDataSetChanged, and each holder's bind then restyles its row from that flag.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KefuQuestionTypeBean;

import java.util.ArrayList;

public class QuestionTypeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<KefuQuestionTypeBean.QuestionList> questions;

    public QuestionTypeAdapter(Context context, ArrayList<KefuQuestionTypeBean.QuestionList> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem, selectItem and clearSelection still need a
        // non-null list.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionTypeHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.call_center_problem_type_item, null);
            holder = new QuestionTypeHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QuestionTypeHolder) convertView.getTag();
        }
        holder.bind(position);
        return convertView;
    }

    /**
     * Sets isChecked on the item at position and clears it on all others; a position outside the
     * list, such as -1, leaves every item unchecked.
     */
    public void selectItem(int position){
        for(int i=0;i<questions.size();i++){
            KefuQuestionTypeBean.QuestionList item = questions.get(i);
            if(position == i) {
                item.isChecked = true;
            }else{
                item.isChecked = false;
            }
        }

        notifyDataSetChanged();
    }

    public void clearSelection(){
        for(int i=0;i<questions.size();i++){
            KefuQuestionTypeBean.QuestionList item = questions.get(i);
            item.isChecked = false;
        }

        notifyDataSetChanged();
    }

    /**
     * Holds one row's views; getView creates it only for a newly inflated view and calls bind on
     * every call.
     */
    class QuestionTypeHolder {
        View itemView;
        int position;
        KefuQuestionTypeBean.QuestionList question;
        TextView nameText;
        View dividerView;

        public QuestionTypeHolder(View convertView) {
           this.itemView = convertView;
            this.nameText = (TextView) itemView.findViewById(R.id.tv_problem_type);
            this.dividerView = itemView.findViewById(R.id.tv_problem_line);
        }

        public void bind(int position) {
            this.position = position;
            // Positions 0, 3, 6 and so on hide the divider, while positions 1, 2, 4, 5 and so on
            // show it.
            if (position % 3 == 0) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            this.question = questions.get(position);
            this.nameText.setText(question.questionName);

            applyStyle(question.isChecked);
        }

        /**
         * Checked rows get "#0f9ff0" text on the call_center_question_type drawable; unchecked
         * rows get "#333333" text on white.
         */
        private void applyStyle(boolean selected) {
            if (selected) {
                nameText.setTextColor(Color.parseColor("#0f9ff0"));
                nameText.setBackgroundResource(R.drawable.call_center_question_type);
            } else {
                nameText.setTextColor(Color.parseColor("#333333"));
                nameText.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }
}
