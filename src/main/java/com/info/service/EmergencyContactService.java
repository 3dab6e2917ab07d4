/*
 * Inserts, deletes and reads emergency contacts in table_emergency_contact. Only a contact number,
 * name and city id are stored per row. Each method gets the app version code, opens a writable
 * database through a new MyDbHandeler and runs one statement. It closes the database before
 * returning. Both read methods turn matching rows into ThanaContactDto objects, filling only the
 * id, number, name and city, and return an empty list when none match.
 */
package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.dto.ThanaContactDto;

import java.util.ArrayList;

public class EmergencyContactService {
	Context context;
	/**
	 * Reassigned by each read method, and closed by that method before it returns.
	 */
	Cursor cursor;
	
	public EmergencyContactService(Context context){
		this.context=context;
	}
	
	public void AddContact(ThanaContactDto dist) {
		// Falls back to 0 when the package lookup throws, and that value is still used as the
		// database version.
		int appVersionCode = 0;
		try {
			appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		MyDbHandeler myDbHandeler = new MyDbHandeler(context, null, null, appVersionCode);
		SQLiteDatabase myDb = (SQLiteDatabase) myDbHandeler.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("contactNo", dist.getCotnactNo());				
		// The name is stored exactly as given, so a null name leaves the column null instead of
		// the text "null".
		values.put("name", dist.getNameof_Contact());					
		values.put("cityid", dist.getCity_id());	

		Log.e("City id",""+dist.getCity_id());
		// The row id returned by insert, or -1 on failure, is only written to the log.
		Log.e("Insert Contact","yes"+myDb.insert("table_emergency_contact", null, values));
		
		myDb.close();
	}
	
	
	public void delet(int cityId){
		Log.e("City id in delete ",""+cityId);

		int appVersionCode = 0;
		try {
			appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myDbHandeler = new MyDbHandeler(context, null, null, appVersionCode);
		SQLiteDatabase myDb = (SQLiteDatabase) myDbHandeler.getWritableDatabase();

		// Deletes all emergency contacts of the city and logs how many rows went.
		Log.e("Deleted","Yes"+String.valueOf(myDb.delete("table_emergency_contact", "cityid=" + cityId, null)));
		myDb.close();
	}
	
	public ArrayList<ThanaContactDto> ListContact(int cityId) {

		ArrayList<ThanaContactDto> contactlist = new ArrayList<ThanaContactDto>();
		int appVersionCode = 0;
		try {
			appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		MyDbHandeler myDbHandeler = new MyDbHandeler(context, null, null, appVersionCode);
		SQLiteDatabase myDb = (SQLiteDatabase) myDbHandeler.getWritableDatabase();
		
		// cityId is an int, so the concatenated WHERE clause can only hold a number.
		String selectQuery = "select * from "+"table_emergency_contact where cityid="+cityId;
		Log.e("select query",selectQuery);
		cursor = myDb.rawQuery(selectQuery, null);		

		Log.e(cursor.getCount() + "",cursor.getCount()+ " in Thana contact service from database :table_emergency_contact");
		
		// Rows are read starting with the first one, so exactly one DTO is added per matching row.
		if(cursor.getCount() > 0){
			if (cursor.moveToFirst()) {
				do {
					ThanaContactDto dto = new ThanaContactDto();					
					dto.setId(cursor.getInt(cursor.getColumnIndex("id")));
					dto.setCotnactNo(cursor.getString(cursor.getColumnIndex("contactNo")));
					dto.setNameof_Contact(cursor.getString(cursor.getColumnIndex("name")));
					// The city id is parsed from text, so a null or non-numeric value in the
					// column throws NumberFormatException.
					dto.setCity_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("cityid"))));
					contactlist.add(dto);
				} while (cursor.moveToNext());
			}
		}
		
		myDb.close();
		cursor.close();
		Log.e("List size of dto of objects of emerconservice is:", " ----" + contactlist.size());
		return contactlist;
	}


	public ArrayList<ThanaContactDto> searchLikeThisContact(int cityID,String searchText) {
		
		ArrayList<ThanaContactDto> contactlist = new ArrayList<ThanaContactDto>();
		int appVersionCode = 0;
		try {
			appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		MyDbHandeler myDbHandeler = new MyDbHandeler(context, null, null, appVersionCode);
		SQLiteDatabase myDb = (SQLiteDatabase) myDbHandeler.getWritableDatabase();

		// get record by matching text to name/contactNo as wild card
		String pattern = "%" + searchText + "%";
		// Two placeholders, one each for name and contactNo, both receive the same pattern.
		cursor = myDb.rawQuery("select * from "+"table_emergency_contact where cityid="+cityID+" AND "
						+ "((name "	+ "LIKE ?)"
						+ " OR " + "(contactNo "+ "LIKE ?))", new String[] { pattern, pattern });
		
		
		Log.e(cursor.getCount() + "",cursor.getCount()+ " in Thana contact service from database :DHANA_CONTACT_Table");
		if(cursor.getCount() > 0){
			if (cursor.moveToFirst()) {
				do {
					ThanaContactDto dto = new ThanaContactDto();
					dto.setId(cursor.getInt(cursor.getColumnIndex("id")));
					dto.setCotnactNo(cursor.getString(cursor.getColumnIndex("contactNo")));
					dto.setNameof_Contact(cursor.getString(cursor.getColumnIndex("name")));
					dto.setCity_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("cityid"))));
					contactlist.add(dto);
				} while (cursor.moveToNext());
			}
		}

		myDb.close();
		cursor.close();
		Log.e("List size of dto of objects of ThanaContactDto in thana contact service is:", " ----" + contactlist.size());
		return contactlist;
	}
	
}
