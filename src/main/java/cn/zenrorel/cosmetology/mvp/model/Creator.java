/*
 * Builds Retrofit service proxies for an API interface, with RxJava call adaptation and two
 * Gson-based converters. create uses a client that has only logging and timeouts. createWithToken
 * goes through genericClient, whose interceptor puts the content type, accept, user agent and a
 * session token header on every request. Each call reads the base URL through getProxyBase and
 * builds a new Retrofit and OkHttpClient, and all of them share only the static logging
 * interceptor.
 */
package cn.zenrorel.cosmetology.mvp.model;

import android.app.Application;

import cn.zenrorel.cosmetology.utils.CustomGsonConverterFactory;
import cn.zenrorel.cosmetology.utils.Session;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Creator {

    /**
     * Shared by every client built here; the static block sets BASIC, which logs request and
     * response lines but no headers or bodies.
     */
    private static final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    static {
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
    }



    public final static String PROXY_BASE = "https://app-api.example/";

    public final static String PROXY_DEBUG_BASE = "http://debug-server.example:7080/";

    /**
     * Read on each create call, so setting the property changes only the services created after
     * it.
     */
    public static String getProxyBase() {
        // A run or a test points the app at another server with -Dcosmetology.proxyBase=URL.
        return System.getProperty("cosmetology.proxyBase", PROXY_BASE);
    }

    public static <T> T create(Application application, Class<T> clazz) {

        // Converter factories are tried in the order they were added, so
        // CustomGsonConverterFactory gets the first chance at each type and GsonConverterFactory
        // handles the rest.
        Retrofit retrofit = new Retrofit.Builder()

                .client(new OkHttpClient.Builder().addInterceptor(logging).connectTimeout(8, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                        .build())
                .baseUrl(getProxyBase())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    public static <T> T createWithToken(final Application application, Class<T> clazz) {

        Retrofit retrofit = new Retrofit.Builder()
                .client(genericClient(application))
                .baseUrl(getProxyBase())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    private static OkHttpClient genericClient(final Application application) {

        // OkHttp runs application interceptors in the order they were added, so the logging
        // interceptor, added last, sees the request after these headers are attached.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The token and its header name are read from Session on every request, so
                        // a token stored later is used without rebuilding the client.
                        final String token = Session.getInstance(application).getToken();
                        final String header = Session.getInstance(application).getTokenHeader();

                        String agent = System.getProperty("http.agent");
                        agent += ";venusAppStore/1.2.9";//加了版本号的userAgent
                        // addHeader appends instead of replacing, so a header the request already
                        // carries is sent alongside these values.
                        Request request = chain.request().newBuilder()
                                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                                .addHeader("Accept", "*/*")
                                .addHeader("User-Agent", agent)
                                .addHeader(header, token)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging).build();

        return httpClient;
    }
}
