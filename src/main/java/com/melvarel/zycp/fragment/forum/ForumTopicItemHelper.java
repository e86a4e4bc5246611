/*
 * Builds and binds one forum topic row: author, time, avatar, body with clickable @names, photo
 * grid, shared link, like count and follow button. A single shared instance keeps the activity and
 * view holder from the last inflateItemView call, plus the follow state from the last bindData. So
 * inflateItemView must run before bindData, and each call replaces the state the click handlers
 * read. Like and follow taps send requests through RequestApi; on a 3001 response they write the
 * returned state back to the item and its views. Author and @name taps open a user page through
 * Navigator, and a long press on the body shows a copy popup.
 */
package com.melvarel.zycp.fragment.forum;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.CollapsibleTextView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PhotoAdapter;
import com.melvarel.zycp.activity.ForumMathPinglunDetailActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ForumChaodanBean;
import com.melvarel.zycp.bean.ForumFansunFavBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean.ForumTopicItemInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.response.ResponseParser;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.GridViewResOnSpace;

import java.util.HashMap;
import java.util.Map;

/*
 * 论坛帖子单项的辅助
 */
public class ForumTopicItemHelper {

	/**
	 * One instance for all callers, so activity, viewHolder, popupWindow and followState refer to
	 * whatever row was inflated, bound or tapped last.
	 */
	private static ForumTopicItemHelper instance;
	private ForumTopicItemHelper(){}
	private BaseActivity activity;
	public 	TopicViewHolder viewHolder;
	private PopupWindow popupWindow;
	
	public static ForumTopicItemHelper getInstance() {
		if (null == instance) {
			instance = new ForumTopicItemHelper();
		}
		return instance;
	}

	
	/**
	 * Inflates the row layout, builds a fresh viewHolder and records the activity, replacing the
	 * previous row's holder. It also hides the thick divider and the zhiding view and shows the
	 * slim divider.
	 */
	public View inflateItemView(ForumTopicDetailActivity activity) {
		View cellView = View.inflate(activity, R.layout.forum_topic_item_layout, null);
		viewHolder = new TopicViewHolder(cellView);
		viewHolder.followButton = ((ImageView)cellView.findViewById(R.id.forum_topic_guanzhu));
		cellView.findViewById(R.id.forum_topic_line_thick).setVisibility(View.GONE);
		cellView.findViewById(R.id.forum_topic_line_slim).setVisibility(View.VISIBLE);
		cellView.findViewById(R.id.forum_topic_zhiding).setVisibility(View.GONE);
		this.activity = activity;
		return cellView;
	}
	

	/**
	 * Same setup as the ForumTopicDetailActivity overload, for any BaseActivity.
	 */
	public View inflateItemView(BaseActivity activity) {
		View cellView = View.inflate(activity, R.layout.forum_topic_item_layout, null);
		viewHolder = new TopicViewHolder(cellView);
		viewHolder.followButton = ((ImageView)cellView.findViewById(R.id.forum_topic_guanzhu));
		cellView.findViewById(R.id.forum_topic_line_thick).setVisibility(View.GONE);
		cellView.findViewById(R.id.forum_topic_line_slim).setVisibility(View.VISIBLE);
		cellView.findViewById(R.id.forum_topic_zhiding).setVisibility(View.GONE);
		this.activity = activity;
		return cellView;
	}

	/**
	 * Does nothing when info is null or no row has been inflated yet. context is passed down as
	 * the pid sent by like requests.
	 */
	public void bindData(ForumTopicItemInfo info, String context) {
		if (info != null && viewHolder != null) {
			
			viewHolder.bindItem(activity, info, context);
			viewHolder.setPhotos(info, activity);
			viewHolder.contentText.setContent(buildContent(info));
			
			// Seeds the shared follow state from this item's Toin, so the next follow tap toggles
			// from it; "0" means not followed.
			followState = info.Toin;
			updateFollowState(info);
			
			bindCommentClick(viewHolder.commentIcon);
			
			viewHolder.contentText.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View view) {
					// The popup copies the full built text, including the @name prefix in front of
					// the body.
					showCopyPopup(viewHolder.contentText,viewHolder.contentText.getContent().toString());
					return true;
				}
			});
			
		}
	}

	public SpannableStringBuilder buildContent(ForumTopicItemInfo info) {
		// The result is the @names, each followed by one space, then the formatted body.
		SpannableStringBuilder result = new SpannableStringBuilder("");
		//昵称与文本拼接  @作用域
		final HashMap<String, String> atPerson = info.getAtPerson();
		if(atPerson!=null){
			for(Map.Entry<String, String> item : atPerson.entrySet()){
				String key = item.getKey();
				result.append(key+" ");
			}
			
			// Each span covers the first occurrence of its name after the previous name.
			final String[] splitKeys = atPerson.keySet().toArray(new String[0]);
			int searchFrom = 0;
			for(int i = 0; i < splitKeys.length; i++){
				final String key = splitKeys[i];
				
				// Example: keys Alex then Al build the prefix "Alex Al ". Alex is found at 0 to 4;
				// the search for Al then starts at 4 and finds 5 to 7 rather than the Al inside
				// Alex. Both loops walk the same unchanged HashMap, so names are searched in the
				// order they were appended.
				int startIndex = result.toString().indexOf(key, searchFrom);
				int endIndex = startIndex + key.length();
				searchFrom = endIndex;
				
				ClickableSpan clickSpan = new ClickableSpan() {
					
					@Override
					public void onClick(View widget) {
						// The uid is looked up at tap time from the captured map.
						String uid = atPerson.get(key);
						openAtUser(key, uid);
					}
					
					private void openAtUser(String name, String uid){
						App app = App.getInstance();
						// A logged-in user tapping their own name gets their page with their
						// stored nickname. Every other case opens the page with the tapped name
						// and uid.
						if(app.isLoggedIn()){
							UserInfo userInfo = app.getUserInfo();
							if(uid != null && uid.equals(userInfo.id)){
								Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
							}else{
								openUserPage(activity , uid, name);
							}
						}else{
							openUserPage(activity, uid, name);
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) { 
						super.updateDrawState(ds); 
						ds.setUnderlineText(false);//去掉下划线
						ds.setColor(Color.parseColor("#0d6fc9"));//改变字体颜色
				    }
				};
				
				result.setSpan(clickSpan, startIndex, endIndex, 0);
				
			}
		}
		
		String test = info.content;
		// When the body starts with "<" but not "<html>", every "<" becomes the entity &#60;, so
		// Html.fromHtml shows it as text instead of parsing tags. For example, "<3 goals" displays
		// literally.
		if(test.startsWith("<")){
			//非html文档时转义开头的"<"
			if(!test.startsWith("<html>")){
				test= test.replace("<", "&#60;");
			}
		}
		// The parsed body goes through ForumTextUtils.formatContent with argument 1 and is
		// appended after the names.
		Spanned spanned = Html.fromHtml(test);
		result.append(ForumTextUtils.formatContent(spanned, 1));
		return result;
	}
	
	
	private void showCopyPopup(View view,final String content){
		
		int screenWidth = ScreenUtil.getScreenWidth((Context) activity);
		int screenHeight = ScreenUtil.getScreenHeight(activity);
		View view2 = LinearLayout.inflate(activity, R.layout.pupowindow_copy_context, null);
		
		
		// The popup is as large as the screen with a transparent background; a tap on
		// rl_copy_content_forum closes it.
		popupWindow = new PopupWindow(view2,screenWidth, screenHeight);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// It is shown before setFocusable and setOutsideTouchable, so update() is called
		// afterwards to apply those settings to the visible window.
		popupWindow.showAtLocation(view,Gravity.CENTER, 50,50);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		
		TextView copyText = (TextView) view2.findViewById(R.id.tv_copy_context);
		RelativeLayout rl_copy_content_forum = (RelativeLayout) view2.findViewById(R.id.rl_copy_content_forum);
		View view_copy = view2.findViewById(R.id.view_copy);
		TextView deleteText = (TextView) view2.findViewById(R.id.tv_delete_my_topic_forum);
		
		// Only the copy entry is offered here; the separator and delete entry are hidden.
		view_copy.setVisibility(View.GONE);
		deleteText.setVisibility(View.GONE);
		
		copyText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); 
				// Copies the text passed in, then closes the popup and shows a toast.
				cm.setText(content);
				
				popupWindow.dismiss();
				ToastUtil.showToast("复制成功");
			}
		});
		rl_copy_content_forum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
	}

	/**
	 * Avatar and name taps need a logged-in user; otherwise ensureLoggedIn is called and a login
	 * toast shown.
	 */
	private void bindUserClick(final Activity activity, View view, final ForumTopicItemInfo info) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 if(App.getInstance().isLoggedIn()){
					 openUser(activity, info);
				 }else{
	 					AppLaunchHelper.ensureLoggedIn(activity);
	 					ToastUtil.showToast("请登录后继续操作");
	 				}
			}
		});
	}

	/**
	 * Opens the logged-in user's own page with their stored nickname when the post's uid is
	 * theirs. Otherwise it opens the author's page with the post's uid and Nickname.
	 */
	private void openUser(Activity activity, ForumTopicItemInfo info) {
		String uid = info.uid;
		String name = info.Nickname;
		App app = App.getInstance();
          if(app.isLoggedIn()){
        	  UserInfo userInfo = app.getUserInfo();
        	  if(uid.equals(userInfo.id)){
        		  Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
        	  }else{
        		  openUserPage(activity , uid, name);
        	  }
          }else{
        	  openUserPage(activity, uid, name);
          }  
	}

	private void openUserPage(Activity activity , String id, String name) {
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putString("id", id);
		String uid=id;
		Navigator.openExpertPublish(uid, name);
	}

	/**
	 * For a logged-in user the comment icon only toggles the soft keyboard; no screen is opened
	 * from here.
	 */
	private void bindCommentClick(View view) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isLoginUser = App.getInstance().getUserInfo() != null;
				if (isLoginUser) {
					toggleCommentBox();
				} else {
					ToastUtil.showToast("请登录后评论");
				}
			}
			
			private void toggleCommentBox() {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}

		});
	}
	

	/**
	 * Holds the views of one topic row, looked up once in the constructor; followButton is filled
	 * in by inflateItemView.
	 */
	public class TopicViewHolder {
		public TextView titleText, subtitleText, dateText;
		public ImageView headImage;
		public ImageView avatarBadge;
		public TextView nameText;
		public TextView timeText;
		public CollapsibleTextView contentText;
		public GridViewResOnSpace photoGrid;
		public TextView zanText;
		public ImageView zanIcon;
		public TextView commentText;
		public ImageView commentIcon;
		
		public TextView chaodanText;
		public TextView shareText;
		public LinearLayout shareLayout;
		public ImageView sharePic;
		public ImageView vipIcon;
		
		public ImageView followButton;
		public ImageView shareIcon;


		public TopicViewHolder(View view) {
			headImage = ((ImageView)view.findViewById(R.id.iv_forum_topic_item_head));
			zanIcon = ((ImageView)view.findViewById(R.id.forum_topic_icon_zan));
			commentIcon = ((ImageView)view.findViewById(R.id.forum_topic_icon_comment));
			nameText = ((TextView) view.findViewById(R.id.forum_topic_name));
			contentText = ((CollapsibleTextView) view.findViewById(R.id.forum_topic_content));
			timeText = ((TextView) view.findViewById(R.id.forum_topic_time));
			zanText = ((TextView) view.findViewById(R.id.forum_topic_zan));
			commentText = ((TextView) view.findViewById(R.id.forum_topic_comment));
			chaodanText = ((TextView) view.findViewById(R.id.forum_topic_chaodan));

			photoGrid = ((GridViewResOnSpace) view.findViewById(R.id.gv_forum_topic_photos));
			shareLayout = ((LinearLayout) view.findViewById(R.id.ll_forum_topic_item_share));
			shareText = ((TextView) view.findViewById(R.id.tv_forum_topic_share_content));
			sharePic = ((ImageView) view.findViewById(R.id.iv_forum_topic_share_pic));
		}
		
		/**
		 * Fills the row from info and wires its click handlers; context becomes the pid of like
		 * requests.
		 */
		public void bindItem(final Activity activity, ForumTopicItemInfo info, String context) {
			
			//格式化发帖时间
			String createTime = DateUtil.formatRelativeTime(info.createTime, "yyyy-MM-dd HH:mm:ss");
			timeText.setText(createTime);
			nameText.setText(info.Nickname);
			
			if (TextUtils.isEmpty(info.content)) {
				contentText.setVisibility(View.GONE);
			} else {
				contentText.setVisibility(View.VISIBLE);
			}
			
			String headImgUrl = info.imagePath;
			// With no avatar URL the placeholder is set directly; otherwise the same placeholder
			// is passed as the holder image while the URL loads.
			if(TextUtils.isEmpty(headImgUrl)){
				headImage.setImageResource(R.drawable.king_no_match_img);
			}else{
				ImageUtils.displayImageWithHolder(headImage, headImgUrl, R.drawable.king_no_match_img);
			}
			
			String link_param = info.linkParam;
			// A non-empty linkParam is parsed into a shared-link card whose image, description and
			// web target all come from the parsed bean.
			if (TextUtils.isEmpty(link_param)) {
				shareLayout.setVisibility(View.GONE);
			} else {
				shareLayout.setVisibility(View.VISIBLE);
				final ForumChaodanBean chaodanBean = ResponseParser.parseForumChaodan(link_param);
				
				ImageUtils.displayImage2(sharePic, chaodanBean.imageUrl);
				
				shareText.setText(chaodanBean.des);
				shareLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Navigator.openWebPage(activity, chaodanBean.url, "资讯");
					}
				});
			}
			commentText.setText(info.plNum);
			zanText.setText(info.zanNum);
			
			boolean isZan;
			// Any is_zan other than "0", for example "1", counts as liked.
			if (!info.is_zan.equals("0")) {
				isZan = true;
			} else {
				isZan = false;
			}
			
			if (isZan) {
				zanIcon.setImageResource(R.drawable.icon_forum_zan);
				zanText.setTextColor(Color.parseColor("#d91d1e"));
			} else { 
				zanIcon.setImageResource(R.drawable.icon_forum_nozan);
				zanText.setTextColor(Color.parseColor("#bebebe"));
			}
			
			// Comment styling changes only when plNum is not blank. A count above 0, such as "3",
			// gets the active icon and blue text, while "0" gets the inactive icon and grey text.
			if (!CommonUtils.isBlank(info.plNum)) {
				if (Integer.parseInt(info.plNum) > 0) {
					commentIcon.setImageResource(R.drawable.icon_forum_comment);
					commentText.setTextColor(Color.parseColor("#0d6fc9"));
				} else {
					commentIcon.setImageResource(R.drawable.icon_forum_nocomment);
					commentText.setTextColor(Color.parseColor("#bebebe"));
				}
			}

			final String var = info.var;
			// var drives the chaodan button: hidden when empty. bindChaodanClick attaches a
			// listener only when var is non-empty.
			if (TextUtils.isEmpty(var)) {
				chaodanText.setVisibility(View.GONE);
			} else {
				chaodanText.setVisibility(View.VISIBLE);
			}
			bindChaodanClick(activity, chaodanText, var);
			bindUserClick(activity, headImage, info);
			bindUserClick(activity, nameText, info);
			// Icon and count both toggle the like. The current state is read from info on each click.
			bindZanClick(zanIcon, isZan, context, info, zanIcon, zanText);
			bindZanClick(zanText, isZan, context, info, zanIcon, zanText);
		}
		
		private void bindChaodanClick(final Activity activity, TextView view, String data) {
			if (!TextUtils.isEmpty(data)) {
				final ForumChaodanBean chaodanBean = ResponseParser.parseForumChaodan(data);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tap opens the scheme detail with the orderCode and lotType parsed
						// from var.
						Navigator.openSchemeDetail(activity, chaodanBean.orderCode, chaodanBean.lotType, "from_normal_jump");
					}
				});
			}
		}
		
		public void setPhotos(ForumTopicItemInfo info, Activity activity) {
			
			// Smallph is a semicolon-separated list fed to PhotoAdapter together with the photo
			// field.
			String Smallph = info.Smallph;
			String Bigph = info.photo;
			
			//获取photo的布局参数
			ViewGroup.LayoutParams photoParams = photoGrid.getLayoutParams();
			
			if(!TextUtils.isEmpty(Smallph)){
				
				// String.split drops trailing empty entries, so "a;b;" gives 2 items and ";" alone
				// gives 0, which falls to the zero-height case.
				String[] SmallphArray = Smallph.split(";");
							
				//获取照片adapter
				PhotoAdapter photoAdapter = new PhotoAdapter(activity, SmallphArray, Bigph);
				photoGrid.setAdapter(photoAdapter);
				//注册点击事件
				photoGrid.setOnItemClickListener(photoAdapter);
				
				//照片的数量
				int length = SmallphArray.length;
				
				// Heights by count: 1 to 3 gives 80dp in 3 columns, and 4 gives 240 + 13 = 253dp
				// in 2 columns. 5 or 6 give 180 + 13 = 193dp in 3 columns, and 7 to 9 give 253dp
				// in 3 columns. Any other count collapses the grid to height 0.
				if (length >= 1 && length <= 3){
					setGridLayout(activity, photoParams, 80, 0, 3);
				}else if (length >= 4 && length <= 6){
					if (length == 4){
						setGridLayout(activity, photoParams, 240, 13, 2);
					}else{
						setGridLayout(activity, photoParams, 180, 13, 3);
					}
				}else if (length >= 7 && length <= 9){
					setGridLayout(activity, photoParams, 240, 13, 3);
				}else{
					photoParams.height = 0;
				}
			}else{
				// With no photos the grid gets zero height and an adapter built with nulls,
				// replacing any adapter set earlier.
				photoParams.height = 0;
				PhotoAdapter photoAdapter = new PhotoAdapter(activity, null,null);
				photoGrid.setAdapter(photoAdapter);
			}
			photoGrid.setLayoutParams(photoParams);
		}

		/**
		 * 设置照片组的填充
		 */
		private void setGridLayout(Activity activity, ViewGroup.LayoutParams photoParams, int hightDip, int itemHightDip, int colunmSize){
			photoGrid.setNumColumns(colunmSize);
			// Each dip value is converted to pixels separately and the two results are added.
			photoParams.height = ScreenUtil.dipToPx(activity, hightDip) + ScreenUtil.dipToPx(activity, itemHightDip);
		}
	}

	/**
	 * matchId is sent as the pid of the like request.
	 */
	public void bindZanClick(View view, final boolean isZan, final String matchId, final ForumTopicItemInfo info, final ImageView zanIcon, final TextView zanText) {
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitZan(!info.is_zan.equals("0"), matchId, info, zanIcon, zanText);
			}
		});
	}

	/**
	 * Sends type "1" to like when not liked and "0" to unlike when liked, and only for a logged-in
	 * user; otherwise only a toast appears. An error leaves the views unchanged.
	 */
	private void submitZan(final boolean isZan, String matchId, final ForumTopicItemInfo info, final ImageView zanIcon, final TextView zanText) {
		
		ResultCallback onSubmitZan = new ResultCallback() {

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(ResponseModel responseModel) {
				if(responseModel.code.equals("3001")){
					// The result object is itself a ResponseModel carrying the new is_zan and
					// zanNum. They are written into info so the next tap and later binds of this
					// item see the new state.
					ResponseModel responseModel2 = (ResponseModel) responseModel.getResultObject();
					String status = responseModel2.is_zan;
					info.is_zan = responseModel2.is_zan;
					info.zanNum = responseModel2.zanNum;
					zanText.setText(responseModel2.zanNum);
					if (status.equals("0")) {
						zanIcon.setImageResource(R.drawable.icon_forum_nozan);
						
						zanText.setTextColor(Color.parseColor("#bebebe"));
					} else {
						zanIcon.setImageResource(R.drawable.icon_forum_zan);
						
						zanText.setTextColor(Color.parseColor("#d91d1e"));
						//实现动画效果，参数依次为动画的开始大小 1.0倍 ，结束大小 1.4倍 ，X坐标伸缩中心为自身中心，Y坐标伸缩中心为自身中心
						ScaleAnimation animation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						//设置动画播放时间
						animation.setDuration(800); 
						//动画结束后不保持状态
						animation.setFillAfter(false); 
						//播放动画
						zanIcon.startAnimation(animation);
					}
					
					// Posts event 49 with the updated item after each successful like change.
					EventPoster.postEvent(49, info);
				}
				
			}
		};
		
		HashMap<String, String> params = new HashMap<String, String>();
		UserInfo userInfo = App.getInstance().getUserInfo();
		if(null != userInfo){
			params.put("uId", userInfo.id);
			params.put("pid", matchId);
			params.put("table","app_zan");
			if(!isZan)params.put("type","1"); else params.put("type","0");
			RequestApi.fetchAgreeTitle(params, onSubmitZan);
		}else{
			ToastUtil.showToast("请登录后重试");
		}
	}
	
	

	/**
	 * 当前关注状态，"0"为未关注
	 */
	String followState;

	/**
	 * Hides the follow button on the user's own posts; for other posts it shows the follow or
	 * followed image by Toin. When logged out the button's visibility and image are left as they
	 * are, but the click is still bound.
	 */
	private void updateFollowState(ForumTopicItemInfo info) {
		
		String userType = info.Toin;
		UserInfo userInfo = App.getInstance().getUserInfo();
		if(null != userInfo){
			if (userInfo.id.equals(info.uid)) {
				viewHolder.followButton.setVisibility(View.GONE);
			} else {
				viewHolder.followButton.setVisibility(View.VISIBLE);
				if(userType.equals("0")){
					viewHolder.followButton.setBackgroundResource(R.drawable.forum_guanzhu);
				}else{
					viewHolder.followButton.setBackgroundResource(R.drawable.forum_yiguanzhu);
				}
			}
			
		}
		bindFollowClick(info);
	}

	private void bindFollowClick(final ForumTopicItemInfo info) {
		viewHolder.followButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitFollow(info);
			}
		});
	}

	private void submitFollow(final ForumTopicItemInfo info) {
		String type;
		// Toggles from the shared followState: "0" sends type "1", anything else sends "0".
		// Example: followState "0" gives type "1", and a 3001 reply with a non-"0" Toin then
		// stores it and shows the followed image.
		if(followState.equals("0")){
			type = "1";
		}else{
			type = "0";
		}
		ResultCallback onSubmitCallback = new ResultCallback() {

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				// Hides the loading view shown just before the request was sent.
				activity.dismissLoadingView();
			}

			@Override
			public void onSuccess(ResponseModel responseModel) {
				if(responseModel.code.equals("3001")){
					ForumFansunFavBean responseModel2 = (ForumFansunFavBean) responseModel.getResultObject();
					followState = responseModel2.Toin;
					if(followState.equals("0")){
						viewHolder.followButton.setBackgroundResource(R.drawable.forum_guanzhu);
					}else{
						viewHolder.followButton.setBackgroundResource(R.drawable.forum_yiguanzhu);
					}
				}
			}
		};
		UserInfo userInfo = App.getInstance().getUserInfo();
		if(null != userInfo && info!=null){ 
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uId", userInfo.id);
			params.put("auName", userInfo.nickName);
			params.put("buid", info.uid);
			params.put("buName", info.Nickname);
			params.put("type",type);
			// The loading view is shown only when a request is actually sent, matching the dismiss
			// in onFinish.
			activity.showLoadingView();
			RequestApi.addUnFav(params, onSubmitCallback);
		}else{
			ToastUtil.showToast("请登录后重试");
		}
	}

	/**
	 * Starts ForumMathPinglunDetailActivity with a Bundle holding the two ids under the keys pid
	 * and matchId.
	 */
	public void openCommentDetail(Activity activity, String matchId, String postId) {
		Bundle data = new Bundle();
		data.putString("pid", matchId); 
		data.putString("matchId", postId);
		Navigator.startActivity(activity, ForumMathPinglunDetailActivity.class, data);
	}
	
}
