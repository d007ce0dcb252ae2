/*
 * Stand-in for the CP simulator's order server, which can't be reached here: a small HTTP server
 * on this machine that answers /server/cp/simulator/order.view with a new trade number and time
 * stamp for each order, made from its request, and a non-zero head result when the request lacks
 * cpFee or roleId. Start it with `mvn -q compile exec:java -Dexec.mainClass=cp.simulator.OrderServer`.
 */
package cp.simulator;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class OrderServer {
    public static final int PORT = 18080;

    private static final AtomicLong orders = new AtomicLong();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/server/cp/simulator/order.view", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<?, ?> order = new Gson().fromJson(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
                byte[] answer = new Gson().toJson(answer(order)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
        server.start();
        return server;
    }

    private static Map<String, Object> answer(Map<?, ?> order) {
        Map<String, Object> head = new HashMap<>();
        Map<String, Object> response = new HashMap<>();
        response.put("head", head);
        Object roleId = order == null ? null : order.get("roleId");
        double cpFee;
        try {
            cpFee = Double.parseDouble(String.valueOf(order == null ? null : order.get("cpFee")));
        } catch (NumberFormatException e) {
            cpFee = Double.NaN;
        }
        if (roleId == null || String.valueOf(roleId).trim().isEmpty() || !(cpFee > 0)) {
            head.put("result", 1);
            head.put("message", "an order needs cpFee and roleId");
            return response;
        }
        long ts = System.currentTimeMillis() / 1000;
        Map<String, Object> body = new HashMap<>();
        body.put("cpTradeNo", "CP" + ts + "-" + roleId + "-" + orders.incrementAndGet());
        body.put("ts", String.valueOf(ts));
        head.put("result", 0);
        head.put("message", "success");
        response.put("body", body);
        return response;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("order server on http://localhost:" + port);
    }
}
