/*
 * Serves one fixed JSON body from a JDK HttpServer on the loopback interface and records the query
 * string it receives. Then it sends a GET through OrangeRestClient with one string parameter. The
 * callback arrives through the main looper, so the test pumps the looper until a result comes. It
 * then checks that the token and the nested nickname were read from data, and that the parameter
 * went out as the query string. The server is stopped in finally whatever the outcome.
 */
package com.galtavia.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mivavio.app.response.LoginResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The transport every job rests on: a JSON body from the server becomes the caller's response object. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrangeRestClientTest {

    @Test
    public void getTurnsJsonBodyIntoResponseObject() throws Exception {
        // Set on the server's handler thread and read on the test thread, hence AtomicReference.
        AtomicReference<String> query = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back below through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/info", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            byte[] body = "{\"code\":0,\"message\":\"ok\",\"data\":{\"token\":\"tk-9\",\"user\":{\"nickname\":\"Ann\"}}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Sending the exact byte count gives a fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AtomicReference<LoginResponse> result = new AtomicReference<>();
            new OrangeRestClient().get("http://127.0.0.1:" + server.getAddress().getPort() + "/user/info",
                    new OrangeResponse<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            result.set(response);
                        }
                    }, new OrangeStringParam("phone", "13800000000"));
            // Up to 200 rounds of 20 ms, about 4 s, each running the main looper's queued work;
            // the loop ends as soon as the callback has set a result.
            for (int i = 0; i < 200 && result.get() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(result.get());
            assertEquals("tk-9", result.get().getToken());
            assertEquals("Ann", result.get().getUser().getNickname());
            // The parameter must arrive in the URL's query, not in a request body.
            assertEquals("phone=13800000000", query.get());
        } finally {
            server.stop(0);
        }
    }
}
