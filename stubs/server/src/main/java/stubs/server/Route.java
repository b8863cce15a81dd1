// Stand-in for Route's quote API (https://api.route.com): GET /v1/quote?subtotal=&currency= with the merchant's
// API token in the "token" header answers the protection price computed from the subtotal (rate and minimum
// price from data/route/route.json); amounts are in the currency given, no conversion.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.util.Map;

final class Route implements StubServer.Host {
    private final JsonObject settings;

    Route(Path dir) throws IOException {
        settings = Http.readJson(dir.resolve("route.json")).getAsJsonObject();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!exchange.getRequestMethod().equals("GET") || !path.equals("/v1/quote")) {
            Http.sendJson(exchange, 404, Http.error("Not found"));
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        boolean known = false;
        for (var t : settings.getAsJsonArray("tokens")) known |= t.getAsString().equals(token);
        if (!known) {
            Http.sendJson(exchange, 401, Http.error("Invalid token"));
            return;
        }
        Map<String, String> query = Zapiet.query(exchange.getRequestURI().getRawQuery());
        BigDecimal subtotal;
        try {
            subtotal = new BigDecimal(query.getOrDefault("subtotal", ""));
        } catch (NumberFormatException e) {
            Http.sendJson(exchange, 400, Http.error("subtotal must be a number"));
            return;
        }
        String currency = query.getOrDefault("currency", "");
        if (currency.isEmpty()) {
            Http.sendJson(exchange, 400, Http.error("currency is required"));
            return;
        }
        BigDecimal price = subtotal.multiply(settings.get("rate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP)
            .max(settings.get("min_price").getAsBigDecimal());
        BigDecimal upper = new BigDecimal(settings.get("coverage_upper_limit").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("amount_covered_usd", subtotal.min(upper).setScale(2, RoundingMode.HALF_UP).toPlainString());
        reply.addProperty("coverage_lower_limit", settings.get("coverage_lower_limit").getAsString());
        reply.addProperty("coverage_upper_limit", upper.toPlainString());
        reply.addProperty("insurance_price", price.doubleValue());
        reply.addProperty("subtotal_usd", subtotal.setScale(2, RoundingMode.HALF_UP).toPlainString());
        reply.addProperty("currency", currency);
        Http.sendJson(exchange, 200, reply);
    }
}
