/*
 * Checks every response after the request completes. It posts an HXSingleSign event on the default
 * EventBus when the server returns 401, or a 200 whose non-empty body is not a JSON object. URLs
 * that contain a noInterceptorAction fragment skip the check.
 */
package com.telrero.hospital.net;

import android.text.TextUtils;

import com.telrero.hospital.im.data.HXSingleSign;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 网络请求前置统一数据处理拦截器
 */
public class DataHandleInterceptor  implements Interceptor {
    private String[] noInterceptorAction = {"/version/checkDoctorVersion"
            ,"/api/equipmentStatus/logout"
            ,"/api/equipmentStatus/logout"
            ,"/api/equipmentStatus/login"
            ,"/messageDoctor/getMessageCount"};
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();//获取请求的地址
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        int code = response.code();
        // The body is read once into a string, which consumes it; every return path therefore
        // rebuilds the response with a new body made from that string and its content type.
        String responseBodyStr = responseBody.string();
        MediaType mediaType = response.body().contentType();
        ResponseBody newOptSuccResponseBody = ResponseBody.create(mediaType, responseBodyStr);
        //url不拦截的接口提前丢弃掉
        if (!TextUtils.isEmpty(url)){
            for (String str :noInterceptorAction){
                // This is a substring match on the full URL, like the encryption interceptor's
                // bypass list.
                if (!TextUtils.isEmpty(str) && url.contains(str)){
                    return response.newBuilder().body(newOptSuccResponseBody).build();
                }
            }
        }
        if (code == 401){
            HXSingleSign bean = new HXSingleSign();
            EventBus.getDefault().post(bean);
        }else {
            // An empty 200 body is not checked; a non-empty one that JSONObject cannot parse, such
            // as a JSON array or an HTML page, triggers the event.
            if (code == 200 && !TextUtils.isEmpty(responseBodyStr)){
                try {
                    new JSONObject(responseBodyStr);
                }catch (Exception e){
                    HXSingleSign bean = new HXSingleSign();
                    EventBus.getDefault().post(bean);
                }
            }
        }

        return response.newBuilder().body(newOptSuccResponseBody).build();
    }
}
