/*
 * Shows a list of messages as expandable groups, each with its text and time plus follow-up and
 * rating buttons that change with gradeStatus. Children show the group's reply and entries from
 * zhuiwenMap, which maps consecutive indexes to strings packing content, time and a Q or R flag,
 * joined by a fixed separator. setZhuiwen builds that map through buildZhuiwenMap and refreshes
 * the list; the one map is used by every group. Tapping the follow-up button calls showReplyInput,
 * which hides the activity's mainLayout and shows its interviewLayout. It opens the soft keyboard
 * and keeps one layout listener that switches the two layouts based on where the input row sits on
 * screen.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.GiveMarkToCustomerActivity;
import com.melvarel.zycp.bean.KefuLiuyanBean.LiuyanList;
import com.melvarel.zycp.bean.KefuZhuiwenBean;
import com.melvarel.zycp.bean.KefuZhuiwenBean.ZhuiwenList;
import com.melvarel.zycp.fragment.home.HomeSlidingLiuyanActivity;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LiuyanExpandableAdapter extends BaseExpandableListAdapter{
	private HomeSlidingLiuyanActivity activity;
	private ArrayList<LiuyanList> liuyanList;
	/**
	 * Keys run 0..n-1 without gaps, as built by buildZhuiwenMap; getChildrenCount and getChildView
	 * depend on that. Null means no follow-up data.
	 */
	private HashMap<Integer, String> zhuiwenMap;
	/**
	 * Set to the gradeStatus of whichever group getGroupView bound last.
	 */
	private int currentGradeStatus;
	public InputMethodManager inputMethodManager;
	
	public LiuyanExpandableAdapter(HomeSlidingLiuyanActivity acitvity,ArrayList<LiuyanList> liuyanList){
		this.activity = acitvity;
		this.liuyanList = liuyanList;
	}
	
	@Override
	public int getGroupCount() {
		return liuyanList == null ? 0 : liuyanList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With a map, the count is its entries plus one if the group has a reply; e.g. 3 entries
		// and a reply give 4 children. Without a map there is always one child, which shows the
		// reply or the no-record row.
		if(zhuiwenMap != null){
			int n = 0;
			// Looks up keys 0..size-1, which relies on the keys having no gaps.
			for (int i = 0; i < zhuiwenMap.size(); i++) {
				String zhuiwenContent = zhuiwenMap.get(i).split(":::,,11ww")[0];
				if(zhuiwenContent != null){
					n+=1;
				}
			}
			
			String reply = liuyanList.get(groupPosition).replay;
			if(reply != null){
				n+=1;
			}
			return n;
		}else{
			return 1;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return liuyanList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return liuyanList.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// Groups and children inflate the same layout and use the same holder, so each bind must
		// set every field it relies on.
		if(convertView == null){
			convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
					inflate(R.layout.liuyan_item_header, null);
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_liuyan_header_icon);
			holder.content = (TextView) convertView.findViewById(R.id.tv_liuyan_header_content);
			holder.time = (TextView) convertView.findViewById(R.id.tv_liuyan_header_time);
			holder.zhuiwen = (TextView) convertView.findViewById(R.id.tv_liuyan_header_zhuiwen);
			holder.giveMark = (TextView) convertView.findViewById(R.id.tv_liuyan_header_give_mark);
			holder.arrow = (ImageView) convertView.findViewById(R.id.iv_liuyan_header_arrow);
			holder.noRecord = (TextView) convertView.findViewById(R.id.tv_liuyan_header_norecord);
			
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		final LiuyanList liuyan = liuyanList.get(groupPosition);
		currentGradeStatus = liuyan.gradeStatus;
		holder.icon.setBackgroundResource(R.drawable.kefu_liuyan_question_icon);
		// liuyan was already read from the list above, so the list is non-null by this point.
		if(liuyanList != null){
			holder.content.setText(liuyan.content);
			holder.time.setText(liuyan.createTime);
		}
		// Status 1 means rated: gray icons and the rated label. Status 0 gives colored icons and
		// the rate label. Any other value keeps whatever a recycled view showed before.
		if(liuyan.gradeStatus == 1){
			holder.giveMark.setText("已评分");
			
			Drawable zhuiwenDrawable = activity.getResources().getDrawable(R.drawable.kefu_zhuiwen_gray);
			zhuiwenDrawable.setBounds(0, 0, zhuiwenDrawable.getMinimumWidth(),
					zhuiwenDrawable.getMinimumHeight());
			holder.zhuiwen.setCompoundDrawables(zhuiwenDrawable, null, null, null);
			
			Drawable giveMarkDrawable = activity.getResources().getDrawable(R.drawable.give_mark_gray);
			giveMarkDrawable.setBounds(0, 0, giveMarkDrawable.getMinimumWidth(),
					giveMarkDrawable.getMinimumHeight());
			holder.giveMark.setCompoundDrawables(giveMarkDrawable, null, null, null);;
		}else if(liuyan.gradeStatus == 0){
			holder.giveMark.setText("评分");
			Drawable zhuiwenDrawable = activity.getResources().getDrawable(R.drawable.kefu_zhuiwen_icon);
			zhuiwenDrawable.setBounds(0, 0, zhuiwenDrawable.getMinimumWidth(),
					zhuiwenDrawable.getMinimumHeight());
			holder.zhuiwen.setCompoundDrawables(zhuiwenDrawable, null, null, null);
			
			Drawable giveMarkDrawable = activity.getResources().getDrawable(R.drawable.give_mark_color);
			giveMarkDrawable.setBounds(0, 0, giveMarkDrawable.getMinimumWidth(),
					giveMarkDrawable.getMinimumHeight());
			holder.giveMark.setCompoundDrawables(giveMarkDrawable, null, null, null);;
		}
		// An expanded header hides its buttons; they then appear on the group's last child
		// instead.
		if(isExpanded){
			holder.zhuiwen.setVisibility(View.GONE);
			holder.giveMark.setVisibility(View.GONE);
			holder.arrow.setBackgroundResource(R.drawable.double_arrow_up);
			convertView.setBackgroundResource(R.drawable.kefu_record_bg_top);
		}else{
			holder.zhuiwen.setVisibility(View.VISIBLE);
			holder.giveMark.setVisibility(View.VISIBLE);
			holder.arrow.setBackgroundResource(R.drawable.double_arrow_down);
			convertView.setBackgroundResource(R.drawable.kefu_record_bg_def);
		}

		holder.zhuiwen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Status is read again from the list at click time, so a change after binding is
				// honored.
				if(liuyanList.get(groupPosition).gradeStatus == 0){
					showReplyInput(liuyan.id);
				}else if(liuyanList.get(groupPosition).gradeStatus == 1){
					ToastUtil.showToast("不能追问了！");
				}
			}
		});
		holder.giveMark.setTag(groupPosition);
		holder.giveMark.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(liuyanList.get(groupPosition).gradeStatus == 0){
					// A commRow of 0 blocks rating with a toast; otherwise the rating screen opens
					// with the message id under the key "id".
					if(liuyanList.get(groupPosition).commRow == 0){
						ToastUtil.showToast("客服尚未回复,请稍后评分");
					}else{
						Bundle data = new Bundle();
						data.putString("id", liuyan.id);
						Navigator.startActivity(activity, GiveMarkToCustomerActivity.class, data);
					}
				}else if(liuyanList.get(groupPosition).gradeStatus == 1){
					ToastUtil.showToast("谢谢，您已经评过分了");
				}
			}
		});
		// Header padding is set on every bind, since children set different padding on the same
		// kind of view.
		convertView.setPadding(ScreenUtil.dpToPx(activity,12), ScreenUtil.dpToPx(activity,5),
				ScreenUtil.dpToPx(activity,5), ScreenUtil.dpToPx(activity,8));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			final boolean isLastChild, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
					inflate(R.layout.liuyan_item_header, null);
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_liuyan_header_icon);
			holder.content = (TextView) convertView.findViewById(R.id.tv_liuyan_header_content);
			holder.time = (TextView) convertView.findViewById(R.id.tv_liuyan_header_time);
			holder.zhuiwen = (TextView) convertView.findViewById(R.id.tv_liuyan_header_zhuiwen);
			holder.arrow = (ImageView) convertView.findViewById(R.id.iv_liuyan_header_arrow);
			holder.noRecord = (TextView) convertView.findViewById(R.id.tv_liuyan_header_norecord);
			holder.giveMark = (TextView) convertView.findViewById(R.id.tv_liuyan_header_give_mark);
			
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Every child of a group reads the same message object; only the follow-up text differs by
		// childPosition.
		final LiuyanList liuyan = liuyanList.get(groupPosition);
		holder.arrow.setVisibility(View.GONE);
		final String reply = liuyan.replay;
		final int commRow = liuyan.commRow;
		String replyTime = liuyan.replayTime;
		// The reply is written first; a matching map entry below overwrites it.
		if(reply != null){
			holder.icon.setBackgroundResource(R.drawable.kefu_liuyan_answer_icon);
			holder.content.setText(reply);
			holder.time.setText(replyTime);
		}
		if(zhuiwenMap != null){//当没有追问时为空
			String str = null;
			// When a reply exists, child 0 is the reply, so child k shows map key k-1. For
			// example, child 2 reads key 1, while child 0 looks up key -1, gets null and keeps the
			// reply.
			if(reply == null){
				str = zhuiwenMap.get(childPosition);//追问
			}else{
				str = zhuiwenMap.get(childPosition-1);
			}
			
			if(str != null){
				// The packed string splits into content, time and flag. Flag Q gets the question
				// icon and R the answer icon.
				String zhuiwenContent = str.split(":::,,11ww")[0];
				String zhuiwenTime = str.split(":::,,11ww")[1];
				String flag = str.split(":::,,11ww")[2];
				if(zhuiwenContent != null){
					holder.content.setText(zhuiwenContent);
					holder.time.setText(zhuiwenTime);
					if(flag.equals("Q")){
						holder.icon.setBackgroundResource(R.drawable.kefu_liuyan_question_icon);
					}else if(flag.equals("R")){
						holder.icon.setBackgroundResource(R.drawable.kefu_liuyan_answer_icon);
					}
				}
			}
		}	
		
		// With no map and no reply, only the no-record text is shown, matching the single child
		// getChildrenCount reports.
		if(zhuiwenMap == null && reply == null){
			holder.icon.setVisibility(View.GONE);
			holder.content.setVisibility(View.GONE);
			holder.time.setVisibility(View.GONE);
			holder.zhuiwen.setVisibility(View.GONE);
			holder.giveMark.setVisibility(View.GONE);
			holder.noRecord.setVisibility(View.VISIBLE);
			if(isLastChild){
				convertView.setBackgroundResource(R.drawable.kefu_record_bg_bot);
			}else{
				convertView.setBackgroundResource(R.drawable.kefu_record_bg_mid);
			}
		}else{
			holder.icon.setVisibility(View.VISIBLE);
			holder.content.setVisibility(View.VISIBLE);
			holder.time.setVisibility(View.VISIBLE);
			holder.zhuiwen.setVisibility(View.VISIBLE);
			holder.giveMark.setVisibility(View.VISIBLE);
			holder.noRecord.setVisibility(View.GONE);
			// Only the last child shows the buttons and the bottom background, so an expanded
			// group's controls sit at its foot.
			if(isLastChild){
				holder.zhuiwen.setVisibility(View.VISIBLE);
				holder.giveMark.setVisibility(View.VISIBLE);
				convertView.setBackgroundResource(R.drawable.kefu_record_bg_bot);
				convertView.setPadding(ScreenUtil.dpToPx(activity, 35), ScreenUtil.dpToPx(activity, 0),
						ScreenUtil.dpToPx(activity, 5),ScreenUtil.dpToPx(activity, 10));
			}else{
				holder.zhuiwen.setVisibility(View.GONE);
				holder.giveMark.setVisibility(View.GONE);
				convertView.setBackgroundResource(R.drawable.kefu_record_bg_mid);
				convertView.setPadding(ScreenUtil.dpToPx(activity, 35), ScreenUtil.dpToPx(activity, 0),
						ScreenUtil.dpToPx(activity, 5),ScreenUtil.dpToPx(activity, 0));
			}
		}
		// Same status styling as the header, so the buttons on the last child match the collapsed
		// header.
		if(liuyan.gradeStatus == 1){
			holder.giveMark.setText("已评分");
			
			Drawable zhuiwenDrawable = activity.getResources().getDrawable(R.drawable.kefu_zhuiwen_gray);
			zhuiwenDrawable.setBounds(0, 0, zhuiwenDrawable.getMinimumWidth(),
					zhuiwenDrawable.getMinimumHeight());
			holder.zhuiwen.setCompoundDrawables(zhuiwenDrawable, null, null, null);
			
			Drawable giveMarkDrawable = activity.getResources().getDrawable(R.drawable.give_mark_gray);
			giveMarkDrawable.setBounds(0, 0, giveMarkDrawable.getMinimumWidth(),
					giveMarkDrawable.getMinimumHeight());
			holder.giveMark.setCompoundDrawables(giveMarkDrawable, null, null, null);;
		}else if(liuyan.gradeStatus == 0){
			holder.giveMark.setText("评分");
			Drawable zhuiwenDrawable = activity.getResources().getDrawable(R.drawable.kefu_zhuiwen_icon);
			zhuiwenDrawable.setBounds(0, 0, zhuiwenDrawable.getMinimumWidth(),
					zhuiwenDrawable.getMinimumHeight());
			holder.zhuiwen.setCompoundDrawables(zhuiwenDrawable, null, null, null);
			
			Drawable giveMarkDrawable = activity.getResources().getDrawable(R.drawable.give_mark_color);
			giveMarkDrawable.setBounds(0, 0, giveMarkDrawable.getMinimumWidth(),
					giveMarkDrawable.getMinimumHeight());
			holder.giveMark.setCompoundDrawables(giveMarkDrawable, null, null, null);;
		}
		holder.zhuiwen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Status is read from the captured message object at click time.
				if(liuyan.gradeStatus == 0){
					showReplyInput(liuyan.id);
				}else if(liuyan.gradeStatus == 1){
					ToastUtil.showToast("不能追问了！");
				}
			}
		});
		holder.giveMark.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(liuyan.gradeStatus == 0){
					// commRow was captured when the row was bound, not read at click time.
					if(commRow == 0){
						ToastUtil.showToast("客服尚未回复，请稍后评分");
					}else{
						Bundle data = new Bundle();
						data.putString("id", liuyan.id);
						Navigator.startActivity(activity, GiveMarkToCustomerActivity.class, data);
					}
				}else{
					ToastUtil.showToast("谢谢，您已经评过分了");
				}
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children cannot be selected, so taps reach only the buttons inside the row.
		return false;
	}
	
	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	class ViewHolder{
		ImageView icon;
		TextView content;
		TextView time;
		TextView zhuiwen;
		ImageView arrow;
		TextView noRecord;
		TextView giveMark;
	}
	
	/**
	 * Replaces the whole list and redraws; the follow-up map is kept.
	 */
	public void setLiuyanList(ArrayList<LiuyanList> liuyanList){
		this.liuyanList = liuyanList;
		notifyDataSetChanged();
	}
	
	/**
	 * An empty follow-up list yields a null map, which puts every group back to one child.
	 */
	public void setZhuiwen(KefuZhuiwenBean zhuiwenData){
		zhuiwenMap = buildZhuiwenMap(zhuiwenData);
		notifyDataSetChanged();
	}
	
	/**
	 * Each source entry adds a Q string if it has content, then an R string if it has a reply.
	 * flag rises only when a string is stored, keeping keys consecutive. For example, [ask A with
	 * reply B, ask C] gives 0→A…Q, 1→B…R, 2→C…Q.
	 */
	public HashMap<Integer, String> buildZhuiwenMap(KefuZhuiwenBean zhuiwenData){
		HashMap<Integer, String> map = null;
		if(zhuiwenData.list.size() != 0){
			map = new HashMap<Integer, String>();
			ArrayList<ZhuiwenList> zhuiwenList = zhuiwenData.list;
			for (int i = 0, flag = 0; i < zhuiwenList.size(); i++) {
				String content = null;
				ZhuiwenList list = zhuiwenList.get(i);
				String reply = list.replay;
				String askContent = list.content;
				if(askContent != null){
					content = askContent+":::,,11ww"+list.createTime+":::,,11wwQ";
					map.put(flag, content);
					flag++;
				}
				if(reply != null){
					content = reply+":::,,11ww"+list.replayTime+":::,,11wwR";
					map.put(flag, content);
					flag++;
				}
			}
		}
		return map;
	}

	/**
	 * Id of the message being followed up; public so other classes can read it when sending.
	 */
	public String replyId;
	private OnGlobalLayoutListener keyboardListener;
	/**
	 * Swaps to the input layout, focuses the input and toggles the soft keyboard.
	 */
	private void showReplyInput(String id){
		replyId = id;
		activity.mainLayout.setVisibility(View.GONE);
		activity.interviewLayout.setVisibility(View.VISIBLE);
		activity.zhuiwenInput.requestFocus();
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
		   
		
		//键盘是否在显示
		activity.liuyanLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
		// The previous listener was removed just above, so only one keyboard listener is attached
		// at a time.
		keyboardListener = new OnGlobalLayoutListener() {  
			@Override
			public void onGlobalLayout() {
				// The check runs 500 ms after each layout pass so the keyboard's resize has
				// settled.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						int[] location = new int[2];
						activity.interviewLayout.getLocationOnScreen(location);
						// Top of the input row plus status bar height, subtracted from screen
						// height. For example, 1920 − (1800 + 60) = 60, under 100, so the main
						// layout is shown again; a larger gap keeps the input shown.
						int btnBottom = location[1]+ScreenUtil.getStatusBarHeight(activity);
						int padding = ScreenUtil.getScreenHeight(activity)-btnBottom;
						if (padding<100) {  
							activity.mainLayout.setVisibility(View.VISIBLE);
							activity.interviewLayout.setVisibility(View.GONE);
						} else {  
							activity.mainLayout.setVisibility(View.GONE);
							activity.interviewLayout.setVisibility(View.VISIBLE);
						}  
					}
				}, 500);
			}
		};
		activity.liuyanLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
	}
	
}
