package com.info.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.info.dbHandl.MyDbHandeler;
import com.info.dto.FeedbackComplainDto;
import com.info.dto.ImageDto;

import java.util.ArrayList;

/**
 * Keeps the complaints this device has sent (table complaint) and the feedback sent on them
 * (table complaint_feedback) in the app's "Traffic" database.
 */
public class TrafficService {
	Context context;

	public TrafficService(Context context) {
		this.context = context;
	}


	/** Stores a complaint the server has accepted, with its complaint number and server row id. */
	public long AddSendedComplaint(ImageDto dto) {
		SQLiteDatabase myDb = LocalDb.open(context);
		ContentValues values = new ContentValues();
		values.put("Description", dto.getDescription());
		values.put("CorpDate", dto.getCorpDate());
		values.put("CorpTime", dto.getCorpTime());
		values.put("lat", dto.getLat());
		values.put("longi", dto.getLongi());
		values.put("ImageName", dto.getImageName());
		values.put("ContactInfo", dto.getContactInfo());
		values.put("VideoName", dto.getVedioName());
		values.put("AudioName", dto.getAudioPath());
		values.put("CityId", dto.getCityID());
		values.put("CateId", dto.getCateID());
		values.put("Complaintid", dto.getComplaintid());
		values.put("RowId", String.valueOf(dto.getRowId()));
		values.put("UserRating", String.valueOf(dto.getUserRating()));
		long id = myDb.insert(MyDbHandeler.TABLE_COMPLAINT, null, values);
		Log.e("Insert complaint", "" + id);
		myDb.close();
		return id;
	}

	/** The complaints sent from this device for one city, newest first. */
	public ArrayList<ImageDto> ListSendedComplaint(String cityId) {
		ArrayList<ImageDto> list = new ArrayList<ImageDto>();
		SQLiteDatabase myDb = LocalDb.open(context);
		Cursor cursor = myDb.rawQuery("select * from " + MyDbHandeler.TABLE_COMPLAINT
				+ " where CityId=? order by id desc", new String[]{"" + cityId});
		if (cursor.moveToFirst()) {
			do {
				ImageDto dto = new ImageDto();
				dto.setId(cursor.getInt(cursor.getColumnIndex("id")));
				dto.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
				dto.setCorpDate(cursor.getString(cursor.getColumnIndex("CorpDate")));
				dto.setCorpTime(cursor.getString(cursor.getColumnIndex("CorpTime")));
				dto.setLat(cursor.getString(cursor.getColumnIndex("lat")));
				dto.setLongi(cursor.getString(cursor.getColumnIndex("longi")));
				dto.setImageName(cursor.getString(cursor.getColumnIndex("ImageName")));
				dto.setContactInfo(cursor.getString(cursor.getColumnIndex("ContactInfo")));
				dto.setVedioName(cursor.getString(cursor.getColumnIndex("VideoName")));
				dto.setAudioPath(cursor.getString(cursor.getColumnIndex("AudioName")));
				dto.setCityID(cursor.getString(cursor.getColumnIndex("CityId")));
				dto.setCateID(cursor.getString(cursor.getColumnIndex("CateId")));
				dto.setComplaintid(cursor.getString(cursor.getColumnIndex("Complaintid")));
				dto.setRowId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("RowId"))));
				dto.setUserRating(Integer.parseInt(cursor.getString(cursor.getColumnIndex("UserRating"))));
				list.add(dto);
			} while (cursor.moveToNext());
		}
		cursor.close();
		myDb.close();
		return list;
	}

	public void DeleteSendedComplaint(int id) {
		SQLiteDatabase myDb = LocalDb.open(context);
		Log.e("Deleted complaint", "" + myDb.delete(MyDbHandeler.TABLE_COMPLAINT, "id=?", new String[]{"" + id}));
		myDb.close();
	}

	/** Keeps the rating the server accepted for a complaint of the given city. */
	public void updateComplaintById(String cityId, String complaintNo, String rating) {
		SQLiteDatabase myDb = LocalDb.open(context);
		ContentValues values = new ContentValues();
		values.put("UserRating", rating);
		myDb.update(MyDbHandeler.TABLE_COMPLAINT, values, "CityId=? and Complaintid=?",
				new String[]{"" + cityId, "" + complaintNo});
		myDb.close();
	}

	public void AddComplaintFeedback(FeedbackComplainDto dto) {
		SQLiteDatabase myDb = LocalDb.open(context);
		ContentValues values = new ContentValues();
		values.put("Title", dto.getTitle());
		values.put("Description", dto.getDescription());
		values.put("DateTime", dto.getDateTime());
		values.put("Complaintid", dto.getComplaintid());
		myDb.insert(MyDbHandeler.TABLE_COMPLAINT_FEEDBACK, null, values);
		myDb.close();
	}

	/** The feedback sent on one complaint, or null when there is none. */
	public ArrayList<FeedbackComplainDto> ListSendedComplaintFeedbackBycomplainId(String complaintNo) {
		ArrayList<FeedbackComplainDto> list = null;
		SQLiteDatabase myDb = LocalDb.open(context);
		Cursor cursor = myDb.rawQuery("select * from " + MyDbHandeler.TABLE_COMPLAINT_FEEDBACK
				+ " where Complaintid=? order by id", new String[]{"" + complaintNo});
		if (cursor.moveToFirst()) {
			list = new ArrayList<FeedbackComplainDto>();
			do {
				FeedbackComplainDto dto = new FeedbackComplainDto();
				dto.setId(cursor.getInt(cursor.getColumnIndex("id")));
				dto.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				dto.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
				dto.setDateTime(cursor.getString(cursor.getColumnIndex("DateTime")));
				dto.setComplaintid(cursor.getString(cursor.getColumnIndex("Complaintid")));
				list.add(dto);
			} while (cursor.moveToNext());
		}
		cursor.close();
		myDb.close();
		return list;
	}
}
