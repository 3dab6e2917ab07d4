package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.info.dbHandl.MyDbHandeler;
import com.info.dto.ThanaContactDto;

import java.util.ArrayList;

/** The police directory of each city (tile 2, Contact tab), kept in MyDbHandeler's DHANA_CONTACT_Table. */
public class ThanaContactService {
	Context context;

	public ThanaContactService(Context context) {
		this.context = context;
	}


	public void AddContact(ThanaContactDto dist) {
		SQLiteDatabase myDb = LocalDb.open(context);
		ContentValues values = new ContentValues();
		values.put("contactNo", dist.getCotnactNo());
		values.put("name", dist.getNameof_Contact());
		values.put("designation", dist.getDesignation());
		values.put("category", dist.getCategory());
		values.put("cityid", dist.getCity_id());
		values.put("landLineNo", dist.getLandLineNo());
		myDb.insert(MyDbHandeler.TABLE_THANA_CONTACT, null, values);
		myDb.close();
	}

	public void delet(int cityId) {
		SQLiteDatabase myDb = LocalDb.open(context);
		myDb.delete(MyDbHandeler.TABLE_THANA_CONTACT, "cityid=?", new String[] { String.valueOf(cityId) });
		myDb.close();
	}

	public ArrayList<ThanaContactDto> ListContact(int cityId) {
		SQLiteDatabase myDb = LocalDb.open(context);
		Cursor cursor = myDb.rawQuery("select * from " + MyDbHandeler.TABLE_THANA_CONTACT + " where cityid=?",
				new String[] { String.valueOf(cityId) });
		ArrayList<ThanaContactDto> contactlist = read(cursor);
		myDb.close();
		return contactlist;
	}

	/** The city's contacts whose name, designation, mobile or landline number holds searchText. */
	public ArrayList<ThanaContactDto> searchLikeThisContact(int cityId, String searchText) {
		SQLiteDatabase myDb = LocalDb.open(context);
		String pattern = "%" + searchText + "%";
		Cursor cursor = myDb.rawQuery("select * from " + MyDbHandeler.TABLE_THANA_CONTACT + " where cityid=? AND "
				+ "(name LIKE ? OR designation LIKE ? OR contactNo LIKE ? OR landLineNo LIKE ?)",
				new String[] { String.valueOf(cityId), pattern, pattern, pattern, pattern });
		ArrayList<ThanaContactDto> contactlist = read(cursor);
		myDb.close();
		return contactlist;
	}

	private ArrayList<ThanaContactDto> read(Cursor cursor) {
		ArrayList<ThanaContactDto> contactlist = new ArrayList<ThanaContactDto>();
		while (cursor.moveToNext()) {
			ThanaContactDto dto = new ThanaContactDto();
			dto.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
			dto.setCotnactNo(cursor.getString(cursor.getColumnIndexOrThrow("contactNo")));
			dto.setNameof_Contact(cursor.getString(cursor.getColumnIndexOrThrow("name")));
			dto.setDesignation(cursor.getString(cursor.getColumnIndexOrThrow("designation")));
			dto.setCategory(cursor.getString(cursor.getColumnIndexOrThrow("category")));
			dto.setCity_id(cursor.getInt(cursor.getColumnIndexOrThrow("cityid")));
			dto.setLandLineNo(cursor.getString(cursor.getColumnIndexOrThrow("landLineNo")));
			contactlist.add(dto);
		}
		cursor.close();
		return contactlist;
	}
}
