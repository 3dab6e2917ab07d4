/*
 * Two-level value holder: a Result string plus a list of the nested ItemDetail entries. Each entry
 * carries String values such as names, description, an images string, two created dates, item
 * number and section, and the int ids city_id, PoliceStationId, id and MaalKhanaItemId. Both
 * levels are plain beans with getters and setters, and setItemDetail stores the passed list
 * reference as is.
 */
package com.info.dto;

import java.util.List;

public class NewComplaintDto {

	/**
	 * The field and the nested type share the name ItemDetail. In List<ItemDetail>, Java reads the
	 * name in a type position as the nested class, so the declaration compiles.
	 */
	private List<ItemDetail> ItemDetail;
	private String Result;

	public List<ItemDetail> getItemDetail() {
		return ItemDetail;
	}

	public void setItemDetail(List<ItemDetail> ItemDetail) {

		this.ItemDetail = ItemDetail;
	}

	public String getResult() {
		return Result;
	}

	public void setResult(String Result) {

		this.Result = Result;
	}

	/**
	 * Static, so an ItemDetail can be created without an enclosing NewComplaintDto instance. Its
	 * int fields all default to 0 when unset.
	 */
	public static class ItemDetail {

		/**
		 * The single private modifier covers all three String fields declared in this statement.
		 */
		private
		String CriminalName,Description,ItemImages;

		
		public String getCriminalName() {
			return CriminalName;
		}

		public void setCriminalName(String criminalName) {
			CriminalName = criminalName;
		}

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		public String getItemImages() {
			return ItemImages;
		}

		public void setItemImages(String itemImages) {
			ItemImages = itemImages;
		}


		public int getCity_id() {
			return city_id;
		}

		public void setCity_id(int city_id) {
			this.city_id = city_id;
		}


		private int city_id;

		public String getPoliceStationName() {
			return PoliceStationName;
		}

		public void setPoliceStationName(String policeStationName) {
			PoliceStationName = policeStationName;
		}


		private String PoliceStationName;
		public String getCreatedDate1() {
			return CreatedDate1;
		}

		public void setCreatedDate1(String createdDate1) {
			CreatedDate1 = createdDate1;
		}



		/**
		 * CreatedDate1 and CreatedDate are two separate fields, and each setter writes only its
		 * own field.
		 */
		private String CreatedDate1;
		public String getCreatedDate() {
			return CreatedDate;
		}

		public void setCreatedDate(String createdDate) {
			CreatedDate = createdDate;
		}


		private String CreatedDate;
		public String getItemNo() {
			return ItemNo;
		}

		public void setItemNo(String itemNo) {
			ItemNo = itemNo;
		}

		public String getSection() {
			return Section;
		}

		public void setSection(String section) {
			Section = section;
		}
		/**
		 * Declares two private String fields, ItemNo and Section, in one statement, after the
		 * accessors that use them.
		 */
		private String  ItemNo,Section;

		

		public int getPoliceStationId() {
			return PoliceStationId;
		}

		public void setPoliceStationId(int policeStationId) {
			PoliceStationId = policeStationId;
		}

		
		private int PoliceStationId;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getMaalKhanaItemId() {
			return MaalKhanaItemId;
		}

		public void setMaalKhanaItemId(int maalKhanaItemId) {
			MaalKhanaItemId = maalKhanaItemId;
		}

		private int id;
		
		private int MaalKhanaItemId;

		

		public String getItemName() {
			return ItemName;
		}

		public void setItemName(String itemName) {
			ItemName = itemName;
		}

		private String ItemName;

	};

	}
