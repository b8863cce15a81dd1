// Stand-in for the analytics service (https://analytics.acme.example): POST /api/activity (and the local
// proxy's /api/v1/activity) keeps each event it receives; GET on the same path lists them, so a run can
// see what the app posted.
package stubs.server;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class Analytics implements StubServer.Host {
    private final JsonArray events = new JsonArray();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/api/activity") && !path.equals("/api/v1/activity")) {
            Http.sendJson(exchange, 404, Http.error("no such path " + path));
            return;
        }
        switch (exchange.getRequestMethod()) {
            case "POST" -> {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                if (auth == null || !auth.startsWith("Bearer ")) {
                    exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"analytics\"");
                    Http.sendJson(exchange, 401, Http.error("missing bearer token"));
                    return;
                }
                var event = Http.jsonBody(exchange);
                synchronized (events) {
                    events.add(event);
                }
                Http.sendJson(exchange, 201, event);
            }
            case "GET" -> {
                synchronized (events) {
                    Http.sendJson(exchange, 200, events.deepCopy());
                }
            }
            default -> Http.sendJson(exchange, 405, Http.error("method not allowed"));
        }
    }
}
