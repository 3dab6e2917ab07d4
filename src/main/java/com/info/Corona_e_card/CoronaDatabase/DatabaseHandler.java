/*
 * Opens the local SQLite database and creates its single payment table, holding an integer id and
 * a text payload. The other database class passes the app's version code as the version. On
 * upgrade the table is dropped and rebuilt, which discards every stored row.
 */
package com.info.Corona_e_card.CoronaDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "greenGENE";
    Context context;

    public static final String TABLE_PAYMENT_LIST = "PaymentList";
    public static final String KEY_PRIMARY_ID = "PrimaryId";
    public static final String KEYS_DATA = "str_data";


    public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // As an INTEGER PRIMARY KEY, PrimaryId is assigned automatically when an insert leaves it
        // out.
        String CREATE_PAYMENT_DETAILS = "CREATE TABLE " + TABLE_PAYMENT_LIST +
                "("
                + KEY_PRIMARY_ID + " INTEGER PRIMARY KEY, " + KEYS_DATA + " TEXT"
                + ")";


        sqLiteDatabase.execSQL(CREATE_PAYMENT_DETAILS);


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.e("oldVersion..", oldVersion + "newVersion" + newVersion);

        // Any version increase loses all saved payment records, because the table is dropped
        // before being recreated.
        if (oldVersion < newVersion) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_PAYMENT_LIST);

            onCreate(sqLiteDatabase);
        }
    }
}
