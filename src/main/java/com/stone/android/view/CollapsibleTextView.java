/*
 * A text block that can fold to a fixed number of lines, with a button that toggles between folded
 * and full text. bindContent sets the text and posts a step that runs after layout, reads the real
 * line count and calls updateSpreadState. That step shows the button only when the text is longer
 * than collapsedLines. The state field uses 1 for expanded (STATE_EXPANDED) and 2 for collapsed,
 * and the button's tag always carries the same value.
 */
package com.stone.android.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.R;
import com.stone.android.util.DebugLog;

public class CollapsibleTextView extends LinearLayout {

	/**
	 * 文本领域
	 */
	private TextView contentView;
	/**
	 * 展开、回滚按钮
	 */
	private TextView spreadButton;
	/**
	 * Lines shown while collapsed, and also the threshold above which the button appears.
	 */
	private int collapsedLines = 6;// 默认折叠6行
	private int lineCount;
	private int nowState = 2;// 初始状态是折叠

	private OnClickListener spreadClickListener;
	private OnClickListener contentClickListener;

	public CollapsibleTextView(Context context) {
		this(context, null);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.collapsible_textview, this);
		view.setPadding(0, -1, 0, 0);// 去掉文本上下的padding
		contentView = (TextView) view.findViewById(R.id.tv_context);
		spreadButton = (TextView) view.findViewById(R.id.bt_spread);
		spreadButton.setTag(nowState);
		spreadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle runs first, so an outside spread listener already sees the new state
				// in getNowState and in the tag.
				onSpreadClicked(v);
				if (spreadClickListener != null)
					spreadClickListener.onClick(v);
			}
		});
	}

	/**
	 * 在展开与折叠状态之间切换
	 */
	private void onSpreadClicked(View v) {
		if (nowState == STATE_EXPANDED) {
			// 如果是展开状态则变为折叠
			contentView.setMaxLines(collapsedLines);
			spreadButton.setText("........\r\n全文");
			nowState = 2;
		} else {
			// 如果是折叠状态则变为展开
			contentView.setMaxLines(lineCount + 1);
			spreadButton.setText("收起");
			nowState = STATE_EXPANDED;
		}
		spreadButton.setTag(nowState);
	}

	public void setContent(CharSequence content) {
		// With a threshold of 100, text folds, and the button shows, only when it wraps to more
		// than 100 lines.
		collapsedLines = 100;
		bindContent(content, 2);
	}

	public static int STATE_EXPANDED = 1;

	/**
	 * @param content
	 *            文本内容
	 * @param state
	 *            初始状态
	 */
	public void bindContent(CharSequence content, final int state) {
		nowState = state;
		spreadButton.setTag(state);
		contentView.setAutoLinkMask(Linkify.WEB_URLS);
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
		contentView.setText(content, TextView.BufferType.NORMAL);
		// getLineCount only has a real value after layout, so it is read in a posted runnable.
		// Until that runs, lineCount still holds the count of the previous content.
		contentView.post(new Runnable() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				lineCount = contentView.getLineCount();
				DebugLog.logDebug("lineNum=" + lineCount);
				updateSpreadState(state);
			}
		});
	}

	public CharSequence getContent() {
		return contentView.getText();
	}

	public TextView getContentView() {
		return contentView;
	}

	/**
	 * 更新状态
	 * 
	 * @param state
	 *            要显示的状态
	 */
	private void updateSpreadState(int state) {
		// With collapsedLines 6, a text of 8 lines shows the button and is cut to 6 when
		// collapsed. A text of 6 or fewer lines hides the button and leaves maxLines and nowState
		// as they were.
		if (lineCount > collapsedLines) {
			if (spreadButton.getVisibility() != View.VISIBLE)
				spreadButton.setVisibility(View.VISIBLE);
			if (state == STATE_EXPANDED) {
				contentView.setMaxLines(lineCount + 1);
				spreadButton.setText("收起");
			} else {
				contentView.setMaxLines(collapsedLines);
				spreadButton.setText("........\r\n全文");
			}
			nowState = state;
		} else if (lineCount <= collapsedLines) {
			if (spreadButton.getVisibility() != View.GONE) {
				spreadButton.setVisibility(View.GONE);
			}
		}
	}

	public int getNowState() {
		return nowState;
	}

	public void setNowState(int nowState) {
		// Changes only the field; the button text, the tag and maxLines stay as they are.
		this.nowState = nowState;
	}

	public void setOnSpreadBtnClickListener(OnClickListener listener) {
		this.spreadClickListener = listener;
	}

	public void setOnContentClickListener(OnClickListener listener) {
		this.contentClickListener = listener;
		// The listener is both stored and attached straight to the text view, so taps on the text
		// reach it.
		contentView.setOnClickListener(listener);
	}

}
