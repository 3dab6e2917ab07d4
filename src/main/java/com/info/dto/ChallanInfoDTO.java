/*
 * Serializable summary of one challan: vehicle number, challan number, violation type, amount,
 * payment and date, all Strings.
 */
package com.info.dto;

import java.io.Serializable;

public class ChallanInfoDTO implements Serializable {

    /**
     * The fields are public, so code can read or assign them directly and bypass the getters and
     * setters, which add no logic.
     */
    public String VehicleNumber;
    public String ChallanNumber;
    public String ViolationType;
    /**
     * Amount and Payment are text, so any arithmetic on them needs parsing first.
     */
    public String Amount;
    public String Payment;
    /**
     * ChallanDate has no enforced format.
     */
    public String ChallanDate;

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }

    public String getChallanNumber() {
        return ChallanNumber;
    }

    public void setChallanNumber(String challanNumber) {
        ChallanNumber = challanNumber;
    }

    public String getViolationType() {
        return ViolationType;
    }

    public void setViolationType(String violationType) {
        ViolationType = violationType;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public String getChallanDate() {
        return ChallanDate;
    }

    public void setChallanDate(String challanDate) {
        ChallanDate = challanDate;
    }
}
