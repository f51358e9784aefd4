/*
 * Turns each Retrofit response body into its declared type only after checking the envelope's
 * status, so failures reach callers as exceptions, not as data.
 */
package com.zaltaza.wisdom.network.converter;

import com.google.gson.Gson;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.exception.ApiException;
import com.zaltaza.wisdom.network.exception.TokenExpiredException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the server's envelope {"code":..,"msg":..,"data":..} with Gson. Code 200 gives the declared
 * type (BaseResponse&lt;T&gt;); code 401 throws TokenExpiredException; any other code throws
 * ApiException carrying the server's msg.
 */
public class JsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations and the Retrofit instance are ignored; every response type gets the same
        // converter sharing one Gson.
        return new JsonResponseBodyConverter<>(gson, type);
    }

    static final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;

        private final Type type;

        JsonResponseBodyConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // The body can be read only once, so it is kept as a string and parsed twice: once
                // as a raw BaseResponse for the status, once as the declared type.
                String json = value.string();
                BaseResponse envelope = gson.fromJson(json, BaseResponse.class);
                // Gson yields null for an empty body, which is reported as an ApiException.
                if (envelope == null) {
                    throw new ApiException("empty response");
                }
                if (envelope.isSuccess()) {
                    return gson.fromJson(json, type);
                }
                if (envelope.isExpire()) {
                    throw new TokenExpiredException(envelope.getMsg());
                }
                throw new ApiException(envelope.getMsg());
            } finally {
                // Closing in finally releases the body on every path, including the thrown
                // exceptions.
                value.close();
            }
        }
    }
}
