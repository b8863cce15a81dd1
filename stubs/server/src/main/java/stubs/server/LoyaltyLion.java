// Stand-in for LoyaltyLion (https://api.loyaltylion.com) as storelabcore's LoyaltyLion calls it: GET
// /v2/customers?email (the account's OAuth token as bearer) the member with their points, GET
// /v2/customers/{id}/available_rewards (basic auth with the account's token and secret) the rewards their points
// reach, POST /v2/customers/{id}/claimed_rewards ({reward_id}) spends the reward's point cost (one step of a variable
// reward) and answers the claimed reward with its new voucher code (see LoyaltyData); wrong credentials get 401, too
// few points 422.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LoyaltyLion implements StubServer.Host {
    private static final Pattern REWARDS = Pattern.compile("/v2/customers/([^/]+)/(available_rewards|claimed_rewards)");
    private final LoyaltyData loyalty;

    LoyaltyLion(LoyaltyData loyalty) {
        this.loyalty = loyalty;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String path = exchange.getRequestURI().getPath();
        Matcher rewards = REWARDS.matcher(path);
        LoyaltyData.Programme programme = loyalty.programme("loyaltylion", a -> (rewards.matches()
            ? "Basic " + Base64.getEncoder().encodeToString((str(a, "token") + ":" + str(a, "secret")).getBytes(StandardCharsets.UTF_8))
            : "Bearer " + str(a, "oauth_access_token")).equals(auth));
        if (programme == null) {
            Http.sendJson(exchange, 401, Http.error("invalid credentials"));
            return;
        }
        if (path.equals("/v2/customers") && exchange.getRequestMethod().equals("GET")) {
            JsonObject found = programme.customer(Catalogue.first(Catalogue.params(exchange), "email", ""));
            JsonArray customers = new JsonArray();
            if (found != null) customers.add(customer(found));
            JsonObject page = new JsonObject();
            page.add("customers", customers);
            Http.sendJson(exchange, 200, page);
            return;
        }
        JsonObject member = rewards.matches() ? programme.customerById(rewards.group(1)) : null;
        if (member == null) {
            Http.sendJson(exchange, 404, Http.error(rewards.matches() ? "customer not found" : "no such path " + path));
        } else if (rewards.group(2).equals("available_rewards") && exchange.getRequestMethod().equals("GET")) {
            JsonArray list = new JsonArray();
            programme.rewards().stream().filter(r -> integer(r, "points", 0) <= integer(member, "points", 0)).forEach(r -> list.add(reward(r)));
            JsonObject answer = new JsonObject();
            answer.add("rewards", list);
            Http.sendJson(exchange, 200, answer);
        } else if (exchange.getRequestMethod().equals("POST")) {
            JsonObject body = Http.jsonBody(exchange).getAsJsonObject();
            JsonObject reward = programme.reward(String.valueOf(body.get("reward_id").getAsInt()));
            String code = reward == null ? null : programme.redeem(member, reward, integer(reward, "points", 0));
            if (code == null) {
                Http.sendJson(exchange, reward == null ? 404 : 422, Http.error(reward == null ? "reward not found" : "not enough points"));
                return;
            }
            JsonObject redeemable = new JsonObject();
            redeemable.addProperty("code", code);
            redeemable.addProperty("discount_amount", integer(reward, "amount", 0));
            redeemable.addProperty("redeemable_type", "voucher");
            redeemable.addProperty("usage_count", 0);
            redeemable.addProperty("usage_limit", 1);
            redeemable.add("used_at", JsonNull.INSTANCE);
            JsonObject claimed = new JsonObject();
            claimed.addProperty("claimed_at", Instant.now().toString());
            claimed.add("expires_at", JsonNull.INSTANCE);
            claimed.addProperty("id", integer(member, "spent", 0));
            claimed.addProperty("point_cost", integer(reward, "points", 0));
            claimed.add("redeemable", redeemable);
            claimed.add("reward", reward(reward));
            claimed.addProperty("state", "approved");
            JsonObject answer = new JsonObject();
            answer.add("claimed_reward", claimed);
            Http.sendJson(exchange, 200, answer);
        } else {
            Http.sendJson(exchange, 404, Http.error("no such path " + path));
        }
    }

    private static JsonObject customer(JsonObject c) {
        JsonObject properties = new JsonObject();
        properties.addProperty("first_name", str(c, "first_name"));
        properties.addProperty("last_name", str(c, "last_name"));
        JsonObject o = new JsonObject();
        o.addProperty("id", integer(c, "id", 0));
        o.addProperty("merchant_id", str(c, "id"));
        o.addProperty("email", str(c, "email"));
        o.addProperty("points_approved", integer(c, "points", 0));
        // Pending points are always 0 here, unlike LoyaltyLion, which reports points still waiting
        // for approval; only approved and spent points come from the programme data.
        o.addProperty("points_pending", 0);
        o.addProperty("points_spent", integer(c, "spent", 0));
        o.add("properties", properties);
        o.add("birthday", JsonNull.INSTANCE);
        o.add("metadata", JsonNull.INSTANCE);
        o.addProperty("blocked", false);
        o.addProperty("guest", false);
        o.addProperty("enrolled", true);
        o.addProperty("enrolled_at", str(c, "created_at"));
        o.addProperty("referral_id", str(c, "referral_code"));
        o.add("referred_by", JsonNull.INSTANCE);
        o.add("loyalty_tier_membership", JsonNull.INSTANCE);
        o.addProperty("referral_url", "https://ll.page/" + str(c, "referral_code"));
        o.addProperty("created_at", str(c, "created_at"));
        o.addProperty("updated_at", str(c, "created_at"));
        o.add("insights_segment", JsonNull.INSTANCE);
        // This count stays 0 even after the member claims rewards, unlike LoyaltyLion, which
        // reports how many rewards the member has claimed.
        o.addProperty("rewards_claimed", 0);
        return o;
    }

    private static JsonObject reward(JsonObject r) {
        boolean variable = bool(r, "variable", false);
        JsonObject expiry = new JsonObject();
        expiry.addProperty("kind", "never");
        expiry.add("seconds", JsonNull.INSTANCE);
        // Every account gets this same fixed target site here, whereas LoyaltyLion describes the
        // merchant's own site.
        JsonObject site = new JsonObject();
        site.addProperty("id", 1);
        site.addProperty("name", "Demo Shoes");
        site.addProperty("url", "https://demo-store.myshopify.example");
        JsonObject o = new JsonObject();
        o.addProperty("id", integer(r, "id", 0));
        o.addProperty("description", str(r, "description"));
        o.addProperty("discount_amount", integer(r, "amount", 0));
        o.addProperty("discount_type", "flat");
        o.add("expiry_options", expiry);
        o.addProperty("kind", "cart_discount_voucher");
        o.add("max_free_shipping", JsonNull.INSTANCE);
        o.addProperty("max_redemption_amount", variable ? 100 : 1);
        o.addProperty("method", variable ? "variable" : "fixed");
        o.addProperty("min_redemption_amount", 1);
        o.add("minimum_spend", JsonNull.INSTANCE);
        o.addProperty("order_type", "all");
        o.addProperty("point_cost", integer(r, "points", 0));
        o.add("recurring_cycle_limit", JsonNull.INSTANCE);
        o.addProperty("site_id", 1);
        o.addProperty("sort_key", integer(r, "id", 0));
        o.add("target_site", site);
        o.addProperty("target_type", "site");
        o.addProperty("title", str(r, "name"));
        o.addProperty("usage_limit", 1);
        return o;
    }
}
