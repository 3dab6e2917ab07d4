/*
 * Defines the schema of the app's main local SQLite database, DBLatLong, and the table names,
 * column names and column positions that other code uses to read and write it. The platform calls
 * onCreate when the file is first created and onUpgrade when the version given to the constructor
 * is higher than the stored one. onUpgrade drops selected tables depending on how old the stored
 * version is, then reruns onCreate, whose IF NOT EXISTS statements rebuild only the missing
 * tables. Upgrading from an old enough version also resets the saved city selection through
 * setCityPrefereces, which is why the helper keeps its Context.
 */
package com.info.dbHandl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.info.comman.SharedPreference;
import com.info.traffic.CommonUtilities;

public class DBhelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "DBLatLong";
	public static final String TABLE_NAME = "geofencingtb";
	public static final String TABLE_NAME_BIT = "bitfencingtb";
	public static final String TABLE_STATE = "STATE_TABLE_INFO";
	public static final String TABLE_COUNTRY = "COUNTRY_TABLE_INFO";
	public static final String TABLE_CONTACT_FOR_SMS = "table_contact_for_sms";
	public static final String TABLE_CITY = "CITY_TABLE_INFO";
	public static final String TABLE_CATEGORY = "category";
	public static final String TABLE_SUBCATEGORY = "subcategory";
	public static final String TABLE_PLEDGE_DETAIL = "table_pledge_detail";
	public static final String TABLE_PLEDGE_PUSH_DETAIL = "table_pledge_push_detail";
	public static final String TABLE_PAYMENT_LIST = "PaymentList";
	public static final String COUNTRY_ID = "country_id";
	public static final String STATE_ID = "state_id";

	public static final String TABLE_STATE_URL = "state_url";
	public static final String TABLE_FARE_CALCULATION = "fare_calculation";

	public static final String TABLE_SUBMIT_INFORMATION_CATEGORY = "submit_information_category";

	public static final int COLUMN_ID = 0;
	/**
	 * These are zero-based positions in bitfencingtb as onCreate declares it: bitid 0, bitno 1,
	 * through bitcontableno 6, then psid 7 (COLUMN_POLICESTATION_ID below) and city_id 8. They
	 * match a cursor only when the query returns every column in that declared order.
	 */
	public static final int COLUMN_BIT_ID = 0;
	public static final int COLUMN_BIT_NUMBER = 1;
	public static final int COLUMN_BIT_LATLNG = 2;
	public static final int COLUMN_BIT_INCHARGE_NAME = 3;
	public static final int COLUMN_BIT_INCHARGE_CONTACT_NO = 4;
	public static final int COLUMN_BIT_CONSTABLE_NAME = 5;
	public static final int COLUMN_BIT_CONSTABLE_CONTACT_NO = 6;

	public static final int COLUMN_POLICESTATION_ID = 7;
	public static final int COLUMN_CITY_ID = 0;
	public static final int COLUMN_CITY_NAME = 1;
	public static final int COLUMN_IS_ACTIVE = 2;
	public static final int COLUMN_VEHICLE_ACTIVE = 3;

	/**
	 * These are zero-based positions in geofencingtb, with id at 0 (COLUMN_ID). The columns run
	 * psname, PSAddress, PSPhone and so on, so geoFence lands at 10 and psid at 11; city_id
	 * follows at 12 and has no constant.
	 */
	public static final int COLUMN_STATION_NAME = 1;
	public static final int COLUMN_STATION_ADDRESS = 2;
	public static final int COLUMN_STATION_CONTACT_NO = 3;
	public static final int COLUMN_T_I_NAME = 4;
	public static final int COLUMN_T_I_CONTACT_NO = 5;
	public static final int COLUMN_ASP_NAME = 6;
	public static final int COLUMN_ASP_CONTACT_NO = 7;
	public static final int COLUMN_CSP_NAME = 8;
	public static final int COLUMN_CSP_CONTACT_NO = 9;
	public static final int COLUMN_LAT_LONG = 10;
	public static final int COLUMN_POLICE_STATION_ID = 11;

	/**
	 * These are the positions of state_id and state_name, the first two columns of
	 * STATE_TABLE_INFO.
	 */
	public static final int COLUMN_STATE_ID = 0;
	public static final int COLUMN_STATE_NAME = 1;

	public static final int VERSION_NO = 1;
	public static final String KEY_LAT_LONG = "geoFence";

	public static final String ID = "id";
	/**
	 * This holds the same string as STATE_ID. onCreate uses this constant for the state_id column
	 * of the city, state and state URL tables.
	 */
	public static final String KEY_STATEID = "state_id";
	/**
	 * This is the city column in geofencingtb, bitfencingtb and fare_calculation, where it is
	 * INTEGER, and in submit_information_category, where it is text. It is also the first column
	 * of CITY_TABLE_INFO.
	 */
	public static final String CITY_ID = "city_id";
	public static final String KEY_POLICESTATION_ID = "psid";

	public static final String KEY_STATION_NAME = "psname";
	public static final String KEY_STATION_ADDRESS = "PSAddress";
	public static final String KEY_STATION_CONTACT_NO = "PSPhone";
	public static final String KEY_T_I_NAME = "TIName";
	public static final String KEY_T_I_CONTACT_NO = "TIMobNo";
	public static final String KEY_ASP_NAME = "AspName";
	public static final String KEY_ASP_CONTACT_NO = "AspMobNo";
	public static final String KEY_CSP_NAME = "CSPName";
	public static final String KEY_CSP_CONTACT_NO = "CSPMobNo";
	public static final String KEY_CON_ID = "key_con_id";
	public static final String KEY_CON_NO = "key_con_no";
	public static final String KEY_CON_NAME = "key_con_name";

	// for bitfencing
	public static final String BIT_ID = "bitid";
	public static final String KEY_BIT_NUMBER = "bitno";
	public static final String KEY_BIT_LATLNG = "bitfencing";
	public static final String KEY_BIT_INCHARGE_NAME = "bitInchargeName";
	public static final String KEY_BIT_INCHARGE_CONTACT_NO = "bitinchargeno";
	public static final String KEY_BIT_CONSTABLE_NAME = "constablename";
	public static final String KEY_BIT_CONSTABLE_CONTACT_NO = "bitcontableno";

	public static final String KEY_STATE_NAME = "state_name";
	public static final String KEY_CITY_NAME = "city_name";
	public static final String KEY_COUNTRY_NAME = "country_name";

	public static final String KEY_IS_ACTIVE = "IsActive";
	public static final String KEY_FARE_CALCULATION_ACTIVE = "IsFareCal";
	public static final String KEY_VEHICLE_ACTIVE = "IsCrainTowingVehicle";
	public static final String KEY_IS_LITE_VERSION = "IsLiteVersion";
	public static final String KEY_CITY_LOGO = "CityLogo";
	public static final String KEY_ARTICLE_SEARCH_ACTIVE = "article_search_active";

	// ************************** Dynamic Link URL table for each
	// state*****************************//
	public static final String KEY_PRIMARY_ID = "PrimaryId";
	/**
	 * This equals KEY_STATE_NAME, so both constants address the same state_name column.
	 */
	public static final String KEY_STATENAME = "state_name";
	public static final String KEY_HOST_URL = "HostURL";
	public static final String KEY_SOAP_ACTION = "SoapActionDynamicUrl";
	public static final String KEY_NAME_SPACE = "NameSpaceDynamicUrl";

	/**
	 * Table for pledge
	 */
	public static final String KEY_PLEDGEID = "key_pledgeid";
	public static final String KEY_PLEDGE_FROMDATE = "key_pledge_fromdate";
	public static final String KEY_PLEDGE_TODATE = "key_pledge_todate";
	public static final String KEY_PLEDGE_CITYID = "key_pledge_cityid";
	public static final String KEY_PLEDGE_SERVER_ID = "key_pledge_server_id";

	public static final String PledgeTitle = "PledgeTitle";
	public static final String Pledge = "Pledge";
	public static final String PledgeLogo = "PledgeLogo";
	public static final String PledgeIcon = "PledgeIcon";
	public static final String FromDate = "FromDate";
	public static final String ToDate = "ToDate";
	public static final String Status = "Status";
	public static final String CityId = "CityId";
	public static final String ForAll = "ForAll";
	public static final String PledgeSReadtatus = "PledgeSReadtatus";
	public static final String PledgeContentId = "PledgeContentId";

	/**
	 * Tables to store last sync time values
	 * */
	public static final String KEYS_DATA = "str_data";
	public static final String LAST_TIME_VAL = "last_time_val";
	public static final String TABLE_LAST_TIME_VAL = "table_last_time_val";

	public static final String SOS_LAST_TIME_VAL = "last_sos_time_val";
	public static final String TABLE_SOS_LAST_TIME_VAL = "table_sos_last_time_val";

	/**
	 * Kept for onUpgrade, which writes preferences and so needs a Context after construction.
	 */
	Context context;

	/**
	 * The name argument is not used; the file is always DATABASE_NAME. The platform compares
	 * version with the stored version to choose between onCreate, onUpgrade or neither, and the
	 * oldVersion thresholds in onUpgrade are measured on the same scale.
	 */
	public DBhelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, DATABASE_NAME, factory, version);
		this.context = context;

	}

	public static final String CATEGORYID = "CatId";
	public static final String CATEGORY_NAME = "CategoryName";
	public static final String CATEGORY_CITY_ID = "Category_CityId";
	public static final String CATEGORY_SERVER_ID = "CategoryId";

	public static final String SUBCATEGORYID = "subcategoryid";
	public static final String SUBCATEGORY = "SubCategoryName";
	public static final String SUBCATEGORY_SERVER_ID = "SubCatId";

	/**
	 * add submit category to local
	 * */

	public static final String SUBMIT_CATEGORYID = "CatId";
	public static final String SUBMIT_CATEGORY_NAME = "CategoryName";
	public static final String SUBMIT_CATEGORY_SERVER_ID = "SubmitCategoryId";
	public static final String OTHER_DETAIL = "OtherDetail";

	/**
	 * Table For Fare Calculation
	 */

	public static final String FareId = "FareId";
	public static final String VehicleType = "VehicleType";
	public static final String MinimumFare = "MinimumFare";
	public static final String NightCharge = "NightCharge";
	public static final String FareAfterOneKmPerKm = "FareAfterOneKmPerKm";
	public static final String MinimumFareKm = "minimumfarekm";
	public static final String AdditionalMeterClot = "additionalmeterclot";
	public static final String AdditionalCharge = "additionalcharge";

	/**
	 * Runs on first creation and again at the end of every onUpgrade. Every statement uses IF NOT
	 * EXISTS, so a second run leaves surviving tables and their rows untouched and rebuilds only
	 * the dropped ones. The order of the execSQL calls is free because no table declares a foreign
	 * key.
	 */
	@Override
	public void onCreate(SQLiteDatabase _db) {

		String CREATE_CONTACT_TABLE_FOR_LAST_TIME = "create table IF NOT EXISTS "
				+ TABLE_LAST_TIME_VAL
				+ " ("
				+ ID
				+ " INTEGER PRIMARY KEY,"
				+ LAST_TIME_VAL + " text)";

		String SOS_LAST_TIME_VALUE_TABLE = "create table IF NOT EXISTS "
				+ TABLE_SOS_LAST_TIME_VAL + " (" + ID
				+ " INTEGER PRIMARY KEY," + SOS_LAST_TIME_VAL + " text)";

		String CREATE_PUSH_PLEDGE_TABLE = "create table IF NOT EXISTS "
				+ TABLE_PLEDGE_PUSH_DETAIL + " (" + KEY_PLEDGEID
				+ " INTEGER PRIMARY KEY," + KEY_PLEDGE_FROMDATE + " text,"
				+ KEY_PLEDGE_TODATE + " text," + KEY_PLEDGE_CITYID
				+ " INTEGER," + KEY_PLEDGE_SERVER_ID + " INTEGER" + ")";

		Log.e("pledge push table....", CREATE_PUSH_PLEDGE_TABLE);
		Log.e("pledge  table.......", CREATE_PUSH_PLEDGE_TABLE);

		String create_sms_contact_table = "create table IF NOT EXISTS "
				+ TABLE_CONTACT_FOR_SMS + " (" + KEY_CON_ID
				+ " INTEGER PRIMARY KEY," + KEY_CON_NO + " text," + KEY_CON_NAME
				+ " text" + ")";

		// Every pledge field except PledgeContentId is stored as text, including the dates, CityId
		// and the status values.
		String CREATE_PLEDGE_TABLE = "create table IF NOT EXISTS "
				+ TABLE_PLEDGE_DETAIL + " (" + KEY_PLEDGEID
				+ " INTEGER PRIMARY KEY," + PledgeTitle + " text," + Pledge
				+ " text," + PledgeLogo + " text," + PledgeIcon + " text,"
				+ FromDate + " text," + ToDate + " text," + Status + " text,"
				+ CityId + " text," + ForAll + " text," + PledgeSReadtatus
				+ " text," + PledgeContentId + " INTEGER" + ")";

		String CREATE_POLICESTATION_TABLE = "create table IF NOT EXISTS "
				+ TABLE_NAME + " (" + ID + " INTEGER PRIMARY KEY, "
				+ KEY_STATION_NAME + " text," + KEY_STATION_ADDRESS
				+ " text, " + KEY_STATION_CONTACT_NO + " text, "
				+ KEY_T_I_NAME + " text, " + KEY_T_I_CONTACT_NO + " text, "
				+ KEY_ASP_NAME + " text, " + KEY_ASP_CONTACT_NO + " text, "
				+ KEY_CSP_NAME + " text, " + KEY_CSP_CONTACT_NO + " text, "
				+ KEY_LAT_LONG + " text, " + KEY_POLICESTATION_ID
				+ " INTEGER , " + CITY_ID + " INTEGER);";

		// for BIT

		String CREATE_BIT_TABLE = "create table IF NOT EXISTS "
				+ TABLE_NAME_BIT + " (" + BIT_ID + " INTEGER PRIMARY KEY, "
				+ KEY_BIT_NUMBER + " INTEGER, " + KEY_BIT_LATLNG + " text, "
				+ KEY_BIT_INCHARGE_NAME + " text, "
				+ KEY_BIT_INCHARGE_CONTACT_NO + " text, "
				+ KEY_BIT_CONSTABLE_NAME + " text, "
				+ KEY_BIT_CONSTABLE_CONTACT_NO + " text, "
				+ KEY_POLICESTATION_ID + " INTEGER, " + CITY_ID
				+ " INTEGER);";

		// The country, city and state tables, like the state URL table, declare no primary key.
		// Nothing in the schema stops duplicate ids if the same records are inserted twice.
		String CREATE_COUNTRY_TABLE = "create table IF NOT EXISTS "
				+ TABLE_COUNTRY + "(" + COUNTRY_ID + " INTEGER , " + KEY_IS_ACTIVE + " text, "
						+ KEY_COUNTRY_NAME + " text"+");";

		String CREATE_CITY_TABLE = "create table IF NOT EXISTS " + TABLE_CITY
				+ "(" + CITY_ID + " INTEGER ," + KEY_CITY_NAME + " text, "
				+ KEY_STATEID + " text, " + KEY_IS_ACTIVE + " text, "
				+ KEY_FARE_CALCULATION_ACTIVE + " text, "
				+ KEY_VEHICLE_ACTIVE + " text, " + KEY_IS_LITE_VERSION
				+ " text, " + KEY_CITY_LOGO + " text" + ");";

		String CREATE_STATE_TABLE = "create table IF NOT EXISTS " + TABLE_STATE
				+ " (" + KEY_STATEID + " INTEGER ," + KEY_STATE_NAME + " text,"
				+ KEY_IS_ACTIVE + " text," + COUNTRY_ID + " INTEGER"
				+ ");";

		String CREATE_STATE_URL_TABLE = "create table IF NOT EXISTS "
				+ TABLE_STATE_URL + " (" + KEY_STATEID + " INTEGER ,"
				+ KEY_STATENAME + " text," + KEY_HOST_URL + " text,"
				+ KEY_SOAP_ACTION + " text," + KEY_NAME_SPACE + " text" + ");";

		// Fare amounts use REAL, while minimumfarekm, additionalmeterclot and additionalcharge are
		// TEXT. id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		String CREATE_FARE_CALCULATION_TABLE = "create table IF NOT EXISTS "
				+ TABLE_FARE_CALCULATION + " (" + ID + " INTEGER PRIMARY KEY,"
				+ FareId + " INTEGER," + VehicleType + " text," + MinimumFare
				+ " REAL," + NightCharge + " REAL," + FareAfterOneKmPerKm
				+ " REAL," + MinimumFareKm + " TEXT," + AdditionalMeterClot
				+ " TEXT," + AdditionalCharge + " TEXT," + CITY_ID
				+ " INTEGER" + ");";

		Log.e("FareCalculation", CREATE_FARE_CALCULATION_TABLE);

		String CREATE_CATEGORY_TABLE = "create table IF NOT EXISTS "
				+ TABLE_CATEGORY + " (" + CATEGORYID + " INTEGER PRIMARY KEY,"
				+ CATEGORY_NAME + " text," + CATEGORY_CITY_ID + " text,"
				+ CATEGORY_SERVER_ID + " INTEGER" + ");";

		// Each subcategory links to its category through a CatId column stored as text, while
		// category declares its own CatId as INTEGER PRIMARY KEY.
		String CREATE_SUBCATEGORY_TABLE = "create table IF NOT EXISTS "
				+ TABLE_SUBCATEGORY + " (" + SUBCATEGORYID
				+ " INTEGER PRIMARY KEY," + SUBCATEGORY + " text,"
				+ CATEGORYID + " text," + SUBCATEGORY_SERVER_ID + " INTEGER"
				+ ");";

		String CREATE_SUBMIT_INFORMATION_CATEGORY_TABLE = "create table IF NOT EXISTS "
				+ TABLE_SUBMIT_INFORMATION_CATEGORY
				+ " ("
				+ SUBMIT_CATEGORYID
				+ " INTEGER PRIMARY KEY,"
				+ SUBMIT_CATEGORY_NAME
				+ " text,"
				+ OTHER_DETAIL
				+ " text,"
				+ CITY_ID
				+ " text," + SUBMIT_CATEGORY_SERVER_ID + " INTEGER" + ");";

		_db.execSQL(CREATE_CONTACT_TABLE_FOR_LAST_TIME);
		_db.execSQL(SOS_LAST_TIME_VALUE_TABLE);
		_db.execSQL(create_sms_contact_table);
		_db.execSQL(CREATE_PUSH_PLEDGE_TABLE);

		_db.execSQL(CREATE_SUBCATEGORY_TABLE);
		_db.execSQL(CREATE_CATEGORY_TABLE);
		_db.execSQL(CREATE_PLEDGE_TABLE);
		_db.execSQL(CREATE_POLICESTATION_TABLE);
		_db.execSQL(CREATE_BIT_TABLE);
		_db.execSQL(CREATE_COUNTRY_TABLE);
		_db.execSQL(CREATE_CITY_TABLE);
		_db.execSQL(CREATE_STATE_TABLE);
		_db.execSQL(CREATE_STATE_URL_TABLE);
		_db.execSQL(CREATE_FARE_CALCULATION_TABLE);
		_db.execSQL(CREATE_SUBMIT_INFORMATION_CATEGORY_TABLE);

	}

	/**
	 * The checks are cumulative: every block whose threshold exceeds oldVersion runs. For
	 * oldVersion 90, the 81 and 82 blocks are skipped. The state URL, state, city and country
	 * tables are then dropped and the city selection reset. Next the geofencing, bit and both
	 * pledge tables are dropped, then the SMS contact and fare tables. Finally onCreate rebuilds
	 * them all empty. Tables never dropped here keep their old columns, because onCreate will not
	 * alter an existing table: the two last-time tables, category and submit_information_category.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("========", "===on upgrade====" + oldVersion);

		// Thresholds use strict less-than, so a database already at version 81 skips this block.
		if (oldVersion < 81) {
			SharedPreference.setSharedPrefer(context, "is_dynamic_home_screen",
					"no");
		}

		if (oldVersion < 82) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBCATEGORY);
		}
		if (oldVersion < 97) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATE_URL);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATE);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_COUNTRY);
			// Besides the drops, this passes "no" for the is_state_url_record_in_db key and then
			// resets the saved city, state and country ids.
			SharedPreference.setDatabaseSharedPrefer(context,
					"is_state_url_record_in_db", "no");

			// reset the saved city selection
			setCityPrefereces();

		}

		if (oldVersion < 99) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_BIT);
		}
		if (oldVersion < 114) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLEDGE_DETAIL);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLEDGE_PUSH_DETAIL);
		}
		// These two tables are dropped on every upgrade whatever oldVersion is, so their rows
		// never survive a version change.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT_FOR_SMS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FARE_CALCULATION);
		// This must come last, since it recreates every table dropped above, empty.
		onCreate(db);
	}

	/**
	 * Writes "0" as the state, city and country ids into the savecity preferences, along with the
	 * placeholder names "state", "city" and "country". It then sets the static ids in
	 * CommonUtilities to "0" so the in-memory values agree with what was stored. It is public and
	 * needs only the constructor's context.
	 */
	public void setCityPrefereces() {
		SharedPreferences mprefrences = context.getSharedPreferences("savecity",
				Context.MODE_APPEND);

		SharedPreferences.Editor editor = mprefrences.edit();
		editor.putString("stateid", "0");
		editor.putString("cityid", "0");
		editor.putString("countryid", "0");

		editor.putString("stateName", "state");
		editor.putString("cityName", "city");
		editor.putString("countryName", "country");

		// commit writes synchronously before the statics change; its boolean result is not
		// checked.
		editor.commit();
		editor.clear();
		CommonUtilities.CITY_ID = "0";
		CommonUtilities.STATE_ID = "0";
		CommonUtilities.COUNTRY_ID = "0";
	}

}
