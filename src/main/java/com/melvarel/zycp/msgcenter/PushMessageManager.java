/*
 * Takes an incoming push message through its storage path: drop it if a stored copy is already
 * read, otherwise record the highest id per category, trim the table, insert it if new, raise the
 * unread flags and post event 42. saveMessage is the local path that stores a message as read or
 * marks a stored one read. Flags and last ids live in AppPreferences, while messages live in the
 * table behind NotificationDao, whose init must already have run.
 */
package com.melvarel.zycp.msgcenter;

import android.app.NotificationManager;
import android.content.Context;

import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.EventPoster;

public class PushMessageManager {
	private static PushMessageManager instance;

	private PushMessageManager() {}

	/**
	 * 单例模式
	 * @return PushMessageManager实例
	 */
	public static PushMessageManager getInstance() {
		if (instance == null) {
			synchronized (PushMessageManager.class) {
				instance = new PushMessageManager();
			}
		}
		return instance;
	}

	/**
	 * Checked as count > maxCount before each insert. Example: at 150 rows the insert makes 151;
	 * at 151 one row is deleted first, so the table settles at 151.
	 */
	private static int maxCount = 150;


	/**
	 * 客户端收到推送时进行的操作，可用于更新客户端消息记录
	 *
	 * @param context 上下文
	 * @param push_msg_bean 推送消息Bean
	 */
	public void receivePush(Context context, PushMsgBean push_msg_bean) {
		// A stored copy with readState "1" is ignored; a stored unread copy continues,
		// storeMessage skips its insert, and the flags and event are still raised.
		if (push_msg_bean == null || PushMessageManager.getInstance().isRead(push_msg_bean.id)) {
			return;// 有消息id的消息已存入数据库，已读
		}
		storeMessage(push_msg_bean);// 其余推过来的消息记录在DB中
		// Clearing the has-read flag makes isNotifyEnabled return true.
		setNotifyFlag(false);// 标记为有未读消息
		// per_bbstz 类型的消息需要标记有新消息
		if (push_msg_bean.pushType.equals("per_bbstz")) {
			// Passing true only sets the flag and skips the mark-read and notification-clearing
			// path in setBbstzEnabled.
			setBbstzEnabled(true);
		}
		EventPoster.postEvent(42, push_msg_bean);// 发送收到推送的事件通知
	}


	/**
	 * 记录消息id最大值，并存储此消息
	 * @param push_msg_bean 推送消息Bean
	 */
	private void storeMessage(PushMsgBean push_msg_bean) {
		// Ids compare as longs, so "10" beats "9"; pushType starting with "sys" updates the system
		// counter, anything else the personal one. A non-numeric id or stored value makes
		// Long.valueOf throw, and the catch then skips the insert too.
		try {
			// 记录最大消息id
			if (push_msg_bean.pushType.startsWith("sys")) {
				String tempid = getLastSysId();
				if (Long.valueOf(push_msg_bean.id) > Long.valueOf(tempid)) {
					setLastSysId(push_msg_bean.id);
				}
			} else {
				if (Long.valueOf(push_msg_bean.id) > Long.valueOf(getLastPersonalId())) {
					setLastPersonalId(push_msg_bean.id);
				}
			}
			// 存储此消息
			if (NotificationDao.getInstance().count() > maxCount) {
				NotificationDao.getInstance().deleteOldest();
			}
			// Prevents a second row for a message already in the table.
			if (NotificationDao.getInstance().queryByMsgId(push_msg_bean.id) == null)// 数据库没此消息才插入
				NotificationDao.getInstance().insert(push_msg_bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public void setLastPersonalId(String id) {
		AppPreferences.setLastPerMsgId(id);
	}

	
	public void setLastSysId(String id) {
		AppPreferences.setLastSysMsgId(id);
	}

	
	public String getLastPersonalId() {
		return AppPreferences.getLastPerMsgId();
	}

	
	public String getLastSysId() {
		return AppPreferences.getLastSysMsgId();
	}

	
	public boolean isNotifyEnabled() {
		// True means unread messages are pending, the inverse of the stored has-read flag.
		return !AppPreferences.isHasReadedMsg();
	}

	
	public void setNotifyFlag(boolean value) {
		AppPreferences.setHasReadedMsg(value);
	}

	
	public boolean isNotifyFlagSet() {
		return AppPreferences.isHasNewBbsMsg();
	}

	
	public void setBbstzEnabled(boolean flag) {
		AppPreferences.setHasNewBbsMsg(flag);
		// Clearing the flag marks every unread per_bbstz row read and cancels all of the app's
		// status-bar notifications, not only per_bbstz ones.
		if (!flag) {
			NotificationDao.getInstance().markAllBbstzRead();
			// 将通知栏状态移除
			Context app = App.getInstance().getApplicationContext();
			if (app != null) {
				NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancelAll();
			}
		}
	}

	
	/**
	 * A message not in the table counts as unread.
	 */
	public boolean isRead(String id) {
		PushMsgBean bean = NotificationDao.getInstance().queryByMsgId(id);
		if (bean != null && bean.readState.equals("1")) {
			return true;
		} else {
			return false;
		}
	}
	

	
	/**
	 * An existing row only gets readState "1"; its other stored columns stay and the passed bean's
	 * fields are not written. A new message is inserted already read, after the same trim as
	 * storeMessage.
	 */
	public void saveMessage(PushMsgBean bean) {
		PushMsgBean _bean = NotificationDao.getInstance().queryByMsgId(bean.id);

		if (_bean != null) {
			_bean.readState = "1";
			NotificationDao.getInstance().update(_bean);
		} else {
			// 存储此消息
			if (NotificationDao.getInstance().count() > maxCount) {
				NotificationDao.getInstance().deleteOldest();
			}
			bean.readState = "1";
			NotificationDao.getInstance().insert(bean);
		}
	}

}
