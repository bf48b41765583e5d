/*
 * Builds Retrofit service proxies whose calls pass through one interceptor, which may redirect
 * each request to a configured server and adds the saved token header. getInstance shares one
 * OkHttpSet, but every create call builds a new OkHttpClient and Retrofit.
 */
package com.zendedor.gockr.url;

import android.content.Context;
import android.text.TextUtils;

import com.zendedor.gockr.utils.SettingUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建 Retrofit 接口。服务器地址取 SettingUtil 的 KEY_API（每次请求时读取），没有设置时用本机
 * （stubs/server 的默认端口）；登录后的 token 放在请求头 "token" 里。
 */
public class OkHttpSet {

    /**
     * Retrofit needs a base URL to build; requests keep this one only when KEY_API is empty.
     */
    private static final String BASE_URL = "http://127.0.0.1:8080/";
    private static OkHttpSet okHttpSet;

    public static synchronized OkHttpSet getInstance() {
        if (okHttpSet == null) {
            okHttpSet = new OkHttpSet();
        }
        return okHttpSet;
    }

    public <T> T create(Class<T> service, Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String api = SettingUtil.getString(SettingUtil.KEY_API);
                    if (!TextUtils.isEmpty(api)) {
                        // HttpUrl.get throws IllegalArgumentException if the setting is not a
                        // valid http or https URL, so that request fails.
                        okhttp3.HttpUrl base = okhttp3.HttpUrl.get(api);
                        okhttp3.HttpUrl url = chain.request().url();
                        // The request path loses its leading slash and is appended to the
                        // setting's path. For example, a setting path of /api/ and a request of
                        // /user/info give /api/user/info, so the setting's path needs a trailing
                        // slash. The query is copied over; the method, body and headers are kept.
                        builder.url(base.newBuilder().encodedPath(base.encodedPath() + url.encodedPath().substring(1))
                                .encodedQuery(url.encodedQuery()).build());
                    }
                    String token = SettingUtil.getDataWithExpiry(SettingUtil.KEY_USER_TOKEN);
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
