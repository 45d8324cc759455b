/*
 * Defines the local SQLite schema for config, user, temporary values, localization, car list,
 * address lookups, GPS logs and per-car log ranges, and builds all of it when the database is
 * first created. Every table has an autoincrement recno key, and every table except tempvalueitem
 * also gets a unique index on its natural key columns. onUpgrade does nothing, so raising the
 * version passed to the constructor leaves existing tables as they are.
 */
package com.online.sconline.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {
	public static final String TAG = "MySQLiteHelper";

	public final static String TABLE_SYSCONFIG = "sysconfig";
	public final static String SQL_CREATE_SYSCONFIG = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SYSCONFIG
			+ "(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,configid integer,configname text,configvalue text,configdesc text)";
	/**
	 * Index statements name their tables literally rather than through the TABLE_ constants, so
	 * renaming a table means editing both strings. One row per user and config id; a second row
	 * with the same pair violates the index.
	 */
	public final static String SQL_CREATE_SYSCONFIG_INDEX = "CREATE UNIQUE INDEX if not exists sysconfig_userid_configid_idx on sysconfig(userid,configid)";

	public final static String TABLE_USERINFO="userinfo";
	public final static String SQL_CREATE_USERINFO="CREATE TABLE IF NOT EXISTS "
			+ TABLE_USERINFO
			+ "(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,username text,password text,displayname text,firstname text,lastname text,address text," +
			"email text,phonenumber text,city text,state text,country text,postalcode text) ";
	/**
	 * Allows at most one userinfo row per userid.
	 */
	public final static String SQL_CREATE_USERINFO_INDEX = "CREATE UNIQUE INDEX if not exists userinfo_userid_idx on userinfo(userid)";

	public final static String TABLE_TEMPVALUEITEM="tempvalueitem";
	/**
	 * No index on this table, so duplicate tempvalue rows are allowed.
	 */
	public final static String SQL_CREATE_TEMPVALUEITEM="CREATE TABLE IF NOT EXISTS "
			+ TABLE_TEMPVALUEITEM
			+ "(recno INTEGER PRIMARY KEY AUTOINCREMENT,tempvalue text) ";

    public final static String TABLE_LOCALIZATION="localization";
    public final static String SQL_CREATE_LOCALIZATION="CREATE TABLE IF NOT EXISTS "
            + TABLE_LOCALIZATION
            + "(recno INTEGER PRIMARY KEY AUTOINCREMENT,localizationversion text,localizationcountry text,uikey text,uicontent text) ";
    /**
     * One row per uikey, version and country combination, with uikey as the leading index column.
     */
    public final static String SQL_CREATE_LOCALIZATION_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS localization_version_country_uikey_idx on localization(uikey,localizationversion,localizationcountry)";

	public final static String TABLE_CARLISTS = "carlists";
	public final static String SQL_CREATE_CARLISTS = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_CARLISTS
			+ "(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,car_id integer,monitor_status integer,mobile_vehicleregistration text,mobile_consumer_id integer,mobile_id text,mobile_type integer,mobile_sim text,mobile_sn text,netparameter text,gpstime text,recvtime text,longitude real,latitude real,speed real,head integer,gpsvalid integer,gpsstate text,userstatu text,flag integer,mileages real,oilcapacity real,temperature real,address text,operation_status text) ";
	/**
	 * One car row per user and car_id, so a refreshed car needs an update or replace rather than a
	 * plain insert.
	 */
	public final static String SQL_CREATE_CARLISTS_INDEX = "CREATE UNIQUE INDEX if not exists carlists_userid_carid_idx on carlists(userid,car_id)";
	

	public final static String TABLE_CARGETADDRESSINFO = "cargetaddressinfo";
	public final static String SQL_CREATE_CARGETADDRESSINFO = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_CARGETADDRESSINFO
			+ "(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,car_id integer,gpstime text,longitude real,latitude real,gpsvalid integer,data_source text,data_destination text,sourcetype integer,itemposition integer) ";
	/**
	 * Unique per user, car, gpstime and sourcetype; gpstime is text here, so matching depends on
	 * identical strings.
	 */
	public final static String SQL_CREATE_CARGETADDRESSINFO_INDEX = "CREATE UNIQUE INDEX if not exists cargetaddressinfo_userid_carid_gpstime_sourcetype_idx on cargetaddressinfo(userid,car_id,gpstime,sourcetype)";
	

	public final static String TABLE_CARGPSLOG = "cargpslog";
	public final static String SQL_CREATE_CARGPSLOG = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_CARGPSLOG
			+ "(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,car_id integer,recid integer,gpstime text,recvtime text,longitude real,latitude real,speed real,head integer,gpsvalid integer,gpsstate text,userstatu text,flag integer,mileages real,oilcapacity real,temperature real) ";
	/**
	 * Log points are unique per user, car and recid, not per gpstime.
	 */
	public final static String SQL_CREATE_CARGPSLOG_INDEX = "CREATE UNIQUE INDEX if not exists cargpslog_userid_carid_recid_idx on cargpslog(userid,car_id,recid)";
	

	public final static String TABLE_CARGPSLOGINFO = "cargpsloginfo";
	public final static String SQL_CREATE_CARGPSLOGINFO = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_CARGPSLOGINFO
			+ "(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,car_id integer,gpstime_starttime text,gpstime_endtime text) ";
	/**
	 * Holds a single start and end time range per user and car.
	 */
	public final static String SQL_CREATE_CARGPSLOGINFO_INDEX = "CREATE UNIQUE INDEX if not exists cargpsloginfo_userid_carid_idx on cargpsloginfo(userid,car_id)";

	/**
	 * The file name and version come from the caller; SQLiteOpenHelper compares that version with
	 * the stored one.
	 */
	public MySQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_SYSCONFIG);
		db.execSQL(SQL_CREATE_SYSCONFIG_INDEX);

		db.execSQL(SQL_CREATE_USERINFO);
		db.execSQL(SQL_CREATE_USERINFO_INDEX);

		db.execSQL(SQL_CREATE_TEMPVALUEITEM);

        db.execSQL(SQL_CREATE_LOCALIZATION);
        db.execSQL(SQL_CREATE_LOCALIZATION_INDEX);

		db.execSQL(SQL_CREATE_CARLISTS);
		db.execSQL(SQL_CREATE_CARLISTS_INDEX);

		db.execSQL(SQL_CREATE_CARGETADDRESSINFO);
		db.execSQL(SQL_CREATE_CARGETADDRESSINFO_INDEX);

		db.execSQL(SQL_CREATE_CARGPSLOG);
		db.execSQL(SQL_CREATE_CARGPSLOG_INDEX);

		db.execSQL(SQL_CREATE_CARGPSLOGINFO);
		db.execSQL(SQL_CREATE_CARGPSLOGINFO_INDEX);


		// Verbose log confirming the schema was built.
		Log.v(TAG, "db oncreate()");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
