/*
 * Feeds a forum list with five kinds of rows: ordinary topics, activity or notice headers,
 * recommendation rows, match-comment rows and banner rows. The kind is picked per item from
 * whether it carries a match and from its tztype string. setData swaps in the backing list and
 * refreshes, and getView creates or reuses a row view for that kind, keeps a holder in the view's
 * tag, then binds the item. Topic rows lean on the shared ForumTopicItemHelper instance, and the
 * inner holders bind the other kinds. pendingMatchId is shared between the vote callback set in
 * bindSupportBar and later MatchHolder binds, so the match just voted on is drawn once with an
 * extra flag.
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.CollapsibleTextView;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumTopicItemHelper;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CircleImageView;
import com.melvarel.zycp.view.GridViewResOnSpace;
import com.melvarel.zycp.view.MatchSupportProgressBar;
import com.melvarel.zycp.view.RoundImageView;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForumTopicAdapter3 extends BaseAdapter {
	private Activity context;
	private int tabType;
	/**
	 * Null until setData is called; getCount reports 0 meanwhile, so no row is requested before
	 * data arrives.
	 */
	private ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> topicList;
	/**
	 * Taken once from the helper's getInstance; it also creates topic holders and handles likes
	 * and comment-detail opening.
	 */
	private ForumTopicItemHelper forumController;

	/**
	 * Row-kind codes returned by getItemViewType and switched on in getView; the recommend, match
	 * and banner codes are negative.
	 */
	private final int headerType = 0, topicType = 1, recommendType = -1, matchType = -2, bannerType = -3;
	/**
	 * Holds the matchId of the match last voted on from a support bar; MatchHolder.bind compares
	 * against it and overwrites it after one match, and it starts as a fixed placeholder string.
	 */
	private String pendingMatchId = "Defualt";

	public ForumTopicAdapter3(Activity ctx, int type) {
		super();
		this.context = ctx;
		tabType = type;
		forumController = ForumTopicItemHelper.getInstance();
	}

	/**
	 * The caller's list is kept by reference, so later changes to it show up on the next refresh.
	 */
	public void setData(ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> datas) {
		this.topicList = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return topicList == null ? 0 : topicList.size();
	}

	/**
	 * Returns the boxed position rather than the bean; callers needing the data must index
	 * topicList themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * A non-null match wins over tztype; otherwise "0" gives a topic row, "1" or "2" a header, "4"
	 * a recommend row, "5" a banner, and any other value, e.g. "3", a topic row. tztype must be
	 * non-null for items without a match.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = topicType;
		if (topicList != null) {
			ForumTopicDetailBean.ForumTopicItemInfo item = this.topicList.get(position);
			if (item.match != null) {
				type = matchType;
			} else {
				String tzType = item.tztype;
				if (tzType.equals("0")) {
					// 最新话题
					type = topicType;
				} else if (tzType.equals("1") || tzType.equals("2")) {
					type = headerType;
				} else if (tzType.equals("4")) {
					type = recommendType;
				}  else if (tzType.equals("5")) {
					type = bannerType;
				}else {
					// 默认为普通话题
					type = topicType;

				}
			}
		}
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumTopicItemHelper.TopicViewHolder topicHolder = null;
		HeaderHolder headerHolder = null;
		RecommendHolder recommendHolder = null;
		MatchHolder matchHolder = null;
		BannerHolder bannerHolder = null;
		// Computed once and used both to build or reuse the view and to choose the binding below.
		int type = getItemViewType(position);
		// A fresh row inflates the layout for its kind, builds the holder and stores it in the tag
		// so recycled views skip the findViewById lookups.
		if (null == convertView) {
			switch (type) {
				case topicType:
					convertView = View.inflate(context, R.layout.forum_topic_item_layout, null);
					// TopicViewHolder is an inner class of ForumTopicItemHelper, so it is created
					// through the helper instance; the four extra views are then filled in here.
					topicHolder = forumController.new TopicViewHolder(convertView);
					topicHolder.vipIcon = (ImageView) convertView.findViewById(R.id.forum_topic_jing);
					topicHolder.avatarBadge = (ImageView) convertView.findViewById(R.id.forum_topic_zhiding);
					topicHolder.titleText = (TextView) convertView.findViewById(R.id.tv_forum_topic_blank1);
					topicHolder.subtitleText = (TextView) convertView.findViewById(R.id.tv_forum_topic_blank2);
					convertView.setTag(topicHolder);
					break;
				case headerType:
					headerHolder = new HeaderHolder();
					convertView = View.inflate(context, R.layout.forum_topic_header_layout, null);
					headerHolder.flagText = (TextView) convertView.findViewById(R.id.forum_topic_header_flag);
					headerHolder.titleText = (TextView) convertView.findViewById(R.id.forum_topic_header_title);
					headerHolder.headerRoot = (LinearLayout) convertView.findViewById(R.id.forum_topic_header_root);
					convertView.setTag(headerHolder);
					break;
				case recommendType:
					convertView = View.inflate(context, R.layout.forum_topic_item_recommand_layout, null);
					recommendHolder = new RecommendHolder(convertView);
					convertView.setTag(recommendHolder);
					break;
				case matchType:
					convertView = View.inflate(context, R.layout.item_match_pinglun_froum, null);
					matchHolder = new MatchHolder(convertView);
					convertView.setTag(matchHolder);
					break;
				case bannerType:
					convertView = View.inflate(context, R.layout.forum_topic_banner_item_layout, null);
					bannerHolder = new BannerHolder(convertView);
					convertView.setTag(bannerHolder);
					break;
			}
		} else {
			// A recycled view is assumed to come from a row of the same kind, so its tag is cast
			// straight to that holder type.
			switch (type) {
				case topicType:
					topicHolder = (ForumTopicItemHelper.TopicViewHolder) convertView.getTag();
					break;
				case headerType:
					headerHolder = (HeaderHolder) convertView.getTag();
					break;
				case recommendType:
					recommendHolder = (RecommendHolder) convertView.getTag();
					break;
				case matchType:
					matchHolder = (MatchHolder) convertView.getTag();
					break;
				case bannerType:
					bannerHolder = (BannerHolder) convertView.getTag();
					break;
			}
		}
		final ForumTopicDetailBean.ForumTopicItemInfo info = this.topicList.get(position);

		switch (type) {
			case topicType:
				// 绑定数据
				topicHolder.bindItem(context, info, info.pId);
				// 绑定置顶
				if (info.is_Top.equals("0")) {
					// The pinned badge is hidden only when is_Top is exactly "0"; any other value
					// shows it, and a null value would throw here.
					topicHolder.avatarBadge.setVisibility(View.GONE);
				} else {
					topicHolder.avatarBadge.setVisibility(View.VISIBLE);
				}
				// 是否加精
				if (info.is_jx.equals("1")) {
					// The highlight icon shows only for is_jx "1"; every other value hides it.
					topicHolder.vipIcon.setVisibility(View.VISIBLE);
				} else {
					topicHolder.vipIcon.setVisibility(View.GONE);
				}
				// 绑定交互
				topicHolder.bindItem(context, info, info.pId);
				// 设置帖子图片
				topicHolder.setPhotos(info, context);
				// 展开收起处理
				bindSpread(position, topicHolder, info);
				// 绑定空白处点击
				bindBlankClick(topicHolder, info);
				// Content, comment text, comment icon and both blank text views all open the topic
				// detail for this pId.
				bindTopicLinks(topicHolder, info);
				// The like icon carries the post id in its tag.
				topicHolder.zanIcon.setTag(info.pId);
				break;
			case headerType:
				headerHolder.bind(this.topicList.get(position));
				break;
			case recommendType:
				// A recommend row draws the thin divider when the next item is also a recommend
				// row, so runs of them look joined. For tztypes [4,4,0], position 0 sees "4" and
				// gets thin, position 1 sees "0" and gets thick.
				int recommendPos = position + 1;
				if (this.topicList.size() > recommendPos) {
					ForumTopicDetailBean.ForumTopicItemInfo nextInfo = this.topicList.get(recommendPos);
					recommendHolder.bind(info, "4".equals(nextInfo.tztype));
				} else {
					// The last item in the list has no follower, so it always gets the thick
					// divider.
					recommendHolder.bind(info, false);
				}
				break;
			case matchType:
				matchHolder.bind(info);
				break;
			case bannerType:
				bannerHolder.bind(info);
				break;
		}

		return convertView;
	}

	/**
	 * Binds a banner row: poster name and avatar, collapsible content and a picture, with the
	 * button and the picture both leading to the item's link.
	 */
	class BannerHolder {
		CircleImageView avatar;
		TextView nameView;
		CollapsibleTextView contentView;
		RoundImageView pictureView;
		RevealButton seeButton;

		public BannerHolder(View v) {
			avatar = (CircleImageView) v.findViewById(R.id.civ_banner_header);
			nameView = (TextView) v.findViewById(R.id.tv_banner_people_name);
			contentView = (CollapsibleTextView) v.findViewById(R.id.tv_banner_content);
			pictureView = (RoundImageView) v.findViewById(R.id.iv_banner_img);
			seeButton = (RevealButton) v.findViewById(R.id.but_banner_seesee);
		}

		private void bind(final ForumTopicDetailBean.ForumTopicItemInfo info) {
			nameView.setText(info.Nickname);
			// Only visibility depends on content; setContent below still receives buildContent,
			// which may hold @-names.
			if (TextUtils.isEmpty(info.content)){
				contentView.setVisibility(View.GONE);
			}else{
				contentView.setVisibility(View.VISIBLE);
			}
			String head = info.imagePath;
			//头像
			if (TextUtils.isEmpty(head)){
				avatar.setImageResource(R.drawable.king_no_match_img);
			}else{
				ImageUtils.displayImageWithHolder(avatar,head,R.drawable.king_no_match_img);
			}
			ImageUtils.displayImageWithHolder(pictureView,info.picture_address,R.drawable.king_no_match_img);
			contentView.setContent(buildContent(info));
			bindUserClick(nameView, info);
			bindUserClick(avatar, info);


			// Both listeners do nothing when link_address is blank; otherwise it opens in a web
			// page with an empty title argument.
			seeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!CommonUtils.isBlank(info.link_address)) {
						Navigator.openWebPage(context, info.link_address, "");
					}

				}
			});
			pictureView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (!CommonUtils.isBlank(info.link_address)) {
						Navigator.openWebPage(context, info.link_address, "");
					}

				}
			});
		}
	}


	/**
	 * Binds a match-comment row: teams and logos, kickoff time, vote count, venue details, poster,
	 * like and comment state, and the support bar.
	 */
	class MatchHolder {
		RelativeLayout matchRoot;
		TextView matchIdText, typeText, startTime, voteCount, peopleName, commentText, zanText, moreMatch, weatherText, tempText, addressText, homeName,
				guestName;
		// 点赞图标与评论图标
		ImageView zanIcon, commentIcon;
		CircleImageView homeFlag, guestFlag, headerImage;
		MatchSupportProgressBar supportBar;

		public MatchHolder(View v) {
			matchRoot = (RelativeLayout) v.findViewById(R.id.rl_math_pinglun_item);

			homeFlag = (CircleImageView) v.findViewById(R.id.civ_match_pinglun_main_flag);
			guestFlag = (CircleImageView) v.findViewById(R.id.civ_match_pinglun_customer_flag);
			homeName = (TextView) v.findViewById(R.id.tv_match_pinglun_main_name);
			guestName = (TextView) v.findViewById(R.id.tv_match_pinglun_customer_name);

			matchIdText = (TextView) v.findViewById(R.id.tv_match_pinglun_id);
			typeText = (TextView) v.findViewById(R.id.tv_match_pinglun_type);
			startTime = (TextView) v.findViewById(R.id.tv_match_pinglun_star_time);
			voteCount = (TextView) v.findViewById(R.id.tv_match_pinglun_number_of_votes);

			moreMatch = (TextView) v.findViewById(R.id.tv_match_pinglun_more_match);

			commentText = (TextView) v.findViewById(R.id.tv_match_pinglun_topic_comment);
			zanText = (TextView) v.findViewById(R.id.tv_match_pinglun_forum_topic_zan);
			weatherText = (TextView) v.findViewById(R.id.tv_match_pinglun_weather);
			tempText = (TextView) v.findViewById(R.id.tv_match_pinglun_temp);
			addressText = (TextView) v.findViewById(R.id.tv_match_pinglun_addres);

			headerImage = (CircleImageView) v.findViewById(R.id.civ_match_pinglun_header);
			peopleName = (TextView) v.findViewById(R.id.tv_match_pinglun_people_name);

			zanIcon = (ImageView) v.findViewById(R.id.iv_match_pinglun_forum_topic_zan);
			commentIcon = (ImageView) v.findViewById(R.id.iv_match_pinglun_topic_icon_comment);

			supportBar = (MatchSupportProgressBar) v.findViewById(R.id.match_pinglun_progressbar_match_support);
		}

		/**
		 * match is non-null here because getItemViewType only picks the match kind when info.match
		 * is set.
		 */
		private void bind(final ForumTopicDetailBean.ForumTopicItemInfo info) {
			final ForumTopicDetailBean.ForumTopicMatchInfo match = info.match;
			homeName.setText(match.home);
			guestName.setText(match.awary);

			typeText.setText(match.name);
			voteCount.setText(match.ballot + " 人投票");

			peopleName.setText(info.Nickname);

			// filterText turns blank values and "未知" into an empty string, so those slots show
			// nothing.
			tempText.setText(filterText(match.tem));
			weatherText.setText(filterText(match.weather));
			addressText.setText(filterText(match.gym));

			String currDate = match.dt;
			if (!CommonUtils.isBlank(currDate)) {
				// Drops the first 11 and last 3 characters; for a 19-character dt it keeps indices
				// 11 to 15, five characters.
				String time = match.dt.substring(11, match.dt.length() - 3);// 动态截取时分
				startTime.setText(time + "开始");
			} else {
				startTime.setText("");
			}

			// Ids of three or more characters go through CommonUtils.takeLastChars with 3; shorter
			// or blank ids are shown as they are.
			if (!CommonUtils.isBlank(match.mid) && match.mid.length() >= 3) {
				matchIdText.setText(CommonUtils.takeLastChars(match.mid, 3));
			} else {
				matchIdText.setText(match.mid);
			}

			zanIcon.setVisibility(View.VISIBLE);
			zanText.setVisibility(View.VISIBLE);
			// zanNum and plNum are strings; plNum must also parse as an integer further down.
			zanText.setText(info.zanNum);
			commentText.setText(info.plNum);

			if (!TextUtils.isEmpty(match.home_logo)) {
				ImageUtils.displayImage2(homeFlag, match.home_logo);
			}
			if (!TextUtils.isEmpty(match.guest_logo)) {
				ImageUtils.displayImage2(guestFlag, match.guest_logo);
			}

			ImageUtils.displayImageWithHolder(headerImage, info.imagePath, R.drawable.king_no_match_img);

			// Creation time is parsed with the given pattern and shown as relative time in the
			// grey moreMatch view.
			String time = DateUtil.formatRelativeTime(info.createTime, "yyyy-MM-dd HH:mm:ss");
			moreMatch.setText(time);
			moreMatch.setTextColor(Color.parseColor("#9d9d9d"));

			// 判断比赛是否结束
			if (!TextUtils.isEmpty(match.is_b)) {
				ArrayList<String> nums = buildStats(match.win, match.drawn, match.lost);
				ArrayList<Boolean> support = parseSupport(match.spf);
				if ("1".equals(match.is_b)) {
					if (pendingMatchId.equals(match.matchId)) {
						supportBar.setSupportData(nums, support, true, true);
						pendingMatchId = "default";
					} else {
						supportBar.setSupportData(nums, support, true, false);
					}
				} else {
					supportBar.setState(false);// 投票结束，显示比赛结果
				}
			}
			// The vote listener is attached on every bind, whatever is_b holds.
			bindSupportBar(supportBar, match);

			// Only is_zan "0" counts as not liked; any other value shows the red liked state.
			boolean zan = info.is_zan.equals("0") ? false : true;
			if (zan) {
				zanIcon.setImageResource(R.drawable.icon_forum_zan);
				zanText.setTextColor(Color.parseColor("#d91d1e"));
			} else {
				zanIcon.setImageResource(R.drawable.icon_forum_nozan);
				zanText.setTextColor(Color.parseColor("#bebebe"));
			}
			// Comment styling turns blue only for a count above zero; a non-numeric plNum throws
			// NumberFormatException.
			if (Integer.parseInt(info.plNum) > 0) {
				commentIcon.setImageResource(R.drawable.icon_forum_comment);
				commentText.setTextColor(Color.parseColor("#0d6fc9"));
			} else {
				commentIcon.setImageResource(R.drawable.icon_forum_nocomment);
				commentText.setTextColor(Color.parseColor("#bebebe"));
			}

			// Text and icon get the same like handler, and both views are passed so the helper can
			// update them together.
			forumController.bindZanClick(zanText, zan, info.pId, info, zanIcon, zanText);
			forumController.bindZanClick(zanIcon, zan, info.pId, info, zanIcon, zanText);
			// Tapping the row opens comment detail with the post id and the item's matchId.
			matchRoot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					forumController.openCommentDetail(context, info.pId, info.matchId);
				}
			});
			bindUserClick(peopleName, info);
			bindUserClick(headerImage, info);

		}
	}

	class HeaderHolder {
		public TextView flagText;
		public TextView titleText;
		public LinearLayout headerRoot;

		public HeaderHolder() {
			super();
		}

		/**
		 * Labels the row as activity for tztype "1" or notice for "2", shows the content as title,
		 * and opens the topic on tap.
		 */
		public void bind(final ForumTopicDetailBean.ForumTopicItemInfo info) {

			if (info != null) {
				if (info.tztype.equals("1")) {// 活动
					flagText.setText("活动");
					titleText.setText(info.content);
				} else if (info.tztype.equals("2")) {// 公告
					flagText.setText("公告");
					titleText.setText(info.content);
				}
			}
			headerRoot.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Navigator.openForumTopic(context, info.pId, " ", false, " ");
				}
			});

		}
	}

	/**
	 * A recommend row shows up to two topics: the item itself and its attached itemTuijian.
	 */
	class RecommendHolder {
		public TextView recommendOne, recommendTwo;
		public View thinLine, thickLine;

		public RecommendHolder(View v) {
			recommendOne = (TextView) v.findViewById(R.id.tv_forum_topic_recommand_one);
			recommendTwo = (TextView) v.findViewById(R.id.tv_forum_topic_recommand_two);
			thinLine = v.findViewById(R.id.view_forum_topic_item_recommand_thin);
			thickLine = v.findViewById(R.id.view_forum_topic_item_recommand_thick);
		}

		/**
		 * drawThin only swaps which divider is visible; the texts are filled only when tztype is
		 * "4".
		 */
		public void bind(final ForumTopicDetailBean.ForumTopicItemInfo info, boolean drawThin) {
			String tzType = info.tztype;
			if (drawThin) {
				thinLine.setVisibility(View.VISIBLE);
				thickLine.setVisibility(View.GONE);
			} else {
				thinLine.setVisibility(View.GONE);
				thickLine.setVisibility(View.VISIBLE);
			}
			if (tzType.equals("4")) {
				final ForumTopicDetailBean.ForumTopicItemInfo nextInfo = info.itemTuijian;
				recommendOne.setText(info.content);
				recommendOne.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Navigator.openForumTopic(context, info.pId, " ", false, " ");
					}
				});
				// Without an attached second topic its text view is hidden, so a recycled row does
				// not keep an old second entry.
				if (nextInfo == null) {
					recommendTwo.setVisibility(View.GONE);
				} else {
					recommendTwo.setVisibility(View.VISIBLE);
					recommendTwo.setText(nextInfo.content);
					recommendTwo.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Navigator.openForumTopic(context, nextInfo.pId, " ", false, " ");
						}
					});
				}
			}
		}
	}

	/**
	 * The row position goes in the content view's tag; pressing the spread button writes that tag
	 * value into info.spreadState, which bindContent reads on every bind, so the state lives in
	 * the bean and not in a recycled view.
	 */
	private void bindSpread(final int position, final ForumTopicItemHelper.TopicViewHolder topicHolder, final ForumTopicDetailBean.ForumTopicItemInfo info) {
		topicHolder.contentText.setTag(position);
		topicHolder.contentText.setOnSpreadBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();
				info.spreadState = pos;
			}
		});
		SpannableStringBuilder content = buildContent(info);

		topicHolder.contentText.bindContent(content, info.spreadState);
	}

	/**
	 * 构造内容
	 */
	private SpannableStringBuilder buildContent(final ForumTopicDetailBean.ForumTopicItemInfo info) {

		// The result is the @-names, each followed by a space, then the post body.
		SpannableStringBuilder stBuilder = new SpannableStringBuilder("");

		final HashMap<String, String> atPersonMap = info.getAtPerson();
		if (atPersonMap != null) {
			for (Map.Entry<String, String> entry : atPersonMap.entrySet()) {
				String k = entry.getKey();
				stBuilder.append(k + " ");
			}
			// keySet and entrySet walk the same unchanged HashMap in the same order, so names are
			// found in the order they were appended. searchFrom keeps a name that is part of an
			// earlier one from hitting the wrong text: with keys "@ab" then "@a", the text is "@ab
			// @a ", "@ab" matches at 0, and "@a" is searched from 3 and matches at 4.
			String[] names = atPersonMap.keySet().toArray(new String[0]);
			int searchFrom = 0;
			for (int i = 0; i < names.length; i++) {
				final String name = names[i];
				// Each span covers the first occurrence of the name after the previous name.
				int start = stBuilder.toString().indexOf(name, searchFrom);
				searchFrom = start + name.length();
				stBuilder.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View view) {
						String userId = atPersonMap.get(name);
						openPersonPage(name, userId);
					}

					// A logged-in user tapping their own name opens their page with their stored
					// nickname; all other cases go through openUserProfile, which strips "@" from
					// the name.
					private void openPersonPage(final String personName, final String userId) {
						if (App.getInstance().isLoggedIn()) {
							UserInfo user = App.getInstance().getUserInfo();
							if (userId != null && userId.equals(user.id)) {
								Navigator.openExpertPublish(user.id, user.nickName);
							} else {
								openUserProfile(context, userId, personName);
							}
						} else {
							openUserProfile(context, userId, personName);
						}
					}

					// Names are drawn blue with no underline.
					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setUnderlineText(false);
						ds.setColor(Color.parseColor("#0d6fc9"));
					}
				}, start, start + name.length(), 0);
			}
		}

		// The whole formatted body is a single span that opens the topic, so a tap on the body
		// goes to the detail while taps on names go to profiles.
		SpannableStringBuilder spannClickable = ForumTextUtils.format(info.content, 1);
		spannClickable.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Navigator.openForumTopic(context, info.pId, " ", false, " ");
			}

			// super is not called here, so only the colour and underline set below apply; the
			// eight-digit colour is AARRGGBB, alpha 0xd9 of 0xff.
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(Color.parseColor("#d9333333"));// 帖子内容的颜色
			}
		}, 0, spannClickable.length(), 0);
		// append returns stBuilder itself, so the names stay ahead of the body in the returned
		// text.
		return stBuilder.append(spannClickable);

	}

	/**
	 * Every "@" is removed from the name before it is passed with the user id to
	 * openExpertPublish.
	 */
	private void openUserProfile(Activity context, String userId, String name) {
		Bundle bundle = new Bundle();
		name = name.replace("@", "");
		bundle.putString("name", name);
		bundle.putString("id", userId);
		Navigator.openExpertPublish(userId, name);
	}

	/**
	 * Treats touches on empty grid space as taps: the raw Y is kept on down, and on up a move
	 * under 5 px opens the topic. Down at 300 and up at 303 gives 3 and opens it; up at 310 gives
	 * 10 and is ignored as a scroll.
	 */
	private void bindBlankClick(ForumTopicItemHelper.TopicViewHolder holder, final ForumTopicDetailBean.ForumTopicItemInfo info) {
		holder.photoGrid.setOnTouchBlankPositionListener(new GridViewResOnSpace.BlankTouchListener() {
			int eventY;

			@Override
			public void onTouchBlankPosition(MotionEvent ev) {
				switch (ev.getAction()) {
					case MotionEvent.ACTION_DOWN:
						eventY = (int) ev.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						if (Math.abs((int) ev.getRawY() - eventY) < 5) {
							Navigator.openForumTopic(context, info.pId, " ", false, " ");
						}
						break;

				}

			}
		});

	}

	// 点击帖子各区域进入详情
	private void bindTopicLinks(ForumTopicItemHelper.TopicViewHolder holder, ForumTopicDetailBean.ForumTopicItemInfo info) {
		bindTopicClick(holder.contentText, info.pId);
		bindTopicClick(holder.commentText, info.pId);
		bindTopicClick(holder.commentIcon, info.pId);
		bindTopicClick(holder.titleText, info.pId);
		bindTopicClick(holder.subtitleText, info.pId);
	}

	/**
	 * Replaces any click listener the view already had with one that opens the topic detail for
	 * pId.
	 */
	public void bindTopicClick(View view, final String pId) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.openForumTopic(context, pId, " ", false, " ");
			}
		});
	}

	private String filterText(String text) {
		if (CommonUtils.isBlank(text) || "未知".equals(text)) {
			return "";
		}
		return text;
	}

	/**
	 * Turns the user's pick into three flags using the same order as bindSupportBar, index 0 for
	 * "3", 1 for "1" and 2 for "0". Empty gives three falses, "1" gives [false, true, false], and
	 * any other code gives an empty list.
	 */
	private ArrayList<Boolean> parseSupport(String spf) {
		ArrayList<Boolean> ret = new ArrayList<>();
		if (TextUtils.isEmpty(spf)) {
			ret.add(false);
			ret.add(false);
			ret.add(false);
		} else {
			switch (spf) {
				case "3":
					ret.add(true);
					ret.add(false);
					ret.add(false);
					break;
				case "1":
					ret.add(false);
					ret.add(true);
					ret.add(false);
					break;
				case "0":
					ret.add(false);
					ret.add(false);
					ret.add(true);
					break;
			}
		}
		return ret;
	}

	/**
	 * All three counts must be non-empty to be used; if any one is empty the bar gets
	 * ["0","0","0"].
	 */
	private ArrayList<String> buildStats(String win, String drawn, String lose) {
		ArrayList<String> ret = new ArrayList<>();
		if (!TextUtils.isEmpty(win) && !TextUtils.isEmpty(drawn) && !TextUtils.isEmpty(lose)) {
			ret.add(win);
			ret.add(drawn);
			ret.add(lose);
		} else {
			ret.add("0");
			ret.add("0");
			ret.add("0");
		}

		return ret;
	}

	/**
	 * Maps the tapped slot to a vote code, 0 to "3", 1 to "1" and 2 to "0", with any other slot
	 * sending an empty code. pendingMatchId is set before the vote is sent, so the next bind of
	 * this match passes true to the bar.
	 */
	private void bindSupportBar(MatchSupportProgressBar bar, final ForumTopicDetailBean.ForumTopicMatchInfo match) {
		bar.setOnRightTextClickListener(new MatchSupportProgressBar.OnRightTextClickListener() {
			@Override
			public void onRightTextClick(int pos) {
				String type = "";
				switch (pos) {
					case 0:
						type = "3";
						break;
					case 1:
						type = "1";
						break;
					case 2:
						type = "0";
						break;
				}
				pendingMatchId = match.matchId;
				HomeDataLoader.vote(match.matchId, type);
			}
		});

	}

	/**
	 * Logged-in users go to the poster's profile; otherwise the login flow starts and a prompt
	 * toast is shown.
	 */
	private void bindUserClick(View view, final ForumTopicDetailBean.ForumTopicItemInfo info) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.getInstance().isLoggedIn()) {
					openUserProfile(context, info.uid, info.Nickname);
				} else {
					AppLaunchHelper.ensureLoggedIn(context);
					ToastUtil.showToast("请登录后继续操作");
				}
			}
		});
	}

}
