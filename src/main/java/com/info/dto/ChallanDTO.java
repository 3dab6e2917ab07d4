/*
 * Holds a result string and a list of traffic challans, each challan a flat set of String fields
 * for the offender, the vehicle, the violation, the amounts, payment references and status. The
 * outer object and the nested TrafficChallan class both implement Serializable, so a whole
 * ChallanDTO with its list can go through Java serialization when the list implementation supports
 * it. No field is parsed or validated; every value comes back exactly as it was set.
 */
package com.info.dto;

import java.io.Serializable;
import java.util.List;

public class ChallanDTO implements Serializable {

    /**
     * Result is independent of the list; nothing stops Result being set while the list stays null.
     */
    private String Result;
    /**
     * The field shares its name with the nested type; Java keeps field and type names apart, so
     * List<TrafficChallan> still means ChallanDTO.TrafficChallan.
     */
    private List<TrafficChallan> TrafficChallan;

    /**
     * Returns the stored list itself, so changes made through it alter this object's contents.
     */
    public List<TrafficChallan> getTrafficChallan() {
        return TrafficChallan;
    }

    /**
     * The fully qualified parameter type is the same nested class the getter uses, and the list is
     * stored by reference without copying.
     */
    public void setTrafficChallan(List<com.info.dto.ChallanDTO.TrafficChallan> trafficChallan) {
        TrafficChallan = trafficChallan;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }


    /**
     * Static nested, so an instance is built with new ChallanDTO.TrafficChallan() and needs no
     * enclosing ChallanDTO.
     */
    public static class TrafficChallan implements Serializable{

        /**
         * Every field, ids and amounts included, is a String, so an unset value reads null and
         * nothing is checked for format.
         */
        private String challanId;
        private String offenderName;
        private String offenderAddress;
        private String offenderPhone;
        private String offenderEmailId;
        private String challanNumber;
        private String vehicleNumber;
        /**
         * detectionAt and generatedAt are plain Strings with no enforced date format, so comparing
         * them needs a parse step that matches whatever format they arrive in.
         */
        private String detectionAt;
        private String vehicleType;
        private String vehicleClass;
        private String violationType;
        /**
         * Amounts are text, so any sum or difference needs parsing first; "500" + "200" as Strings
         * concatenates to "500200", not 700.
         */
        private String fineAmount;
        private String paidAmount;
        private String offencePlace;
        private String challantype;
        /**
         * city_id is text here, unlike the int city_id in BitDto of this package.
         */
        private String city_id;
        /**
         * The three payment strings and courtcaseno are independent; nothing here requires one to
         * be set when another is.
         */
        private String paymantreferenceid;
        private String paymanttransactionid;
        private String paymentreceiptno;
        private String courtcaseno;
        /**
         * challanStatus is free text with no fixed set of allowed values in this class.
         */
        private String challanStatus;
        private String paymentMode;
        private String generatedAt;

        public String getChallanStatus() {
            return challanStatus;
        }

        public void setChallanStatus(String challanStatus) {
            this.challanStatus = challanStatus;
        }

        public String getChallanId() {
            return challanId;
        }

        public void setChallanId(String challanId) {
            this.challanId = challanId;
        }

        public String getOffenderName() {
            return offenderName;
        }

        public void setOffenderName(String offenderName) {
            this.offenderName = offenderName;
        }

        public String getOffenderAddress() {
            return offenderAddress;
        }

        public void setOffenderAddress(String offenderAddress) {
            this.offenderAddress = offenderAddress;
        }

        public String getOffenderPhone() {
            return offenderPhone;
        }

        public void setOffenderPhone(String offenderPhone) {
            this.offenderPhone = offenderPhone;
        }

        public String getOffenderEmailId() {
            return offenderEmailId;
        }

        public void setOffenderEmailId(String offenderEmailId) {
            this.offenderEmailId = offenderEmailId;
        }

        public String getChallanNumber() {
            return challanNumber;
        }

        public void setChallanNumber(String challanNumber) {
            this.challanNumber = challanNumber;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getDetectionAt() {
            return detectionAt;
        }

        public void setDetectionAt(String detectionAt) {
            this.detectionAt = detectionAt;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVehicleClass() {
            return vehicleClass;
        }

        public void setVehicleClass(String vehicleClass) {
            this.vehicleClass = vehicleClass;
        }

        public String getViolationType() {
            return violationType;
        }

        public void setViolationType(String violationType) {
            this.violationType = violationType;
        }

        public String getFineAmount() {
            return fineAmount;
        }

        public void setFineAmount(String fineAmount) {
            this.fineAmount = fineAmount;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(String paidAmount) {
            this.paidAmount = paidAmount;
        }

        public String getOffencePlace() {
            return offencePlace;
        }

        public void setOffencePlace(String offencePlace) {
            this.offencePlace = offencePlace;
        }

        public String getChallantype() {
            return challantype;
        }

        public void setChallantype(String challantype) {
            this.challantype = challantype;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getPaymantreferenceid() {
            return paymantreferenceid;
        }

        public void setPaymantreferenceid(String paymantreferenceid) {
            this.paymantreferenceid = paymantreferenceid;
        }

        public String getPaymanttransactionid() {
            return paymanttransactionid;
        }

        public void setPaymanttransactionid(String paymanttransactionid) {
            this.paymanttransactionid = paymanttransactionid;
        }

        public String getPaymentreceiptno() {
            return paymentreceiptno;
        }

        public void setPaymentreceiptno(String paymentreceiptno) {
            this.paymentreceiptno = paymentreceiptno;
        }

        public String getCourtcaseno() {
            return courtcaseno;
        }

        public void setCourtcaseno(String courtcaseno) {
            this.courtcaseno = courtcaseno;
        }

        public String getGeneratedAt() {
            return generatedAt;
        }

        public void setGeneratedAt(String generatedAt) {
            this.generatedAt = generatedAt;
        }
    }
}
