/*
 * Holds one audit-and-service record as 19 String properties. These cover audit id, status and
 * auditor, work order number and date, service status, employee and notes, technician name,
 * customer details and service location, plus Temp_ID and Eurl. Accessors move values in and out
 * with no parsing or checks, so dates and coordinates are whatever text was set, and unset ones
 * are null.
 */
package com.info.dto;

public class SurveyDto {

	/**
	 * Underscored and camel-case field names carry into the accessor names, such as
	 * getWork_Order_No beside getTechName; any mapping keyed on property names has to match these
	 * spellings exactly.
	 */
	private String Audit_ID, Audit_Status, Audit_Auditor_ID, AuditorName,Work_Order_No,Work_Date,Service_Status,Service_Emp_ID,
	TechName,Service_Customer_ID,CustomerName,CustomerEmail,CustomerCell,CustomerAddress,ServiceLat,ServiceLong,Service_Notes,Temp_ID
	,Eurl;
	public String getAudit_ID() {
		return Audit_ID;
	}
	public void setAudit_ID(String audit_ID) {
		Audit_ID = audit_ID;
	}
	public String getAudit_Status() {
		return Audit_Status;
	}
	public void setAudit_Status(String audit_Status) {
		Audit_Status = audit_Status;
	}
	/**
	 * Audit_Auditor_ID and AuditorName are set independently; nothing keeps them consistent, and
	 * the same holds for Service_Emp_ID with TechName and Service_Customer_ID with the customer
	 * fields.
	 */
	public String getAudit_Auditor_ID() {
		return Audit_Auditor_ID;
	}
	public void setAudit_Auditor_ID(String audit_Auditor_ID) {
		Audit_Auditor_ID = audit_Auditor_ID;
	}
	public String getAuditorName() {
		return AuditorName;
	}
	public void setAuditorName(String auditorName) {
		AuditorName = auditorName;
	}
	public String getWork_Order_No() {
		return Work_Order_No;
	}
	public void setWork_Order_No(String work_Order_No) {
		Work_Order_No = work_Order_No;
	}
	/**
	 * Work_Date is text, so no date parsing or range check happens here.
	 */
	public String getWork_Date() {
		return Work_Date;
	}
	public void setWork_Date(String work_Date) {
		Work_Date = work_Date;
	}
	public String getService_Status() {
		return Service_Status;
	}
	public void setService_Status(String service_Status) {
		Service_Status = service_Status;
	}
	public String getService_Emp_ID() {
		return Service_Emp_ID;
	}
	public void setService_Emp_ID(String service_Emp_ID) {
		Service_Emp_ID = service_Emp_ID;
	}
	public String getTechName() {
		return TechName;
	}
	public void setTechName(String techName) {
		TechName = techName;
	}
	public String getService_Customer_ID() {
		return Service_Customer_ID;
	}
	public void setService_Customer_ID(String service_Customer_ID) {
		Service_Customer_ID = service_Customer_ID;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public String getCustomerEmail() {
		return CustomerEmail;
	}
	public void setCustomerEmail(String customerEmail) {
		CustomerEmail = customerEmail;
	}
	public String getCustomerCell() {
		return CustomerCell;
	}
	public void setCustomerCell(String customerCell) {
		CustomerCell = customerCell;
	}
	public String getCustomerAddress() {
		return CustomerAddress;
	}
	public void setCustomerAddress(String customerAddress) {
		CustomerAddress = customerAddress;
	}
	/**
	 * ServiceLat and ServiceLong are strings; a value set as 23.25 is returned as that same text,
	 * with no conversion to a number.
	 */
	public String getServiceLat() {
		return ServiceLat;
	}
	public void setServiceLat(String serviceLat) {
		ServiceLat = serviceLat;
	}
	public String getServiceLong() {
		return ServiceLong;
	}
	public void setServiceLong(String serviceLong) {
		ServiceLong = serviceLong;
	}
	public String getService_Notes() {
		return Service_Notes;
	}
	public void setService_Notes(String service_Notes) {
		Service_Notes = service_Notes;
	}
	public String getTemp_ID() {
		return Temp_ID;
	}
	public void setTemp_ID(String temp_ID) {
		Temp_ID = temp_ID;
	}
	/**
	 * Eurl is stored and returned untouched, like every other field here.
	 */
	public String getEurl() {
		return Eurl;
	}
	public void setEurl(String eurl) {
		Eurl = eurl;
	}
	
}
