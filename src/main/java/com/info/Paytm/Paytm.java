package com.info.Paytm;

/** The order fields sent to the checksum service, in the order the callers pass them. */
public class Paytm {

    private String orderId;
    private String custId;
    private String mId;
    private String channelId;
    private String txnAmount;
    private String website;
    private String callBackUrl;
    private String industryTypeId;

    public Paytm(String orderId, String custId, String mId, String channelId, String txnAmount,
                 String website, String callBackUrl, String industryTypeId) {
        this.orderId = orderId;
        this.custId = custId;
        this.mId = mId;
        this.channelId = channelId;
        this.txnAmount = txnAmount;
        this.website = website;
        this.callBackUrl = callBackUrl;
        this.industryTypeId = industryTypeId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCustId() {
        return custId;
    }

    public String getmId() {
        return mId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getWebsite() {
        return website;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }
}
