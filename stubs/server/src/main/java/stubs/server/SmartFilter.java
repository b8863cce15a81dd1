// Stand-in for Globo Smart Product Filter (https://filter-<zone>.globosoftware.net) as storelabcore's
// SmartFilters calls it: GET /filter?shop&filter_id&collection=<collection gid, or 0 with q=<text> for a
// search>&page&sort_by&filter[<id>][]=value answers a page (20 a page) of product ids with the filters
// of the collection or search, computed from the Storefront stand-in's catalogue of that shop. A
// filter's id is its place among the shop's facets (then price), the same for every request.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SmartFilter implements StubServer.Host {
    private static final int PER_PAGE = 20;
    private final Storefront storefront;

    SmartFilter(Storefront storefront) {
        this.storefront = storefront;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = Catalogue.params(exchange);
        if (!exchange.getRequestURI().getPath().equals("/filter")) {
            Http.sendJson(exchange, 404, Http.error("no such path " + exchange.getRequestURI().getPath()));
            return;
        }
        JsonObject answer = storefront.read(Catalogue.first(params, "shop", ""), store -> {
            List<String> ids = new ArrayList<>(Catalogue.facets(store.catalogue(null, null)).keySet());
            ids.add(Catalogue.PRICE);
            String collection = Catalogue.first(params, "collection", "0");
            List<JsonObject> scope = collection.equals("0") ? store.catalogue(null, Catalogue.first(params, "q", ""))
                : store.catalogue(collection, null);
            Map<String, List<String>> selection = new LinkedHashMap<>();
            params.forEach((name, values) -> {
                if (name.startsWith("filter[") && name.endsWith("][]")) {
                    selection.put(ids.get(Integer.parseInt(name.substring(7, name.length() - 3)) - 1), values);
                }
            });
            String sort = Catalogue.first(params, "sort_by", "manual");
            List<JsonObject> kept = Catalogue.sorted(Catalogue.select(scope, selection),
                sort.startsWith("price") ? "price" : sort.equals("best-selling") ? "sales" : sort,
                sort.endsWith("-descending") || sort.equals("best-selling") || sort.equals("created"));
            int page = Integer.parseInt(Catalogue.first(params, "page", "1"));
            JsonArray products = new JsonArray();
            for (JsonObject p : Catalogue.page(kept, (page - 1) * PER_PAGE, PER_PAGE)) {
                JsonObject product = new JsonObject();
                product.addProperty("id", Catalogue.number(p));
                product.addProperty("title", Graph.str(p, "title"));
                products.add(product);
            }
            int last = Math.max(1, (kept.size() + PER_PAGE - 1) / PER_PAGE);
            JsonObject pagination = new JsonObject();
            pagination.addProperty("current_page", page);
            pagination.addProperty("from", (page - 1) * PER_PAGE + 1);
            pagination.addProperty("to", (page - 1) * PER_PAGE + products.size());
            pagination.addProperty("per_page", PER_PAGE);
            pagination.addProperty("last_page", last);
            pagination.addProperty("total", kept.size());
            pagination.addProperty("hasMorePages", page < last);
            JsonObject o = new JsonObject();
            o.add("filters", filters(scope, ids, selection));
            o.addProperty("has_filter", true);
            o.add("pagination", pagination);
            o.add("products", products);
            return o;
        });
        if (answer == null) {
            Http.sendJson(exchange, 404, Http.error("unknown shop"));
        } else {
            Http.sendJson(exchange, 200, answer);
        }
    }

    private static JsonArray filters(List<JsonObject> scope, List<String> ids, Map<String, List<String>> selection) {
        JsonArray filters = new JsonArray();
        Catalogue.facets(scope).forEach((key, counts) -> {
            JsonArray values = new JsonArray();
            counts.forEach((value, count) -> values.add(value(value, value, count, selection.getOrDefault(key, List.of()).contains(value))));
            filters.add(filter(ids.indexOf(key) + 1, key, Catalogue.label(key), "Box", null, values, selection.containsKey(key)));
        });
        BigDecimal[] range = Catalogue.priceRange(scope);
        JsonObject ranges = new JsonObject();
        ranges.addProperty("min", range[0]);
        ranges.addProperty("max", range[1]);
        JsonArray price = new JsonArray();
        price.add(value("Price", range[0].toPlainString() + ":" + range[1].toPlainString(), scope.size(), selection.containsKey(Catalogue.PRICE)));
        filters.add(filter(ids.size(), Catalogue.PRICE, "Price", "Slider", ranges, price, selection.containsKey(Catalogue.PRICE)));
        return filters;
    }

    private static JsonObject value(String label, String value, int count, boolean selected) {
        JsonObject v = new JsonObject();
        v.addProperty("label", label);
        v.addProperty("value", value);
        v.addProperty("handle", value.toLowerCase(java.util.Locale.ROOT).replace(' ', '-'));
        v.addProperty("count", count);
        v.addProperty("selected", selected);
        return v;
    }

    private static JsonObject filter(int id, String attribute, String label, String style, JsonObject ranges, JsonArray values, boolean selected) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("attribute", attribute);
        f.addProperty("class", "gf-" + attribute);
        f.addProperty("label", label);
        f.addProperty("label_handle", label.toLowerCase(java.util.Locale.ROOT).replace(' ', '-'));
        f.addProperty("position", id);
        f.addProperty("style", style);
        f.addProperty("is_collapse", false);
        f.addProperty("is_form_filter", false);
        f.addProperty("is_selected", selected);
        f.addProperty("searchable", false);
        f.add("sort", null);
        f.add("ranges", ranges);
        f.add("values", values);
        return f;
    }
}
