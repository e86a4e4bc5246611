/*
 * Shows forum posts as list rows and sends taps on them to the post detail page, with an optional
 * delete control. getView fills a TopicViewHolder from ForumTopicItemHelper. It then calls
 * bindSpread, bindBlankTouch and bindPostClicks to attach text and touch handling.
 * buildContentText puts clickable @-names, which open user pages, in front of the post body. In
 * mode 1 the delete icon is visible and leads through confirmDelete to deleteTopic, which removes
 * the row from topicList once the server answers "3001".
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean.ForumTopicItemInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumTopicItemHelper;
import com.melvarel.zycp.fragment.forum.ForumTopicItemHelper.TopicViewHolder;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.GridViewResOnSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class ForumTopicAdapter extends BaseAdapter {

	private Activity	activity;
	// 模式：0-默认模式（不显示删除贴子），1-显示删除贴子
	private int mode;
	// 帖子列表的内容
	private ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> topicList;
	private ForumTopicItemHelper forumHelper;

	/**
	 * activity must be a BaseActivity for deletion to work, because the loading view and finish
	 * calls cast it.
	 */
	public ForumTopicAdapter(Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		forumHelper = ForumTopicItemHelper.getInstance();
	}

	@Override
	public int getCount() {
		return topicList == null ? 0 : topicList.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	private int loadedPage = 1;

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = View.inflate(activity, R.layout.forum_topic_item_layout, null);
			// The holder is an inner class of the helper, so it is created through the helper
			// instance. The extra fields set below are looked up here, once per inflated row.
			TopicViewHolder holder = forumHelper.new TopicViewHolder(view);
			holder.dateText = (TextView) view.findViewById(R.id.forum_tv_from);
			holder.shareIcon = (ImageView) view.findViewById(R.id.tv_delete_forum);
			holder.titleText = (TextView) view.findViewById(R.id.tv_forum_topic_blank1);
			holder.subtitleText = (TextView) view.findViewById(R.id.tv_forum_topic_blank2);

			// The pinned marker is hidden once at inflation, and getView never shows it again.
			view.findViewById(R.id.forum_topic_zhiding).setVisibility(View.GONE);
			view.setTag(holder);
		}

		final TopicViewHolder holder = (TopicViewHolder) view.getTag();
		// 帖子删除（个人中心、他人个人中心（他人的个人中心可以用“个人中心”来代替，即不显示互动关注））设计：
		holder.shareIcon.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);

		if (topicList != null) {
			final ForumTopicItemInfo forumTopicItemInfo = topicList.get(position);

			holder.dateText.setText("发表于" + topicList.get(position).typeName);
			holder.dateText.setVisibility(View.VISIBLE);

			holder.bindItem(activity, forumTopicItemInfo, forumTopicItemInfo.pId);
			// photo list
			holder.setPhotos(forumTopicItemInfo, activity);
			// spread text
			// 处理点击收起/展开文本
			bindSpread(holder, forumTopicItemInfo);
			// Click listener
			bindBlankTouch(holder, forumTopicItemInfo);
			// post click
			bindPostClicks(holder, forumTopicItemInfo);
		}
		// The avatar is hidden on every row, whether or not topicList is set.
		holder.headImage.setVisibility(View.GONE);
		// The position is stored on the icon and read back at click time, because a recycled row
		// reuses the same view for other positions.
		holder.shareIcon.setTag(position);
		holder.shareIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				String pId = topicList.get(position).pId;
				confirmDelete(pId, position);
			}

		});

		return view;

	}

	/**
	 * 点击收起/展开状态
	 * 
	 * @param holder
	 * @param forumTopicItemInfo
	 */
	private void bindSpread(TopicViewHolder holder, final ForumTopicItemInfo forumTopicItemInfo) {

		// store spread state of this item from the clicked view's tag
		holder.contentText.setOnSpreadBtnClickListener(new OnClickListener() {
			// The spread button reports its new state through its own tag. That state is stored on
			// the item, so a recycled row restores expanded or collapsed text through bindContent.
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				forumTopicItemInfo.spreadState = position;
			}
		});// delegate to be triggered when user clicks spreadView

		// prepare spread text
		SpannableStringBuilder sb = buildContentText(forumTopicItemInfo);
		// display text
		holder.contentText.bindContent(sb, forumTopicItemInfo.spreadState);
	}

	private SpannableStringBuilder buildContentText(final ForumTopicItemInfo forumTopicItemInfo) {
		SpannableStringBuilder sb = new SpannableStringBuilder("");

		// 显示@多个用户昵称
		// 富文本：用户昵称显示为蓝色，点击跳转到相应的页面
		final HashMap<String, String> atPersons = forumTopicItemInfo.getAtPerson();
		if (atPersons != null) {
			Iterator<Entry<String, String>> iterator = atPersons.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = iterator.next();
				String personName = entry.getKey();
				sb.append(personName + " ");
			}
			// Splitting on spaces recovers the names in map iteration order. searchFrom moves past
			// each match, so with "@AB" before "@A" the second span lands at 4, not at 0 inside
			// "@AB".
			String[] splitString = sb.toString().split(" ");

			int searchFrom = 0;
			for (int i = 0; i < splitString.length; i++) {
				final String personName = splitString[i];
				// The span goes on the first occurrence of the name after the previous name.
				int pos = sb.toString().indexOf(personName, searchFrom);
				searchFrom = pos + personName.length();

				sb.setSpan(new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						String uid = atPersons.get(personName);
						openAtUser(personName, uid);
					}

					private void openAtUser(String name, String uid) {
						// 1.用户已经登录
						if (App.getInstance().isLoggedIn()) {
							UserInfo userInfo = App.getInstance().getUserInfo();
							// 1.1用户点击查看自己的《个人中心》
							if (uid != null && uid.equals(userInfo.id)) {
								Navigator.openExpertPublish(userInfo.id, userInfo.nickName);

							} else {
								// 1.2跳转到点击用户的《个人中心》
								openUserProfile(activity, uid, name);
							}

						} else {
							// 2.用户没有登录
							// 2.1跳转到其他用户的《个人中心》
							openUserProfile(activity, uid, name);
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setUnderlineText(false);
						ds.setColor(Color.parseColor("#0d6fc9"));
					}
				}, pos, pos + personName.length(), 0);
			}
		}

		// 再显示帖子内容
		SpannableStringBuilder builder = ForumTextUtils.buildText(forumTopicItemInfo.content, 1);
		// 为UI搞一下：拉长ClickableSpan区域到整个TextView
		builder.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				// 贴子点击
				Navigator.openForumTopic(activity, forumTopicItemInfo.pId, " ", false, " ");
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setColor(Color.parseColor("#d9333333"));// 灰色文字
			}

		}, 0, builder.length(), 0);
		// The body's span covers all of its text, so any tap on the body opens the post. Appending
		// it keeps that span, moved past the names.
		sb.append(builder);
		return sb;
	}

	/**
	 * 打开某个用户的个人中心.
	 * 
	 * @param activity
	 * @param uid
	 * @param name
	 */
	private void openUserProfile(Activity activity, String uid, String name) {
		Bundle bundle = new Bundle();
		// Strips every @ before passing the name on, e.g. "@abc" becomes "abc".
		String strName = name.replace("@", "");
		bundle.putString("name", strName);// 去掉@符号
		bundle.putString("id", uid);

		Navigator.openExpertPublish(uid, strName);
	}

	/***
	 * 点击帖子图片区域空白处
	 * 
	 * @param holder
	 * @param topicInfo
	 */
	private void bindBlankTouch(final TopicViewHolder holder, final ForumTopicItemInfo topicInfo) {
		holder.photoGrid.setOnTouchBlankPositionListener(new GridViewResOnSpace.BlankTouchListener() {
			// Y position of the last ACTION_DOWN. A new listener is created on each bind, so it
			// starts at 0.
			int downY = 0;
			@Override
			public void onTouchBlankPosition( MotionEvent event ) {
				switch( event.getAction() ){
				case MotionEvent.ACTION_DOWN:
					downY = (int) event.getRawY();
					break;
				case MotionEvent.ACTION_UP:
					// A release within 5 pixels vertically of the press counts as a tap. For
					// example, down at 300 and up at 303 opens the post, while up at 310 is
					// treated as a scroll and ignored.
					if( Math.abs((int)event.getRawY()-downY)<5 ){
						// 贴子点击
						Navigator.openForumTopic(activity, topicInfo.pId, " ", false, " ");
					}
					break;
				}
			}
		});
	}

	/**
	 * 绑定帖子各区域的点击，跳转到帖子详情
	 * 
	 * @param holder
	 * @param topicInfo
	 */
	private void bindPostClicks(TopicViewHolder holder, final ForumTopicItemInfo topicInfo) {

		// These five areas share one handler, and the content text also carries the ClickableSpans
		// from buildContentText.
		bindPostClick(holder.contentText, topicInfo.pId);
		bindPostClick(holder.commentText, topicInfo.pId);
		bindPostClick(holder.commentIcon, topicInfo.pId);
		bindPostClick(holder.titleText, topicInfo.pId);
		bindPostClick(holder.subtitleText, topicInfo.pId);
	}

	/**
	 * Binds a click listener to the view that jumps to the post detail
	 * 
	 * @param view
	 * @param pId
	 */
	public void bindPostClick(View view, final String pId) {

		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 贴子点击
				Navigator.openForumTopic(activity, pId, " ", false, " ");
			}
		});

	}

	/**
	 * 删除帖子
	 * 
	 * @param uid
	 * @param pId
	 * @param position
	 * @param dialog
	 */
	private void deleteTopic(String uid, String pId, final int position, final DialogInterface dialog) {
		// Removes the row at the position captured when the dialog was opened. Any code other than
		// "3001" shows the server's message instead.
		ResultCallback resultCallback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {// 删除成功
					ToastUtil.showToast("贴子删除成功");
					// 成功删除，将该帖子移除，并通知UI界面更新
					topicList.remove(position);
					notifyDataSetChanged();// updateUI
				} else {
					ToastUtil.showToast(model.msg);
				}
			}

			@Override
			public void onFinish() {
				((BaseActivity) activity).dismissLoadingView();
			}

			@Override
			public void onError() {
			}
		};

		((BaseActivity) activity).showLoadingViewWithMessage("正在删除");
		// The loading view shown above is closed only in onFinish, so the callback takes care of
		// dismissing it.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pid", pId);
		map.put("uid", uid);
		RequestApi.deleteTitle(map, resultCallback);

	}

	protected void confirmDelete(final String pId, final int position) {

		DialogUtil.createDialog(activity, "温馨提示", "您确认删除该贴吗？", "确定", "取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Without user info the delete is dropped: the login screen opens and the host
				// activity finishes.
				UserInfo userInfo = App.getInstance().getUserInfo();
				if (userInfo != null) {
					deleteTopic(userInfo.id, pId, position, dialog);
				} else {
					Navigator.openLogin(activity);
					((BaseActivity) activity).finish();
				}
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
	 * 设置帖子列表
	 * 
	 * @param topicList
	 */
	public void setTopics( ArrayList<ForumTopicItemInfo> topicList) {
		// Keeps the caller's list reference, so later deletions remove items from that same list.
		this.topicList = topicList;
		this.notifyDataSetChanged();
	}

}
