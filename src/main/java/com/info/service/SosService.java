package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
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

	private SQLiteDatabase open() {
		int appVersionCode = 0;
		try {
			appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return new MyDbHandeler(context, null, null, appVersionCode).getWritableDatabase();
	}

	public void Add(SosDto dto) {
		SQLiteDatabase myDb = open();
		ContentValues values = new ContentValues();
		values.put("contactNo", dto.getContactNo());
		Log.e("Insert SOS contact", "" + myDb.insert(MyDbHandeler.TABLE_NAME, null, values));
		myDb.close();
	}

	public void delet() {
		SQLiteDatabase myDb = open();
		myDb.delete(MyDbHandeler.TABLE_NAME, null, null);
		myDb.close();
	}

	public ArrayList<SosDto> getList() {
		ArrayList<SosDto> list = new ArrayList<SosDto>();
		SQLiteDatabase myDb = open();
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
