/*
 * Lists fans or followed users with avatar, name, expert badge and a follow-state button, and lets
 * the user change the follow state from the row. getView reuses convertView through FansViewHolder
 * and stores each row's position on the button so its click handler can find the MessagePage.
 * Clicking the button either follows at once or, for users already followed, asks for confirmation
 * first; both paths end in changeFollowState, which sends the request and, on success, writes the
 * returned state back into the page and refreshes the list. Tapping the avatar or name opens that
 * user's expert publish page.
 */
package com.melvarel.zycp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ForumFansunFavBean;
import com.melvarel.zycp.bean.MyFansReturnDataBean;
import com.melvarel.zycp.bean.MyFansReturnDataBean.MessagePage;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFansAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<MessagePage> messagePages;
	private String type;
	/**
	 * Overwritten on every getView call with the buid of the row being bound, so it holds only the
	 * last bound row's id.
	 */
	private String currentUid;

	public MyFansAdapter(Context context,ArrayList<MyFansReturnDataBean.MessagePage> messagePages,String type){
		this.context = context;
		this.messagePages=messagePages;
		this.type=type;
	}
	
	@Override
	public int getCount() {
		return messagePages==null?0:messagePages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the MessagePage.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansViewHolder holder;
		if (convertView == null) {
			holder = new FansViewHolder();
			convertView = View.inflate(context, R.layout.item_myfans_concentrate_person, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.ci_concentrate_person_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_concentrate_person_name);
			holder.followButton = (TextView) convertView.findViewById(R.id.tv_add_concentrate);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.fans_item);
			holder.expertIcon = (ImageView) convertView.findViewById(R.id.tv_expert_single_fans);
			convertView.setTag(holder);
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}
		// The tag is refreshed on every bind because a recycled view may still carry an older
		// row's position.
		holder.followButton.setTag(position);
		final MessagePage page = messagePages.get(position);
		// Only a non-empty imagePath starts a load. Otherwise the placeholder is shown.
		if(!TextUtils.isEmpty(page.imagePath)){
			ImageUtils.displayImageWithHolder(holder.avatar, page.imagePath, R.drawable.sliding_login_icon);
		} else {
			holder.avatar.setImageResource(R.drawable.sliding_login_icon);
		}
		holder.nameText.setText(messagePages.get(position).buName);
		// This reads the tag set just above, so it is this row's buid.
		currentUid = messagePages.get((Integer) holder.followButton.getTag()).buid;
		UserInfo userInfo = App.getInstance().getUserInfo();
		// The logged-in user's own row gets no follow button, compared against the trimmed user
		// id; with no login the button is always shown.
		if (userInfo != null && currentUid.equals(userInfo.id.trim().toString())) {
			holder.followButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.VISIBLE);
			// is_hg maps to the label: "1" mutual follow, "2" already followed, "0" follow; equals
			// is called on is_hg, so it must not be null.
			if (page.is_hg.equals("1")) {
				holder.followButton.setText("相互关注");
			} else if (page.is_hg.equals("2")) {
				holder.followButton.setText("已关注");
			} else if (page.is_hg.equals("0")) {
				holder.followButton.setText(" + 关注");
			}
		}
		// The badge shows only when is_expert is exactly "1"; a blank or any other value hides it.
		if (CommonUtils.isBlank(page.is_expert)) {
			holder.expertIcon.setVisibility(View.GONE);
		} else {
			if ("1".equals(page.is_expert)) {
				holder.expertIcon.setVisibility(View.VISIBLE);
			} else {
				holder.expertIcon.setVisibility(View.GONE);
			}
		}
		holder.followButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				String type = messagePages.get(position).is_hg;
				// Unfollowing from state "1" or "2" needs confirmation, following from "0" sends
				// option "1" straight away, and any other state does nothing.
				if (type.equals("1")||type.equals("2")) {
					showCancelFollowDialog(position,type);
				} else if (type.equals("0")) {
					changeFollowState("1", position,type);
				}
			}
		});
		holder.avatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("id", page.buid);
				bundle.putString("name", page.buName);
				Navigator.openExpertPublish(page.buid, page.buName);
			}
		});
		holder.nameText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("id", page.buid);
				bundle.putString("name", page.buName);
				Navigator.openExpertPublish(page.buid, page.buName);
			}
		});
		return convertView;
	}
	
	public void setMessagePages(ArrayList<MyFansReturnDataBean.MessagePage> allings) {
		this.messagePages=allings;
		notifyDataSetChanged();
	}
	
	class FansViewHolder {
		RelativeLayout itemLayout;
		CircleImageView avatar;
		TextView nameText;
		TextView followButton;
		ImageView expertIcon;
	}
	
	protected void showCancelFollowDialog(final int position, final String type) {
		// Confirm runs changeFollowState with "0", the unfollow option, before closing; cancel
		// only closes.
		Dialog cancelFollowDialog = DialogUtil.createDialog(context, "温馨提示", "您确认取消关注吗？", "确定", "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				changeFollowState("0", position,type);
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		cancelFollowDialog.show();
	}
	private void changeFollowState(final String optionType, final int position,final String type) {
		// Page, name and uid are captured now, so the callback updates the object that was tapped
		// even when it arrives later.
		final MessagePage page = messagePages.get(position);
		final String optionName = messagePages.get(position).buName;
		final String optionUid = messagePages.get(position).buid;
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				// Only response code "3001" counts as success; Toin from the result replaces
				// is_hg, so the button label and the next click's branch follow the server's
				// answer, while errors and finish do nothing.
				if (response.code.equals("3001")) {
					ForumFansunFavBean bean = (ForumFansunFavBean) response.getResultObject();
					page.is_hg = bean.Toin;
					notifyDataSetChanged();
					ToastUtil.showToast("操作成功");
					HashMap<String, String> map=new HashMap<String, String>();
					map.put("optionType", optionType);
					map.put("optionUid",optionUid);
					// Posts event 111 carrying the option type ("1" follow, "0" unfollow) and the
					// target uid.
					EventPoster.postEvent(111, map);
				}
			}
			@Override
			public void onError() {}
			@Override
			public void onFinish() { }
		};
		HashMap<String, String> queryInfo = new HashMap<String, String>();
		UserInfo userInfo = App.getInstance().getUserInfo();
		// Without a logged-in user no request is sent and nothing changes.
		if (userInfo != null) {
			queryInfo.put("uId", userInfo.id);
			queryInfo.put("auName", userInfo.nickName);
			queryInfo.put("buid", optionUid);
			queryInfo.put("buName", optionName);
			queryInfo.put("type", optionType);
			RequestApi.addUnFav(queryInfo, callback);
		} 
	}
}
