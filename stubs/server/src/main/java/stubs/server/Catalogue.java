// Part of the stand-in servers (see StubServer): what the filters services (Searchanise, Boost, Smart
// Filter and the data service's NorsaNor filters) compute over the Storefront stand-in's catalogue: the
// facets of a list of products with their counts, the products that a selection keeps (values of one
// facet ORed, facets ANDed, a price facet as a "min:max" or "min,max" range), a sort and repeated
// query parameters.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalogue {
    static final String PRICE = "price";

    private Catalogue() {}

    /** Every value of each facet (vendor, product_type, tag, then each option by its lower-case name) with how many products have it. */
    static Map<String, Map<String, Integer>> facets(List<JsonObject> products) {
        Map<String, Map<String, Integer>> out = new LinkedHashMap<>();
        for (JsonObject p : products) {
            for (String key : keys(p)) {
                for (String value : values(p, key)) out.computeIfAbsent(key, k -> new LinkedHashMap<>()).merge(value, 1, Integer::sum);
            }
        }
        return out;
    }

    static String label(String key) {
        return switch (key) {
            case "vendor" -> "Brand";
            case "product_type" -> "Product type";
            case "tag" -> "Tags";
            default -> key.substring(0, 1).toUpperCase(Locale.ROOT) + key.substring(1);
        };
    }

    private static List<String> keys(JsonObject p) {
        List<String> keys = new ArrayList<>(List.of("vendor", "product_type", "tag"));
        for (JsonObject o : objects(p, "options")) if (!str(o, "name").equals("Title")) keys.add(str(o, "name").toLowerCase(Locale.ROOT));
        return keys;
    }

    private static List<String> values(JsonObject p, String key) {
        return switch (key) {
            case "vendor" -> List.of(str(p, "vendor"));
            case "product_type" -> List.of(str(p, "productType"));
            case "tag" -> strings(p, "tags");
            default -> objects(p, "options").stream().filter(o -> str(o, "name").equalsIgnoreCase(key))
                .flatMap(o -> strings(o, "values").stream()).toList();
        };
    }

    /** The lowest and highest (lowest variant) price of the products. */
    static BigDecimal[] priceRange(List<JsonObject> products) {
        BigDecimal min = products.stream().map(Store::minPrice).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
        BigDecimal max = products.stream().map(Store::minPrice).max(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
        return new BigDecimal[] {min, max};
    }

    /** The products having, for each selected facet, one of its selected values. */
    static List<JsonObject> select(List<JsonObject> products, Map<String, List<String>> selection) {
        return products.stream().filter(p -> selection.entrySet().stream().allMatch(e -> e.getValue().stream().anyMatch(v ->
            e.getKey().equals(PRICE) ? inRange(Store.minPrice(p), v) : values(p, e.getKey()).contains(v)))).toList();
    }

    private static boolean inRange(BigDecimal price, String range) {
        String[] bounds = range.split("[:,]");
        return price.compareTo(new BigDecimal(bounds[0])) >= 0 && (bounds.length < 2 || price.compareTo(new BigDecimal(bounds[1])) <= 0);
    }

    /** Sorted by "price", "created", "sales" or "title" (others keep the catalogue's order), highest first if descending. */
    static List<JsonObject> sorted(List<JsonObject> products, String field, boolean descending) {
        Comparator<JsonObject> by = switch (field) {
            case "price" -> Comparator.comparing(Store::minPrice);
            case "created" -> Comparator.comparing(p -> str(p, "createdAt"));
            case "sales" -> Comparator.comparing(p -> integer(p, "sales", 0));
            case "title" -> Comparator.comparing(p -> str(p, "title"));
            default -> null;
        };
        if (by == null) return products;
        List<JsonObject> out = new ArrayList<>(products);
        out.sort(descending ? by.reversed() : by);
        return out;
    }

    static <T> List<T> page(List<T> list, int from, int size) {
        return list.subList(Math.min(Math.max(from, 0), list.size()), Math.min(Math.max(from, 0) + size, list.size()));
    }

    /** The number at the end of a product's gid. */
    static long number(JsonObject p) {
        String id = str(p, "id");
        return Long.parseLong(id.substring(id.lastIndexOf('/') + 1));
    }

    /** The query's parameters, each with all its values in order (for repeated "x[]" keys). */
    static Map<String, List<String>> params(HttpExchange exchange) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    static String first(Map<String, List<String>> params, String key, String fallback) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }
}
