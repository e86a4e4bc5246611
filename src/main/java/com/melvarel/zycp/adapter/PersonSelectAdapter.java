/*
 * Lists candidate users with an avatar, a name and a check box, and reports each tap as a
 * selection change through EventPoster. The holder binds a row by its index into messagePages, and
 * a click flips both the item's isCheck and the box. markChecked and unmarkChecked let the caller
 * set isCheck from users already chosen, then redraw.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ForumTellOtherMytopicBean;
import com.melvarel.zycp.bean.MyFansReturnDataBean.MessagePage;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.view.CircleImageView;

import java.util.ArrayList;

public class PersonSelectAdapter extends BaseAdapter {
    private Context                          context;
    private ArrayList<MessagePage>           messagePages;
    public PersonSelectAdapter(Context context, ArrayList<MessagePage> messagePages){
        this.context = context;
        this.messagePages = messagePages;
    }

    @Override
    public int getCount() {
        return messagePages == null ? 0 : messagePages.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // The holder is reused with its row view. bindPosition reads the item again on every call,
        // so recycled rows show current data.
        PersonViewHolder holder ;
        if (view == null) {
            holder = new PersonViewHolder();
            view = View.inflate(context, R.layout.item_tell_other_my_topic, null);
            holder.avatar = (CircleImageView) view.findViewById(R.id.ci_select_other_person_head);
            holder.nameView = (TextView) view.findViewById(R.id.tv_select_people_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.check_select_other);
            holder.rowView = (RelativeLayout) view.findViewById(R.id.rl_select_other_item);
            view.setTag(holder);
        } else {
            holder = (PersonViewHolder) view.getTag();
        }
        holder.bindPosition(position);
        return view;
    }
    
    public void setMessagePages(ArrayList<MessagePage> messagePages){
        this.messagePages = messagePages;
        notifyDataSetChanged();
    }
    
    /**
     * Compares every chosen userId with every buid, so the cost is list size times page size.
     * Matching items are set true, and no other item is cleared.
     */
    public void markChecked(ArrayList<ForumTellOtherMytopicBean> list){
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < messagePages.size(); j++) {
                if(list.get(i).userId.equals(messagePages.get(j).buid) ){
                    messagePages.get(j).isCheck = true;
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Clears isCheck on every item whose buid equals bean.userId, then redraws.
     */
    public void unmarkChecked(ForumTellOtherMytopicBean bean){
            for (int j = 0; j < messagePages.size(); j++) {
                if(bean.userId.equals(messagePages.get(j).buid) ){
                    messagePages.get(j).isCheck = false;
                }
            }
        notifyDataSetChanged();
    }
    
    
    
    class PersonViewHolder{
        int position;
        CircleImageView avatar;
        TextView nameView;
        CheckBox checkBox;
        RelativeLayout rowView;
        
        public void bindPosition(int position) {
            this.position = position;
            final MessagePage item = messagePages.get(this.position);
            if(!TextUtils.isEmpty(item.imagePath)){
            	ImageUtils.displayImage2(avatar,item.imagePath);
        	} else {
        		// Clearing the drawable stops a recycled row from showing the previous user's
        		// avatar.
        		avatar.setImageDrawable(null);
        	}
        	nameView.setText(messagePages.get(this.position).buName);
        	checkBox.setChecked(item.isCheck);
            rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new bean carries the row's image path, name and id to the event's
                        // subscribers.
                        ForumTellOtherMytopicBean bean = new ForumTellOtherMytopicBean();
                        bean.headPath = item.imagePath;
                        bean.nickName = item.buName;
                        bean.userId = item.buid;
                        // The event is chosen from the box's state before the toggle: 56 when it
                        // was unchecked, 57 when it was checked.
                        if(!checkBox.isChecked()){
                            EventPoster.postEvent(56, bean);
                        }else{
                            EventPoster.postEvent(57, bean);
                        }
                        // The item is updated first so the choice survives recycling, then the box
                        // is flipped to match. For example, an unchecked row posts 56 and ends
                        // with isCheck true.
                        item.isCheck = !checkBox.isChecked();
                        checkBox.setChecked(checkBox.isChecked()?false:true);
                    }
                });
        }
    	
    }

}
