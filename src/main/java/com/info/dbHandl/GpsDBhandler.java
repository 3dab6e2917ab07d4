/*
 * Opens a separate SQLite database, LakDBLatLong, with a message_send table and a geofencingtb
 * table of id and lat_long text; that table shares only its name with DBhelper's geofencingtb.
 */
package com.info.dbHandl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GpsDBhandler extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "LakDBLatLong";
	public static final String TABLE_NAME = "geofencingtb";
	public static final String TABLE_MESSAGE_SEND = "message_send";

	public static final int COLUMN_ID = 0;
	/**
	 * lat_long is the second column of geofencingtb here, hence position 1.
	 */
	public static final int COLUMN_LAT_LONG = 1;
	public static final int VERSION_NO = 1;
	public static final String KEY_LAT_LONG = "lat_long";

	public static final String ID = "id";

	/**
	 * name is ignored; the file is always DATABASE_NAME.
	 */
	public GpsDBhandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, DATABASE_NAME, factory, version);

	}

	@Override
	public void onCreate(SQLiteDatabase _db) {

		String CREATE_LATLONG_TABLE = "create table IF NOT EXISTS "
				+ TABLE_NAME + " (" + ID + " INTEGER PRIMARY KEY, "
				+ KEY_LAT_LONG + " text);";

		String CREATE_TABLE_SEND_MESSAGES = "create table IF NOT EXISTS "
				+ TABLE_MESSAGE_SEND + " (" + ID + " Integer primary key,"
				+ "message" + " text default false)";

		_db.execSQL(CREATE_LATLONG_TABLE);
		_db.execSQL(CREATE_TABLE_SEND_MESSAGES);

	}

	/**
	 * Only reruns onCreate, whose IF NOT EXISTS statements keep existing tables and rows as they
	 * are. An upgrade can add missing tables but never changes existing columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

}
