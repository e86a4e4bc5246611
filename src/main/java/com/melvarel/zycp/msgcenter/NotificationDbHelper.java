/*
 * Opens the app's SQLite file at version 1 and defines the notification table that NotificationDao
 * reads and writes. onCreate builds that table only when the file is first created, and onUpgrade
 * does nothing. onOpen runs on every open and creates lotteryInfo if it is absent, so a file that
 * lacks it gets it on the next open without a version change.
 */
package com.melvarel.zycp.msgcenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 推送消息数据库帮助类
 */
public class NotificationDbHelper extends SQLiteOpenHelper {

	public NotificationDbHelper(Context context) {
		super(context, "XGExample.db", null, 1);
	}

	
	/** 消息表的建表语句 */
	private static final String CREATE_TABLE = "CREATE TABLE "
			+ "notification"
			+ " (id integer primary key autoincrement,"
			+ "msg_id varchar(64),"
			+ "title varchar(128),"
			+ "readState varchar(256),"
			+ "pushType varchar(512),"
			+ "content text,"
			+ "createTime varchar(16)" + ")";

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once per new database file; the plain CREATE TABLE relies on that.
		db.execSQL(CREATE_TABLE);
	}

	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS lotteryInfo(id INTEGER PRIMARY KEY AUTOINCREMENT, selectedValueMap TEXT, lotType TEXT, playType TEXT,playTypeName TEXT,showContent TEXT,postContent TEXT,betCount INTEGER, minBouns INTEGER, maxBouns INTEGER)");
	}

}
