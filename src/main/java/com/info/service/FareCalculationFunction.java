/*
 * Every method here builds a new DBhelper, using the installed app's version code as the database
 * version. It opens a writable database, runs one statement against fare_calculation and closes
 * the connection, so nothing is held open between calls. Rows are written with addFareCityWise,
 * one per FareDTO. FareListByCityId, vehicleType and getFaredto read rows back by city id and, for
 * getFaredto, also by vehicle type. deletAllFare empties the table for every city at once.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.DBhelper;
import com.info.dto.FareDTO;

import java.util.ArrayList;

/**
 * This class has functions to store, read and delete data of the fare_calculation table
 */


public class FareCalculationFunction {
	/**
	 * Used in every method, both to look up the package version and to open the database.
	 */
	Context context;

	public FareCalculationFunction(Context context) {
		this.context = context;
	}

	public void addFareCityWise(FareDTO fareDTO) {
		// Stays 0 when the package lookup fails, and that 0 is then passed to DBhelper as the
		// version.
		int versionName = 0;
		
		try {
			// Because the app's versionCode is the database version, each app update hands
			// DBhelper a new version number.
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			
			Log.e("Exceptione", e1.toString());
		}
		
		DBhelper dbhelper = new DBhelper(context, "LakDBLatLong", null,versionName );
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		// Each key becomes a column name in the insert, so these strings must match the
		// fare_calculation columns exactly.
		values.put("FareId", fareDTO.getFareid());
		values.put("VehicleType", fareDTO.getVehicleType());
		values.put("MinimumFare", fareDTO.getMinimumFare());
		values.put("FareAfterOneKmPerKm",fareDTO.getFareAfterOneKmPerKm());
		values.put("NightCharge", fareDTO.getNightCharge());
		values.put("city_id", fareDTO.getCityId());
		values.put("minimumfarekm",	fareDTO.getMinimumFareKm());
		values.put("additionalcharge",fareDTO.getAdditionalCharge());
		values.put("additionalmeterclot",fareDTO.getAdditionalMeterClot());

		// Inserting Row
		long rowInserted = db.insert("fare_calculation", null, values);
		Log.e("MinimumFareKm val at time of insert in db.........:",	fareDTO.getMinimumFareKm());
		// SQLite's insert returns the new row id, or -1 if the row could not be written. That
		// value is logged next to the fare id.
		Log.e("Fare Data inserted ", "" + rowInserted+fareDTO.getFareid());
		db.close();
		
	}
 
	// select
	public ArrayList<FareDTO> FareListByCityId(int id) {
		// Stays empty and is returned empty when no row has the given city_id.
		ArrayList<FareDTO> fareList = new ArrayList<FareDTO>();
		int versionName = 0;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		DBhelper dbhelper = new DBhelper(context, null, null, versionName);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		String selectQuery = "select * from fare_calculation where city_id=" + id;
		Log.e("select query",selectQuery);
		Cursor c = db.rawQuery(selectQuery, null);
		// The count check and moveToFirst both guard the empty result. The do/while then turns
		// each row into a new FareDTO.
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
					FareDTO fd = new FareDTO();
					fd.setId(c.getInt(c.getColumnIndex("id")));
					fd.setFareAfterOneKmPerKm(c.getFloat(c.getColumnIndex("FareAfterOneKmPerKm")));
					fd.setFareid(c.getInt(c.getColumnIndex("FareId")));
					fd.setMinimumFare(c.getFloat(c.getColumnIndex("MinimumFare")));
					fd.setNightCharge(c.getFloat(c.getColumnIndex("NightCharge")));
					fd.setVehicleType(c.getString(c.getColumnIndex("VehicleType")));
					// minimumfarekm, additionalcharge and additionalmeterclot are read as strings,
					// while the fare amounts are read as floats, to match the setter types.
					fd.setMinimumFareKm(c.getString(c.getColumnIndex("minimumfarekm")));
					fd.setCityId(c.getInt(c.getColumnIndex("city_id")));
					fd.setAdditionalCharge(c.getString(c.getColumnIndex("additionalcharge")));
					fd.setAdditionalMeterClot(c.getString(c.getColumnIndex("additionalmeterclot")));
					fareList.add(fd);
				} while (c.moveToNext());
			}

		}
		db.close();
		c.close();

		Log.e("Fare List Size", " ----" + fareList.size());
		return fareList;
	}
	/**
	 * Returns the VehicleType of every row for the city, in cursor order, with duplicates kept.
	 * cityID is spliced into the SQL as is, so it should hold the numeric id, e.g. "3" gives
	 * city_id=3.
	 */
	public ArrayList<String> vehicleType(String cityID) {
		ArrayList<String> fareListt = new ArrayList<String>();
		int versionName = 0;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		DBhelper dbhelper = new DBhelper(context, null, null, versionName);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		String selectQuery = "select VehicleType from fare_calculation where city_id=" + cityID;
		Log.e("select query",selectQuery);
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
				
					fareListt.add(c.getString(c.getColumnIndex("VehicleType")));
				} while (c.moveToNext());
			}
		}
		db.close();
		c.close();
		Log.e("Fare Type List Size", " ----" + fareListt.size());
		return fareListt;
	}
	/**
	 * Returns the first matching row only. When nothing matches, the caller gets the blank FareDTO
	 * created below with default field values, not null.
	 */
	public FareDTO getFaredto(String vehType,String cityID) {
		FareDTO fd = new FareDTO();
		int versionName = 0;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		DBhelper dbhelper = new DBhelper(context, null, null, versionName);
		SQLiteDatabase db = dbhelper.getWritableDatabase();

		// vehicle type is bound as an argument so quotes in it cannot alter the query
		String selectQuery = "select * from fare_calculation where VehicleType=? and city_id=" + cityID;
		Log.e("select query",selectQuery);
		// String.valueOf turns a null vehType into the text "null", so the bound argument is never
		// null.
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(vehType) });
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				
					 // Replaces the blank placeholder only when a row was found.
					 fd = new FareDTO();
					fd.setId(c.getInt(c.getColumnIndex("id")));
					fd.setFareAfterOneKmPerKm(c.getFloat(c.getColumnIndex("FareAfterOneKmPerKm")));
					fd.setFareid(c.getInt(c.getColumnIndex("FareId")));
					fd.setMinimumFare(c.getFloat(c.getColumnIndex("MinimumFare")));
					fd.setNightCharge(c.getFloat(c.getColumnIndex("NightCharge")));
					fd.setVehicleType(c.getString(c.getColumnIndex("VehicleType")));
					fd.setMinimumFareKm(c.getString(c.getColumnIndex("minimumfarekm")));
					fd.setCityId(c.getInt(c.getColumnIndex("city_id")));
					fd.setAdditionalCharge(c.getString(c.getColumnIndex("additionalcharge")));
					fd.setAdditionalMeterClot(c.getString(c.getColumnIndex("additionalmeterclot")));
			
			}

		}
		db.close();
		c.close();

		Log.e("Fare Type List Size", " " + fd.getVehicleType());
		return fd;
	}
	
	/**
	 * The delete has no where clause, so it removes fare rows for every city.
	 */
	public void deletAllFare()
	  {
		  
		  int versionName = 0;
		  
		  try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		  
			DBhelper dbhelper = new DBhelper(context, null, null,versionName);
				
			    SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();
			    sqLiteDatabase.delete("fare_calculation", null, null);
			    Log.e("Fare Deleted", "Yes");
			    sqLiteDatabase.close();
			    
		  
	  }
}
