// Stand-in for Yotpo Loyalty (https://loyalty.yotpo.com) as storelabcore's YotPo calls it, each request carrying
// the account's x-guid and x-api-key headers: GET /api/v2/customers?customer_email the member with their points
// (404 if none), POST /api/v2/referral/referrer?email their referral link, GET /api/v2/redemption_options the
// rewards, POST /api/v2/redemptions ({redemption_option_id, customer_email, points_to_redeem}) spends the points
// and answers the new coupon code (see LoyaltyData); wrong headers get 401, too few points 422.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;

final class Yotpo implements StubServer.Host {
    private final LoyaltyData loyalty;

    Yotpo(LoyaltyData loyalty) {
        this.loyalty = loyalty;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String guid = exchange.getRequestHeaders().getFirst("x-guid");
        String key = exchange.getRequestHeaders().getFirst("x-api-key");
        LoyaltyData.Programme programme = loyalty.programme("yotpo", a -> str(a, "guid").equals(guid) && str(a, "api_key").equals(key));
        if (programme == null) {
            Http.sendJson(exchange, 401, Http.error("invalid guid or api key"));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/api/v2/redemption_options") && method.equals("GET")) {
            JsonArray options = new JsonArray();
            programme.rewards().forEach(r -> options.add(option(r)));
            Http.sendJson(exchange, 200, options);
            return;
        }
        JsonObject body = method.equals("POST") ? Http.jsonBody(exchange).getAsJsonObject() : new JsonObject();
        String email = Catalogue.first(Catalogue.params(exchange), path.endsWith("/referrer") ? "email" : "customer_email", str(body, "customer_email", ""));
        JsonObject member = programme.customer(email);
        if (member == null) {
            Http.sendJson(exchange, 404, Http.error("customer not found"));
        } else if (path.equals("/api/v2/customers") && method.equals("GET")) {
            Http.sendJson(exchange, 200, customer(member));
        } else if (path.equals("/api/v2/referral/referrer") && method.equals("POST")) {
            JsonObject referrer = new JsonObject();
            referrer.addProperty("id", integer(member, "id", 0));
            referrer.addProperty("merchant_id", 1);
            referrer.addProperty("email", str(member, "email"));
            referrer.addProperty("referral_link", "https://rwrd.io/" + str(member, "referral_code"));
            referrer.addProperty("referral_discount_code", (String) null);
            referrer.addProperty("referral_discount_code_id", (String) null);
            Http.sendJson(exchange, 200, referrer);
        } else if (path.equals("/api/v2/redemptions") && method.equals("POST")) {
            JsonObject reward = programme.reward(String.valueOf(body.get("redemption_option_id").getAsInt()));
            if (reward == null) {
                Http.sendJson(exchange, 404, Http.error("redemption option not found"));
                return;
            }
            String code = programme.redeem(member, reward, Integer.parseInt(str(body, "points_to_redeem", "0")));
            if (code == null) {
                Http.sendJson(exchange, 422, Http.error("not enough points"));
                return;
            }
            String now = Instant.now().toString();
            JsonObject redemption = new JsonObject();
            // The redemption id here is the member's spent-points count, not an id kept for each
            // redemption as Yotpo gives.
            redemption.addProperty("id", integer(member, "spent", 0));
            redemption.addProperty("created_at", now);
            redemption.addProperty("updated_at", now);
            redemption.addProperty("reward_text", str(reward, "name"));
            redemption.addProperty("approved", true);
            redemption.addProperty("approved_at", now);
            redemption.addProperty("is_admin", false);
            redemption.addProperty("is_pos", false);
            redemption.addProperty("at_checkout", false);
            redemption.addProperty("amount", String.valueOf(integer(reward, "amount", 0) * 100));
            redemption.addProperty("token", code.toLowerCase());
            redemption.addProperty("third_party_id", str(member, "id"));
            redemption.addProperty("third_party_rule_id", str(reward, "id"));
            redemption.addProperty("code", code);
            Http.sendJson(exchange, 200, redemption);
        } else {
            Http.sendJson(exchange, 404, Http.error("no such path " + path));
        }
    }

    private static JsonObject customer(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("email", str(c, "email"));
        o.addProperty("points_balance", integer(c, "points", 0));
        o.addProperty("points_earned", integer(c, "points", 0) + integer(c, "spent", 0));
        // Purchase totals, perks redeemed, phone, credit balance and points expiry are fixed
        // values in this stub, where Yotpo reports each member's own.
        o.addProperty("total_spend_cents", 0);
        o.addProperty("total_purchases", 0);
        o.addProperty("perks_redeemed", 0);
        o.addProperty("last_purchase_at", (String) null);
        o.addProperty("first_name", str(c, "first_name"));
        o.addProperty("last_name", str(c, "last_name"));
        o.addProperty("phone_number", (String) null);
        o.addProperty("last_seen_at", str(c, "created_at"));
        o.addProperty("thirty_party_id", str(c, "id"));
        o.addProperty("third_party_id", str(c, "id"));
        o.addProperty("pos_account_id", (String) null);
        o.addProperty("has_store_account", true);
        o.addProperty("credit_balance", "0.0");
        o.addProperty("credit_balance_in_customer_currency", "0.0");
        o.addProperty("opt_in", true);
        o.addProperty("opted_in_at", str(c, "created_at"));
        o.addProperty("points_expire_at", (String) null);
        return o;
    }

    private static JsonObject option(JsonObject r) {
        boolean variable = bool(r, "variable", false);
        int cents = integer(r, "amount", 0) * 100;
        JsonObject o = new JsonObject();
        o.addProperty("id", integer(r, "id", 0));
        o.addProperty("icon", "fa-dollar");
        o.addProperty("cost_text", integer(r, "points", 0) + " Points");
        o.addProperty("amount", integer(r, "points", 0));
        o.addProperty("applies_to_product_type", "ALL");
        o.addProperty("duration", "single_use");
        o.addProperty("type", variable ? "Redemption::VariableShopifyCoupon" : "Redemption::FixedAmountShopifyCoupon");
        o.addProperty("discount_amount_cents", cents);
        o.addProperty("discount_rate_cents", variable ? String.valueOf(cents) : null);
        o.addProperty("discount_percentage", (String) null);
        o.addProperty("discount_type", variable ? "variable_amount" : "fixed_amount");
        o.addProperty("discount_value_cents", String.valueOf(cents));
        o.addProperty("name", str(r, "name"));
        o.addProperty("description", str(r, "description"));
        o.addProperty("unrendered_name", str(r, "name"));
        o.addProperty("unrendered_description", str(r, "description"));
        o.addProperty("cart_greater_than", "0");
        // The currency sign is always the pound here, whatever the shop's currency.
        o.addProperty("discount_with_currency", "£" + integer(r, "amount", 0));
        return o;
    }
}
