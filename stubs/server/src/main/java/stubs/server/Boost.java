// Stand-in for Boost Product Filter & Search (https://services.mybcapps.com) as storelabcore's BoostFilters
// calls it: GET /bc-sf-filter/filter?shop&collection_scope=<collection number>&page&limit&sort and
// GET /bc-sf-filter/search?shop&q&page&limit&sort, each with <filterOptionId>[]=value per selected option,
// answer a page of product ids with the filter tree of the collection or search, computed from the
// Storefront stand-in's catalogue of that shop.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Boost implements StubServer.Host {
    private static final String PREFIX = "pf_";
    private final Storefront storefront;

    Boost(Storefront storefront) {
        this.storefront = storefront;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, List<String>> params = Catalogue.params(exchange);
        if (!path.equals("/bc-sf-filter/filter") && !path.equals("/bc-sf-filter/search")) {
            Http.sendJson(exchange, 404, Http.error("no such path " + path));
            return;
        }
        boolean search = path.endsWith("/search");
        JsonObject answer = storefront.read(Catalogue.first(params, "shop", ""), store -> {
            List<JsonObject> scope = search ? store.catalogue(null, Catalogue.first(params, "q", ""))
                : store.catalogue(Catalogue.first(params, "collection_scope", ""), null);
            Map<String, List<String>> selection = new LinkedHashMap<>();
            params.forEach((name, values) -> {
                if (name.startsWith(PREFIX) && name.endsWith("[]")) selection.put(name.substring(PREFIX.length(), name.length() - 2), values);
            });
            String sort = Catalogue.first(params, "sort", "manual");
            // A sort of price-*, created-* or best-selling maps to a Catalogue field; best-selling
            // and any -descending sort put the highest first, and other names pass through
            // unchanged as field names.
            List<JsonObject> kept = Catalogue.sorted(Catalogue.select(scope, selection),
                sort.startsWith("price") ? "price" : sort.startsWith("created") ? "created" : sort.equals("best-selling") ? "sales" : sort,
                sort.endsWith("-descending") || sort.equals("best-selling"));
            int limit = Integer.parseInt(Catalogue.first(params, "limit", "70"));
            int page = Integer.parseInt(Catalogue.first(params, "page", "1"));
            JsonArray products = new JsonArray();
            for (JsonObject p : Catalogue.page(kept, (page - 1) * limit, limit)) {
                JsonObject product = new JsonObject();
                product.addProperty("id", Catalogue.number(p));
                product.addProperty("title", Graph.str(p, "title"));
                products.add(product);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_product", kept.size());
            o.addProperty("total_collection", 0);
            o.addProperty("total_page", (kept.size() + limit - 1) / limit);
            o.addProperty("from_cache", false);
            o.add("products", products);
            JsonObject filter = new JsonObject();
            filter.add("options", options(scope));
            o.add("filter", filter);
            return o;
        });
        if (answer == null) {
            Http.sendJson(exchange, 404, Http.error("unknown shop"));
        } else {
            Http.sendJson(exchange, 200, answer);
        }
    }

    private static JsonArray options(List<JsonObject> scope) {
        JsonArray options = new JsonArray();
        Catalogue.facets(scope).forEach((key, counts) -> {
            JsonArray values = new JsonArray();
            counts.forEach((value, count) -> {
                JsonObject v = new JsonObject();
                v.addProperty("key", value);
                v.addProperty("doc_count", count);
                values.add(v);
            });
            options.add(option(key, Catalogue.label(key), "list", options.size(), values));
        });
        BigDecimal[] range = Catalogue.priceRange(scope);
        JsonObject price = new JsonObject();
        price.addProperty("min", range[0]);
        price.addProperty("max", range[1]);
        options.add(option(Catalogue.PRICE, "Price", "range", options.size(), price));
        return options;
    }

    private static JsonObject option(String key, String label, String displayType, int position, com.google.gson.JsonElement values) {
        JsonObject o = new JsonObject();
        o.addProperty("filterOptionId", PREFIX + key);
        o.addProperty("displayType", displayType);
        o.addProperty("filterType", key);
        o.addProperty("label", label);
        o.addProperty("position", position);
        o.addProperty("selectType", displayType.equals("list") ? "multiple" : null);
        o.addProperty("valueType", displayType.equals("list") ? "all" : null);
        o.addProperty("status", "active");
        o.add("values", values);
        return o;
    }
}
