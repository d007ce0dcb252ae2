/*
 * Tests SdkRequest sent through RequestManager against a local com.sun.net.httpserver server bound
 * to a free port. The "/" context records the posted body and replies with whatever answer holds.
 * The "/cut" context announces a longer body than it sends. send() puts the reply in place, queues
 * one request and polls the main looper until the callback has heard a delivery. Heard turns every
 * callback into text, so each assertion compares the whole sequence, such as "complete;array 2 b".
 * The error and fail codes are compared just as the callback receives them.
 */
package com.galsavik.gamesdk.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkRequestTest {
    private static HttpServer server;
    /**
     * Both fields are volatile because the handler runs on the server's thread: the test thread
     * writes answer and reads received.
     */
    private static volatile String answer;
    private static volatile String received;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back through
        // server.getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The whole request body is read before the reply goes out, so received holds
                // exactly the JSON that SdkRequest posted.
                received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                // answer must be set before the request arrives. A null answer throws here, on the
                // server thread.
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.createContext("/cut", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getRequestBody().readAllBytes();
                // The header announces 100 bytes, but only 7 are written before the exchange
                // closes. The client therefore sees a body that breaks off early.
                exchange.sendResponseHeaders(200, 100);
                exchange.getResponseBody().write("{\"head\"".getBytes(StandardCharsets.UTF_8));
                exchange.close();
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** What the callback heard, as "complete" then the one delivery. */
    private static class Heard extends RequestCallback<CPPayInfo> {
        /**
         * Text is appended in call order, so the expected strings show that onNetworkComplete
         * always comes before the single delivery.
         */
        final StringBuilder text = new StringBuilder();

        @Override
        public void onNetworkComplete() {
            text.append("complete;");
        }

        @Override
        public void onNetSucc(String url, Map<String, String> params, CPPayInfo result) {
            // A null object result prints as "null" and does not throw.
            text.append("object ").append(result == null ? null : result.getCpTradeNo());
        }

        @Override
        public void onNetSucc(String url, Map<String, String> params, List<CPPayInfo> result) {
            // get(1) needs at least two elements; the array test sends exactly two.
            text.append("array ").append(result.size()).append(' ').append(result.get(1).getCpTradeNo());
        }

        @Override
        public void onNetError(String url, Map<String, String> params, String code, String msg) {
            text.append("error ").append(code).append(' ').append(msg);
        }

        @Override
        public void onFail(int code, String msg) {
            text.append("fail ").append(code);
        }
    }

    private static String send(String url, String body) throws InterruptedException {
        answer = body;
        Heard heard = new Heard();
        RequestManager.getInstance().addRequest(new SdkRequest<>(url, Collections.singletonMap("roleId", "r1"),
                CPPayInfo.class, heard), null);
        // The loop stops as soon as anything beyond "complete;" has arrived. It waits at most 250
        // × 20 ms = 5 s and idles the main looper on each pass so that posted callbacks run. On
        // timeout it returns what was heard, and the assertion fails on that text.
        for (int i = 0; i < 250 && heard.text.length() <= "complete;".length(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard.text.toString();
    }

    private static String send(String body) throws InterruptedException {
        // The /order path has no context of its own, so the "/" context, the longest matching
        // prefix, serves it.
        return send("http://127.0.0.1:" + server.getAddress().getPort() + "/order", body);
    }

    @Test
    public void postsTheParamsAsJsonAndDeliversTheBody() throws Exception {
        // An array body reaches the List overload of onNetSucc; "2 b" is its size and the second
        // item's cpTradeNo.
        assertEquals("complete;array 2 b",
                send("{\"head\":{\"result\":0},\"body\":[{\"cpTradeNo\":\"a\"},{\"cpTradeNo\":\"b\"}]}"));
        // The params map is posted as a JSON object body.
        assertEquals("{\"roleId\":\"r1\"}", received);
        // An object body reaches the single-object overload instead.
        assertEquals("complete;object a", send("{\"head\":{\"result\":0},\"body\":{\"cpTradeNo\":\"a\"}}"));
    }

    @Test
    public void aMissingNullOrFailingHeadIsAServerError() throws Exception {
        // With no head, the top-level result and message become the error code and message.
        assertEquals("complete;error 7 no head", send("{\"result\":7,\"message\":\"no head\"}"));
        // The trailing space after "head is null" belongs to the expected message.
        assertEquals("complete;error 1005 head is null ", send("{\"head\":null}"));
        assertEquals("complete;error 3 bad order", send("{\"head\":{\"result\":3,\"message\":\"bad order\"}}"));
    }

    @Test
    public void anAnswerThatIsNotJsonOrNoAnswerIsAFailure() throws Exception {
        // A reply that is not JSON ends in onFail with 1002, not in onNetError.
        assertEquals("complete;fail 1002", send("not json"));
        int closedPort;
        // The port is bound and then closed at once, so nothing is listening on it when the
        // request connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("complete;fail 1000", send("http://127.0.0.1:" + closedPort + "/order", ""));
        // the answer breaks off before its announced length
        assertEquals("complete;fail 1000", send("http://127.0.0.1:" + server.getAddress().getPort() + "/cut", ""));
    }

    @Test
    public void cancelByTagDeliversNothing() throws Exception {
        // Nothing accepts or answers on this socket, so the request stays pending until it is
        // cancelled.
        try (ServerSocket silent = new ServerSocket(0)) {
            Heard heard = new Heard();
            Object tag = new Object();
            RequestManager.getInstance().addRequest(new SdkRequest<>("http://127.0.0.1:" + silent.getLocalPort(),
                    Collections.singletonMap("roleId", "r1"), CPPayInfo.class, heard), tag);
            // The cancel comes right after the add, before any reply could come.
            RequestManager.getInstance().cancel(tag);
            // The test waits up to 100 × 20 ms for any callback, then 100 ms more, and idles once.
            // A delivery posted late would still show up in heard.
            for (int i = 0; i < 100 && heard.text.length() == 0; i++) {
                Thread.sleep(20);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            // A cancelled request still reports complete, but it delivers no success, error or
            // fail.
            assertEquals("complete;", heard.text.toString());
        }
    }
}
