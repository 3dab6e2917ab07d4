package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.dto.SosDto;

import java.util.ArrayList;

/** The SOS contacts, kept in MyDbHandeler's SOS_Table (id, contactNo) in the order they were added. */
public class SosService {
	Context context;

	public SosService(Context context) {
		this.context = context;
	}


	public void Add(SosDto dto) {
		SQLiteDatabase myDb = LocalDb.open(context);
		ContentValues values = new ContentValues();
		values.put("contactNo", dto.getContactNo());
		Log.e("Insert SOS contact", "" + myDb.insert(MyDbHandeler.TABLE_NAME, null, values));
		myDb.close();
	}

	public void delet() {
		SQLiteDatabase myDb = LocalDb.open(context);
		myDb.delete(MyDbHandeler.TABLE_NAME, null, null);
		myDb.close();
	}

	public ArrayList<SosDto> getList() {
		ArrayList<SosDto> list = new ArrayList<SosDto>();
		SQLiteDatabase myDb = LocalDb.open(context);
		Cursor cursor = myDb.rawQuery("select contactNo from " + MyDbHandeler.TABLE_NAME + " order by " + MyDbHandeler.ID, null);
		while (cursor.moveToNext()) {
			SosDto dto = new SosDto();
			dto.setContactNo(cursor.getString(0));
			list.add(dto);
		}
		cursor.close();
		myDb.close();
		return list;
	}
}
