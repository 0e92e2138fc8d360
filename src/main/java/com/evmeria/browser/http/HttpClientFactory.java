/*
 * Returns a new Apache HttpClient with the library's default configuration on every call.
 */
package com.evmeria.browser.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

public class HttpClientFactory {
    public static HttpClient create() {
        return HttpClients.createDefault();
    }
}
