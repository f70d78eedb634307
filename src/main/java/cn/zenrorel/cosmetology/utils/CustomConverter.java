/*
 * Retrofit converter that turns a response body into a T through the given Gson TypeAdapter.
 */
package cn.zenrorel.cosmetology.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public CustomConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @Override
    public T convert(ResponseBody response) throws IOException {
        // The whole body is read into memory as one string. An empty body returns null without
        // parsing, and the close in the finally below is not reached.
        String responseString = response.string();
        T t = null;
        if (responseString != null && !TextUtils.isEmpty(responseString)) {
            try {
                // If parsing throws, the finally still closes the body and the exception passes on
                // to the caller.
                t = adapter.fromJson(responseString);
            } finally {
                response.close();
            }
        }
        return t;
    }
}
