package com.telrero.hospital.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telrero.hospital.constans.Constans;
import com.telrero.hospital.me.HospitalAccountManager;
import com.telrero.hospital.url.ApiUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiUrl service. Every request carries the login token in the "token" header (as the
 * web screens send it to the app's server), then passes DataHandleInterceptor (forced logout on a
 * 401 or a non-JSON reply) and, inside it, DataEncryptInterceptor (encrypts the body, decrypts a
 * 200 reply), so DataHandleInterceptor sees the decrypted reply.
 */
public class RetrofitUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(Constans.DEFAULT_TIME, TimeUnit.SECONDS)
            .readTimeout(Constans.DEFAULT_TIME, TimeUnit.SECONDS)
            .writeTimeout(Constans.DEFAULT_TIME, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request request = chain.request();
                String token = HospitalAccountManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header("token", token).build();
                }
                return chain.proceed(request);
            })
            .addInterceptor(new DataHandleInterceptor())
            .addInterceptor(new DataEncryptInterceptor())
            .build();

    /**
     * The service on Constans.BaseUrl (the logged-in doctor's domain once known).
     */
    public ApiUrl getRequestServer() {
        return create(Constans.BaseUrl);
    }

    /**
     * The service on Constans.defaultBaseUrl (the configured server), for the version check.
     */
    public ApiUrl getRequestServerDefault() {
        return create(Constans.defaultBaseUrl);
    }

    private static ApiUrl create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // callbacks on the main thread, as Retrofit delivers them on Android
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiUrl.class);
    }

    /**
     * The request object as JSON; null fields are left out.
     */
    public static RequestBody getRequestBody(Object req) {
        return RequestBody.create(JSON, new Gson().toJson(req));
    }

    /**
     * The request object as JSON with null fields written as null.
     */
    public static RequestBody getRequestBodyWithNull(Object req) {
        return RequestBody.create(JSON, new GsonBuilder().serializeNulls().create().toJson(req));
    }

    /**
     * A plain text form field of a multipart request.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(TEXT, value);
    }
}
