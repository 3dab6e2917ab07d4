package com.info.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.info.dbHandl.MyDbHandeler;

/** The app's local database (MyDbHandeler), opened with the app's version code, as the services open it. */
final class LocalDb {

	static SQLiteDatabase open(Context context) {
		int appVersionCode = 0;
		try {
			appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return new MyDbHandeler(context, null, null, appVersionCode).getWritableDatabase();
	}
}
