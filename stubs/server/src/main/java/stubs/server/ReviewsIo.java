// Stand-in for the Reviews.io API (https://api.reviews.io) as storelabcore's ReviewsIO calls it:
// GET /product/review?store&sku answers the store's reviews of that SKU with their count and average,
// GET /product/rating-batch?store&sku=A;B the average and count of each SKU that has reviews. The
// reviews are read from data/reviews-io/{store}.json; an unknown store gets 404.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

final class ReviewsIo implements StubServer.Host {
    private final Path dir;

    ReviewsIo(Path dir) {
        this.dir = dir;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        String store = params.getOrDefault("store", "");
        Path file = dir.resolve(store + ".json");
        if (store.isEmpty() || store.contains("/") || !Files.exists(file)) {
            Http.sendJson(exchange, 404, Http.error("unknown store " + store));
            return;
        }
        JsonObject data = Http.readJson(file).getAsJsonObject();
        JsonArray reviews = data.getAsJsonArray("reviews");
        String sku = params.getOrDefault("sku", "");
        switch (exchange.getRequestURI().getPath()) {
            case "/product/review" -> {
                JsonArray matching = new JsonArray();
                for (JsonElement review : reviews) {
                    if (review.getAsJsonObject().get("sku").getAsString().equals(sku)) matching.add(review);
                }
                JsonObject page = new JsonObject();
                page.addProperty("current_page", 1);
                page.add("data", matching);
                page.addProperty("from", matching.isEmpty() ? null : 1);
                // All matching reviews come back on a single page, with per_page set to their
                // count, unlike Reviews.io, which splits long lists across pages.
                page.addProperty("last_page", 1);
                page.addProperty("per_page", Math.max(matching.size(), 1));
                page.addProperty("to", matching.isEmpty() ? null : matching.size());
                page.addProperty("total", matching.size());
                JsonObject stats = new JsonObject();
                stats.addProperty("average", matching.isEmpty() ? null : average(matching));
                stats.addProperty("count", matching.size());
                JsonObject answer = new JsonObject();
                answer.add("reviews", page);
                answer.add("stats", stats);
                answer.add("store", data.get("store"));
                Http.sendJson(exchange, 200, answer);
            }
            case "/product/rating-batch" -> {
                JsonArray batch = new JsonArray();
                for (String one : sku.split(";")) {
                    JsonArray matching = new JsonArray();
                    for (JsonElement review : reviews) {
                        if (review.getAsJsonObject().get("sku").getAsString().equals(one)) matching.add(review);
                    }
                    if (matching.isEmpty()) continue;
                    JsonObject rating = new JsonObject();
                    rating.addProperty("sku", one);
                    rating.addProperty("average_rating", average(matching));
                    rating.addProperty("num_ratings", matching.size());
                    batch.add(rating);
                }
                Http.sendJson(exchange, 200, batch);
            }
            default -> Http.sendJson(exchange, 404, Http.error("no such path " + exchange.getRequestURI().getPath()));
        }
    }

    /** The mean rating to one decimal, as text ("4.5"). */
    private static String average(JsonArray reviews) {
        double sum = 0;
        for (JsonElement review : reviews) sum += review.getAsJsonObject().get("rating").getAsDouble();
        return String.format(java.util.Locale.ROOT, "%.1f", sum / reviews.size());
    }
}
