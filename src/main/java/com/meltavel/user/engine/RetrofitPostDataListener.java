/*
 * Generic callback taking a Retrofit Response and a type string, returning a T.
 */
package com.meltavel.user.engine;

import retrofit2.Response;

public interface RetrofitPostDataListener
{
    <T> T setApiPostResponse(Response<T> response, String type);
}
