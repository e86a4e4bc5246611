/*
 * Binds user search results to rows with an avatar, a name, an expert badge and a follow button,
 * and carries out follow and unfollow requests from that button. bindItem picks the button label
 * from the item's is_hg value. A click either follows at once or, for an existing follow, goes
 * through confirmUnfollow first. followUser sends the request. On success code "3001" it writes
 * the returned state back into the item list, refreshes the rows and posts an event with the
 * outcome.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.bean.ForumFansunFavBean;
import com.melvarel.zycp.bean.ForumSearchBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class FansSearchAdapter extends BaseListAdapter<ForumSearchBean> {
	/**
	 * Kept separately from the base class's context so the unfollow dialog can be built from it.
	 */
	private Context context4;

	public FansSearchAdapter(Context context, int layoutReId, List<ForumSearchBean> items) {
		super(context, layoutReId, items);

		this.context4 = context;
	}

	@Override
	public void bindItem(int position, View convertView, ViewHolder holder, ForumSearchBean item) {
		
		
		
		CircleImageView mHead = (CircleImageView) holder.findView(R.id.ci_concentrate_person_head);
		TextView mName = (TextView) holder.findView(R.id.tv_concentrate_person_name);
		
		TextView mFocused = (TextView) holder.findView(R.id.tv_add_concentrate);
		ImageView expert = (ImageView) holder.findView(R.id.tv_expert_single_fans);
		// 判断 是否为专家
		if ("1".equals(item.is_expert)) {
			expert.setVisibility(View.VISIBLE);
		} else {
			expert.setVisibility(View.GONE);
		}
		final ForumSearchBean bean = item;

		if (bean != null) {

			if (!TextUtils.isEmpty(bean.getImagePath())) {
				ImageUtils.displayImage2(mHead, bean.getImagePath());

			} else {
				ImageUtils.displayImage2(mHead, "");
			}
			if (!TextUtils.isEmpty(bean.getAuName())) {

				mName.setText(bean.getAuName());
			} else {
				mName.setText("");
			}

			UserInfo userInfo = App.getInstance().getUserInfo();
			if (App.getInstance().isLoggedIn()) {
				if(!TextUtils.isEmpty(bean.getUid())){
					
					// Compares against the logged-in user's trimmed id; a match hides the button,
					// so a user is never offered to follow themselves.
					if (bean.getUid().equals(userInfo.id.trim().toString())) {
						// 如果是用户自己，则隐藏关注按钮
						mFocused.setVisibility(View.GONE);
					} else {
						mFocused.setVisibility(View.VISIBLE); 
						// is_hg sets the label: "1" for mutual follow, "2" for already followed,
						// "0" for follow. Any other value leaves the text as it was.
						if (bean.getIs_hg().equals("1")) {
							mFocused.setText("相互关注");
						} else if (bean.getIs_hg().equals("2")) {
							mFocused.setText("已关注");
						} else if (bean.getIs_hg().equals("0")) {
							mFocused.setText(" + 关注");
						}
					}
				}
				
			}
			
			
			
			
			mFocused.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
						// Both followed states need a confirmation before unfollowing, while "0"
						// follows immediately with type "1".
						if (bean.getIs_hg().equals("1")||bean.getIs_hg().equals("2")) {
							confirmUnfollow(bean,position);
						} else if (bean.getIs_hg().equals("0")) {
							followUser("1",bean,position);
						}
				}
			});
			
			
			// 头像、昵称点击事件
			mHead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("id", bean.getUid());
					bundle.putString("name", bean.getAuName());
					Navigator.openExpertPublish(bean.getUid(), bean.getAuName());
				}
			});
			mName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("id", bean.getUid());
					bundle.putString("name", bean.getAuName());
					Navigator.openExpertPublish(bean.getUid(), bean.getAuName());
				}
			});
			

		}

		
	}
	
	
	
	  /**
	   * Builds a two-button dialog. Only the confirm button calls followUser with type "0", and
	   * both buttons dismiss the dialog.
	   */
	  protected void confirmUnfollow(final ForumSearchBean item,final int position) {

	        DialogUtil.createDialog(context4, "温馨提示", "您确认取消关注吗？", "确定", "取消", new DialogInterface.OnClickListener() {

	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	followUser("0", item, position);
	                dialog.dismiss();
	            }
	        }, new DialogInterface.OnClickListener() {

	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
	            }
	        }).show();
	    }
	
	/**
	 * The request goes out only when user info exists; otherwise nothing is sent and the callback
	 * never runs.
	 */
	private void followUser(final String type, final ForumSearchBean bean,final int positon) {
		
		ResultCallback resultCallback = new ResultCallback() {
			
			@Override
			public void onSuccess(ResponseModel model) {
				// The new state comes from the response's Toin instead of being toggled locally.
				// It is written to the item at positon, the index captured when the row was bound.
				if (model.code.equals("3001")) {// 关注/取消关注成功
					ForumFansunFavBean readFanFavBean = (ForumFansunFavBean)model.getResultObject();
					items.get(positon).setIs_hg(readFanFavBean.Toin);
					//通知UI更新界面
					notifyDataSetChanged();
					ToastUtil.showToast("操作成功");
					//回传结果 
					//“取消关注”传0；“关注”传1
					HashMap<String,String> event_parameters = new HashMap<String,String>();
					event_parameters.put("optionType", type);//标识本次操作的是关注  还是取消关注
					event_parameters.put("optionUid", bean.getUid());//本次操作的用户id
					event_parameters.put("followState", readFanFavBean.Toin);//本次操作后的关注状态
					// Event 111 carries the operation type, the target uid and the resulting state
					// to EventPoster subscribers.
					EventPoster.postEvent(111, event_parameters);
				}
				
			}
			
			@Override
			public void onFinish() {

			}
			
			@Override
			public void onError() {

			}
		};
		HashMap<String, String> map = new HashMap<String, String>();
		UserInfo userInfo = App.getInstance().getUserInfo();
		if (userInfo != null) {
			map.put("uId", userInfo.id);
			map.put("auName", userInfo.nickName);
			
			map.put("buid", bean.getUid());
			map.put("buName", bean.getAuName());
			map.put("type", type);
			RequestApi.addUnFav(map, resultCallback);
		}
		
		

	}

}
