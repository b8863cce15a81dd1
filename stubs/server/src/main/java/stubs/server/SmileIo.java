// Stand-in for Smile.io (https://api.smile.io) as storelabcore's SmileIO calls it, with the account's API key as
// the bearer token: GET /v1/customers?email the member with their points balance, GET /v1/points_products the
// rewards for points (fixed price or variable steps), POST /v1/points_products/{id}/purchase ({customer_id,
// points_to_spend}) spends the points and answers the new coupon code (see LoyaltyData); a wrong key gets 401,
// too few points 422.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SmileIo implements StubServer.Host {
    private static final Pattern PURCHASE = Pattern.compile("/v1/points_products/([^/]+)/purchase");
    /**
     * Points products here always carry this one fixed creation and update time in this stub,
     * whereas Smile.io reports each record's own timestamps.
     */
    private static final String CREATED = "2024-01-01T00:00:00.000Z";
    private final LoyaltyData loyalty;

    SmileIo(LoyaltyData loyalty) {
        this.loyalty = loyalty;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        LoyaltyData.Programme programme = loyalty.programme("smile", a -> ("Bearer " + str(a, "api_key")).equals(auth));
        if (programme == null) {
            Http.sendJson(exchange, 401, Http.error("invalid api key"));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Matcher purchase = PURCHASE.matcher(path);
        if (path.equals("/v1/customers") && exchange.getRequestMethod().equals("GET")) {
            JsonObject found = programme.customer(Catalogue.first(Catalogue.params(exchange), "email", ""));
            JsonArray customers = new JsonArray();
            if (found != null) customers.add(customer(found));
            JsonObject page = new JsonObject();
            page.add("customers", customers);
            Http.sendJson(exchange, 200, page);
        } else if (path.equals("/v1/points_products") && exchange.getRequestMethod().equals("GET")) {
            JsonArray products = new JsonArray();
            programme.rewards().forEach(r -> products.add(pointsProduct(r)));
            JsonObject page = new JsonObject();
            page.add("points_products", products);
            Http.sendJson(exchange, 200, page);
        } else if (purchase.matches() && exchange.getRequestMethod().equals("POST")) {
            JsonObject body = Http.jsonBody(exchange).getAsJsonObject();
            JsonObject reward = programme.reward(purchase.group(1));
            JsonObject member = programme.customerById(str(body, "customer_id", ""));
            if (reward == null || member == null) {
                Http.sendJson(exchange, 404, Http.error("no such points product or customer"));
                return;
            }
            int before = integer(member, "points", 0);
            String code = programme.redeem(member, reward, integer(body, "points_to_spend", 0));
            if (code == null) {
                Http.sendJson(exchange, 422, Http.error("not enough points"));
                return;
            }
            String now = Instant.now().toString();
            JsonObject fulfilled = new JsonObject();
            // Smile.io gives each points purchase its own id. This stub instead uses the member's
            // running total of spent points after the redeem, so purchases by different members
            // can share an id.
            fulfilled.addProperty("id", integer(member, "spent", 0));
            fulfilled.addProperty("code", code);
            fulfilled.addProperty("created_at", now);
            fulfilled.addProperty("image_url", "");
            fulfilled.addProperty("name", str(reward, "name"));
            fulfilled.addProperty("source_description", "Spent " + (before - integer(member, "points", 0)) + " Points");
            fulfilled.addProperty("updated_at", now);
            fulfilled.add("used_at", null);
            JsonObject bought = new JsonObject();
            bought.addProperty("id", integer(member, "spent", 0));
            bought.addProperty("created_at", now);
            bought.addProperty("customer_id", integer(member, "id", 0));
            bought.add("fulfilled_reward", fulfilled);
            bought.addProperty("points_product_id", integer(reward, "id", 0));
            bought.addProperty("points_spent", before - integer(member, "points", 0));
            bought.add("reward_fulfillment", fulfilled);
            bought.addProperty("updated_at", now);
            JsonObject answer = new JsonObject();
            answer.add("points_purchase", bought);
            Http.sendJson(exchange, 200, answer);
        } else {
            Http.sendJson(exchange, 404, Http.error("no such path " + path));
        }
    }

    private static JsonObject customer(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", integer(c, "id", 0));
        o.addProperty("first_name", str(c, "first_name"));
        o.addProperty("last_name", str(c, "last_name"));
        o.addProperty("email", str(c, "email"));
        o.addProperty("points_balance", integer(c, "points", 0));
        o.addProperty("referral_url", "https://i.refs.cc/" + str(c, "referral_code"));
        o.addProperty("state", "member");
        return o;
    }

    private static JsonObject pointsProduct(JsonObject r) {
        boolean variable = bool(r, "variable", false);
        int points = integer(r, "points", 0);
        JsonObject reward = new JsonObject();
        reward.addProperty("id", integer(r, "id", 0));
        reward.addProperty("value", integer(r, "amount", 0));
        reward.addProperty("name", str(r, "name"));
        reward.addProperty("description", str(r, "description"));
        reward.addProperty("image_url", "");
        reward.addProperty("created_at", CREATED);
        reward.addProperty("updated_at", CREATED);
        JsonObject o = new JsonObject();
        o.addProperty("id", integer(r, "id", 0));
        o.addProperty("exchange_type", variable ? "variable" : "fixed");
        o.addProperty("points_price", variable ? null : points);
        o.addProperty("variable_points_step", variable ? points : null);
        o.addProperty("variable_points_step_reward_value", variable ? integer(r, "amount", 0) : null);
        o.addProperty("variable_points_min", variable ? points : null);
        o.add("variable_points_max", JsonNull.INSTANCE);
        o.addProperty("exchange_description", variable ? str(r, "name") : points + " Points");
        o.add("reward", reward);
        o.addProperty("created_at", CREATED);
        o.addProperty("updated_at", CREATED);
        return o;
    }
}
