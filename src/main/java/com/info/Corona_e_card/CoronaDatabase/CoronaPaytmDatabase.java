/*
 * Stores payment JSON strings in a local SQLite table so they can be read back later and removed
 * by id. The constructor saves a Context and the app's version code in static fields. Every method
 * then uses these to open a fresh DatabaseHandler, so an instance must be built before the static
 * getWritableDB is called. Because the version code is also the schema version, a higher app
 * version runs onUpgrade, which drops and recreates the table.
 */
package com.info.Corona_e_card.CoronaDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.Corona_e_card.DTO.PaymentUploadDto;

import java.util.ArrayList;

public class CoronaPaytmDatabase {
    /**
     * Static and shared by all instances, so the most recently constructed instance sets the
     * context every method uses.
     */
    static Context context;
    static int version;

    public CoronaPaytmDatabase(Context context) {
        CoronaPaytmDatabase.context = context;
        try {
            // If the lookup fails, version stays at its default of 0. SQLiteOpenHelper rejects
            // versions below 1 with IllegalArgumentException when the helper is created.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a new helper on each call; the caller owns the returned database and must close it.
     */
    public static SQLiteDatabase getWritableDB() {
        DatabaseHandler sqLiteDatabase = new DatabaseHandler(context, DatabaseHandler.DATABASE_NAME, null, version);
        return sqLiteDatabase.getWritableDatabase();
    }


 /**************************************PAYMENT ITEM*********************************************************************/


    /// Stores a payment record in SQLite
    public long addPaymentRecord(PaymentUploadDto mPaymentUploadDto) {
        DatabaseHandler databaseHandler =
                new DatabaseHandler(context, DatabaseHandler.DATABASE_NAME,
                        null, version);
        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            // A null JSON string is stored as a NULL in str_data.
            values.put(DatabaseHandler.KEYS_DATA, mPaymentUploadDto.getJsonPayment());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the new row id, or -1 if the insert fails. PrimaryId is declared INTEGER PRIMARY
        // KEY, so it aliases SQLite's rowid and this id is the value later passed to delete.
        long id = sqLiteDatabase.insert(DatabaseHandler.TABLE_PAYMENT_LIST, null, values);
        sqLiteDatabase.close();
        Log.e("Inserted PAYMENT Record", "" + id);

        return id;
    }

    /// Reads all stored payment records
    public ArrayList<PaymentUploadDto> getAllPaymentRecord() {
        DatabaseHandler databaseHandler = new DatabaseHandler(context,
                DatabaseHandler.DATABASE_NAME, null, version);
        SQLiteDatabase sqLiteDatabase = databaseHandler.getReadableDatabase();
        ArrayList<PaymentUploadDto> primaryArrayList = new ArrayList<>();
        // Reads every row with no ORDER BY, so the order of the result is not guaranteed by the
        // query.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * from " + DatabaseHandler.TABLE_PAYMENT_LIST, null);
        // moveToFirst returns false on an empty table, which leaves the returned list empty.
        if (cursor.moveToFirst()) {
            do {
                PaymentUploadDto CommonUploadTypeDto = new PaymentUploadDto();
                // Column indexes are looked up by name, so they follow the names DatabaseHandler
                // defines.
                CommonUploadTypeDto.setPrimaryId(cursor.getInt(cursor.getColumnIndex(DatabaseHandler.KEY_PRIMARY_ID)));
                CommonUploadTypeDto.setJsonPayment(cursor.getString(cursor.getColumnIndex(DatabaseHandler.KEYS_DATA)));
                primaryArrayList.add(CommonUploadTypeDto);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return primaryArrayList;
    }

    /// Deletes a payment record by its primary id
    public int delete(int id) {
        DatabaseHandler databaseHandler = new DatabaseHandler(context,
                DatabaseHandler.DATABASE_NAME, null, version);
        SQLiteDatabase sqLiteDatabase = databaseHandler.getWritableDatabase();
        Log.v("id", "" + id);
        // The primary key is unique, so this returns 1 when the row existed and 0 when it did not.
        int value = sqLiteDatabase.delete(DatabaseHandler.TABLE_PAYMENT_LIST,
                DatabaseHandler.KEY_PRIMARY_ID + " = ?",
                new String[]{String.valueOf(id)});
        sqLiteDatabase.close();
        Log.e("DELETE Lgal info Data", "PaymentListvalue" + value);
        return value;
    }

}
