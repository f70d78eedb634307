/*
 * Retrofit converter that reads a response body as text and parses it with the given Gson
 * TypeAdapter, returning null for an empty body.
 */
package cn.zenrorel.imlib.net;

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
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory; the finally block closes it even if parsing
        // throws.
        String jsonValue = value.string();
        T o = null;
        try {
            if (jsonValue != null && !TextUtils.isEmpty(jsonValue)) {
                o = adapter.fromJson(jsonValue);
            }
        } finally {
            value.close();
        }
        return o;
    }
}
