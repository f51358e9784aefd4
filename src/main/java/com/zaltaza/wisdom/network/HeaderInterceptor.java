/*
 * Stamps a fixed set of headers onto each outgoing OkHttp request; the headers are gathered on a
 * Builder and fixed when it builds.
 */
package com.zaltaza.wisdom.network;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds fixed headers to every request.
 */
public class HeaderInterceptor implements Interceptor {

    private final Map<String, String> headerParams;

    private HeaderInterceptor(Map<String, String> headerParams) {
        this.headerParams = headerParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headerParams.entrySet()) {
            // header() replaces any value the request already has for that name instead of adding
            // a second one.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {

        private final Map<String, String> headerParams = new LinkedHashMap<>();

        public Builder addHeaderParam(String name, String value) {
            headerParams.put(name, value);
            return this;
        }

        public HeaderInterceptor build() {
            // The copy keeps later addHeaderParam calls from changing an interceptor already
            // built; a repeated name keeps its first position with the last value.
            return new HeaderInterceptor(new LinkedHashMap<>(headerParams));
        }
    }
}
