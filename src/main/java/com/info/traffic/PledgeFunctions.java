/*
 * Reads and writes pledge records in two SQLite tables: one for push-detail rows keyed by a server
 * id and one for full pledge details keyed by PledgeContentId. Every method repeats the same
 * steps: look up the app's version code, build a DBhelper with it, open the database, run one
 * insert, query, update or delete, then close it. The only state kept between calls is the
 * context. A full-row update goes through Gson and JSONObject so that each serialized field of the
 * DTO becomes a column value in objectToContentValues.
 */
package com.info.traffic;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.info.dbHandl.DBhelper;
import com.info.dto.PledgeDto;
import com.info.dto.PledgePushDto;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PledgeFunctions {

    /**
     * Used on each call both for the package-info lookup and to construct the DBhelper.
     */
    Context context;

    public PledgeFunctions(Context context) {
        this.context = context;
    }


    /**
     * Stores one push-detail row from the four DTO fields. The new row id, or -1 if the insert
     * fails, is only logged and never returned, so callers cannot tell whether it worked.
     */
    public void AddPledgePushDetail(PledgePushDto pledgePushDto) {
        int versionCode = 0;
        try {
            // If the package cannot be found, versionCode stays 0 and that value is still passed
            // to DBhelper.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The two nulls and the version code are passed straight to DBhelper; every method in this
        // class builds its helper the same way.
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("key_pledge_cityid", pledgePushDto.getPledgeCityId());
        values.put("key_pledge_fromdate", pledgePushDto.getPledgeFromDate());
        values.put("key_pledge_todate", pledgePushDto.getPledgeToDate());
        values.put("key_pledge_server_id", pledgePushDto.getPledgeServerId());

        // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be written.
        long count = db.insert("table_pledge_push_detail", null, values);
        Log.e("Insert in PledgePushTable", count + "");
        db.close();
    }

    /**
     * Copies eleven DTO getters into columns of the same name and inserts them as one new row.
     * Nothing checks for an existing PledgeContentId, so calling it twice with the same id adds
     * two rows; callers can use isPledgeRecordAvailableById first.
     */
    public void AddPledgeDetail(PledgeDto pledgeDto) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("PledgeContentId", pledgeDto.getPledgeContentId());
        values.put("Pledge", pledgeDto.getPledge());
        values.put("PledgeTitle", pledgeDto.getPledgeTitle());
        values.put("PledgeIcon", pledgeDto.getPledgeIcon());
        values.put("PledgeLogo", pledgeDto.getPledgeLogo());
        values.put("FromDate", pledgeDto.getFromDate());
        values.put("ToDate", pledgeDto.getToDate());
        values.put("Status", pledgeDto.getStatus());
        values.put("CityId", pledgeDto.getCityId());
        values.put("ForAll", pledgeDto.getForAll());
        values.put("PledgeSReadtatus", pledgeDto.getPledgeSReadtatus());
        long count = db.insert("table_pledge_detail", null, values);
        Log.e("Insert Record in Pledge Table.........********************", count + "");
        db.close();

    }

    /**
     * Returns every push-detail row as a DTO, in the order the cursor yields them. An empty table
     * gives an empty list, never null.
     */
    public ArrayList<PledgePushDto> getAllPledgeDetail() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<PledgePushDto> PledgePushList = new ArrayList<>();
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getReadableDatabase();
        String SQL = "SELECT * FROM table_pledge_push_detail";
        Log.e("SQL :", SQL);
        Cursor cursor = db.rawQuery(SQL, null);
        // moveToFirst is false when there are no rows, so the do-while body never runs on an empty
        // result.
        if (cursor.moveToFirst()) {
            do {
                PledgePushDto pledgePushDto = new PledgePushDto();
                // The city and server ids are read back with getInt, and the two dates with
                // getString.
                pledgePushDto.setPledgeServerId(cursor.getInt(cursor.getColumnIndex("key_pledge_server_id")));
                pledgePushDto.setPledgeFromDate(cursor.getString(cursor.getColumnIndex("key_pledge_fromdate")));
                pledgePushDto.setPledgeToDate(cursor.getString(cursor.getColumnIndex("key_pledge_todate")));
                pledgePushDto.setPledgeCityId(cursor.getInt(cursor.getColumnIndex("key_pledge_cityid")));
                PledgePushList.add(pledgePushDto);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.e("List Size in getall Pledge Push", PledgePushList.size() + "");
        return PledgePushList;
    }

    /**
     * Returns every detail row whose PledgeContentId equals the given int; usually zero or one
     * row, but duplicates inserted by AddPledgeDetail all come back.
     */
    public ArrayList<PledgeDto> getPledgeDetailByPledgeId(int PledgeContentId) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<PledgeDto> PledgeDetailist = new ArrayList<>();
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getReadableDatabase();
        // The id is an int, so the concatenated text is always a plain number, for example 42
        // gives "... where PledgeContentId=42".
        String SQL = "SELECT * FROM table_pledge_detail where PledgeContentId=" + PledgeContentId;
        Log.e("SQL :", SQL);
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            do {
                PledgeDto pledgeDto = new PledgeDto();
                pledgeDto.setPledgeContentId(cursor.getInt(cursor.getColumnIndex("PledgeContentId")));
                pledgeDto.setPledge(cursor.getString(cursor.getColumnIndex("Pledge")));
                pledgeDto.setPledgeTitle(cursor.getString(cursor.getColumnIndex("PledgeTitle")));
                pledgeDto.setPledgeIcon(cursor.getString(cursor.getColumnIndex("PledgeIcon")));
                pledgeDto.setPledgeLogo(cursor.getString(cursor.getColumnIndex("PledgeLogo")));
                pledgeDto.setFromDate(cursor.getString(cursor.getColumnIndex("FromDate")));
                pledgeDto.setToDate(cursor.getString(cursor.getColumnIndex("ToDate")));
                pledgeDto.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
                pledgeDto.setCityId(cursor.getString(cursor.getColumnIndex("CityId")));
                pledgeDto.setForAll(cursor.getString(cursor.getColumnIndex("ForAll")));
                pledgeDto.setPledgeSReadtatus(cursor.getString(cursor.getColumnIndex("PledgeSReadtatus")));
                PledgeDetailist.add(pledgeDto);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.e("List Size in getall Pledges", PledgeDetailist.size() + "");
        return PledgeDetailist;
    }


    /**
     * Returns all detail rows with the same columns as getPledgeDetailByPledgeId, but with no
     * filter.
     */
    public ArrayList<PledgeDto> getPledgeDetail() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ArrayList<PledgeDto> PledgeDetailist = new ArrayList<>();
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getReadableDatabase();
        String SQL = "SELECT * FROM table_pledge_detail";
        Log.e("SQL :", SQL);
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            do {
                PledgeDto pledgeDto = new PledgeDto();
                pledgeDto.setPledgeContentId(cursor.getInt(cursor.getColumnIndex("PledgeContentId")));
                pledgeDto.setPledgeTitle(cursor.getString(cursor.getColumnIndex("PledgeTitle")));
                pledgeDto.setPledge(cursor.getString(cursor.getColumnIndex("Pledge")));
                pledgeDto.setPledgeIcon(cursor.getString(cursor.getColumnIndex("PledgeIcon")));
                pledgeDto.setPledgeIcon(cursor.getString(cursor.getColumnIndex("PledgeIcon")));
                pledgeDto.setPledgeLogo(cursor.getString(cursor.getColumnIndex("PledgeLogo")));
                pledgeDto.setFromDate(cursor.getString(cursor.getColumnIndex("FromDate")));
                pledgeDto.setToDate(cursor.getString(cursor.getColumnIndex("ToDate")));
                pledgeDto.setStatus(cursor.getString(cursor.getColumnIndex("Status")));
                pledgeDto.setCityId(cursor.getString(cursor.getColumnIndex("CityId")));
                pledgeDto.setForAll(cursor.getString(cursor.getColumnIndex("ForAll")));
                pledgeDto.setPledgeSReadtatus(cursor.getString(cursor.getColumnIndex("PledgeSReadtatus")));
                PledgeDetailist.add(pledgeDto);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.e("List Size in getall Pledges", PledgeDetailist.size() + "");
        return PledgeDetailist;
    }


    /**
     * Removes the push-detail rows whose server id equals the argument; the int is turned into
     * text for the ? placeholder. The count of deleted rows, 0 when nothing matched, is only
     * logged.
     */
    public void deletePledgePushRecord(int pledgeServerID) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getWritableDatabase();
        int deleted = db.delete("table_pledge_push_detail", "key_pledge_server_id=?",
                new String[]{pledgeServerID + ""});
        Log.e("Deleted Pledge", "Yes" + deleted);
        db.close();
    }

    /**
     * A null where clause makes delete remove every row, and the returned count is the number of
     * rows removed.
     */
    public void deleteAllPledgePushRecord() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getWritableDatabase();
        int deleted = db.delete("table_pledge_push_detail", null, null);
        Log.e("Deleted Pledge......", "Yes" + deleted);
        db.close();
    }


    /**
     * Empties the whole pledge-detail table with a null where clause; this has no effect on the
     * push-detail table.
     */
    public void deletePledgeRecord() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getWritableDatabase();
        int deleted = db.delete("table_pledge_detail", null, null);
        Log.e("Deleted Pledge Record", "Yes" + deleted);
        db.close();
    }

    /**
     * Overwrites the stored row or rows for the DTO's PledgeContentId and returns how many rows
     * changed. A return of 0 means no row had that id.
     */
    public int updatePledgeDetail(PledgeDto pledgeDto) {
        int count = 0;
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getWritableDatabase();

        Gson gson = new Gson();
        // Gson turns the DTO into JSON with its serialized field names as keys; those keys then
        // become column names, so they must match the table's columns.
        String jsonInString = gson.toJson(pledgeDto);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonInString);
            Log.e("json pledge dto", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every serialized field is written as a string, the id included, so unchanged fields are
        // rewritten with their current values. The id is matched as a quoted literal, for example
        // '42'.
        count = db.update("table_pledge_detail", PledgeFunctions.objectToContentValues(jsonObject),
                "PledgeContentId='" + pledgeDto.getPledgeContentId() + "'", null);
        Log.e("Update Record in Pledge Table.........********************", "1");
        db.close();
        return count;
    }


    // Copies every JSON field into the values as a string, keyed by the field name
    public static ContentValues objectToContentValues(JSONObject object) {
        // Keys are copied in the order the JSONObject iterator returns them; an empty object gives
        // empty values.
        ContentValues values = new ContentValues();
        Iterator<String> nameItr = object.keys();
        while (nameItr.hasNext()) {
            String key = nameItr.next();

            try {
                // Prefixing "" turns any JSON value, whether number, boolean or nested object,
                // into its text form before it is checked and stored.
                String value = "" + object.get(key);
                value = CommanFunction.checkString(value, "");
                values.put(key, value);
            } catch (Exception e) {
                Log.e("Exception objectToContentValues", e.toString() + " In " + key);
            }
        }
        return values;
    }


    /**
     * Returns the stored read status for one pledge id, or "" when the id is null, empty or not
     * found. The null and empty checks return before the database is opened.
     */
    public String getPledgeReadStatus(String pledgeContentId) {
        String ReadStatus = "";
        if (pledgeContentId == null) {
            return ReadStatus;
        } else if (pledgeContentId.equals("")) {
            return ReadStatus;
        }

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getWritableDatabase();
        String selectQuery = "select * from table_pledge_detail where PledgeContentId=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pledgeContentId});
        if (cursor != null) {
            // Each row overwrites ReadStatus, so if the id appears more than once, the last row
            // the cursor returns wins.
            while (cursor.moveToNext()) {
                ReadStatus = cursor.getString(cursor.getColumnIndex("PledgeSReadtatus"));
                Log.e("Service_JsonResponse", "----->" + ReadStatus);
            }
        }
        cursor.close();
        db.close();
        return ReadStatus;
    }


    /**
     * Returns true when at least one detail row has the given id. The id is bound to the ?
     * placeholder, so it is compared as given.
     */
    public boolean isPledgeRecordAvailableById(String pledgeContentId) {
        boolean isAlreadyAdded = false;
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getWritableDatabase();
        String selectQuery = "select * from table_pledge_detail where PledgeContentId=?";
        Log.e("selectQuerty isAlreadyAdded", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{pledgeContentId});
        // getCount is the number of matching rows; any value above zero counts as present.
        if (cursor != null && cursor.getCount() != 0) {
            isAlreadyAdded = true;
        }
        db.close();
        cursor.close();
        return isAlreadyAdded;
    }


    /**
     * Changes only the read-status column of the rows matching the id and returns the number of
     * rows updated; 0 means no such pledge is stored.
     */
    public long updatePledgeReadStatus(String pledgeId, String PledgeSReadtatus) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        long rows = 0;
        DBhelper helper = new DBhelper(context, null, null, versionCode);
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("PledgeSReadtatus", PledgeSReadtatus);
        rows = db.update("table_pledge_detail", values,
                "PledgeContentId=?", new String[]{pledgeId});
        db.close();
        return rows;
    }
}
