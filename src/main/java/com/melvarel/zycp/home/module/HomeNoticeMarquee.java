/*
 * Shows a rotating one-line notice on the home screen, built from news items fetched when the
 * object is constructed. A reply with code "3001" passes its list to setMessages, which either
 * hides the container or rebuilds the switcher's views and starts the rotation. The handler
 * reposts itself every 5000 ms and calls showNextMessage, which slides the next entry in from
 * below. A click on the switcher opens a screen chosen by the type of the entry on screen, or
 * login when there is no user info. stopRolling cancels all pending ticks, and setupSwitcher calls
 * it first so that restarting never leaves two loops running.
 */
package com.melvarel.zycp.home.module;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.HomeMessageBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * 首页公告跑马灯模块
 */
public class HomeNoticeMarquee {

	private Context context;
	private ViewSwitcher.ViewFactory viewFactory;
	private LinearLayout containerLayout;
	private TextSwitcher switcher;

	/**
	 * Static, so the rotation position is shared by every instance and survives new message lists.
	 * The click handler reads shownIndex to find the message on screen.
	 */
	static int rotateIndex = 0;
	/**
	 * Reset to 0 on each new list and changed only when a non-blank text is actually shown.
	 */
	private int shownIndex = 0;
	private ArrayList<HomeMessageBean.MessageBean> messages;

	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				// The next tick is scheduled before showNextMessage runs, so an exception caught
				// below does not end the rotation.
				handler.sendEmptyMessageDelayed(0, 5000);
				showNextMessage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public HomeNoticeMarquee(Context context, LinearLayout containerLayout, TextSwitcher switcher) {
		this.context = context;
		this.containerLayout = containerLayout;
		this.switcher = switcher;
		loadMessages();
	}

	public void setMessages(ArrayList<HomeMessageBean.MessageBean> messages) {
		this.messages = messages;
		this.shownIndex = 0;
		// A null or empty list, or a missing switcher, hides the whole container instead.
		if (messages != null && messages.size() > 0 && switcher != null) {
			containerLayout.setVisibility(View.VISIBLE);
            // A ViewSwitcher accepts at most two children and setFactory adds two, so the old
            // children must go before the factory is set again.
            switcher.removeAllViews();
			createViewFactory();
			setupSwitcher();
		} else {
			containerLayout.setVisibility(View.GONE);
		}
	}

    private void createViewFactory() {
        viewFactory = new ViewSwitcher.ViewFactory() {
            public View makeView() {
                TextView text = new TextView(context);
				// Reads the field when a view is made, so each new TextView starts with the first
				// entry of the current list.
				if(messages != null && messages.size() > 0){
					text.setText(messages.get(0).content);
				}
                text.setTextColor(Color.parseColor("#666666"));
                text.setTextSize(13);
                return text;
            }
        };
    }

    private void setupSwitcher() {
		stopRolling();
        if (switcher != null) {
            // Set the ViewFactory of the TextSwitcher that will create TextView
            // objects
            switcher.setFactory(viewFactory);
        }
        // The first tick runs at once and advances the static index first. With 3 messages and
        // rotateIndex 0, it shows entry 1, then entry 2 after 5 s, then entry 0 (3 % 3).
        handler.sendEmptyMessage(0);

        switcher.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
				if (messages == null || messages.size() == 0) {
					return;
				}

				AnalyticsUtils.trackEvent(context, "跑马灯");

                if (App.getInstance().getUserInfo() != null) {
					// shownIndex is the entry whose text is currently displayed.
					int index = shownIndex % messages.size();
					String type = messages.get(index).type;
					// Only the types "cz", "zj" and "gg" lead anywhere; any other type does
					// nothing after the analytics event.
					if ("cz".equals(type)) {
						Navigator.openRecharge(context);
                    } else if ("zj".equals(type)) {
						Navigator.openCheckIn(context);
                    } else if ("gg".equals(type)) {
						Navigator.openWebPage(context, messages.get(index).linkUrl, "活动");
					}
				} else {
                    Navigator.openLogin(context);
                }
            }
        });
    }

	public void showNextMessage() {
		if (messages != null && messages.size() > 0 && switcher != null) {
			rotateIndex++;
			// Both animations last 800 ms: the new text moves up from one own height below, and
			// the old one moves up one height out of view.
			TranslateAnimation inAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,
					0.0f,
					Animation.RELATIVE_TO_SELF,
					0.0f,
					Animation.RELATIVE_TO_SELF,
					1.0f,
					Animation.RELATIVE_TO_SELF,
					0.0f);
			inAnimation.setDuration(800);
			switcher.setInAnimation(inAnimation);
			TranslateAnimation outAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF,
					0.0f,
					Animation.RELATIVE_TO_SELF,
					0.0f,
					Animation.RELATIVE_TO_SELF,
					0.0f,
					Animation.RELATIVE_TO_SELF,
					-1.0f);
			outAnimation.setDuration(800);
			switcher.setOutAnimation(outAnimation);
			String text = messages.get(rotateIndex % messages.size()).content;
			// On a blank entry the index has still advanced, so that slot is skipped for this tick
			// and the previous text and shownIndex stay.
			if (!CommonUtils.isBlank(text)) {
				shownIndex = rotateIndex % messages.size();
				switcher.setText(text);
			}
		}
	}

	public void loadMessages(){
		RequestApi.fetchNewsItems(new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				// Any other code, and onError, leave the current list and rotation untouched.
				if(responseModel.code.equals("3001")){
					HomeMessageBean response = (HomeMessageBean) responseModel.getResultObject();
					setMessages(response.newsItems);
				}
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {

			}
		});
	}

	public void stopRolling() {
		if (switcher != null) {
			// Also removes the handler's pending ticks, which stops the self-reposting loop until
			// setupSwitcher starts it again.
			switcher.clearAnimation();
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

}
