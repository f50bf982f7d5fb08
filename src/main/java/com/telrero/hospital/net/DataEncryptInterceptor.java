/*
 * OkHttp interceptor that encrypts request bodies and decrypts successful responses. For each
 * request a fresh random AES key encrypts the body. That key is RSA-encrypted with the server
 * public key held by MyUserManager, Base64-encoded and sent in the appAesKey header. A 200
 * response is decrypted with the same per-request key. URLs that contain a noEncryptAction
 * fragment are passed through unchanged, and the static helpers are also used for web view data.
 */
package com.telrero.hospital.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrero.hospital.manager.MyUserManager;
import com.telrero.hospital.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密拦截器
 */
public class DataEncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A new key is generated for every request, so no key is shared between calls.
        String aesKey = Security.generateKeyString();
        String url = request.url().toString();//获取请求的地址
        LogUtil.e("========加密拦截器请求日志开始=======", null);
        LogUtil.d("请求方式 : " + request.method());
        LogUtil.d("url : " + url);
        //url不加密的接口提前丢弃掉
        if (!TextUtils.isEmpty(url)){
            // This is a substring match on the full URL, so any URL containing one of the
            // fragments bypasses encryption. Clearing aesKey is how the bypass reaches the
            // emptiness check that follows.
            for (String str :noEncryptAction){
                if (!TextUtils.isEmpty(str) && url.contains(str)){
                    aesKey = null;
                }
            }
        }
        if (TextUtils.isEmpty(aesKey)){
            return chain.proceed(request);
        }

        //步骤1：获取请求报文体。
        RequestBody requestBody = request.body();
        //步骤2：读取请求报文体。
        Buffer buffer = new Buffer();
        // The whole body is buffered and read as UTF-8 text so it can be encrypted as one string.
        requestBody.writeTo(buffer);
        String oldResponseBodyStr = buffer.readUtf8();
        LogUtil.d("未加密前 请求内容 : " + oldResponseBodyStr);
        buffer.close();

        //步骤3：加密。
        LogUtil.d("随机AESKey已生成");
        // If RSA encryption fails, the helper returns an empty string, and the request still goes
        // out with that empty appAesKey value.
        String encryptKeyRsa = RSAEncryptAndBase64(aesKey);
        String newResponseBodyStr = Security.encryptAES(oldResponseBodyStr, aesKey);
        LogUtil.d("请求数据进行AES加密 : " + newResponseBodyStr);
        //步骤4：建立新的请求报文体。
        MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
        RequestBody newRequestBody = RequestBody.create(mediaType, newResponseBodyStr);
        //步骤5：新建立框架请求，并把请求交付给后续框架操作。
        Request.Builder builder = request.newBuilder();
        // Content-Type and Content-Length are replaced to describe the encrypted text body,
        // because the original values described the plaintext.
        builder.header("Content-Type", newRequestBody.contentType().toString())
                .header("Content-Length", String.valueOf(newRequestBody.contentLength()))
                .method(request.method(), newRequestBody)
                .header("appAesKey", encryptKeyRsa);
        Request newRequest = builder.build();
        LogUtil.d("headers : " + newRequest.headers());
        Response response = chain.proceed(newRequest);


//        step1 判断是否请求成功，不成功就直接返回
        LogUtil.e("接口返回数据 url : " + url, null);
        LogUtil.e("接口返回数据 response code : " + response.code(), null);
        // Only HTTP 200 responses are decrypted; any other status is returned with its body
        // untouched.
        if (response.code() == HttpCode.SUCCESS_CODE) {
            //step2 解密Response
            ResponseBody responseBody = response.body();
            // string() consumes the body, which is why a new ResponseBody is built from the
            // decrypted text instead of reusing the original.
            String oldResponseBody = responseBody.string();
            LogUtil.e("解密前接口返回数据 oldResponseBodyStr : " + oldResponseBody, null);
            oldResponseBody = ReturnDecrypt(oldResponseBody, aesKey);
            LogUtil.e("解密前后接口返回数据:" + oldResponseBody, null);
            //step3 拷贝Response并替换返回内容
            responseBody.close();
            // The decrypted body is labelled with the same text/plain media type used for the
            // encrypted request.
            ResponseBody newOptSuccResponseBody = ResponseBody.create(mediaType, oldResponseBody);
            response = response.newBuilder().body(newOptSuccResponseBody).build();
        }
        return response;
    }

    /**
     * Lists URL fragments whose requests are sent and received without encryption.
     */
    private String[] noEncryptAction = {"/version/checkDoctorVersion", "/doctor/setSelfPhoto", "/imageT/uploadFile"};

    /**
     * RSA加密并Base64编码
     *
     * @param aesKey
     * @return
     */
    public static String RSAEncryptAndBase64(String aesKey) {
        String base64OfRsaEncrptedData = "";
        try {

            LogUtil.e("RSA公钥 : " + MyUserManager.getIntance().getServerPublicKey(), null);
            // The stored public key is Base64 text; it is decoded to raw bytes, then used to
            // RSA-encrypt the UTF-8 bytes of the AES key.
            byte[] publickeyBytes = Base64Utils.base64Decode(MyUserManager.getIntance().getServerPublicKey());
            byte[] rsaEncrptedData = Security.encryptByteByPublicKey(aesKey.getBytes("utf-8"), publickeyBytes);
            base64OfRsaEncrptedData = Base64Utils.base64Encode(rsaEncrptedData);
            LogUtil.e("RSA加密并base64编码后的AESkey : " + base64OfRsaEncrptedData, null);
        } catch (Exception e) {
            LogUtil.e("RSA加密错误  : " + e.getMessage(), null);
        }
        return base64OfRsaEncrptedData;
    }

    /**
     * 解密数据
     *
     * @param oldResponseBody
     * @param aesKey
     * @return
     */
    public static String ReturnDecrypt(String oldResponseBody, String aesKey) {
        //解密数据
        String newResponseBodyStr = Security.decryptAES(oldResponseBody, aesKey);
        LogUtil.e("解密后数据  : " + newResponseBodyStr, null);
        // The decrypted payload arrives as a quoted JSON string. The outer quotes are stripped and
        // each escaped quote becomes a single quote before parsing. For example, "{\"a\":1}"
        // becomes {'a':1}, which JSONObject accepts and writes back as {"a":1}.
        if (!TextUtils.isEmpty(newResponseBodyStr)) {
            try {
                //newResponseBodyStr 是json对象字符串需要去掉两边的引号
                newResponseBodyStr = newResponseBodyStr.substring(1, newResponseBodyStr.length() - 1);
                newResponseBodyStr = newResponseBodyStr.replace("\\\"", "\'");
                JSONObject json = new JSONObject(newResponseBodyStr);
                newResponseBodyStr = json.toString();
                LogUtil.e("解密后json转对象: " + newResponseBodyStr, null);
            } catch (JSONException e) {
                LogUtil.e("解密后json转对象 e: " + e.getMessage(), null);
                e.printStackTrace();
            }
        }
        return newResponseBodyStr;
    }

    /**
     * 平台Webview加密请求或返回内容
     *
     * @param requestStr 请求内容
     * @return 含aesKey、encryptData、encryptKey的json字符串
     */
    public static String GETJsEncryptData(String requestStr) {
        String returnStr = "";
        try {
            if (!TextUtils.isEmpty("")) {
                //系统内部AESKey加密，用RSA加密AESKey
                String mRandomAeskey = Security.generateKeyString();
                String encryptData = Security.encryptAES(requestStr, mRandomAeskey);
                String encryptKey = RSAEncryptAndBase64(mRandomAeskey);
                HashMap<String,String> map = new HashMap();
                map.put("aesKey",mRandomAeskey);
                map.put("encryptData",encryptData);
                map.put("encryptKey",encryptKey);
                returnStr = new Gson().toJson(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnStr;
    }

    /**
     * 平台Webview解密可信源接口返回数据
     * @param returnStr 后台返回数据
     * @param aesKey aesKey
     * @return String
     */
    public static String GETJsDecryptData(String returnStr,String aesKey){
        // Applies the same decryption and unwrapping as intercepted responses, using the AES key
        // the caller kept.
        String data = ReturnDecrypt(returnStr,aesKey);
        return data;
    }
}
