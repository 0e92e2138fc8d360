/*
 * Plain JUnit tests for HttpFetcher.fetch against a local HttpServer. The server replies with the
 * status named by the request path, a body of "status N" and an X-Ad header. A 200 must yield the
 * body and headers. Statuses 401, 304, 404 and 500 and a stopped server must yield a null body,
 * and a 401 must still expose its headers.
 */
package com.evmeria.browser.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.HttpGet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Plain JUnit: inside Robolectric's sandbox android-all's old org.apache.http classes would win
public class HttpFetcherTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the system for a free port; fetch reads the actual port back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path without its leading slash is the status; for example, /404 gives 404.
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = ("status " + status).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Ad", "yes");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    HttpResult fetch(int status) {
        return HttpFetcher.fetch(null, new HttpGet("http://127.0.0.1:" + server.getAddress().getPort() + "/" + status));
    }

    @Test
    public void successGivesTheBodyAndHeaders() {
        HttpResult result = fetch(200);
        assertEquals("status 200", result.body);
        assertEquals("yes", findHeader(result, "X-Ad"));
    }

    @Test
    public void unauthorizedRedirectErrorsAndFailuresGiveNoBody() {
        for (int status : new int[] {401, 304, 404, 500}) {
            assertNull(String.valueOf(status), fetch(status).body);
        }
        // The 401 case shows headers are kept even when the body is withheld.
        assertEquals("yes", findHeader(fetch(401), "X-Ad"));
        server.stop(0);
        // With the server stopped the connection fails, and fetch still returns a result with a
        // null body instead of throwing.
        assertNull(fetch(200).body);
    }

    static String findHeader(HttpResult result, String name) {
        for (org.apache.http.Header header : result.headers) {
            // Names are compared ignoring case, since HTTP header names are case-insensitive.
            if (header.getName().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }
}
