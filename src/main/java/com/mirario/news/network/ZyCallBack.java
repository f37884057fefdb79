/*
 * Handles a Retrofit reply with little UI. It stores the body's result and data, then hands every
 * non-null body to the subclass's onResponse() whatever its status. A missing body or a transport
 * error goes through onFailure, which shows a generic toast and logs the error.
 */
package com.mirario.news.network;

import com.mirario.news.api.Result;
import com.mirario.news.util.LogUtil;
import com.mirario.news.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ZyCallBack<T> implements Callback {
     public Result<T> result;
     public T data;

    @Override
    public void onFailure(Call call, Throwable t) {
        ToastUtil.show("请求失败,请重试!");
        LogUtil.wtf(t.toString());
    }

    @Override
    public void onResponse(Call call, Response response) {
        result = (Result<T>) response.body();
        if (result == null) {
            // A null body, as with a non-2xx reply, becomes a failure with the status code. For
            // example, a 500 reply is logged as "HTTP 500" and onResponse() is not called.
            onFailure(call, new Exception("HTTP " + response.code()));
            return;
        }
        data = result.data;
        LogUtil.d(response.raw().request().url() + " 请求成功 , realData = " + data);
        // Called for any status value in the result, not only success.
        onResponse();
    }

    public abstract void onResponse();

}
