/*
 * Runs a Retrofit Call asynchronously and passes its outcome to Session with an identifier chosen
 * by the caller, so the receiver can tell which API a reply belongs to. Successful replies, and
 * error replies that carry an error body, go to Session.setRetrofitPostResponseData with that
 * identifier. Transport failures dismiss the progress dialog and report a null response under
 * "TimeOut".
 */
package com.meltavel.user.apiservices;

import android.content.Context;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Session;

import java.io.IOException;

import okhttp3.Request;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitPostCallBack {

    public static String TAG = "RetrofitPostCallBack";
    private static Session msSession;


    /**
     * Retrofit on Android delivers both callbacks on the main thread. The Call must not have run
     * already, because a Call can run only once.
     */
    public static <T> void callRetrofit(Call<T> mCall, final String apiidentify, final Context mContext) {
        mCall.enqueue(new Callback<T>() {

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                //Getting the Request body.
                if (call.request().body() != null) {
                    try {
                        final Request request;
                        Request.Builder builderRequest = call.request().newBuilder();
                        request = !(builderRequest instanceof Request.Builder) ? builderRequest.build() : OkHttp3Instrumentation.build(builderRequest);
                        final Buffer buffer = new Buffer();
                        request.body().writeTo(buffer);
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }

                // Exceptions thrown while Session handles a successful reply are caught and
                // printed, so they do not leave the callback.
                if (response.isSuccessful()) {
                    try {

                        Session.setRetrofitPostResponseData(response, apiidentify);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (response.errorBody() != null)
                        Session.setRetrofitPostResponseData(response, apiidentify);
                }

            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e("ApiEndPoint", call.request().url().toString());

                AsyncProgressDialog.dismiss();
                // Every failure, whatever its cause, is reported as a null response under the
                // "TimeOut" identifier, so receivers must check for null before reading it.
                Session.setRetrofitPostResponseData(null, "TimeOut");
            }
        });
    }


}
