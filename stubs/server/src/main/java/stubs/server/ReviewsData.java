// Part of the stand-in servers (see StubServer): the reviews that the Stamped, Trustpilot and Shopify
// Product Reviews stand-ins serve, one account per store (data/reviews/accounts.json) reading the same
// per-review files as Reviews.io (data/reviews-io/{store}.json), by SKU or by product number (the SKUs of
// that product's variants in the Storefront stand-in's catalogue).
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

final class ReviewsData {
    private final Path reviewsDir;
    private final JsonObject accounts;
    private final Storefront storefront;

    ReviewsData(Path dataDir, Storefront storefront) throws IOException {
        this.reviewsDir = dataDir.resolve("reviews-io");
        this.accounts = Http.readJson(dataDir.resolve("reviews/accounts.json")).getAsJsonObject();
        this.storefront = storefront;
    }

    /** The provider's account with that id if the key matches (an empty account key takes any), else null. */
    JsonObject account(String provider, String id, String key) {
        JsonObject of = accounts.getAsJsonObject(provider);
        JsonObject account = id == null || !of.has(id) ? null : of.getAsJsonObject(id);
        return account == null || !(str(account, "key").isEmpty() || str(account, "key").equals(key)) ? null : account;
    }

    List<JsonObject> bySku(JsonObject account, String sku) {
        try {
            return objects(Http.readJson(reviewsDir.resolve(str(account, "reviews") + ".json")).getAsJsonObject(), "reviews")
                .stream().filter(r -> str(r, "sku").equals(sku)).toList();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    List<JsonObject> byProduct(JsonObject account, String number) {
        List<String> skus = storefront.read(str(account, "shop"), store -> store.catalogue(null, null).stream()
            .filter(p -> String.valueOf(Catalogue.number(p)).equals(number))
            .flatMap(p -> objects(p, "variants").stream().map(v -> str(v, "sku"))).toList());
        return skus.stream().flatMap(sku -> bySku(account, sku).stream()).toList();
    }

    static double average(List<JsonObject> reviews) {
        double mean = reviews.stream().mapToInt(r -> integer(r, "rating", 0)).average().orElse(0);
        return Double.parseDouble(String.format(Locale.ROOT, "%.1f", mean));
    }

    static String name(JsonObject review) {
        JsonObject reviewer = review.getAsJsonObject("reviewer");
        String last = str(reviewer, "last_name", "");
        return str(reviewer, "first_name") + (last.isEmpty() ? "" : " " + last.charAt(0) + ".");
    }
}
