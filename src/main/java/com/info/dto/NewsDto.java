package com.info.dto;

import android.graphics.Bitmap;

/** A news item of the city (news_Json_Formatted); Subtitle and ImgBitMap are filled on the device. */
public class NewsDto {

	private int Id;
	private String Title;
	private String Message;
	private String Image;
	private String ThumbImage;
	private String Time;
	private String Subtitle;
	private transient Bitmap ImgBitMap;

	public int getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

	public String getMessage() {
		return Message;
	}

	public String getImage() {
		return Image;
	}

	public String getThumbImage() {
		return ThumbImage;
	}

	public String getTime() {
		return Time;
	}

	public String getSubtitle() {
		return Subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.Subtitle = subtitle;
	}

	public Bitmap getImgBitMap() {
		return ImgBitMap;
	}

	public void setImgBitMap(Bitmap imgBitMap) {
		this.ImgBitMap = imgBitMap;
	}
}
