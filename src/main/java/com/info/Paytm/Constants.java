/*
 * Fixed merchant and transaction values meant to fill the matching fields of a checksum request.
 */
package com.info.Paytm;

public class Constants {

    public static final String M_ID = "YOUR_MERCHANT_ID";
    public static final String CHANNEL_ID = "WAP";
    public static final String INDUSTRY_TYPE_ID = "Retail105";
    public static final String WEBSITE = "APPPROD";
    /**
     * The URL ends with "ORDER_ID=", so a caller appends the order id to it.
     */
    public static final String CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";
}
