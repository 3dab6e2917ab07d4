/*
 * Holds one grocery order with its payment details, as plain String fields with getters and
 * setters. The order adapter reads name, contact numbers, address parts, landmark, quantity,
 * category, total, order ids, gateway, transaction id, payment status and creation date to fill a
 * row. Every field is a String, so amounts and dates are text exactly as supplied, and any field
 * can be null.
 */
package com.info.Corona_e_card.DTO;

public class RashanOrderDTO {

    /**
     * Key, checksum, currency and mode fields, held as raw strings.
     */
    private String SecureKey;
    private String CheckSum;
    private String Currency;
    private String PaymentMode;

    public String getSecureKey() {
        return SecureKey;
    }

    public void setSecureKey(String secureKey) {
        SecureKey = secureKey;
    }

    public String getCheckSum() {
        return CheckSum;
    }

    public void setCheckSum(String checkSum) {
        CheckSum = checkSum;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    /**
     * Note, building, e-mail and city fields.
     */
    private String Note;
    private String BuildingName;
    private String EmailId;
    /**
     * Lowercase with an underscore, unlike the other fields, so it is read and written by this
     * exact name.
     */
    private String city_id;

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Gateway and transaction id are shown together in the order row as "paid via" and transaction
     * text.
     */
    private String GatewayName;
    private String PayTM_TranjectionId;
    /**
     * Shown after the fixed "GroceryOrderId - " label in the order row.
     */
    private String GroceryOrderId;


    public String getGatewayName() {
        return GatewayName;
    }

    public void setGatewayName(String gatewayName) {
        GatewayName = gatewayName;
    }

    public String getPayTM_TranjectionId() {
        return PayTM_TranjectionId;
    }

    public void setPayTM_TranjectionId(String payTM_TranjectionId) {
        PayTM_TranjectionId = payTM_TranjectionId;
    }

    public String getGroceryOrderId() {
        return GroceryOrderId;
    }

    public void setGroceryOrderId(String groceryOrderId) {
        GroceryOrderId = groceryOrderId;
    }

    /**
     * Core order, contact, address and payment-state fields.
     */
    private String Category;
    private String Name;
    private String MobileNo;
    /**
     * Displayed after MobileNo, joined with ", ".
     */
    private String AlternateNo;
    private String SocietyName;
    private String DeliveryAddress;
    /**
     * Joined after SocietyName and DeliveryAddress with spaces for display. DeliveryAddressLine2
     * is not part of that text.
     */
    private String DeliveryAddressLine1;
    private String DeliveryAddressLine2;
    private String Landmark;
    private String ZoneNo;
    private String WardNo;
    private String Quantity;
    /**
     * Text, not a number. The adapter puts it straight after the currency string, so whatever
     * format it holds is shown unchanged.
     */
    private String TotalAmount;
    /**
     * The adapter treats "TXN_SUCCESS", in any case, as success and any other value as not
     * successful. A null here makes that check throw.
     */
    private String PaymentStatus;
    private String BankName;
    private String OrderId;
    private String TranjectionDate;
    private String GroceryStatus;
    /**
     * The only date the order row displays. TranjectionDate is not shown there.
     */
    private String CreatedDate1;

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getAlternateNo() {
        return AlternateNo;
    }

    public void setAlternateNo(String alternateNo) {
        AlternateNo = alternateNo;
    }

    public String getSocietyName() {
        return SocietyName;
    }

    public void setSocietyName(String societyName) {
        SocietyName = societyName;
    }

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        DeliveryAddress = deliveryAddress;
    }

    public String getDeliveryAddressLine1() {
        return DeliveryAddressLine1;
    }

    public void setDeliveryAddressLine1(String deliveryAddressLine1) {
        DeliveryAddressLine1 = deliveryAddressLine1;
    }

    public String getDeliveryAddressLine2() {
        return DeliveryAddressLine2;
    }

    public void setDeliveryAddressLine2(String deliveryAddressLine2) {
        DeliveryAddressLine2 = deliveryAddressLine2;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public String getZoneNo() {
        return ZoneNo;
    }

    public void setZoneNo(String zoneNo) {
        ZoneNo = zoneNo;
    }

    public String getWardNo() {
        return WardNo;
    }

    public void setWardNo(String wardNo) {
        WardNo = wardNo;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        PaymentStatus = paymentStatus;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getTranjectionDate() {
        return TranjectionDate;
    }

    public void setTranjectionDate(String tranjectionDate) {
        TranjectionDate = tranjectionDate;
    }

    public String getGroceryStatus() {
        return GroceryStatus;
    }

    public void setGroceryStatus(String groceryStatus) {
        GroceryStatus = groceryStatus;
    }

    /**
     * Returns the creation date text the order row shows, unchanged.
     */
    public String getCreatedDate1() {
        return CreatedDate1;
    }

    public void setCreatedDate1(String createdDate1) {
        CreatedDate1 = createdDate1;
    }
}
