/*
 * Stores and reads the app's local SQLite tables for countries, states, cities, categories,
 * subcategories, state URLs, SMS contacts, two timestamp values and queued payment records. Each
 * data method stands alone: it opens a fresh DBhelper, runs one insert, delete or query, and
 * closes the database, so the only shared state is the Context held by the instance. Most methods
 * build DBhelper with a null name and this app's versionCode, while the three payment methods open
 * a helper named DBLatLong with version 0. Bulk data arrives as JSONArray and goes through
 * insertMultipleRecords, whose JSON keys must match column names. Reads turn cursor rows back into
 * DTOs, counts, single values or true/false flags.
 */
package com.info.traffic;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.Corona_e_card.DTO.PaymentUploadDto;
import com.info.dbHandl.DBhelper;
import com.info.dto.CategoryDto;
import com.info.dto.CityDto;
import com.info.dto.Contact_DTO;
import com.info.dto.StateCityDto;
import com.info.dto.StateDto;
import com.info.dto.StateUrlDto;
import com.info.dto.SubCategoryDto;
import com.info.dto.SubmitInformationCategoryDto;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches no connection and no data; a new instance needs only a Context, and a call depends on
 * earlier calls only through the rows they left in the tables.
 */
public class ChangeCityStateFunction {

    /**
     * Used in each data method for two things: reading this app's versionCode from PackageManager
     * and constructing DBhelper.
     */
    Context context;

    public ChangeCityStateFunction(Context context) {
        this.context = context;
    }

    /**
     * Bulk-loads city rows through insertMultipleRecords, so each JSON key must name a
     * CITY_TABLE_INFO column; the queries below read city_id, state_id, state_name, city_name,
     * CityLogo and the text flags IsActive, IsCrainTowingVehicle, IsFareCal and IsLiteVersion.
     */
    public void AddCity(JSONArray cityJsonArray) {
        insertMultipleRecords(cityJsonArray, "CITY_TABLE_INFO");

    }


    /**
     * Appends one row to table_last_time_val without removing older rows. getLastTimeVal reads
     * only the first row the query returns, so a new value is seen there only if deleteLastTimeVal
     * emptied the table beforehand.
     */
    public void AddLastTime(long value) {
        // Stays 0 if the package lookup fails; this number is the version handed to DBhelper, and
        // the same lookup is repeated in nearly every method below.
        int versionCode = 0;
        try {
            // getPackageInfo throws NameNotFoundException only when this app's own package cannot
            // be found; the catch then prints the trace and keeps versionCode at 0.
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.e("time val at insert", "" + value);

        // A writable handle is needed because this method inserts; the handle is closed before the
        // method returns so no connection outlives the call.
        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("last_time_val", value);

        // insert returns the new row id, or -1 if the insert failed, and that is the value logged;
        // the caller gets nothing back either way.
        long val = db.insert("table_last_time_val", null, values);

        Log.e("Insert LastTime Val", "" + val);

        String Selectquery = "SELECT * FROM table_last_time_val";

        Cursor cursor = db.rawQuery(Selectquery, null);
        if (cursor.moveToFirst()) {

            String id_value = cursor.getString(cursor.getColumnIndex("last_time_val"));

        }

        cursor.close();
        db.close();

        Log.e("call for Last time.... ", "call for Last time.....");
    }

    /**
     * Same flow as AddLastTime, but for the SOS value in table_sos_last_time_val, which
     * getSOSLastTimeVal reads and deleteSOSLastTimeVal clears.
     */
    public void AddSOSLastTime(long value) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.e("time val at insert", "" + value);

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("last_sos_time_val", value);

        long val = db.insert("table_sos_last_time_val", null, values);

        Log.e("Insert LastTime Val", "" + val);

        String Selectquery = "SELECT * FROM table_sos_last_time_val";

        Cursor cursor = db.rawQuery(Selectquery, null);
        if (cursor.moveToFirst()) {

            String id_value = cursor.getString(cursor.getColumnIndex("last_sos_time_val"));

        }

        cursor.close();
        db.close();

        Log.e("call for Last time.... ", "call for Last SOS time.....");
    }

    /**
     * Inserts a single country taken from a DTO rather than a JSON batch; getAllCountry reads the
     * same two columns, country_id and country_name, back.
     */
    public void AddCountry(StateCityDto stateCityDto) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("country_id", stateCityDto.getCountry_id());
        values.put("country_name", stateCityDto.getCountry_name());
        // A failed insert shows up only as -1 in the log below; no exception reaches the caller.
        long val = db.insert("COUNTRY_TABLE_INFO", null, values);

        Log.e("Insert Country", "" + val);

        db.close();
    }

    /**
     * Bulk-loads subcategories; getAllSubcategoryByCategory later reads SubCatId, SubCategoryName
     * and CatId by name, so the JSON objects need keys with those exact column names.
     */
    public void addSubcategory(JSONArray subcategoryArray) {

        insertMultipleRecords(subcategoryArray, "subcategory");
    }

    //addCategory function
    public void addCategory(JSONArray addCategoryJsonArray) {
        // Bulk-loads categories; getAllCategoryByCity reads CategoryId, CategoryName and
        // Category_CityId, and deleteAllCategoryByCityId removes rows by Category_CityId.
        insertMultipleRecords(addCategoryJsonArray, "category");
    }

    public void addSubmitcategory(JSONArray submitcategoryJsonArray) {

        // Bulk-loads submit-information categories; the readers match on city_id and read
        // SubmitCategoryId, CategoryName and OtherDetail.
        insertMultipleRecords(submitcategoryJsonArray, "submit_information_category");

    }


    /**
     * Inserts one state row; isVehicleDetailSearchActive later matches rows whose IsActive column
     * equals the text 'true' and whose state_name matches exactly.
     */
    public void AddState(StateDto stateDto) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("state_id", stateDto.getState_id());
        values.put("state_name", stateDto.getState_name());
        values.put("country_id", stateDto.getCountry_id());
        values.put("IsActive", stateDto.getIsActive());

        long val = db.insert("STATE_TABLE_INFO", null, values);

        Log.e("Insert State", "" + val);

        db.close();
        Log.e("call for State.......", "call for State.......");
    }


    // Add ContactNo
    public void AddContactForSMS(Contact_DTO contact_dto) {

        String conNameStr = contact_dto.getName();
        String conNoStr = contact_dto.getNumber();
        if (conNameStr == null || conNameStr.equals("null")) {
            conNameStr = "";
        }
        if (conNoStr == null || conNoStr.equals("null")) {
            conNoStr = "";
        }

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("key_con_no", conNoStr);
        values.put("key_con_name", conNameStr);
        //db is SQLiteDatabase instance
        long val = db.insert("table_contact_for_sms", null, values);

        Log.e("Insert ContactNo", "" + val);
        db.close();


    }

    /**
     * Returns true when at least one contact row has exactly this number in key_con_no. The match
     * is a plain text comparison, so the same number written with spaces or a different prefix
     * counts as a different number.
     */
    public boolean isContactAlreadyAdded(String phoneNo) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();

        boolean isDataAvailable = false;

        String selectQuery = "select * from table_contact_for_sms where key_con_no=?";
        Log.e("selectQuerty isAlreadyAdded", "" + selectQuery);
        // The "" + phoneNo concatenation turns a null argument into the text "null", so a null
        // lookup searches for that string. Because AddContactForSMS saves null numbers as "", rows
        // saved from a null number are not found this way.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"" + phoneNo});
        // Any row count above zero means found. Both return paths close the cursor and the
        // database; the early return only skips the second pair of close calls.
        if (cursor != null && cursor.getCount() != 0) {
            isDataAvailable = true;
            Log.e("data already present", "data already present");
            cursor.close();
            db.close();
            return isDataAvailable;
        }
        db.close();
        cursor.close();
        return isDataAvailable;
    }

    //add By MultipleRecords
    public void insertMultipleRecords(JSONArray jsonArray, String tableName) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();

        // One transaction around the whole batch avoids a separate commit for each row; rows
        // persist only if setTransactionSuccessful has run before endTransaction.
        db.beginTransaction();
        DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(db, tableName);
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Clears the previous row's bindings, so a column that this object leaves out, or
                // gives an empty value, is inserted as NULL instead of keeping the previous row's
                // value.
                inserter.prepareForInsert();
                try {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    Iterator<String> iter = jObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        try {
                            // JSONObject.NULL converts to the text "null", so a JSON null is
                            // stored as that four-letter string rather than SQL NULL; only an
                            // empty string is skipped by the check below.
                            String value = jObject.get(key).toString();
                            if (value != null && !value.equals("")) {
                                // getColumnIndex looks the key up among the table's columns and
                                // throws IllegalArgumentException for a key that names no column.
                                // That is not a JSONException, so it escapes to the row-level
                                // catch, and the whole row is skipped without execute.
                                inserter.bind(inserter.getColumnIndex(key), value);

                            }

                        } catch (JSONException e) {
                            // Something went wrong!
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Runs the insert for this row only after every key has been bound. An
                    // exception before this point drops just this row, and the loop carries on
                    // with the next index.
                    inserter.execute();
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
            // Reached even when some rows failed, because those failures were caught inside the
            // loop; the batch therefore commits every row that did succeed.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // transaction is left unsuccessful and rolled back below
        } finally {
            // Closing the helper, ending the transaction and closing the database run on every
            // path in that order. endTransaction commits only if setTransactionSuccessful ran;
            // otherwise it rolls back every row of this call.
            inserter.close();
            db.endTransaction();
            db.close();

        }
    }

    /**
     * Empties CITY_TABLE_INFO entirely, since a null where clause matches every row; running it
     * before AddCity makes the new batch replace the old cities instead of being added next to
     * them.
     */
    public void deleteAllCity() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        db.delete("CITY_TABLE_INFO", null, null);
        db.close();
    }


    /**
     * Clears every stored last-time row, so getLastTimeVal returns 0 until AddLastTime runs again.
     */
    public void deleteLastTimeVal() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        long val = db.delete("table_last_time_val", null, null);
        Log.e("Deleted Last Time", "Yes" + val);
        db.close();
    }

    /**
     * Clears every SOS row, so getSOSLastTimeVal returns 0 until AddSOSLastTime runs again.
     */
    public void deleteSOSLastTimeVal() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        long val = db.delete("table_sos_last_time_val", null, null);
        Log.e("Deleted SOS Last Time", "Yes" + val);
        db.close();
    }

    /**
     * Removes every SMS contact; delete returns the number of rows removed, which is what gets
     * logged.
     */
    public void deleteAllContactForSMS() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        long val = db.delete("table_contact_for_sms", null, null);
        Log.e("Deleted contact", "Yes" + val);
        db.close();
    }

    /**
     * Deletes by exact match on key_con_no, so every row holding that number goes, including
     * duplicates that AddContactForSMS allowed.
     */
    public void deleteContactForSMS(Contact_DTO contact_dto) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        long val = db.delete(
                "table_contact_for_sms", "key_con_no = ?",
                new String[]{contact_dto.getNumber()});
        Log.e("Deleted contact", "Yes" + val);
        db.close();
    }

    /**
     * Empties STATE_TABLE_INFO; getAllState and isVehicleDetailSearchActive find nothing until
     * states are added again through AddState.
     */
    public void deleteAllState() {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        db.delete("STATE_TABLE_INFO", null, null);
        db.close();
    }

    /**
     * Empties COUNTRY_TABLE_INFO; getAllCountry returns an empty list afterwards.
     */
    public void deleteAllCountry() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        long val = db.delete("COUNTRY_TABLE_INFO", null, null);
        Log.e("Deleted country", "Yes" + val);
        db.close();
    }

    /**
     * Removes only the subcategories of one category. The int id is concatenated into the where
     * clause, for example catId 7 gives CatId=7, and the bind argument array is null.
     */
    public void deleteAllSubCategoryByCategoryId(int catId) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        long val = db.delete("subcategory", "CatId=" + catId, null);
        Log.e("Deleted", "Yes" + val);
        Log.e("Deleted Subcategory", "Yes" + val);
        db.close();

    }

    /**
     * Removes the categories of one city; cityId is passed as a bind argument, and the "" + cityId
     * concatenation turns a null id into the text "null".
     */
    public void deleteAllCategoryByCityId(String cityId) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        long val = db.delete("category", "Category_CityId=?", new String[]{"" + cityId});
        Log.e("Deleted", "Yes" + val);
        Log.e("Deleted category", "Yes" + val);
        db.close();
    }

    /**
     * Reads every SMS contact, in the order the query returns them, into new DTOs; an empty table
     * gives an empty list, not null.
     */
    public ArrayList<Contact_DTO> getAllContact() {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<Contact_DTO> array_contact = new ArrayList<Contact_DTO>();

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM table_contact_for_sms";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty result, so the do-while starts only when a first
        // row exists and then advances until moveToNext returns false.
        if (cursor.moveToFirst()) {
            do {
                Contact_DTO contact_dto = new Contact_DTO();

                contact_dto.setName(cursor.getString(cursor
                        .getColumnIndex("key_con_name")));
                contact_dto.setNumber(cursor.getString(cursor
                        .getColumnIndex("key_con_no")));

                array_contact.add(contact_dto);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        Log.e("List Size in getallContact", "" + array_contact.size());

        return array_contact;
    }

    /**
     * Returns every country as a StateCityDto that carries only country_id and country_name; its
     * other fields keep whatever defaults the DTO has.
     */
    public ArrayList<StateCityDto> getAllCountry() {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<StateCityDto> CountryList = new ArrayList<StateCityDto>();
        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM COUNTRY_TABLE_INFO";

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                StateCityDto country_dto = new StateCityDto();
                country_dto.setCountry_id(cursor.getInt(cursor
                        .getColumnIndex("country_id")));
                country_dto.setCountry_name(cursor.getString(cursor.getColumnIndex("country_name")));
                CountryList.add(country_dto);

            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();

        return CountryList;
    }

    /**
     * Returns the stored last-time value, or 0 when the table is empty. If several rows exist,
     * only the first row the query returns counts.
     */
    public long getLastTimeVal() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String QueryForBusinessList = "SELECT * FROM table_last_time_val";

        Cursor cursor = db.rawQuery(QueryForBusinessList, null);

        long getTimeval = 0;
        // 0 stands for nothing stored, so a caller cannot tell an empty table apart from a stored
        // value of 0.
        if (cursor == null) {
            return 0;
        } else if (cursor.getCount() == 0) {
            Log.e("cursor ==null me", "cursor ==null me");
            cursor.close();
            db.close();
            return 0;
        } else if (cursor.moveToFirst()) {
            Log.e("cursor.move(0)me", "cursor.move(0)me");

            // The column is read as text and parsed, so it must hold a plain decimal number such
            // as 123456; AddLastTime stores a long, which meets that.
            getTimeval = Long.parseLong(cursor.getString(cursor.getColumnIndex("last_time_val")));
            Log.e("time val at get..", "" + getTimeval);
        }
        Log.e("cursor.getcount.. for lasttimeval", "" + cursor.getCount());
        cursor.close();
        db.close();
        return getTimeval;
    }

    /**
     * Mirrors getLastTimeVal for table_sos_last_time_val: 0 when the table is empty, otherwise the
     * parsed first row.
     */
    public long getSOSLastTimeVal() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String QueryForBusinessList = "SELECT * FROM table_sos_last_time_val";

        Cursor cursor = db.rawQuery(QueryForBusinessList, null);

        long getTimeval = 0;
        if (cursor == null) {
            return 0;
        } else if (cursor.getCount() == 0) {
            Log.e("cursor ==null me", "cursor ==null me");
            cursor.close();
            db.close();
            return 0;
        } else if (cursor.moveToFirst()) {
            Log.e("cursor.move(0)me", "cursor.move(0)me");

            getTimeval = Long.parseLong(cursor.getString(cursor.getColumnIndex("last_sos_time_val")));
            Log.e("time val at get..", "" + getTimeval);
        }
        Log.e("cursor.getcount.. for lasttimeval", "" + cursor.getCount());
        cursor.close();
        db.close();
        return getTimeval;
    }

    /**
     * Reports whether tableName holds any rows. The name is concatenated straight into the SQL, so
     * it must be an exact table name such as CITY_TABLE_INFO; a name with no matching table makes
     * rawQuery throw an SQLiteException.
     */
    public boolean isRecordAvailable(String tableName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        int count = 0;
        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String selectQuery = "select * from " + tableName;

        Log.e("isRecordAvailable", "" + tableName);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() != 0) {
            count = cursor.getCount();
        }
        cursor.close();
        db.close();
        return count > 0;
    }

    /**
     * Returns the city_id of the first row whose city_name equals cityName exactly, or 0 when no
     * city matches, so 0 means not found.
     */
    public int getCityIdByCityName(String cityName) {
        int cityId = 0;
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<StateCityDto> CountryList = new ArrayList<StateCityDto>();

        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT city_id FROM CITY_TABLE_INFO where city_name =?";
        Log.e("select Query for cityId", "" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{"" + cityName});
        if (cursor.moveToFirst()) {
            cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
        }
        Log.e("city id from db", "" + cityId);

        cursor.close();
        db.close();
        return cityId;
    }


    /**
     * Returns the states of one country. state_id and state_name are read by column position 0 and
     * 1, so the results are correct only while STATE_TABLE_INFO keeps those two columns first;
     * country_id is read by name.
     */
    public ArrayList<StateCityDto> getAllState(int country_id) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<StateCityDto> StateList = new ArrayList<StateCityDto>();

        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        // The int is concatenated in; for example country_id 3 gives "... where country_id=3".
        String selectQuery = "SELECT * FROM STATE_TABLE_INFO where country_id=" + country_id;
        Log.e("SQL :", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                StateCityDto state_dto = new StateCityDto();
                state_dto.setState_id(cursor.getInt(0));
                state_dto.setState_name(cursor.getString(1));
                state_dto.setCountry_id(cursor.getInt(cursor.getColumnIndex("country_id")));
                StateList.add(state_dto);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        Log.e("List Size in getall state", "" + StateList.size());

        return StateList;
    }

    /**
     * Lists the cities of one state by numeric state_id. As in getAllState, id and name come from
     * column positions 0 and 1 of CITY_TABLE_INFO, and only those two fields are filled.
     */
    public ArrayList<StateCityDto> getAllCityByState(int stateId) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<StateCityDto> City_list = new ArrayList<StateCityDto>();
        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM CITY_TABLE_INFO where state_id=" + stateId;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                StateCityDto state_Dto = new StateCityDto();
                state_Dto.setCity_id(cursor.getInt(0));
                state_Dto.setCity_name(cursor.getString(1));
                City_list.add(state_Dto);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return City_list;
    }

    /**
     * Same as getAllCityByState but matched on the state_name text, passed as a bind argument, so
     * the name must match exactly as stored.
     */
    public ArrayList<StateCityDto> getAllCityByStateName(String stateName) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<StateCityDto> City_list = new ArrayList<StateCityDto>();
        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM CITY_TABLE_INFO where state_name=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"" + stateName});
        if (cursor.moveToFirst()) {
            do {
                StateCityDto state_Dto = new StateCityDto();
                state_Dto.setCity_id(cursor.getInt(0));
                state_Dto.setCity_name(cursor.getString(1));
                City_list.add(state_Dto);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return City_list;
    }

    /**
     * Keeps only the cities whose IsLiteVersion column holds the text 'false', which is how
     * insertMultipleRecords stores a JSON false; a row with NULL or any other text there is left
     * out.
     */
    public ArrayList<CityDto> getAllCityFullVersionByState(int stateId) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<CityDto> City_list = new ArrayList<CityDto>();
        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM CITY_TABLE_INFO where state_id=" + stateId + " and IsLiteVersion='false'";
        Log.e("SQL :", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                CityDto state_Dto = new CityDto();
                state_Dto.setCity_id(cursor.getInt(0));
                state_Dto.setCity_name(cursor.getString(1));
                City_list.add(state_Dto);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return City_list;
    }


    /**
     * Returns the subcategories of one category, reading each column by name; the value logged
     * before the loop is the column count, not the row count.
     */
    public ArrayList<SubCategoryDto> getAllSubcategoryByCategory(int categoryId) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<SubCategoryDto> subCategoryList = new ArrayList<SubCategoryDto>();

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM subcategory where CatId=" + categoryId;
        Log.e("SQL :", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("cursor.size for subcategory", "" + cursor.getColumnCount());
        if (cursor.moveToFirst()) {
            do {
                SubCategoryDto subcategory_dto = new SubCategoryDto();
                subcategory_dto.setSubCatId(cursor.getInt(cursor.getColumnIndex("SubCatId")));
                subcategory_dto.setSubCategoryName(cursor.getString(cursor.getColumnIndex("SubCategoryName")));
                subcategory_dto.setCatId(cursor.getInt(cursor.getColumnIndex("CatId")));

                subCategoryList.add(subcategory_dto);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        Log.e("List Size in getall state", "" + subCategoryList.size());

        return subCategoryList;
    }

    /**
     * Returns the categories whose Category_CityId equals cityId as text, filling id, name and
     * city id for each; an empty list means none matched.
     */
    public ArrayList<CategoryDto> getAllCategoryByCity(String cityId) {
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<CategoryDto> categoryList = new ArrayList<CategoryDto>();

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM category where Category_CityId=?";
        Log.e("SQL :", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{"" + cityId});
        Log.e("cursor.size for subcategory", "" + cursor.getColumnCount());
        if (cursor.moveToFirst()) {
            do {
                CategoryDto category_dto = new CategoryDto();
                category_dto.setCategoryId(cursor.getInt(cursor.getColumnIndex("CategoryId")));
                category_dto.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                category_dto.setCategory_CityId(cursor.getString(cursor.getColumnIndex("Category_CityId")));
                categoryList.add(category_dto);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        Log.e("List Size in getall state", "" + categoryList.size());

        return categoryList;
    }

    /**
     * Counts the subcategories of a category by loading the matching rows and taking the cursor
     * count; returns 0 when none match.
     */
    public int getAllSubcategoryCount(int categoryId) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM subcategory where CatId=" + categoryId;
        Log.e("SQL :", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);
        int subcatCount = cursor.getCount();
        Log.e("cursor.size for subcategory", "" + cursor.getCount());

        cursor.close();
        db.close();

        return subcatCount;
    }

    /**
     * Counts the categories stored for a city through the same text match on Category_CityId that
     * getAllCategoryByCity uses; returns 0 when none match.
     */
    public int getAllCategoryCount(String cityId) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM category where Category_CityId=?";
        Log.e("SQL :", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{"" + cityId});
        int countrycategory = cursor.getCount();
        Log.e("cursor.size for subcategory", "" + cursor.getCount());

        cursor.close();
        db.close();

        return countrycategory;
    }

    /**
     * True when the city row with this id has IsActive equal to the text 'true'. A missing city,
     * or a flag stored as anything else such as 'True' or 1, gives false.
     */
    public boolean isGeoFencingActive(int cityId) {
        Log.e("is Geo fencing active running", "" + cityId);
        boolean isActive = false;
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        // For example, cityId 12 gives "SELECT * FROM CITY_TABLE_INFO where city_id=12 and
        // IsActive='true'", and any returned row counts as active.
        String selectQuery = "SELECT * FROM CITY_TABLE_INFO where city_id=" + cityId + " and IsActive='true'";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() != 0) {
            isActive = true;
            Log.e("is Geo fencing active running", "true");
        }
        cursor.close();
        db.close();
        return isActive;
    }

    /**
     * Same check as isGeoFencingActive, but on the IsCrainTowingVehicle column, which must hold
     * the exact text 'true'.
     */
    public boolean isVehicleSearchActive(int cityId) {
        Log.e("is Towing Vehicle Search active running", "" + cityId);
        boolean isActive = false;
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM CITY_TABLE_INFO where city_id=" + cityId + " and IsCrainTowingVehicle='true'";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() != 0) {
            isActive = true;
            Log.e("is Geo fencing active running", "true");
        }
        cursor.close();
        db.close();
        return isActive;
    }

    /**
     * Same check again on the IsFareCal column; false when the city is absent or the flag is not
     * exactly 'true'.
     */
    public boolean isFareCalculationActive(int cityId) {
        Log.e("isFareCalculationActive running", "" + cityId);
        boolean isActive = false;
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM CITY_TABLE_INFO where city_id=" + cityId + " and IsFareCal='true'";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() != 0) {
            isActive = true;
            Log.e("isFareCalculationActive", "true");
        }
        cursor.close();
        db.close();
        return isActive;
    }

    /**
     * Looks the state up by exact state_name rather than by id, and requires IsActive in
     * STATE_TABLE_INFO to be the text 'true'.
     */
    public boolean isVehicleDetailSearchActive(String stateName) {
        Log.e("is isVehicleDetailSearchActive running", "" + stateName);
        boolean isActive = false;
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM STATE_TABLE_INFO where state_name=? and IsActive='true'";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"" + stateName});

        if (cursor.getCount() != 0) {
            isActive = true;
            Log.e("is isVehicleDetailSearchActive active running", "true");
        }
        cursor.close();
        db.close();
        return isActive;
    }


    /**
     * Bulk-loads state_url rows; getStateurl_By_Id matches on state_id and reads HostURL,
     * SoapActionDynamicUrl and NameSpaceDynamicUrl, so the JSON keys need those names.
     */
    public void AddStateUrl(JSONArray stateUrlJsonArray) {

        insertMultipleRecords(stateUrlJsonArray, "state_url");

    }

    /**
     * Returns the URL settings for one state, or null when no row matches. Each row overwrites the
     * same variable, so with several matching rows the one the cursor returns last is kept.
     */
    public StateUrlDto getStateurl_By_Id(int stateId) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<StateUrlDto> StateUrlList = new ArrayList<StateUrlDto>();
        StateUrlDto stateUrlDto = null;
        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM state_url where state_id=" + stateId;
        Log.e("SQL :", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                stateUrlDto = new StateUrlDto();
                stateUrlDto.setHostURL(cursor.getString(cursor.getColumnIndex("HostURL")));
                stateUrlDto.setSoapActionDynamicUrl(cursor.getString(cursor.getColumnIndex("SoapActionDynamicUrl")));
                stateUrlDto.setNameSpaceDynamicUrl(cursor.getString(cursor.getColumnIndex("NameSpaceDynamicUrl")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return stateUrlDto;
    }

    /**
     * Empties state_url, after which getStateurl_By_Id returns null for any id until AddStateUrl
     * loads rows again.
     */
    public void deleteAllStateUrlData() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        long val = db.delete("state_url", null, null);
        Log.e("Deleted country", "Yes" + val);
        db.close();

    }

    /**
     * Removes the submit-information categories of one city; city_id is passed as a bind argument,
     * so other cities' rows stay.
     */
    public void deleteAllSubmitInformationCategory(String city_id) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getWritableDatabase();
        long val = db.delete("submit_information_category", "city_id=?", new String[]{"" + city_id});
        Log.e("Deleted", "Yes" + val);
        Log.e("Deleted Subcategory", "Yes" + val);
        db.close();

    }

    /**
     * Returns the submit-information categories of a city, mapping SubmitCategoryId, CategoryName
     * and OtherDetail by column name; an empty list when none match.
     */
    public ArrayList<SubmitInformationCategoryDto> getAllSubmitInformationcategory(String city_id) {
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<SubmitInformationCategoryDto> submitcategoryList = new ArrayList<SubmitInformationCategoryDto>();

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM submit_information_category where city_id=?";
        Log.e("SQL :", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{"" + city_id});
        Log.e("cursor.size for subcategory", "" + cursor.getColumnCount());
        if (cursor.moveToFirst()) {
            do {
                SubmitInformationCategoryDto submitcategory_dto = new SubmitInformationCategoryDto();
                submitcategory_dto.setSubmitCategoryId(cursor.getInt(cursor.getColumnIndex("SubmitCategoryId")));
                submitcategory_dto.setCategoryName(cursor.getString(cursor.getColumnIndex("CategoryName")));
                submitcategory_dto.setOtherDetail(cursor.getString(cursor.getColumnIndex("OtherDetail")));

                submitcategoryList.add(submitcategory_dto);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        Log.e("List Size in getall state", "" + submitcategoryList.size());

        return submitcategoryList;
    }

    /**
     * Counts the submit-information categories of a city with the same city_id match as
     * getAllSubmitInformationcategory.
     */
    public int getAllSubmitCategoryCount(String cityId) {

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SQLiteDatabase db = new DBhelper(context, null, null, versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM submit_information_category where city_id=?";
        Log.e("SQL :", selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{"" + cityId});
        int countrycategory = cursor.getCount();
        Log.e("cursor.size for subcategory", "" + cursor.getCount());

        cursor.close();
        db.close();

        return countrycategory;
    }

    /**
     * Returns the CityLogo text of the first city whose city_id matches. It returns "" when no row
     * matches, and null when the row exists but its CityLogo is NULL, since getString gives null
     * for a NULL value.
     */
    public String getCityLogoByCityId(String cardFor_cityid) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String citylogoName = "";
        SQLiteDatabase db = new DBhelper(context, null, null,
                versionCode).getReadableDatabase();
        String selectQuery = "SELECT * FROM CITY_TABLE_INFO where city_id=?";
        Log.e("select Query for cityId", "" + selectQuery);

        Cursor cursor = db.rawQuery(selectQuery, new String[]{"" + cardFor_cityid});
        if (cursor.moveToFirst()) {
            Log.e("city LOGO NAME from db", "cursor" + cursor.getCount());
            citylogoName = cursor.getString(cursor.getColumnIndex("CityLogo"));
        }
        Log.e("city LOGO NAME from db", "" + citylogoName);

        cursor.close();
        db.close();
        return citylogoName;

    }



    /**
     * Queues one payment payload in PaymentList. Unlike the methods above, this opens a helper
     * named DBLatLong with version 0 in place of the versionCode lookup. Returns the new row id,
     * or -1 if the insert failed.
     */
    public long addPaymentRecord(PaymentUploadDto paymentUploadDto) {

        SQLiteDatabase sqLiteDatabase = new DBhelper(context, "DBLatLong", null, 0).getWritableDatabase();

        long value;
        ContentValues values = new ContentValues();
        // A failure while reading the payload is only printed; the insert below still runs with
        // whatever values holds.
        try {
            values.put("str_data", paymentUploadDto.getJsonPayment());
        } catch (Exception e) {
            e.printStackTrace();
        }
        value = sqLiteDatabase.insert("PaymentList", null, values);
        sqLiteDatabase.close();
        Log.e("Inserted PAYMENT Record", "" + value);
        return value;
    }

    /**
     * Loads every queued payment from the DBLatLong database with its PrimaryId and str_data; an
     * empty table gives an empty list.
     */
    public ArrayList<PaymentUploadDto> getAllPaymentRecord() {
        SQLiteDatabase sqLiteDatabase = new DBhelper(context, "DBLatLong", null, 0).getReadableDatabase();
        ArrayList<PaymentUploadDto> pymentList = new ArrayList<PaymentUploadDto>();


        String selectQuery = "SELECT * from PaymentList";

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                PaymentUploadDto paymentUploadDto = new PaymentUploadDto();

                // PrimaryId is carried in the DTO so a caller can pass it back to delete for that
                // exact row.
                paymentUploadDto.setPrimaryId(cursor.getInt(cursor.getColumnIndex("PrimaryId")));
                paymentUploadDto.setJsonPayment(cursor.getString(cursor.getColumnIndex("str_data")));
                pymentList.add(paymentUploadDto);

            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return pymentList;
    }

    /**
     * Removes the queued payment with this PrimaryId from the DBLatLong database and returns the
     * number of rows deleted, 0 when the id is not present.
     */
    public int delete(int primaryId) {

        SQLiteDatabase sqLiteDatabase = new DBhelper(context, "DBLatLong", null, 0).getWritableDatabase();
        Log.v("id", "" + primaryId);
        int value = sqLiteDatabase.delete("PaymentList", "PrimaryId = ?", new String[]{""+primaryId});

        sqLiteDatabase.close();
        Log.e("DELETE Lgal info Data", "PaymentListvalue" + value);
        return value;
    }



}
