/*
 * Carries one visitor stay record as a flat bag of String properties. These cover identity,
 * contact and address details, passport and visa data, arrival, check-in and check-out, location,
 * room, images and hotel id. Every accessor stores or returns its field unchanged, so no value is
 * parsed, trimmed or validated, and every field starts out null. The class can be passed through
 * Java serialization.
 */
package com.info.dto;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization can write instances; every field is a String,
 * itself serializable, so no field stops that.
 */
public class SubmitInfoAddHotelDTO implements Serializable {
	/**
	 * Dates, times, coordinates, ids and images are all Strings here, so the format is agreed only
	 * between whoever fills the object and whoever reads it.
	 */
	private String HotelVisitorId, VisitorName, VisitorDOB, VisitorPermanentAddress, Latitude, Longitude, RoomNumber, SignatureImage, VerificationType, VerificationNo,
			VisitorResidentialAddress, IndiaAddressReference, VisitorContactNo, VisitorEmailId, Nationality, IsindiaEmployee, PassportNo,
			PassportIssuePlace, PassportIssueDate, PassportValidTill, VisaNo, VisaIssuePlace, VisaIssueDate, VisaValidTill,
			VisaType, ArrivedFrom, IndiaArrivalDate, HotelCheckInDate, HotelCheckInTime, HotelCheckOutDate,
			HotelCheckOutTime, StayDuration, IsIndiaEmployed, VisitPurpose, NextDestinationPlace, HotelId, CaptureImages;

	/**
	 * The image is held as plain text; the class neither encodes nor decodes it, so the value
	 * round-trips exactly as set.
	 */
	public String getSignatureImage() {
		return SignatureImage;
	}

	public void setSignatureImage(String signatureImage) {
		SignatureImage = signatureImage;
	}

	public String getRoomNumber() {
		return RoomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		RoomNumber = roomNumber;
	}

	/**
	 * Coordinates stay as text with no numeric parsing, so a value set as 23.25 comes back as the
	 * same string, and a non-numeric or out-of-range value is kept as well.
	 */
	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	/**
	 * Nothing here assigns or checks this id, so two instances can carry the same value.
	 */
	public String getHotelVisitorId() {
		return HotelVisitorId;
	}

	public void setHotelVisitorId(String hotelVisitorId) {
		HotelVisitorId = hotelVisitorId;
	}

	public String getVisitorName() {
		return VisitorName;
	}

	public void setVisitorName(String visitorName) {
		VisitorName = visitorName;
	}

	public String getVisitorDOB() {
		return VisitorDOB;
	}

	public void setVisitorDOB(String visitorDOB) {
		VisitorDOB = visitorDOB;
	}

	public String getVisitorPermanentAddress() {
		return VisitorPermanentAddress;
	}

	public void setVisitorPermanentAddress(String visitorPermanentAddress) {
		VisitorPermanentAddress = visitorPermanentAddress;
	}

	public String getVisitorResidentialAddress() {
		return VisitorResidentialAddress;
	}

	public void setVisitorResidentialAddress(String visitorResidentialAddress) {
		VisitorResidentialAddress = visitorResidentialAddress;
	}

	public String getIndiaAddressReference() {
		return IndiaAddressReference;
	}

	public void setIndiaAddressReference(String indiaAddressReference) {
		IndiaAddressReference = indiaAddressReference;
	}

	public String getVisitorContactNo() {
		return VisitorContactNo;
	}

	public void setVisitorContactNo(String visitorContactNo) {
		VisitorContactNo = visitorContactNo;
	}

	public String getVisitorEmailId() {
		return VisitorEmailId;
	}

	public void setVisitorEmailId(String visitorEmailId) {
		VisitorEmailId = visitorEmailId;
	}

	public String getNationality() {
		return Nationality;
	}

	public void setNationality(String nationality) {
		Nationality = nationality;
	}

	public String getPassportNo() {
		return PassportNo;
	}

	public void setPassportNo(String passportNo) {
		PassportNo = passportNo;
	}

	public String getPassportIssuePlace() {
		return PassportIssuePlace;
	}

	public void setPassportIssuePlace(String passportIssuePlace) {
		PassportIssuePlace = passportIssuePlace;
	}

	/**
	 * Dates are strings with no ordering check, so a PassportValidTill earlier than
	 * PassportIssueDate is stored as given; the visa dates behave the same way.
	 */
	public String getPassportIssueDate() {
		return PassportIssueDate;
	}

	public void setPassportIssueDate(String passportIssueDate) {
		PassportIssueDate = passportIssueDate;
	}

	public String getPassportValidTill() {
		return PassportValidTill;
	}

	public void setPassportValidTill(String passportValidTill) {
		PassportValidTill = passportValidTill;
	}

	public String getVisaNo() {
		return VisaNo;
	}

	public void setVisaNo(String visaNo) {
		VisaNo = visaNo;
	}

	public String getVisaIssuePlace() {
		return VisaIssuePlace;
	}

	public void setVisaIssuePlace(String visaIssuePlace) {
		VisaIssuePlace = visaIssuePlace;
	}

	public String getVisaIssueDate() {
		return VisaIssueDate;
	}

	public void setVisaIssueDate(String visaIssueDate) {
		VisaIssueDate = visaIssueDate;
	}

	public String getVisaValidTill() {
		return VisaValidTill;
	}

	public void setVisaValidTill(String visaValidTill) {
		VisaValidTill = visaValidTill;
	}

	public String getVisaType() {
		return VisaType;
	}

	public void setVisaType(String visaType) {
		VisaType = visaType;
	}

	public String getArrivedFrom() {
		return ArrivedFrom;
	}

	public void setArrivedFrom(String arrivedFrom) {
		ArrivedFrom = arrivedFrom;
	}

	public String getIndiaArrivalDate() {
		return IndiaArrivalDate;
	}

	public void setIndiaArrivalDate(String indiaArrivalDate) {
		IndiaArrivalDate = indiaArrivalDate;
	}

	/**
	 * Check-in date and time are separate strings; nothing here combines them or compares them
	 * with the check-out pair.
	 */
	public String getHotelCheckInDate() {
		return HotelCheckInDate;
	}

	public void setHotelCheckInDate(String hotelCheckInDate) {
		HotelCheckInDate = hotelCheckInDate;
	}

	public String getHotelCheckInTime() {
		return HotelCheckInTime;
	}

	public void setHotelCheckInTime(String hotelCheckInTime) {
		HotelCheckInTime = hotelCheckInTime;
	}

	public String getHotelCheckOutDate() {
		return HotelCheckOutDate;
	}

	public void setHotelCheckOutDate(String hotelCheckOutDate) {
		HotelCheckOutDate = hotelCheckOutDate;
	}

	public String getHotelCheckOutTime() {
		return HotelCheckOutTime;
	}

	public void setHotelCheckOutTime(String hotelCheckOutTime) {
		HotelCheckOutTime = hotelCheckOutTime;
	}

	/**
	 * StayDuration is not derived from the check-in and check-out fields; it holds only what was
	 * last set.
	 */
	public String getStayDuration() {
		return StayDuration;
	}

	public void setStayDuration(String stayDuration) {
		StayDuration = stayDuration;
	}

	/**
	 * IsIndiaEmployed is a separate field from IsindiaEmployee below; setting one leaves the other
	 * unchanged, so a reader must use the same accessor pair the writer used.
	 */
	public String getIsIndiaEmployed() {
		return IsIndiaEmployed;
	}

	public void setIsIndiaEmployed(String isIndiaEmployed) {
		IsIndiaEmployed = isIndiaEmployed;
	}

	public String getVisitPurpose() {
		return VisitPurpose;
	}

	public void setVisitPurpose(String visitPurpose) {
		VisitPurpose = visitPurpose;
	}

	public String getNextDestinationPlace() {
		return NextDestinationPlace;
	}

	public void setNextDestinationPlace(String nextDestinationPlace) {
		NextDestinationPlace = nextDestinationPlace;
	}

	public String getHotelId() {
		return HotelId;
	}

	public void setHotelId(String hotelId) {
		HotelId = hotelId;
	}

	/**
	 * All captured images share this one String; any splitting into separate images happens
	 * outside this class.
	 */
	public String getCaptureImages() {
		return CaptureImages;
	}

	public void setCaptureImages(String captureImages) {
		CaptureImages = captureImages;
	}

	public String getVerificationType() {
		return VerificationType;
	}

	public void setVerificationType(String verificationType) {
		VerificationType = verificationType;
	}

	public String getVerificationNo() {
		return VerificationNo;
	}

	public void setVerificationNo(String verificationNo) {
		VerificationNo = verificationNo;
	}

	/**
	 * Reads and writes IsindiaEmployee, not IsIndiaEmployed, despite the near-identical name.
	 */
	public String getIsindiaEmployee() {
		return IsindiaEmployee;
	}

	public void setIsindiaEmployee(String isindiaEmployee) {
		IsindiaEmployee = isindiaEmployee;
	}

}
