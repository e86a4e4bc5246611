/*
 * Shows a customer-service question thread as a chat-style list, one row per
 * CallCenterQuestionsDetailsBean, with each message laid out on the left or right according to its
 * type field. getView picks or inflates the matching layout, caches its child views in a
 * QuestionHolder stored as the view tag, and then calls bind. bind fills the avatar, time, link
 * text, clickable order references and content, and then loadImages sizes a photo grid from the
 * semicolon-separated small-image list. updateData swaps the whole list and asks the list view to
 * redraw.
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.trend.adapter.PhotoAdapter;
import com.melvarel.zycp.bean.CallCenterQuestionsDetailsBean;
import com.melvarel.zycp.bean.CallCenterQuestionsSelectBean;
import com.melvarel.zycp.fragment.callcenter.CallCenterQuestionManager;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.fragment.user.ZhuiHaoDetailFragment;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.CircleImageView;

import java.util.ArrayList;

public class QuestionDetailsAdapter extends BaseAdapter {

	/**
	 * Must be an Activity, because bind casts it to Activity before loading images, so any other
	 * Context fails with a ClassCastException.
	 */
	private Context context;
	private ArrayList<CallCenterQuestionsDetailsBean> items;
	/**
	 * These values match the bean's type field for 0 and 1, but getItemViewType maps any other
	 * type, and a null list, to the left layout.
	 */
	private final int leftViewType = 1;
	private final int rightViewType = 0;

	public QuestionDetailsAdapter(Context context, ArrayList<CallCenterQuestionsDetailsBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem and getView, which index the list directly, are
		// only asked for positions below this count.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		if (items == null) {
			return leftViewType;
		}
		CallCenterQuestionsDetailsBean questionsItem = items.get(position);
		if (questionsItem.type == 1) {
			return leftViewType;
		} else if (questionsItem.type == 0) {
			return rightViewType;
		}
		return leftViewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only one of these two holders gets filled, chosen by the view type, and the second
		// switch binds through that same one.
		QuestionHolder leftViewHolder = null;
		QuestionHolder rightViewHolder = null;
		int itemViewType = getItemViewType(position);
		switch (itemViewType) {
			case leftViewType:
                // With no recycled view, the left layout is inflated and its child views are
                // cached in a new holder, so later rebinds skip findViewById.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.call_center_question_details_left_item, null);
                    leftViewHolder = new QuestionHolder();
                    leftViewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.civ_kf_details_icon);
                    leftViewHolder.contentView = (EditText) convertView.findViewById(R.id.tv_kf_details_content);
                    leftViewHolder.schemeView = (TextView) convertView.findViewById(R.id.tv_kf_details_scheme);
                    leftViewHolder.urlView = (TextView) convertView.findViewById(R.id.tv_kf_details_url);
                    leftViewHolder.photosView = (GridView) convertView.findViewById(R.id.gv_kf_details_photos);
                    leftViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_kf_details_time);
                    convertView.setTag(leftViewHolder);
                } else {
                    // A recycled row may come from either layout. A LinearLayout root is taken as
                    // the left layout and its tag is reused; anything else is dropped and the left
                    // layout is inflated fresh.
                    if (convertView instanceof LinearLayout) {
                        leftViewHolder = (QuestionHolder) convertView.getTag();
                    } else {
                        leftViewHolder = new QuestionHolder();
                        convertView = View.inflate(context, R.layout.call_center_question_details_left_item, null);
                        leftViewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.civ_kf_details_icon);
                        leftViewHolder.contentView = (EditText) convertView.findViewById(R.id.tv_kf_details_content);
                        leftViewHolder.schemeView = (TextView) convertView.findViewById(R.id.tv_kf_details_scheme);
                        leftViewHolder.urlView = (TextView) convertView.findViewById(R.id.tv_kf_details_url);
                        leftViewHolder.photosView = (GridView) convertView.findViewById(R.id.gv_kf_details_photos);
                        leftViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_kf_details_time);
                        convertView.setTag(leftViewHolder);
                    }
                }
				break;
			case rightViewType:
                if (convertView == null) {
                    rightViewHolder = new QuestionHolder();
                    convertView = View.inflate(context, R.layout.call_center_question_details_right_item, null);
                    rightViewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.civ_kf_details_icon);
                    rightViewHolder.contentView = (EditText) convertView.findViewById(R.id.tv_kf_details_content);
                    rightViewHolder.schemeView = (TextView) convertView.findViewById(R.id.tv_kf_details_scheme);
                    rightViewHolder.urlView = (TextView) convertView.findViewById(R.id.tv_kf_details_url);
                    rightViewHolder.photosView = (GridView) convertView.findViewById(R.id.gv_kf_details_photos);
                    rightViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_kf_details_time);
                    convertView.setTag(rightViewHolder);
                } else {
                    // The same check applies for the right layout, identified by a RelativeLayout
                    // root, so a recycled left row is discarded and the right layout inflated
                    // instead.
                    if (convertView instanceof RelativeLayout) {
                        rightViewHolder = (QuestionHolder) convertView.getTag();
                    } else {
                        rightViewHolder = new QuestionHolder();
                        convertView = View.inflate(context, R.layout.call_center_question_details_right_item, null);
                        rightViewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.civ_kf_details_icon);
                        rightViewHolder.contentView = (EditText) convertView.findViewById(R.id.tv_kf_details_content);
                        rightViewHolder.schemeView = (TextView) convertView.findViewById(R.id.tv_kf_details_scheme);
                        rightViewHolder.urlView = (TextView) convertView.findViewById(R.id.tv_kf_details_url);
                        rightViewHolder.photosView = (GridView) convertView.findViewById(R.id.gv_kf_details_photos);
                        rightViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_kf_details_time);
                        convertView.setTag(rightViewHolder);
                    }
                }
				break;
		}

		switch (itemViewType) {
			case leftViewType:
                // getItemViewType only returns 0 or 1, so the matching case above has always set
                // this holder before it is used here.
                leftViewHolder.bind(items.get(position));
				break;
			case rightViewType:
                rightViewHolder.bind(items.get(position));
				break;
		}
		return convertView;
	}

	class QuestionHolder {
		CircleImageView avatarView;
		TextView timeView;
		TextView urlView;
		EditText contentView;
		TextView schemeView;
		GridView photosView;
		CallCenterQuestionsDetailsBean bean;

		public void bind(CallCenterQuestionsDetailsBean item) {
			if (item == null) {
				return;
			}
			// Stored before loadImages runs, because loadImages takes its image strings from this
			// field rather than from a parameter.
			bean = item;
			ImageUtils.displayImage2(avatarView, item.headImage);
			timeView.setText(item.time);
			// Each optional part is shown or hidden on every bind, so a recycled row never keeps
			// the link or order text of an earlier message.
			if (CommonUtils.isBlank(item.kfUrls)) {
				urlView.setVisibility(View.GONE);
			} else {
				urlView.setVisibility(View.VISIBLE);
				urlView.setText(item.kfUrls);
			}
			if (item.lotteryOrders != null && item.lotteryOrders.size() > 0) {
				schemeView.setVisibility(View.VISIBLE);
				schemeView.setText(buildOrderLinks(item.lotteryOrders));
				// Without LinkMovementMethod the TextView would not pass touches to the
				// ClickableSpans, and the order links could not be clicked.
				schemeView.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				schemeView.setVisibility(View.GONE);
			}
			contentView.setText(ForumTextUtils.formatContent(item.content, 1));
			loadImages((Activity) context);
		}

		/**
		 * 生成可点击的订单链接
		 */
		private SpannableStringBuilder buildOrderLinks(final ArrayList<CallCenterQuestionsSelectBean> orders) {
			// Builds the text as comma-joined labels of the form #[lotName-issue期]#, then walks
			// the same labels again to attach one ClickableSpan per order over its exact character
			// range.
			SpannableStringBuilder content = new SpannableStringBuilder("");
			if (orders != null && orders.size() > 0) {
				StringBuffer codeBuffer = new StringBuffer();
				for (CallCenterQuestionsSelectBean orderInfo : orders) {
					String contentText = "#[" + orderInfo.lotName + "-" + orderInfo.issue + "期]#";
					if (content.length() > 0) {
						content.append(",");
					}
					if (codeBuffer.length() > 0) {
						codeBuffer.append(",");
					}
					content.append(contentText);
					codeBuffer.append(orderInfo.orderCode);
				}
				// Splitting on the commas recovers each label so that its length is known; the
				// i-th label belongs to the i-th order.
				String[] lotNames = content.toString().split(",");
				codeBuffer.toString().split(",");
				// start advances by the label length plus one for the separating comma. For
				// example, with labels #[A-01期]# (9 chars) and #[B-02期]#, the first span covers 0
				// to 9 and the second starts at 10.
				for (int i = 0, start = 0; i < lotNames.length; start = start + lotNames[i].length() + 1, i++) {
					final int index = i;
					ClickableSpan clickSpan = new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							CallCenterQuestionsSelectBean selectBean = orders.get(index);
							// Normal and winning orders open the scheme detail page. The typeOther
							// kind opens ZhuiHaoDetailFragment with the order code as zhui_hao_id.
							// Any other orderType makes the click do nothing.
							if (CallCenterQuestionManager.typeNormal.equals(selectBean.orderType)
									|| CallCenterQuestionManager.typeWin.equals(selectBean.orderType)) {
								Navigator.openSchemeDetail(context, selectBean.orderCode, selectBean.lotType,"from_normal_jump");
							} else if (CallCenterQuestionManager.typeOther.equals(selectBean.orderType)) {
								Bundle bundle = new Bundle();
								bundle.putString("zhui_hao_id", selectBean.orderCode);
								Navigator.openFragment(context, bundle, ZhuiHaoDetailFragment.class);
							}
						}

						@Override
						public void updateDrawState(TextPaint ds) {
							super.updateDrawState(ds);
							// Keeps the colour set by the default ClickableSpan drawing but drops
							// its underline.
							ds.setUnderlineText(false);
						}
					};
					content.setSpan(clickSpan, start, start + lotNames[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			return content;
		}

		public void loadImages(Activity context) {
			// The grid is visible only when both the small and big image strings are non-blank.
			// The adapter below, however, is set whenever the small string is non-empty.
			if (!CommonUtils.isBlank(bean.samllImgs) && !CommonUtils.isBlank(bean.bigImgs)) {
				photosView.setVisibility(View.VISIBLE);
			} else {
				photosView.setVisibility(View.GONE);
			}
			String smallimgs = bean.samllImgs;
			String bigmgs = bean.bigImgs;
			ViewGroup.LayoutParams param = photosView.getLayoutParams();
			if (!TextUtils.isEmpty(smallimgs)) {
				// Small image URLs are semicolon-separated, while the big-image string is passed
				// whole to PhotoAdapter, which also serves as the grid's item-click listener.
				String[] smallImgsArr = smallimgs.split(";");
				PhotoAdapter adapter = new PhotoAdapter(context, smallImgsArr, bigmgs);
				photosView.setAdapter(adapter);
				photosView.setOnItemClickListener(adapter);
				int smallImgsSize = smallImgsArr.length;
				// Column choice by count: 4 images give a 2-column grid; 3, 5, 6, 7, 8 or 9 give 3
				// columns of 200; 1 image gives a single 220 cell; 2 images give two 200 cells;
				// more than 9 collapse the grid to height 0.
				if (smallImgsSize >= 3 && smallImgsSize <= 6) {
					if (smallImgsSize == 4) {
						// 设置为2列显示
						setGridLayout(context, param, 200, 5, 2);
					} else {
						// 设置为3列显示
						setGridLayout(context, param, 200, 5, 3);
					}
				} else if (smallImgsSize >= 7 && smallImgsSize <= 9) {
					// 设置为3列显示
					setGridLayout(context, param, 200, 5, 3);
				} else if (smallImgsSize >= 1 && smallImgsSize <= 2) {
					int imgSize = smallImgsSize == 1 ? 220 : 200;
					// 列数与图片数相同
					int column = smallImgsSize;
					setGridLayout(context, param, imgSize, 5, column);
				} else {
					// 隐藏图片GridView，控件的高度设置为0
					param.height = 0;
				}
			} else {
				// 无图片：隐藏图片GridView，控件的高度设置为0
				param.height = 0;
				// An adapter with no images replaces whatever a previous bind of this recycled row
				// left in the grid.
				photosView.setAdapter(new PhotoAdapter(context, null, null));
			}
			// The mutated params take effect only through this call; changing the object alone
			// does not re-lay out the grid.
			photosView.setLayoutParams(param);
		}

		/**
		 * 设置网格布局
		 */
		private void setGridLayout(Activity context, ViewGroup.LayoutParams layoutParam, int imgSize, int dp, int column) {
			// Sets the column count and gives the grid equal height and width, each the converted
			// imgSize plus the converted dp gap. For example, imgSize 200 and dp 5 use dp2px(200)
			// + dp2px(5) for both.
			photosView.setNumColumns(column);
			layoutParam.height = (ScreenUtil.dp2px(context, imgSize) + ScreenUtil.dp2px(context, dp));
			layoutParam.width = (ScreenUtil.dp2px(context, imgSize) + ScreenUtil.dp2px(context, dp));
		}
	}

	public void updateData(ArrayList<CallCenterQuestionsDetailsBean> data) {
		// Keeps the passed list by reference, and notifyDataSetChanged makes the list view
		// re-query the count and rebind visible rows.
		this.items = data;
		notifyDataSetChanged();
	}
}
