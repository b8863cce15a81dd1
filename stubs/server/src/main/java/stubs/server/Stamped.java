// Stand-in for Stamped (https://stamped.io) as storelabcore's StampedReviews calls it: GET
// /api/widget/reviews?storeUrl&apiKey&productId answers the product's reviews, POST /api/widget/badges
// ({apiKey, storeUrl, productIds: [{productId, productSKU}]}) each product's rating and count, from the
// store's reviews (see ReviewsData); a wrong key or unknown store gets 401.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

final class Stamped implements StubServer.Host {
    private final ReviewsData reviews;

    Stamped(ReviewsData reviews) {
        this.reviews = reviews;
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
        } else {
            Http.sendJson(exchange, 404, Http.error("no such path " + path));
        }
    }
}
