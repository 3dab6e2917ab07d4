/*
 * Defines a third SQLite database, Traffic, with seven tables. ImageTable and complaint hold
 * descriptions, dates, coordinates and image, video and audio file names. Other tables hold
 * feedback entries per complaint id, a list of SOS contact numbers, and three contact lists keyed
 * by city. onCreate builds every table with IF NOT EXISTS. onUpgrade drops some tables depending
 * on the stored version and then calls onCreate again to rebuild whatever is missing.
 */
package com.info.dbHandl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDbHandeler extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "Traffic";
	public static final String DATABASE_Image_TABLE = "ImageTable";
	public static final String TABLE_COMPLAINT = "complaint";
	public static final String TABLE_COMPLAINT_FEEDBACK = "complaint_feedback";
	public static final String TABLE_NAME = "SOS_Table";
	public static final String TABLE_THANA_CONTACT = "DHANA_CONTACT_Table";
	public static final String TABLE_ADMIN_CONTACT = "ADMIN_CONTACT_Table";
	public static final String TABLE_EMERGENCY_CONTACT = "table_emergency_contact";

	public static final String ID = "id";
	public static final String KEY_T_I_NAME = "t_i_name";
	public static final String KEY_T_I_CONTACT_NO = "ti_contact_no";

	Context context;

	/**
	 * name is ignored; the file is always Traffic.
	 */
	public MyDbHandeler(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, DATABASE_NAME, factory, version);
		this.context = context;

	}

	@Override
	public void onCreate(SQLiteDatabase _db) {

		String CREATE_IMAGE_TABLE = "create table IF NOT EXISTS "
				+ DATABASE_Image_TABLE
				+ " ( "
				+ ID
				+ " INTEGER PRIMARY KEY ,"
				+ "Description text,"
				+ "CorpDate text,"
				+ "CorpTime text,"
				+ "lat text,"
				+ "longi text,"
				+ "ImageName text,"
				+ "ContactInfo text,"
				+ "VideoName text,"
				+ "AudioName text,"
				+ "CityId text," + "CateId text," + "SubCategoryId text);";

		// Complaint rows carry the ImageTable fields except SubCategoryId, plus Complaintid
		// defaulting to 0, RowId and UserRating, all as text.
		String CREATE_COMPLAINT_TABLE = "create table IF NOT EXISTS "
				+ TABLE_COMPLAINT
				+ " ( "
				+ ID
				+ " INTEGER PRIMARY KEY ,"
				+ "Description text,"
				+ "CorpDate text,"
				+ "CorpTime text,"
				+ "lat text,"
				+ "longi text,"
				+ "ImageName text,"
				+ "ContactInfo text,"
				+ "VideoName text,"
				+ "AudioName text,"
				+ "CityId text,"
				+ "CateId text,"
				+ "Complaintid text default 0," + "RowId text,"
				+ "UserRating text" + ")";

		String CREATE_TABLE = "create table IF NOT EXISTS " + TABLE_NAME
				+ " (" + ID + " Integer primary key," + "contactNo"
				+ " text" + ")";

		// The thana and admin contact tables have identical columns; cityid is the only Integer
		// field besides id.
		String CREATE_THANA_CONTACT_TABLE = "create table IF NOT EXISTS "
				+ TABLE_THANA_CONTACT + " (" + ID + " Integer primary key,"
				+ "contactNo" + " text," + "name" + " text," + "category"
				+ " text," + "cityid" + " Integer," + "landLineNo"
				+ " text," + "designation" + " text" + ")";

		String CREATE_ADMIN_CONTACT_TABLE = "create table IF NOT EXISTS "
				+ TABLE_ADMIN_CONTACT + " (" + ID + " Integer primary key,"
				+ "contactNo" + " text," + "name" + " text," + "category"
				+ " text," + "cityid" + " Integer," + "landLineNo"
				+ " text," + "designation" + " text" + ")";

		String CREATE_EMERGENCY_CONTACT_TABLE = "create table IF NOT EXISTS "
				+ TABLE_EMERGENCY_CONTACT + " (" + ID + " Integer primary key,"
				+ "contactNo" + " text," + "name" + " text," + "cityid"
				+ " Integer" + ")";

		String COMPLAINT_REMARK_TABLE = "create table IF NOT EXISTS "
				+ TABLE_COMPLAINT_FEEDBACK + " (" + ID
				+ " INTEGER PRIMARY KEY ," + "Title text, " + "Description text, " + "DateTime text, "
				+ "Complaintid text default 0" + ")";

		_db.execSQL(CREATE_IMAGE_TABLE);
		_db.execSQL(CREATE_COMPLAINT_TABLE);
		_db.execSQL(CREATE_TABLE);
		_db.execSQL(CREATE_THANA_CONTACT_TABLE);
		_db.execSQL(CREATE_ADMIN_CONTACT_TABLE);
		_db.execSQL(CREATE_EMERGENCY_CONTACT_TABLE);
		_db.execSQL(COMPLAINT_REMARK_TABLE);

	}

	/**
	 * The blocks are cumulative. For oldVersion 95, the feedback block is skipped and ImageTable
	 * is dropped as on every upgrade. The thana and admin tables are kept, complaint is dropped,
	 * and onCreate recreates the dropped tables empty. SOS_Table, table_emergency_contact and
	 * complaint_feedback are never dropped, so their rows and columns carry over.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		if (oldVersion < 69) {
			String COMPLAINT_REMARK_TABLE = "create table IF NOT EXISTS "
					+ TABLE_COMPLAINT_FEEDBACK + " (" + ID
					+ " INTEGER PRIMARY KEY ,"
					+ "Title text, "
					+ "Description text, "
					+ "DateTime text, "
					+ "Complaintid text default 0" + ")";
			db.execSQL(COMPLAINT_REMARK_TABLE);
		}

		// This runs on every upgrade, so saved ImageTable rows never survive a version change.
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_Image_TABLE);
		Log.e("old version", "old version " + oldVersion);
		Log.e("new version", "new version " + newVersion);
		if (oldVersion < 91) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_THANA_CONTACT);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_ADMIN_CONTACT);
		}
		if (oldVersion < 104) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPLAINT);
		}
		// This must run after the drops, because it recreates, empty, each table dropped above.
		onCreate(db);
	}

}
