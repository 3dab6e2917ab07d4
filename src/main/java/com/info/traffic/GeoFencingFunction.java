/*
 * Decides whether a latitude/longitude point lies inside a polygon and keeps local SQLite copies
 * of police-station and bit fence data. Three static tests take the polygon as a list of LatLong
 * vertices, treating latitude as the vertical axis and longitude as the horizontal one. The
 * instance methods open the database through DBhelper with the app's version code and delete,
 * insert or read rows of geofencingtb and bitfencingtb filtered by city_id. insertMultipleRecords
 * copies a JSON array into any named table in one transaction.
 */
package com.info.traffic;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.info.dbHandl.DBhelper;
import com.info.dto.BitDto;
import com.info.dto.LatLong;
import com.info.dto.PoliceStationDto;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoFencingFunction {
	Context context;
	LocationManager locationManager;
	Location location;

	public GeoFencingFunction(Context context) {
		this.context = context;

	}

	/**
	 * Winding-number test. The polygon needs at least one vertex, since vertex 0 is read without a
	 * check. A copy of the first vertex is appended to the caller's list to close the ring and is
	 * removed again once pgon is filled, so pgon holds sides+1 entries.
	 */
	public static boolean PointInPolygon(LatLong point,
			ArrayList<LatLong> polygon) {
		// sides is the number of vertices in polygon
		int sides = polygon.size();
		LatLong last=new LatLong();
		double lat=polygon.get(0).getLat();
		double longt=polygon.get(0).getLon();
		last.setLat(lat);
		last.setLon(longt);
		polygon.add(last);
		// one extra slot holds the closing vertex (copy of the first)
		LatLong[] pgon = new LatLong[sides + 1];
		for (int i = 0; i <= sides; i++) {
			pgon[i] = polygon.get(i);
			System.out.println(polygon.get(i).getLat() + " " + i);
		}
		polygon.remove(sides);
		int i = 0;
		int windingNumber = 0;
		// loop through all edges of polygon
		while ((i < sides)) {
			// k is the end of edge i. It is always in range because pgon has the extra closing
			// entry at index sides.
			int k = i + 1;
			// An edge running from above the point's latitude to at or below it adds 1 when the
			// point is left of it. An edge running the other way subtracts 1 when the point is
			// right of it. For a simple polygon wound either way, an inside point ends at +1 or -1
			// and an outside point ends at 0.
			if (pgon[k].getLat() <= point.getLat()) {
				// start y <= p.getLat()
				if (pgon[i].getLat() > point.getLat()) {
					// an upward crossing
					if (isLeft(pgon[i], pgon[k], point) > 0) {
						// P left of edge
						windingNumber += 1;
						// have a valid up intersect
					}
				}
			} else {

				// start y > p.getLat() (no test needed)
				if (pgon[i].getLat() <= point.getLat()) {
					// a downward crossing
					if (isLeft(pgon[i], pgon[k], point) < 0) {
						// P right of edge
						windingNumber -= 1;
						// a valid down intersect
					}
				}

			}
			i += 1;

		}
		return windingNumber != 0 ? true : false;
	}

	/**
	 * Removes every geofencingtb row for the city and logs the count. If the version lookup fails,
	 * DBhelper is still built with version 0.
	 */
	public void deletAll(int city_id) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBhelper db = new DBhelper(context, null, null, versionCode);
		SQLiteDatabase database = db.getWritableDatabase();
		int deleted = database.delete("geofencingtb", "city_id=" + city_id,
				null);
		Log.e("Deleted", "Yes" + deleted);
		database.close();
	}
	public void deletAllBit(int city_id) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBhelper db = new DBhelper(context, null, null, versionCode);
		SQLiteDatabase database = db.getWritableDatabase();
		int deleted = database.delete("bitfencingtb", "city_id=" + city_id,
				null);
		Log.e("Deleted", "Yes" + deleted);
		database.close();
	}

	// triangle defined by V0, V1, V2.
	// > 0 for P2 left of the line through P0 to P1
	// = 0 for P2 on the line
	// < 0 for P2 right of the line
	private static int isLeft(LatLong P0, LatLong P1, LatLong P2) {
		// Computes the cross product of P0→P1 and P0→P2, with longitude as x and latitude as y.
		// Example: P0 at (lat 0, lon 0), P1 at (lat 1, lon 0) and P2 at (lat 0.5, lon -1) give
		// 0·0.5 − (−1)·1 = 1, so P2 is left of the northward edge.
		double value = (P1.getLon() - P0.getLon()) * (P2.getLat() - P0.getLat())
				- (P2.getLon() - P0.getLon()) * (P1.getLat() - P0.getLat());
		if (value > 0)
			return 1; // left
		else if (value < 0)
			return -1;// right
		else
			return 0;// on line
	}

	public static boolean kIsPointInPolygon(ArrayList<LatLong> points_,
			LatLong point) {
		Log.e("ISpoint in polygon", "Running");
		int i, j, nvert = points_.size();
		boolean inpoly = false;
		boolean c = false;

		// j trails i and starts at the last vertex, so each pass looks at the edge from vertex j
		// to vertex i. The closing edge is covered without changing the list.
		for (i = 0, j = nvert - 1; i < nvert; j = i++) {
			c = (((points_.get(i).getLat() <= point.getLat()) && (point
					.getLat() < points_.get(j).getLat())) | ((points_.get(j)
					.getLat() <= point.getLat()) && (point.getLat() < points_
					.get(i).getLat())));
			if (c
					&& (point.getLon() < (points_.get(j).getLon()
							- points_.get(i).getLon())
							* (point.getLat() - points_.get(i).getLat())
							/ (points_.get(j).getLat() - points_.get(i)
									.getLat()) + points_.get(i).getLon()))
				inpoly = !inpoly;
		}
		Log.e("IS Exist", "" + inpoly);
		return inpoly;

	}

	public static boolean IsPointInPolygon(ArrayList<LatLong> points_,
			LatLong point) {

		int nvert = points_.size();
		boolean c = false;
		// Even-odd test with the same j/i pairing. Each edge with one end at or below the point's
		// latitude and the other strictly above is intersected at that latitude, and an
		// intersection east of the point flips c. The straddle check keeps the two latitudes
		// unequal, so the division is never by zero. Example: for a square with corners at lat/lon
		// 0 and 2 and the point (1, 1), the edges at lon 0 and lon 2 straddle, only lon 2 lies
		// east, and c ends true.
		for (int i = 0, j = nvert - 1; i < nvert; j = i++) {
			if (((points_.get(i).getLat() <= point.getLat() && point.getLat() < points_
					.get(j).getLat()) || (points_.get(j).getLat() <= point
					.getLat() && point.getLat() < points_.get(i).getLat()))

			&& (point.getLon() < (points_.get(j).getLon() - points_.get(i)
					.getLon())
					* (point.getLat() - points_.get(i).getLat())
					/ (points_.get(j).getLat() - points_.get(i).getLat())
					+ points_.get(i).getLon()))

				c = !c;
		}

		return c;

	}

	/**
	 * The value returned by insert is the new row id, or -1 when SQLite rejects the row; it is
	 * only logged.
	 */
	public void addBitInfo(BitDto dto) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBhelper db = new DBhelper(context, "DBLatLong", null, versionCode);
		SQLiteDatabase database = db.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("bitid", dto.getBitid());
		values.put("bitno", dto.getBitno());
		values.put("bitfencing", dto.getBitfencing());
		values.put("bitInchargeName", dto.getBitInchargeName());
		values.put("bitinchargeno", dto.getBitinchargeno());
		values.put("constablename", dto.getConstablename());
		values.put("bitcontableno", dto.getBitcontableno());
		values.put("psid", dto.getPsid());
		values.put("city_id", dto.getCity_id());
		long insert = database.insert("bitfencingtb", null, values);
		Log.e("Bit Data inserted ", "" + insert);
		database.close();
	}

	public ArrayList<PoliceStationDto> getAllSations(int city_id) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ArrayList<PoliceStationDto> pslist = new ArrayList<PoliceStationDto>();
		DBhelper db = new DBhelper(context, null, null, versionCode);
		SQLiteDatabase database = db.getReadableDatabase();
		String sql = "SELECT * FROM geofencingtb where city_id=" + city_id;
		Log.e("SQL :", sql);
		Cursor cr = database.rawQuery(sql, null);
		// Fields are read by fixed column position, so this code depends on geofencingtb's column
		// order. psid comes from column 11 and the station details from columns 1 to 10; column 0
		// is not read. No matching rows gives an empty list.
		if (cr.moveToFirst()) {

			do {
				PoliceStationDto dto = new PoliceStationDto();
				dto.setPsid(cr.getInt(11));
				dto.setPsname(cr.getString(1));
				dto.setPSAddress(cr.getString(2));
				dto.setPSPhone(cr.getString(3));
				dto.setTIName(cr.getString(4));
				dto.setTIMobNo(cr.getString(5));
				dto.setAspName(cr.getString(6));
				dto.setAspMobNo(cr.getString(7));
				dto.setCSPName(cr.getString(8));
				dto.setCSPMobNo(cr.getString(9));
				dto.setGeoFence(cr.getString(10));
				pslist.add(dto);
			} while (cr.moveToNext());

		}
		database.close();
		cr.close();
		Log.e("List Size in getall", "" + pslist.size());
		return pslist;
	}

	public ArrayList<BitDto> selectBits(int psid, int city_id) {
		ArrayList<BitDto> bitlist = new ArrayList<BitDto>();
		// Here a failed version lookup skips the query and returns an empty list. Columns 0 to 7
		// are read by position, and city_id is used as a filter but not copied into the BitDto.
		try {
			int versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
			DBhelper db = new DBhelper(context, null, null, versionCode);
			SQLiteDatabase database = db.getReadableDatabase();
			String sql = "SELECT * FROM bitfencingtb where psid=" + psid + " and city_id=" + city_id;
			Log.e("SQL :", sql);
			Cursor cursor = database.rawQuery(sql, null);
			Log.e("cursor", "" + cursor.getCount());
			if (cursor.moveToFirst()) {
				do {
					BitDto dto = new BitDto();
					dto.setBitid(cursor.getInt(0));
					dto.setBitno(cursor.getInt(1));
					dto.setBitfencing(cursor.getString(2));
					dto.setBitInchargeName(cursor.getString(3));
					dto.setBitinchargeno(cursor.getString(4));
					dto.setBitcontableno(cursor.getString(6));
					dto.setConstablename(cursor.getString(5));
					dto.setPsid(cursor.getInt(7));
					bitlist.add(dto);
				} while (cursor.moveToNext());
			}
			database.close();
			cursor.close();
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return bitlist;
	}

	public void insertMultipleRecords(JSONArray items, String tablename) {

		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DBhelper db = new DBhelper(context, null, null, versionCode);
		SQLiteDatabase database = db.getWritableDatabase();
		// All rows go into one transaction, which is marked successful only after the whole loop
		// finishes.
		database.beginTransaction();
		DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(database, tablename);

		try {
			int i = 0;
			while (i < items.length()) {
				// prepareForInsert clears the previous row's bindings, so a column this object
				// does not supply stays unbound instead of carrying over the last value.
				insertHelper.prepareForInsert();
				try {
					JSONObject jsonObject = items.getJSONObject(i);

					Iterator<?> keys = jsonObject.keys();
					while (keys.hasNext()) {

						// Each key must name a column of tablename. getColumnIndex throws
						// IllegalArgumentException for an unknown key, which passes the
						// JSONException catch and is caught per object below, so that object is
						// never executed.
						String key = (String) keys.next();
						try {
							String strvalue = jsonObject.get(key).toString();
							// Values are bound as text, and a value whose string form is empty is
							// not bound.
							if (strvalue != null && !(strvalue.equals(""))) {
								insertHelper.bind(
										insertHelper.getColumnIndex(key),
										strvalue);

							}
						} catch (JSONException e) {

							Log.e("Exception", e.toString());
						}
					}
					insertHelper.execute();

				} catch (Exception e) {

					// A failure inside one object is only logged. The loop moves on to the next
					// index, and the transaction can still commit.
					Log.e("Exception", e.toString());
				}
				i++;
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// stop inserting; the transaction is left unmarked and rolls back
		} finally {

			// Runs on every path: it releases the helper, ends the transaction and closes the
			// connection.
			insertHelper.close();
			database.endTransaction();
			database.close();
		}

	}
}
