/*
 * Stores received push messages in the notification table of the database opened by
 * NotificationDbHelper, through one shared instance. init must run with a Context first; until
 * then reads return null, zero or an empty list and writes do nothing, while deleteOldest has no
 * helper check and relies on its catch-all. Rows are matched by the message id string msg_id, not
 * by the autoincrement id column. Marking per_bbstz messages read chains queryUnreadBbstzIds,
 * queryByMsgId and update to move readState from "0" to "1".
 */
package com.melvarel.zycp.msgcenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvarel.zycp.bean.PushMsgBean;

import java.util.ArrayList;

/**
 * 推送信息数据库操作类
 */
public class NotificationDao {
	/**
	 * Created lazily by getInstance and then reused for the life of the process.
	 */
	private static NotificationDao instance = null;
	/**
	 * Null until init runs; every method but deleteOldest checks it before opening the database.
	 */
	private NotificationDbHelper dbHelper;

	private NotificationDao() {
	}// 私有构造方法

	/**
	 * 单例模式 获取NotificationDao实例
	 * 
	 * @return
	 */
	public static synchronized NotificationDao getInstance() {
		// The method is synchronized, so concurrent first calls still create only one instance.
		if (null == instance) {
			instance = new NotificationDao();
		}
		return instance;
	}

	 /**
	  * NotificationDbHelper初始化
	  * @param context 上下文
	  */
	public void init(Context context) {
		// Only the first Context builds a helper; later calls keep the existing one.
		if (dbHelper == null)
			dbHelper = new NotificationDbHelper(context);
	}

	/**
	 * 插入
	 * 
	 * @param push_msg_bean 要插入的数据
	 */
	public void insert(PushMsgBean push_msg_bean) {
		SQLiteDatabase db;
		if (dbHelper != null) {
			db = dbHelper.getWritableDatabase();

			ContentValues cv = new ContentValues();
			cv.put("msg_id", push_msg_bean.id);//消息序号
			cv.put("title", push_msg_bean.title);//消息的标题
			cv.put("content", push_msg_bean.content);//消息的内容
			cv.put("readState", push_msg_bean.readState);//已读取状态
			cv.put("pushType", push_msg_bean.pushType);//推送消息类型
			cv.put("createTime", push_msg_bean.createTime);//推送消息创建时间
			// The table puts no uniqueness on msg_id, so inserting the same message twice adds a
			// second row; PushMessageManager calls queryByMsgId first to avoid that.
			db.insert("notification", null, cv);
		}
	}

	/**
	 * 更新
	 * 
	 * @param push_msg_bean 要更新的数据
	 */
	public void update(PushMsgBean push_msg_bean) {
		SQLiteDatabase db;
		if (dbHelper != null) {
			db = dbHelper.getWritableDatabase();

			ContentValues cv = new ContentValues();
			cv.put("msg_id", push_msg_bean.id);//信息ID
			cv.put("title", push_msg_bean.title);//信息标题
			cv.put("content", push_msg_bean.content);//信息内容
			cv.put("readState", push_msg_bean.readState);//信息状态
			cv.put("pushType", push_msg_bean.pushType);//推送消息类型
			cv.put("createTime", push_msg_bean.createTime);//消息创建时间

			// Every column is rewritten on all rows with this msg_id, so the bean should be a full
			// record, such as one loaded with queryByMsgId; a null field is written as NULL.
			db.update("notification", cv, "msg_id=?", new String[] { push_msg_bean.id });
		}
	}

	/**
	 * 查询
	 * 
	 * @param id    此id指的是消息id
	 * @return PushMsgBean
	 */
	public PushMsgBean queryByMsgId(String id) {
		PushMsgBean result = null;
		if (dbHelper != null) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// The projection is a single comma-joined string, which SQLite accepts as a column
			// list; the limit "1" keeps only the first matching row.
			Cursor cursor = db.query("notification", new String[] { "id,msg_id,title,content,readState,pushType,createTime" }, "msg_id=?", new String[] { id.toString() }, null, null, null, "1");
			try {
				// No match leaves result null, which callers read as "not stored yet".
				if (cursor.moveToFirst()) {
					result = new PushMsgBean();
					result.dbId = cursor.getInt(cursor.getColumnIndex("id"));
					result.title = cursor.getString(cursor.getColumnIndex("title"));
					result.content = cursor.getString(cursor.getColumnIndex("content"));
					result.id = cursor.getString(cursor.getColumnIndex("msg_id"));
					result.readState = cursor.getString(cursor.getColumnIndex("readState"));
					result.pushType = cursor.getString(cursor.getColumnIndex("pushType"));
					result.createTime = cursor.getString(cursor.getColumnIndex("createTime"));
				}
			} finally {
				// The cursor is closed even when reading a column throws.
				cursor.close();
			}
		}
		return result;
	}


	public int count() {
		int n = 0;
		if (dbHelper != null) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// count(*) always yields exactly one row, so moveToFirst needs no check.
			Cursor cursor = db.rawQuery("select count(*) from notification", null);
			try {
				cursor.moveToFirst();
				n = cursor.getInt(0);
			} finally {
				cursor.close();
			}
		}
		return n;
	}

	 /**
	  * 将所有未读的 per_bbstz 消息标记为已读
	  */
	public void markAllBbstzRead() {
		try {
			// Each id is reloaded in full so update writes back the whole row with only readState
			// changed; an exception ends the loop, leaving earlier rows updated and later ones
			// untouched.
			ArrayList<String> ids = queryUnreadBbstzIds();
			for (String id : ids) {
				PushMsgBean temp = NotificationDao.getInstance().queryByMsgId(id);
				if (temp != null) {
					temp.readState = "1";
					NotificationDao.getInstance().update(temp);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获取未读的 per_bbstz 消息的id列表
	 */
	public ArrayList<String> queryUnreadBbstzIds() {
		PushMsgBean temp = null;
		ArrayList<String> ids = new ArrayList<String>();
		if (dbHelper != null) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// SQL filters on pushType only; the readState test happens in Java below.
			Cursor cursor = db.query("notification", new String[] { "id,msg_id,title,content,readState,pushType,createTime" }, "pushType =?", new String[] { "per_bbstz" }, null, null, null, null);
			try {
				// On an empty result moveToFirst leaves the cursor after the last row, so the loop
				// runs zero times.
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					temp = new PushMsgBean();
					temp.content = cursor.getString(cursor.getColumnIndex("content"));
					temp.id = cursor.getString(cursor.getColumnIndex("msg_id"));
					temp.readState = cursor.getString(cursor.getColumnIndex("readState"));
					temp.pushType = cursor.getString(cursor.getColumnIndex("pushType"));
					// Only readState exactly "0" counts as unread, so null or other values are
					// skipped. Example: rows (a,"0"), (b,"1"), (c,"0") give [a, c].
					if ("per_bbstz".equals(temp.pushType) && "0".equals(temp.readState)) {
						ids.add(temp.id);
					}
					cursor.moveToNext();
				}
			} finally {
				cursor.close();
			}
		}
		return ids;
	}


	public void deleteOldest() {
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// The cast makes the order numeric, so "9" comes before "10" where text order would
			// pick "10"; every row sharing that smallest msg_id is deleted.
			db.execSQL("delete from notification where msg_id=" + "(select msg_id from notification order by cast(msg_id as integer) limit 1)");
		} catch (Exception e) {
		}
	}
}
