/*
 * Wraps a Retrofit callback so results reach the inner MyCallback only while the owning activity
 * is not finishing. With no activity, every result is passed on.
 */
package com.telrero.hospital.base;

import android.app.Activity;
import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCallbackImpl<T> implements Callback<T> {

    Activity activity;
    MyCallback<T> myCallback;
    public MyCallbackImpl(Activity activity, MyCallback<T> myCallback){
        this.myCallback = myCallback;
        this.activity=activity;
    }

    /**
     * A null or non-Activity context leaves activity null, which turns off the finishing check.
     */
    public MyCallbackImpl(Context context, MyCallback<T> myCallback) {
        this.myCallback = myCallback;
        if (context != null&&context instanceof Activity) {
            activity = (Activity) context;
        }
    }


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
       // Same as activity == null || !activity.isFinishing(). A null myCallback drops the result.
       if(activity==null||(activity!=null&&!activity.isFinishing())) {
             if(myCallback !=null) {
                 myCallback.onResponse(call, response);
             }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        if(activity==null||(activity!=null&&!activity.isFinishing())){
            if(myCallback !=null){
                myCallback.onFailure(call,t);
            }
        }
    }

    /**
     * Mirrors Retrofit's Callback, so callers implement the same two methods without managing
     * lifecycle checks.
     */
    public interface MyCallback<T> {
        void onResponse(Call<T> call, Response<T> response);
        void onFailure(Call<T> call, Throwable t);
    }

}
