/*
 * Retrofit service for a checksum web endpoint; getChecksum posts the eight form-encoded fields to
 * GenerateChecksumProduction.aspx, resolved against BASE_URL, and returns a Call<Checksum> that
 * runs only when the caller executes or enqueues it.
 */
package com.info.Paytm;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * Retrofit requires a base URL to end with "/" so that the relative endpoint path is appended
     * to it.
     */
    String BASE_URL = "https://m.checksum-host.example/corona/Checksumcsharp/";

    @FormUrlEncoded
    @POST("GenerateChecksumProduction.aspx")
    Call<Checksum> getChecksum(

            @Field("MID") String mid,
            @Field("ORDER_ID") String orderId,
            @Field("CUST_ID") String custId,
            @Field("CHANNEL_ID") String channelId,
            @Field("TXN_AMOUNT") String txnAmount,
            @Field("WEBSITE") String website,
            @Field("CALLBACK_URL") String callbackUrl,
            @Field("INDUSTRY_TYPE_ID") String industryTypeId


    );

}
