/*
 * Declares the Retrofit endpoints for the crime dossier back end. Every method returns an
 * unexecuted Call, and the caller must execute or enqueue it and parse the raw ResponseBody
 * itself. Lookups use GET with query parameters. Uploads use multipart POST bodies that pair a
 * named RequestBody model with file parts.
 */
package com.info.CrimeDossier.RetrofitMethod;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {


    @GET("GetLogin")
    Call<ResponseBody> GetLogin(@Query("UserName") String userName, @Query("Password") String password);

    @GET("GetCrimeTechnique")
    Call<ResponseBody> GetCrimeTechnique(@Query("CityId") String CityId, @Query("Type") String Type);

    @GET("GetCrimeDossierByAadharCard")
    Call<ResponseBody> GetCrimeDossierByAadharCard(@Query("AadharCard") String AadharCard);

    /**
     * The named part carries the request model. The files in the list are unnamed at this level,
     * so each MultipartBody.Part must be built with its own form-data name and file name.
     */
    @Multipart
    @POST("MatchFingerPrint")
    Call<ResponseBody> MatchFingerPrint(@Part("BiometricRequestDc") RequestBody BiometricRequestDc, @Part List<MultipartBody.Part> FilesArray);

    @Multipart
    @POST("AddUpdateCrimeDossier")
    Call<ResponseBody> AddUpdateCrimeDossier(@Part("CrimeDossierMdl") RequestBody CrimeDossierMdl, @Part List<MultipartBody.Part> FilesArray);


    /**
     * The argument is sent under the CrimeDossierId query key, whatever the parameter is called.
     */
    @GET("GetTrialCourtCaseDetail")
    Call<ResponseBody> GetTrialCourtCaseDetail(@Query("CrimeDossierId") String CaseNumber);



    /**
     * A single photo part and a list of photo parts travel side by side with the text fields, so
     * each part must carry its own form-data name.
     */
    @Multipart
    @POST("AddRegistration")
    Call<ResponseBody> AddRegistration(@Part("request") RequestBody request,

                                               @Part("user_id") RequestBody user_id,
                                               @Part("title") RequestBody title,
                                               @Part("batch_type") RequestBody batch_type,
                                               @Part("description") RequestBody description,
                                               @Part MultipartBody.Part photo,
                                               @Part List<MultipartBody.Part> App_Photo,
                                               @Part("status") RequestBody status);

    @GET("ForgetPassword")
    Call<ResponseBody> ForgetPassword(@Query("EmailId") String s);}
