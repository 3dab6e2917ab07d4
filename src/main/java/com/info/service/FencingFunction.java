/*
 * Keeps geofence data and a single message flag in a GpsDBhandler database and tests whether a
 * point lies inside a polygon. Each database method opens its own GpsDBhandler with the app
 * version code, runs one statement and closes it. addInfo, getFencing, getFencingToDraw and
 * deletAll work on geofencingtb. addSendMessage, getValue and deletAllMessage work on
 * message_send. IsPointInPolygon is static and uses no database; callers supply the vertices as
 * LatLong values.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.GpsDBhandler;
import com.info.dto.LatLong;

import java.util.ArrayList;

public class FencingFunction {

	public Context context;

	public FencingFunction(Context ctx) {
		context = ctx;
	}

	// ray casting: toggles on every polygon edge crossed by a ray from the point
	public static boolean IsPointInPolygon(ArrayList<LatLong> arrayList,
			LatLong location) {

		boolean res = false;
		// j starts at the last vertex, so the first edge tested is the closing edge from the last
		// vertex back to the first. With an empty list the loop never runs and the result is
		// false.
		int i, j = arrayList.size() - 1;

		for (i = 0; i < arrayList.size(); i++) {
			// The half-open test (<= at one end, < at the other) counts a vertex shared by two
			// edges only once. It also skips horizontal edges, whose equal latitudes can never
			// satisfy it, so the division below never divides by zero.
			if ((arrayList.get(i).getLat() <= location.getLat() && location
					.getLat() < arrayList.get(j).getLat())
					|| (arrayList.get(j).getLat() <= location.getLat() && location
							.getLat() < arrayList.get(i).getLat())) {
				// Finds the longitude where the edge crosses the point's latitude and toggles when
				// the point lies to its smaller-longitude side. Example: edge (0,0)-(10,10) and
				// point lat 5, lon 2 give a crossing at 10*5/10+0 = 5; since 2 < 5, res flips.
				if (location.getLon() < (arrayList.get(j).getLon() - arrayList
						.get(i).getLon())
						* (location.getLat() - arrayList.get(i).getLat())
						/ (arrayList.get(j).getLat() - arrayList.get(i)
								.getLat()) + arrayList.get(i).getLon()) {
					res = !res;
				}
			}
			j = i;
		}
		// An odd number of crossings means inside. A point lying exactly on an edge can fall
		// either way.
		return res;
	}

	public void addInfo(LatLong info) {
		int versionName = 0;
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// Opening the DB in the write mode
		GpsDBhandler dbhelper = new GpsDBhandler(context, "LakDBLatLong",
				null, versionName);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		// The whole fence is kept as one lat_long text value in a single row under this id.
		values.put("id", info.getId());

		Log.e("lat long in add", info.getLatlong());

		values.put("lat_long", info.getLatlong());

		long rowInserted = db.insert("geofencingtb", null, values);

		Log.e("Data inserted ", "" + rowInserted);
		db.close();
	}

	/**
	 * Appends a row each time. getValue reads only the first row returned, so a new message is
	 * seen only after older rows are removed with deletAllMessage.
	 */
	public void addSendMessage(String send) {
		int versionName = 0;
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// Opening the DB in the write mode
		GpsDBhandler dbhelper = new GpsDBhandler(context, "LakDBLatLong",
				null, versionName);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("message", send);

		long rowInserted = db.insert("message_send", null, values);

		Log.e("Data inserted ", rowInserted + send);
		db.close();
	}

	public String getValue() {
		// Returned unchanged when message_send has no rows.
		String send = "false";
		int versionName = 0;
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		GpsDBhandler dbhelper = new GpsDBhandler(context, null, null,
				versionName);
		SQLiteDatabase db = dbhelper.getReadableDatabase();

		String query = "SELECT * FROM message_send";
		Log.e("SQL :", query);
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			send = c.getString(c.getColumnIndex("message"));
			Log.e("send in get", send);
		}
		c.close();
		db.close();
		return send;
	}

	public void deletAllMessage() {
		int versionName = 0;

		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		GpsDBhandler dbhelper = new GpsDBhandler(context, null, null,
				versionName);
		SQLiteDatabase db = dbhelper.getWritableDatabase(); // Opening the DB in
															// the write mode
		int records = db.delete("message_send", null, null);
		// delete returns the number of rows removed, which is logged.
		Log.e("Deleted", "Yes" + records);
		db.close();
	}

	public void deletAll() {
		int versionName = 0;

		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		GpsDBhandler dbhelper = new GpsDBhandler(context, null, null,
				versionName);
		SQLiteDatabase db = dbhelper.getWritableDatabase(); // Opening the DB in
															// the write mode
		int records = db.delete("geofencingtb", null, null);
		Log.e("Deleted", "Yes" + records);
		db.close();
	}

	public ArrayList<LatLong> getFencing() {
		int versionName = 0;

		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		ArrayList<LatLong> info = new ArrayList<LatLong>();
		GpsDBhandler dbhelper = new GpsDBhandler(context, null, null,
				versionName);
		SQLiteDatabase db = dbhelper.getReadableDatabase();

		String query = "SELECT * FROM geofencingtb";
		Log.e("SQL :", query);

		Cursor c = db.rawQuery(query, null);

		// An if rather than a loop, so at most one row is read and the list holds zero or one
		// element.
		if (c.moveToFirst()) {
			LatLong location = new LatLong();
			// Column 0 is read as the id, so this depends on id being the table's first column.
			location.setId(c.getInt(0));

			location.setLatlong(c.getString(c
					.getColumnIndex("lat_long")));

			Log.e("lat long in getall", location.getLatlong() + "");
			info.add(location);
		}
		db.close();
		c.close();
		Log.e("List Size in getall", info.size() + "");
		return info;
	}

	/**
	 * Returns the lat_long text of the first row, or "" when geofencingtb is empty.
	 */
	public String getFencingToDraw() {
		int versionName = 0;

		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		GpsDBhandler dbhelper = new GpsDBhandler(context, null, null,
				versionName);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		String latlong = "";
		String query = "SELECT * FROM geofencingtb";
		Log.e("SQL :", query);

		Cursor c = db.rawQuery(query, null);

		if (c.moveToFirst()) {
			LatLong location = new LatLong();
			location.setId(c.getInt(0));

			location.setLatlong(c.getString(c
					.getColumnIndex("lat_long")));

			Log.e("lat long in getall", location.getLatlong() + "");
			latlong = c.getString(c
					.getColumnIndex("lat_long"));
		}
		db.close();
		c.close();
		Log.e("List Size in getFencingToDraw", latlong + "");
		return latlong;
	}
}
