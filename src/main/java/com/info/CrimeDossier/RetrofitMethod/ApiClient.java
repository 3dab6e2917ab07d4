package com.info.CrimeDossier.RetrofitMethod;

import android.content.Context;

import androidx.core.content.ContextCompat;

import retrofit2.Retrofit;

/**
 * The Retrofit client of the crime-dossier service that ApiInterface describes; its callbacks run on
 * the main thread, as the screens' callbacks update their views.
 */
public class ApiClient {

    public static final String BASE_URL = "http://mp.backend.example/crimedossier/api/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(ContextCompat.getMainExecutor(context.getApplicationContext()))
                    .build();
        }
        return retrofit;
    }
}
