// Stand-in for Shopify Product Reviews (https://productreviews.shopifycdn.com) as storelabcore's
// ShopifyReviews calls it: GET /proxy/v4/reviews/product?shop&product_id answers the product's reviews as
// the widget's HTML, GET /proxy/v4/reviews/badges?shop&product_ids[]=… each product's average and count,
// from the shop's reviews (see ReviewsData); an unknown shop gets 404.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

final class ShopifyReviews implements StubServer.Host {
    private final ReviewsData reviews;

    ShopifyReviews(ReviewsData reviews) {
        this.reviews = reviews;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> params = Catalogue.params(exchange);
        JsonObject account = reviews.account("shopify", Catalogue.first(params, "shop", null), "");
        if (account == null) {
            Http.sendJson(exchange, 404, Http.error("unknown shop"));
            return;
        }
        JsonObject answer = new JsonObject();
        if (path.equals("/proxy/v4/reviews/product")) {
            String id = Catalogue.first(params, "product_id", "");
            List<JsonObject> found = reviews.byProduct(account, id);
            StringBuilder html = new StringBuilder("<div class=\"spr-reviews\">");
            for (JsonObject r : found) {
                // The element id of each review is the builder's length at that moment, not the
                // review's own id as in Shopify Product Reviews, so it is unique only within one
                // answer.
                html.append("<div class=\"spr-review\" id=\"spr-review-").append(html.length()).append("\"><div class=\"spr-review-header\">")
                    .append("<span class=\"spr-starratings\" aria-label=\"").append(integer(r, "rating", 0)).append(" of 5 stars\"></span>")
                    .append("<span class=\"spr-review-header-byline\"><strong>").append(ReviewsData.name(r)).append("</strong> on <strong>")
                    .append(str(r, "date_created").substring(0, 10)).append("</strong></span></div>")
                    .append("<div class=\"spr-review-content\"><p class=\"spr-review-content-body\">").append(str(r, "review")).append("</p></div>")
                    .append("<div class=\"spr-review-footer\"><a href=\"#\" class=\"spr-review-reportreview\">Report as Inappropriate</a></div></div>");
            }
            html.append("</div>");
            answer.addProperty("aggregate_rating", found.isEmpty() ? "" : String.valueOf(ReviewsData.average(found)));
            answer.addProperty("form", "");
            answer.addProperty("product", "");
            answer.addProperty("product_stripped", "");
            answer.addProperty("remote_id", Long.parseLong(id));
            answer.addProperty("reviews", html.toString());
        } else if (path.equals("/proxy/v4/reviews/badges")) {
            JsonArray badges = new JsonArray();
            for (String id : params.getOrDefault("product_ids[]", List.of())) {
                List<JsonObject> found = reviews.byProduct(account, id);
                JsonObject badge = new JsonObject();
                badge.addProperty("avg_rating", ReviewsData.average(found));
                badge.addProperty("published_reviews_count", found.size());
                badge.addProperty("remote_id", Long.parseLong(id));
                badges.add(badge);
            }
            answer.add("badges", badges);
        } else {
            Http.sendJson(exchange, 404, Http.error("no such path " + path));
            return;
        }
        Http.sendJson(exchange, 200, answer);
    }
}
