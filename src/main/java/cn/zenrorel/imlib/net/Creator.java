package cn.zenrorel.imlib.net;

import android.text.TextUtils;

import cn.zenrorel.cosmetology.utils.CustomGsonConverterFactory;
import cn.zenrorel.imlib.ImCache;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Creator for the IM REST services. Their paths (im/..., upload-file) are relative to
 * ImCache's http url, set by ImConversationCenter.reset; until one is set they go to the app
 * server's scrm2 base, where the app's other im/ calls live. Each request carries the user token
 * under ImCache's token header, both read on every request.
 */
public class Creator extends cn.zenrorel.cosmetology.mvp.model.Creator {

    private static final String SCRM_PATH = "app/api/v1/scrm2/";

    public static <T> T createWithToken(Class<T> clazz) {
        String base = ImCache.getInstance().getHttpUrl();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .addHeader(ImCache.getInstance().getTokenHeader(), ImCache.getInstance().getUserToken())
                        .build()))
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(TextUtils.isEmpty(base) ? getProxyBase() + SCRM_PATH : base)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
