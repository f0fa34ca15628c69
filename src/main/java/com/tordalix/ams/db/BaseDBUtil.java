/*
 * Abstract base for SQLite helpers that all share the one database file EUKA.db, which the
 * constructor opens or creates before calling the subclass's createTable. cursorToList turns query
 * results into a list of column-name-to-text maps, and the two close methods release the cursor
 * and then the shared database handle.
 */
package com.tordalix.ams.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作基类
 */
public abstract class BaseDBUtil {

	protected Context context;
	private static final String DB_NAME = "EUKA.db";
	protected SQLiteDatabase sqliteDatabase;
	
	/**
	 * 创建数据库
	 */
	public BaseDBUtil(Context context) {
		this.context = context;
		sqliteDatabase = this.context.openOrCreateDatabase(DB_NAME, Context.MODE_APPEND, null);
		// createTable runs inside the base constructor, before the subclass's own field
		// initializers and constructor body, so it may rely only on sqliteDatabase and context.
		createTable();
	}
	
	//创建表
	public abstract void createTable();
	
	//查询的数据全存list
	public List<Map<String, String>> cursorToList(Cursor cursor) {
		 // A null cursor yields null, while a cursor with no rows yields an empty list; the cursor
		 // itself is left open for the caller.
		 List<Map<String, String>> lsResult = null;
		 if (null == cursor) {
         } 
		 else {
		     lsResult = new ArrayList<Map<String, String>>();
		     if (cursor.moveToFirst()) {
			     do {
			         Map<String, String> mData = new HashMap<String, String>();
			         for (int li = 0; li < cursor.getColumnCount(); li ++) {
			             String strColumnName = cursor.getColumnName(li);
			             String strColumnValue = cursor.getString(li);
			             // SQL NULL values come back from getString as null and are stored as "",
			             // so no map ever holds null values.
			             if(strColumnValue==null)
			            	 strColumnValue="";
			             mData.put(strColumnName, strColumnValue);
			         }
			         lsResult.add(mData);
			     } while (cursor.moveToNext());
		     }
         }	 
	 return lsResult;
	}	
	/**
	 * 获取数据库对象
	 * @返回值    : SQLiteDatabase
	 */
	public SQLiteDatabase getDB() {
		return sqliteDatabase;
	}
	
	/**
	 * 关闭数据库
	 */
	public void close() {
		if (sqliteDatabase != null) {
			sqliteDatabase.close();
		}
	}
	
	/**
	 * 关闭Cursor
	 */
	public void close(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
		// Closing the cursor also closes the database, so this object cannot run further queries
		// afterwards.
		close();
	}
}
