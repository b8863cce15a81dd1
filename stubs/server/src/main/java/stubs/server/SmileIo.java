// Stand-in for the Smile.io REST API (https://api.smile.io) as storelabcore's SmileIO calls it, with the
// merchant's private key as a bearer token: GET /v1/customers?email= finds the customer with their points,
// GET /v1/points_products lists the rewards, POST /v1/points_products/{id}/purchase {customer_id,
// points_to_spend} spends the points and fulfils the reward with a new coupon code each time. Keys,
// customers and rewards come from data/smile-io/smile-io.json; balances are kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Instant;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SmileIo implements StubServer.Host {
    private static final Pattern PURCHASE = Pattern.compile("/v1/points_products/(\\d+)/purchase");
    private final JsonObject data;
    private int nextId = 1;

    SmileIo(Path dir) throws IOException {
        data = Http.readJson(dir.resolve("smile-io.json")).getAsJsonObject();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        boolean known = false;
        for (JsonElement key : data.getAsJsonArray("api_keys")) known |= ("Bearer " + key.getAsString()).equals(auth);
        if (!known) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"smile\"");
            Http.sendJson(exchange, 401, Http.error("Unauthorized"));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Matcher purchase = PURCHASE.matcher(path);
        if (exchange.getRequestMethod().equals("GET") && path.equals("/v1/customers")) {
            String email = ReviewsIo.query(exchange).getOrDefault("email", "");
            JsonArray found = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("customers"))
                if (c.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) found.add(c);
            JsonObject reply = new JsonObject();
            reply.add("customers", found);
            Http.sendJson(exchange, 200, reply);
        } else if (exchange.getRequestMethod().equals("GET") && path.equals("/v1/points_products")) {
            JsonObject reply = new JsonObject();
            reply.add("points_products", data.getAsJsonArray("points_products"));
            Http.sendJson(exchange, 200, reply);
        } else if (exchange.getRequestMethod().equals("POST") && purchase.matches()) {
            purchase(exchange, Integer.parseInt(purchase.group(1)));
        } else {
            Http.sendJson(exchange, 404, Http.error("Not found"));
        }
    }

    private void purchase(HttpExchange exchange, int productId) throws IOException {
        JsonObject body = Http.jsonBody(exchange).getAsJsonObject();
        JsonObject customer = byId(data.getAsJsonArray("customers"), body.get("customer_id").getAsInt());
        JsonObject product = byId(data.getAsJsonArray("points_products"), productId);
        if (customer == null || product == null) {
            Http.sendJson(exchange, 404, Http.error("Not found"));
            return;
        }
        int price = product.get("points_price").getAsInt();
        int balance = customer.get("points_balance").getAsInt();
        if (body.get("points_to_spend").getAsInt() != price || balance < price) {
            Http.sendJson(exchange, 422, Http.error("Insufficient points"));
            return;
        }
        customer.addProperty("points_balance", balance - price);
        String now = Instant.now().toString();
        int id = nextId++;
        JsonObject reward = new JsonObject();
        reward.addProperty("id", id);
        reward.addProperty("code", "SMILE-" + productId + "-" + id);
        reward.addProperty("created_at", now);
        reward.addProperty("image_url", "");
        reward.addProperty("name", product.getAsJsonObject("reward").get("name").getAsString());
        reward.addProperty("source_description", "Points purchase");
        reward.addProperty("updated_at", now);
        reward.add("used_at", null);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("id", id);
        purchase.addProperty("created_at", now);
        purchase.addProperty("customer_id", customer.get("id").getAsInt());
        purchase.addProperty("points_product_id", productId);
        purchase.addProperty("points_spent", price);
        purchase.addProperty("updated_at", now);
        purchase.add("fulfilled_reward", reward);
        purchase.add("reward_fulfillment", reward);
        JsonObject reply = new JsonObject();
        reply.add("points_purchase", purchase);
        Http.sendJson(exchange, 200, reply);
    }

    private static JsonObject byId(JsonArray items, int id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }
}
