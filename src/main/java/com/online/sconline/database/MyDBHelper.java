/*
 * Lazily created singleton that holds one writable SQLite database between open and close and
 * passes raw SQL and bind arguments straight to it.
 */
package com.online.sconline.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's one database connection, opened through MySQLiteHelper so the schema exists. Errors
 * are thrown to the caller.
 */
public class MyDBHelper {
	private static MyDBHelper sMyDBHelper = null;
	private MySQLiteHelper mSQLiteHelper = null;
	private SQLiteDatabase mDatabase = null;

	/**
	 * Synchronized so two threads cannot each create an instance on first use.
	 */
	public static synchronized MyDBHelper instance(){
		if (sMyDBHelper == null){
			sMyDBHelper = new MyDBHelper();
		}
		return sMyDBHelper;
	}

	public void open(Context context, String name){
		// The schema version is fixed at 1, and the null factory gives default cursors.
		mSQLiteHelper = new MySQLiteHelper(context, name, null, 1);
		mDatabase = mSQLiteHelper.getWritableDatabase();
	}

	public void close(){
		if (mSQLiteHelper != null){
			mSQLiteHelper.close();
			mSQLiteHelper = null;
			mDatabase = null;
		}
	}

	public Cursor query(String sql, String[] selectionArgs){
		// Must be called after open; before open or after close, mDatabase is null and this
		// throws.
		return mDatabase.rawQuery(sql, selectionArgs);
	}

	public void execSQL(String sql, Object[] bindArgs){
		mDatabase.execSQL(sql, bindArgs);
	}
}
