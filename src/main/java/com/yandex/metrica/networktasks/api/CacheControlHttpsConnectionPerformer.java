/*
 * Sends a conditional request carrying the client's stored ETag and reports the result through the
 * Client callbacks. Status 200 delivers the new ETag and body, and 304 means the cached copy is
 * still current. Any other status, or any Throwable, ends in onError.
 */
package com.yandex.metrica.networktasks.api;

import com.yandex.metrica.network.Response;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class CacheControlHttpsConnectionPerformer {

    private final ConditionalRequestClient requestClient;
    private final SSLSocketFactory sslSocketFactory;

    CacheControlHttpsConnectionPerformer(ConditionalRequestClient requestClient,
                                         SSLSocketFactory sslSocketFactory) {
        this.requestClient = requestClient;
        this.sslSocketFactory = sslSocketFactory;
    }

    public void performRequest(String urlString,
                               CacheControlHttpsConnectionPerformer.Client client) {
        try {
            Response response = requestClient
                    .performRequest(client.getOldETag(), urlString, sslSocketFactory);

            int statusCode = response.getCode();

            if (statusCode == 200) {
                // Only the first ETag header value is used. A missing or empty header list yields
                // an empty string rather than null, so onResponse always receives a non-null tag.
                List<String> ETagList = response.getHeaders().get("ETag");
                String etagValue = (ETagList != null && ETagList.size() > 0)
                        ? ETagList.get(0)
                        : null;
                String nonNullEtagValue = etagValue != null ? etagValue : "";

                byte[] content = response.getResponseData();

                client.onResponse(nonNullEtagValue, content);
                // Returning here skips the shared onError call below. A throw from onResponse or
                // onNotModified is caught too, and then also leads to onError.
                return;
            } else if (statusCode == 304) {
                client.onNotModified();
                return;
            }
        } catch (Throwable ignored) {
            // everything is handled with callback
        }

        client.onError();
    }

    public CacheControlHttpsConnectionPerformer(SSLSocketFactory sslSocketFactory) {
        this(new ConditionalRequestClient(), sslSocketFactory);
    }

    public interface Client {
        String getOldETag();

        void onResponse(String newETag, byte[] content);

        void onNotModified();

        void onError();
    }
}
