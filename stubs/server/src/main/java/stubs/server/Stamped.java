// Stand-in for Stamped (https://stamped.io) as storelabcore's StampedReviews calls it: GET
// /api/widget/reviews?storeUrl&apiKey&productId answers the product's reviews, POST /api/widget/badges
// ({apiKey, storeUrl, productIds: [{productId, productSKU}]}) each product's rating and count, from the
// store's reviews (see ReviewsData); a wrong key or unknown store gets 401. Loyalty (see LoyaltyData), by
// store hash: GET /api/v3/merchant/shops/{hash}/customers?email the member with their points (private key in
// the stamped-api-key header), POST /api/v2/rewards/init?sId&apiKey ({customerId, customerEmail, authToken: the
// hex HMAC-SHA256 of id and email under the private key}) the rewards, POST
// /api/v3/loyalty/shops/{hash}/customers/{id}/redeem-reward/{rewardId} spends the reward's points (one step of a
// variable reward) and answers the new code.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Stamped implements StubServer.Host {
    private static final Pattern CUSTOMERS = Pattern.compile("/api/v3/merchant/shops/([^/]+)/customers");
    private static final Pattern REDEEM = Pattern.compile("/api/v3/loyalty/shops/([^/]+)/customers/([^/]+)/redeem-reward/([^/]+)");
    private final ReviewsData reviews;
    private final LoyaltyData loyalty;

    Stamped(ReviewsData reviews, LoyaltyData loyalty) {
        this.reviews = reviews;
        this.loyalty = loyalty;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api/widget/reviews") && exchange.getRequestMethod().equals("GET")) {
            Map<String, List<String>> params = Catalogue.params(exchange);
            JsonObject account = reviews.account("stamped", Catalogue.first(params, "storeUrl", null), Catalogue.first(params, "apiKey", ""));
            if (account == null) {
                Http.sendJson(exchange, 401, Http.error("invalid storeUrl or apiKey"));
                return;
            }
            String productId = Catalogue.first(params, "productId", "");
            List<JsonObject> found = reviews.byProduct(account, productId);
            JsonArray data = new JsonArray();
            for (JsonObject r : found) {
                JsonObject product = r.getAsJsonObject("product");
                JsonObject d = new JsonObject();
                d.addProperty("id", data.size() + 1);
                d.addProperty("author", ReviewsData.name(r));
                d.addProperty("avatar", "");
                // Every review's country is fixed to GB in this stub, whereas the real Stamped
                // widget reports each reviewer's own country.
                d.addProperty("countryIso", "GB");
                d.addProperty("dateCreated", str(r, "date_created"));
                d.addProperty("featured", false);
                d.addProperty("isRecommend", integer(r, "rating", 0) >= 4);
                d.addProperty("location", str(r.getAsJsonObject("reviewer"), "address", ""));
                d.addProperty("productId", Long.parseLong(productId));
                for (String k : List.of("productImageLargeUrl", "productImageThumbnailUrl", "productImageUrl", "productUrl")) d.addProperty(k, "");
                d.addProperty("productName", str(product, "name"));
                d.addProperty("productSKU", str(r, "sku"));
                d.addProperty("reviewDate", str(r, "timeago"));
                d.addProperty("reviewMessage", str(r, "review"));
                d.add("reviewOptionsList", null);
                d.addProperty("reviewRating", integer(r, "rating", 0));
                d.addProperty("reviewReply", "");
                d.addProperty("reviewTitle", "");
                d.addProperty("reviewType", 1);
                d.addProperty("reviewUserPhotos", "");
                d.addProperty("reviewVerifiedType", "yes".equals(str(r.getAsJsonObject("reviewer"), "verified_buyer")) ? 0 : 2);
                // Up and down votes are always 0 here, and the title, reply and user photos above
                // are always empty; the real service returns each review's own votes, title, reply
                // and photos.
                d.addProperty("reviewVotesDown", 0);
                d.addProperty("reviewVotesUp", 0);
                d.addProperty("shopProductId", Integer.parseInt(productId));
                d.addProperty("widgetType", "main-widget");
                data.add(d);
            }
            JsonObject page = new JsonObject();
            page.add("data", data);
            page.addProperty("elementId", 1);
            page.addProperty("isPro", false);
            page.addProperty("lang", "en");
            // This stub puts every review of the product on a single page 1 and has no paging,
            // unlike the real widget endpoint, which splits long review lists over pages.
            page.addProperty("page", 1);
            page.addProperty("rating", ReviewsData.average(found));
            page.addProperty("ratingAll", ReviewsData.average(found));
            page.addProperty("shop", str(account, "shop"));
            page.addProperty("template", "default");
            page.addProperty("total", found.size());
            page.addProperty("totalAll", found.size());
            page.addProperty("totalAllWithNPS", found.size());
            JsonObject translations = new JsonObject();
            translations.addProperty("label_shop_now", "Shop now");
            translations.addProperty("label_verified_buyer", "Verified Buyer");
            page.add("translations", translations);
            Http.sendJson(exchange, 200, page);
        } else if (path.equals("/api/widget/badges") && exchange.getRequestMethod().equals("POST")) {
            JsonObject body = Http.jsonBody(exchange).getAsJsonObject();
            JsonObject account = reviews.account("stamped", str(body, "storeUrl"), str(body, "apiKey"));
            if (account == null) {
                Http.sendJson(exchange, 401, Http.error("invalid storeUrl or apiKey"));
                return;
            }
            JsonArray badges = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("productIds")) {
                JsonObject ids = e.getAsJsonObject();
                List<JsonObject> found = reviews.byProduct(account, str(ids, "productId"));
                int[] stars = new int[6];
                found.forEach(r -> stars[integer(r, "rating", 0)]++);
                JsonObject breakdown = new JsonObject();
                for (int i = 1; i <= 5; i++) breakdown.addProperty("rating" + i, stars[i]);
                JsonObject badge = new JsonObject();
                badge.addProperty("productId", str(ids, "productId"));
                badge.addProperty("productSku", str(ids, "productSKU"));
                badge.addProperty("badge", "");
                badge.addProperty("badgeqna", "");
                badge.add("breakdown", breakdown);
                badge.addProperty("c", !found.isEmpty());
                badge.addProperty("count", found.size());
                badge.addProperty("countQuestions", 0);
                badge.addProperty("rating", ReviewsData.average(found));
                badges.add(badge);
            }
            Http.sendJson(exchange, 200, badges);
        } else if (!loyalty(exchange, path)) {
            Http.sendJson(exchange, 404, Http.error("no such path " + path));
        }
    }

    /** Answers a loyalty request; false if the path is none of them. */
    private boolean loyalty(HttpExchange exchange, String path) throws IOException {
        String privateKey = exchange.getRequestHeaders().getFirst("stamped-api-key");
        Map<String, List<String>> params = Catalogue.params(exchange);
        Matcher customers = CUSTOMERS.matcher(path);
        Matcher redeem = REDEEM.matcher(path);
        boolean init = path.equals("/api/v2/rewards/init");
        String hash = customers.matches() ? customers.group(1) : redeem.matches() ? redeem.group(1) : Catalogue.first(params, "sId", "");
        if (!init && !customers.matches() && !redeem.matches()) return false;
        LoyaltyData.Programme programme = loyalty.programme("stamped", a -> str(a, "store_hash").equals(hash)
            && (init ? str(a, "public_key").equals(Catalogue.first(params, "apiKey", "")) : str(a, "private_key").equals(privateKey)));
        JsonObject body = exchange.getRequestMethod().equals("POST") ? Http.jsonBody(exchange).getAsJsonObject() : new JsonObject();
        if (programme == null || init && !hmac(str(body, "customerId", "") + str(body, "customerEmail", ""), str(programme.account, "private_key")).equals(str(body, "authToken"))) {
            Http.sendJson(exchange, 401, Http.error("invalid store hash, key or authToken"));
            return true;
        }
        JsonObject member = customers.matches() ? programme.customer(Catalogue.first(params, "email", ""))
            : programme.customerById(init ? str(body, "customerId", "") : redeem.group(2));
        if (customers.matches()) {
            JsonArray list = new JsonArray();
            if (member != null) {
                JsonObject data = new JsonObject();
                data.addProperty("customerId", str(member, "id"));
                data.addProperty("email", str(member, "email"));
                data.addProperty("firstName", str(member, "first_name"));
                data.addProperty("lastName", str(member, "last_name"));
                data.addProperty("totalPoints", integer(member, "points", 0));
                JsonObject c = data.deepCopy();
                c.remove("totalPoints");
                c.addProperty("referralCode", str(member, "referral_code"));
                c.add("data", data);
                list.add(c);
            }
            JsonObject page = new JsonObject();
            page.addProperty("page", 1);
            page.add("customers", list);
            Http.sendJson(exchange, 200, page);
        } else if (member == null) {
            Http.sendJson(exchange, 404, Http.error("customer not found"));
        } else if (init) {
            Http.sendJson(exchange, 200, rewards(programme, member, str(body, "authToken")));
        } else {
            JsonObject reward = programme.reward(redeem.group(3));
            String code = reward == null ? null : programme.redeem(member, reward, integer(reward, "points", 0));
            if (code == null) {
                Http.sendJson(exchange, reward == null ? 404 : 422, Http.error(reward == null ? "reward not found" : "not enough points"));
                return true;
            }
            JsonObject given = new JsonObject();
            given.addProperty("rewardId", str(reward, "id"));
            given.addProperty("customerId", str(member, "id"));
            given.addProperty("code", code);
            JsonObject entry = new JsonObject();
            entry.addProperty("customerId", str(member, "id"));
            entry.add("rewards", new JsonArray());
            entry.getAsJsonArray("rewards").add(given);
            JsonArray answer = new JsonArray();
            answer.add(entry);
            Http.sendJson(exchange, 200, answer);
        }
        return true;
    }

    private static JsonObject rewards(LoyaltyData.Programme programme, JsonObject member, String authToken) {
        int points = integer(member, "points", 0);
        JsonArray spendings = new JsonArray();
        for (JsonObject r : programme.rewards()) {
            JsonObject s = new JsonObject();
            s.addProperty("id", integer(r, "id", 0));
            s.addProperty("campaignTypeString", bool(r, "variable", false) ? "Variable" : "Fixed");
            s.addProperty("codePrefix", str(r, "prefix"));
            s.addProperty("dateCreated", "2024-01-01T00:00:00Z");
            s.addProperty("description", str(r, "description"));
            s.addProperty("discountValue", integer(r, "amount", 0));
            s.addProperty("entitledCollectionIds", "");
            s.addProperty("isActive", true);
            s.addProperty("isEnabledLimits", false);
            s.addProperty("isEnabledNotifications", true);
            s.addProperty("isRedeemable", integer(r, "points", 0) <= points);
            s.addProperty("isSystem", false);
            s.addProperty("points", integer(r, "points", 0));
            s.addProperty("pointsFullName", integer(r, "points", 0) + " points");
            s.addProperty("pointsMultiplier", (Number) null);
            s.addProperty("title", str(r, "name"));
            s.addProperty("titlePublic", str(r, "name"));
            s.addProperty("totalCount", 0);
            s.addProperty("urlImage", "");
            spendings.add(s);
        }
        JsonObject campaigns = new JsonObject();
        campaigns.add("coupons", new JsonArray());
        campaigns.add("spendings", spendings);
        JsonObject customer = new JsonObject();
        customer.addProperty("authToken", authToken);
        customer.addProperty("customerEmail", str(member, "email"));
        customer.addProperty("customerFirstName", str(member, "first_name"));
        customer.addProperty("customerId", str(member, "id"));
        customer.addProperty("customerLastName", str(member, "last_name"));
        customer.addProperty("customerLocale", (String) null);
        customer.addProperty("dateBirthday", (String) null);
        customer.addProperty("dateVipTierEntered", (String) null);
        customer.addProperty("dateVipTierUntil", (String) null);
        customer.addProperty("isAcceptMarketing", true);
        customer.addProperty("totalOrders", 0);
        customer.addProperty("totalSpent", 0);
        customer.addProperty("urlReferral", "https://stamped.to/" + str(member, "referral_code"));
        customer.addProperty("vipTierTitle", "");
        JsonObject balance = new JsonObject();
        balance.addProperty("points", points);
        balance.addProperty("points_current_with_name", points + " points");
        JsonObject answer = new JsonObject();
        answer.addProperty("branding", false);
        answer.add("campaigns", campaigns);
        answer.add("customer", customer);
        answer.add("points", balance);
        return answer;
    }

    private static String hmac(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
