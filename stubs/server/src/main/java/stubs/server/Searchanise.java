// Stand-in for the Searchanise search API (https://searchserverapi.com) as storelabcore's Searchanise
// calls it: GET /search?api_key&collection=<handle>|q=<text>&startIndex&maxResults&sortBy&sortOrder
// &restrictBy[<attribute>]=a|b answers a page of product ids with the facets of the collection or search,
// computed from the Storefront stand-in's catalogue of the shop that data/searchanise/keys.json names
// for the API key. Answers text/javascript, as the service does.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Searchanise implements StubServer.Host {
    private final JsonObject keys;
    private final Storefront storefront;

    Searchanise(Path dir, Storefront storefront) throws IOException {
        this.keys = Http.readJson(dir.resolve("keys.json")).getAsJsonObject();
        this.storefront = storefront;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = Catalogue.params(exchange);
        String key = Catalogue.first(params, "api_key", "");
        if (!exchange.getRequestURI().getPath().equals("/search")) {
            Http.sendJson(exchange, 404, Http.error("no such path " + exchange.getRequestURI().getPath()));
            return;
        }
        if (key.startsWith("_") || !keys.has(key)) {
            Http.sendJson(exchange, 401, Http.error("invalid api_key"));
            return;
        }
        String collection = Catalogue.first(params, "collection", null);
        JsonObject answer = storefront.read(keys.get(key).getAsString(), store -> {
            List<JsonObject> scope = store.catalogue(collection, collection == null ? Catalogue.first(params, "q", "") : null);
            Map<String, List<String>> selection = new LinkedHashMap<>();
            params.forEach((name, values) -> {
                if (name.startsWith("restrictBy[")) selection.put(name.substring(11, name.length() - 1), Arrays.asList(values.get(0).split("\\|")));
            });
            String sortBy = Catalogue.first(params, "sortBy", "relevance");
            List<JsonObject> kept = Catalogue.sorted(Catalogue.select(scope, selection),
                Map.of("sales_amount", "sales").getOrDefault(sortBy, sortBy), "desc".equals(Catalogue.first(params, "sortOrder", "asc")));
            int start = Integer.parseInt(Catalogue.first(params, "startIndex", "0"));
            int max = Integer.parseInt(Catalogue.first(params, "maxResults", "20"));
            JsonArray items = new JsonArray();
            for (JsonObject p : Catalogue.page(kept, start, max)) {
                JsonObject item = new JsonObject();
                item.addProperty("product_id", String.valueOf(Catalogue.number(p)));
                item.addProperty("title", Graph.str(p, "title"));
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalItems", kept.size());
            o.addProperty("startIndex", start);
            o.addProperty("itemsPerPage", max);
            o.addProperty("currentItemCount", items.size());
            o.add("items", items);
            o.add("facets", facets(scope));
            if (collection != null) {
                JsonObject c = store.collectionByKey(collection);
                JsonObject sc = new JsonObject();
                sc.addProperty("collection_id", c == null ? "" : Graph.str(c, "id").substring(Graph.str(c, "id").lastIndexOf('/') + 1));
                sc.addProperty("title", c == null ? "" : Graph.str(c, "title"));
                sc.addProperty("translations", "");
                o.addProperty("is_collection_mode", "true");
                o.add("shopify_collection", sc);
            }
            return o;
        });
        byte[] bytes = Http.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/javascript; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static JsonArray facets(List<JsonObject> scope) {
        JsonArray facets = new JsonArray();
        Catalogue.facets(scope).forEach((attribute, counts) -> {
            JsonArray buckets = new JsonArray();
            counts.forEach((value, count) -> buckets.add(bucket(value, count, value, null, null)));
            facets.add(facet(attribute, Catalogue.label(attribute), "select", buckets));
        });
        BigDecimal[] range = Catalogue.priceRange(scope);
        JsonArray price = new JsonArray();
        price.add(bucket(range[0].toPlainString() + "," + range[1].toPlainString(), scope.size(), "Price", range[0], range[1]));
        facets.add(facet(Catalogue.PRICE, "Price", "slider", price));
        return facets;
    }

    private static JsonObject facet(String attribute, String title, String type, JsonArray buckets) {
        JsonObject f = new JsonObject();
        f.addProperty("attribute", attribute);
        f.addProperty("title", title);
        f.addProperty("type", type);
        f.addProperty("appearance", "default");
        f.addProperty("data_type", type.equals("slider") ? "float" : "text");
        f.addProperty("desktop_view", "open");
        f.addProperty("show_on_mobile", "Y");
        f.add("more_count", null);
        f.add("buckets", buckets);
        return f;
    }

    private static JsonObject bucket(String value, int count, String title, BigDecimal from, BigDecimal to) {
        JsonObject b = new JsonObject();
        b.addProperty("value", value);
        b.addProperty("title", title);
        b.addProperty("count", count);
        b.addProperty("from", from == null ? null : from.toPlainString());
        b.addProperty("to", to == null ? null : to.toPlainString());
        b.add("left", null);
        b.add("right", null);
        return b;
    }
}
