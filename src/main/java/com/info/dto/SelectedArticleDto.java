/*
 * Serializable bean for one article entry: an int type id with its type name, an article number,
 * two image-name strings, two generic other fields and a device model. Each field has a plain
 * getter and setter. Implementing Serializable lets an instance be written as a whole through Java
 * serialization.
 */
package com.info.dto;

import java.io.Serializable;

public class SelectedArticleDto implements Serializable {
	private int articleTypeid;
	private String articleTypeName;
	private String articleNumber;
	/**
	 * docImageName and docVerificationImageName hold names only, not image data, so the files they
	 * refer to are handled elsewhere.
	 */
	private String docImageName;
	private String docVerificationImageName;
	/**
	 * otherField1 and otherField2 are untyped Strings; nothing in this class limits what they may
	 * hold.
	 */
	private String otherField1;
	private String otherField2;
	private String DeviceModel;

	public String getDeviceModel() {
		return DeviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		DeviceModel = deviceModel;
	}

	public String getDocVerificationImageName() {
		return docVerificationImageName;
	}

	public void setDocVerificationImageName(String docVerificationImageName) {
		this.docVerificationImageName = docVerificationImageName;
	}

	public String getDocImageName() {
		return docImageName;
	}

	public void setDocImageName(String docImageName) {
		this.docImageName = docImageName;
	}

	public int getArticleTypeid() {
		return articleTypeid;
	}

	public void setArticleTypeid(int articleTypeid) {
		this.articleTypeid = articleTypeid;
	}

	public String getArticleTypeName() {
		return articleTypeName;
	}

	public void setArticleTypeName(String articleTypeName) {
		this.articleTypeName = articleTypeName;
	}

	public String getArticleNumber() {
		return articleNumber;
	}

	public void setArticleNumber(String articleNumber) {
		this.articleNumber = articleNumber;
	}

	public String getOtherField1() {
		return otherField1;
	}

	public void setOtherField1(String otherField1) {
		this.otherField1 = otherField1;
	}

	public String getOtherField2() {
		return otherField2;
	}

	public void setOtherField2(String otherField2) {
		this.otherField2 = otherField2;
	}

}
