// Stand-in for the Trustpilot product reviews API (https://api.trustpilot.com) as storelabcore's TrustPilot
// calls it: GET /v1/product-reviews/business-units/{id}/reviews?apikey&sku answers the SKU's reviews, POST
// .../batch-summaries?apikey (a JSON array of SKUs) the count and average of each SKU that has reviews,
// from the business unit's reviews (see ReviewsData); a wrong key or unknown business unit gets 401.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TrustPilot implements StubServer.Host {
    private static final Pattern PATH = Pattern.compile("/v1/product-reviews/business-units/([^/]+)/(reviews|batch-summaries)");
    private static final String[] STARS = {"oneStar", "twoStars", "threeStars", "fourStars", "fiveStars"};
    private final ReviewsData reviews;

    TrustPilot(ReviewsData reviews) {
        this.reviews = reviews;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            Http.sendJson(exchange, 404, Http.error("no such path " + exchange.getRequestURI().getPath()));
            return;
        }
        Map<String, List<String>> params = Catalogue.params(exchange);
        JsonObject account = reviews.account("trustpilot", m.group(1), Catalogue.first(params, "apikey", ""));
        if (account == null) {
            Http.sendJson(exchange, 401, Http.error("invalid business unit or apikey"));
            return;
        }
        JsonObject answer = new JsonObject();
        if (m.group(2).equals("reviews")) {
            JsonArray list = new JsonArray();
            for (JsonObject r : reviews.bySku(account, Catalogue.first(params, "sku", ""))) {
                // Review ids here are the review's position in this answer, so every SKU's list
                // starts again at review-0. Consumer ids come from the display name's hash, so
                // reviewers with the same name share one. Trustpilot gives each review and
                // consumer its own fixed id.
                JsonObject consumer = new JsonObject();
                consumer.addProperty("id", "consumer-" + ReviewsData.name(r).hashCode());
                consumer.addProperty("displayName", ReviewsData.name(r));
                JsonObject review = new JsonObject();
                review.addProperty("id", "review-" + list.size());
                review.addProperty("createdAt", str(r, "date_created").replace(' ', 'T') + "Z");
                review.addProperty("stars", integer(r, "rating", 0));
                review.addProperty("content", str(r, "review"));
                review.add("consumer", consumer);
                list.add(review);
            }
            answer.add("reviews", list);
        } else {
            JsonArray summaries = new JsonArray();
            for (JsonElement sku : Http.jsonBody(exchange).getAsJsonArray()) {
                List<JsonObject> found = reviews.bySku(account, sku.getAsString());
                if (found.isEmpty()) continue;
                JsonObject counts = new JsonObject();
                counts.addProperty("total", found.size());
                for (int i = 0; i < 5; i++) {
                    int stars = i + 1;
                    counts.addProperty(STARS[i], found.stream().filter(r -> integer(r, "rating", 0) == stars).count());
                }
                JsonObject summary = new JsonObject();
                summary.addProperty("sku", sku.getAsString());
                summary.add("numberOfReviews", counts);
                summary.addProperty("starsAverage", ReviewsData.average(found));
                summaries.add(summary);
            }
            answer.add("summaries", summaries);
        }
        Http.sendJson(exchange, 200, answer);
    }
}
