// Part of the Shopify Storefront stand-in (see Storefront): small helpers for the JSON data, money,
// Relay connections with cursor paging, and the Storefront's custom scalars.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Graph {
    private Graph() {}

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String str(JsonObject o, String key, String fallback) {
        String s = str(o, key);
        return s == null ? fallback : s;
    }

    static BigDecimal dec(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? null : new BigDecimal(s);
    }

    static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsBoolean();
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonArray()) return new ArrayList<>();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : e.getAsJsonArray()) list.add(item.getAsJsonObject());
        return list;
    }

    static List<String> strings(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement item : e.getAsJsonArray()) list.add(item.getAsString());
        return list;
    }

    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** A map with __typename set, which the type resolvers read. */
    static Map<String, Object> typed(String typename) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__typename", typename);
        return m;
    }

    /** A currency the shop sells in: its code and its rate against the shop's own currency. */
    record Currency(String code, BigDecimal rate) {
        BigDecimal convert(BigDecimal shopAmount) {
            return shopAmount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        }
    }

    static Map<String, Object> money(BigDecimal amount, String currency) {
        Map<String, Object> m = typed("MoneyV2");
        m.put("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("currencyCode", currency);
        return m;
    }

    static String cursor(int index) {
        return Base64.getEncoder().encodeToString(("cursor:" + index).getBytes(StandardCharsets.UTF_8));
    }

    static int index(String cursor) {
        try {
            String text = new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8);
            return Integer.parseInt(text.substring(text.indexOf(':') + 1));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("invalid cursor " + cursor);
        }
    }

    /** A Relay connection over items, paged by first/after/last/before and turned by reverse. */
    static Map<String, Object> connection(List<?> all, DataFetchingEnvironment env) {
        List<?> items = new ArrayList<>(all);
        if (Boolean.TRUE.equals(env.getArgument("reverse"))) Collections.reverse(items);
        Integer first = env.getArgument("first");
        Integer last = env.getArgument("last");
        String after = env.getArgument("after");
        String before = env.getArgument("before");
        int from = after == null ? 0 : index(after) + 1;
        int to = before == null ? items.size() : Math.min(index(before), items.size());
        from = Math.min(from, to);
        // Neither first nor last is required and neither is capped here, so a query with neither
        // gets every item in one page. Shopify's Storefront API instead rejects a connection given
        // neither first nor last, and refuses page sizes above 250.
        if (first != null) to = Math.min(to, from + first);
        if (last != null) from = Math.max(from, to - last);
        List<Map<String, Object>> edges = new ArrayList<>();
        List<Object> nodes = new ArrayList<>();
        for (int i = from; i < to; i++) {
            Map<String, Object> edge = new LinkedHashMap<>();
            edge.put("cursor", cursor(i));
            edge.put("node", items.get(i));
            edges.add(edge);
            nodes.add(items.get(i));
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("hasNextPage", to < items.size());
        pageInfo.put("hasPreviousPage", from > 0);
        pageInfo.put("startCursor", edges.isEmpty() ? null : cursor(from));
        pageInfo.put("endCursor", edges.isEmpty() ? null : cursor(to - 1));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("edges", edges);
        c.put("nodes", nodes);
        c.put("pageInfo", pageInfo);
        c.put("totalCount", items.size());
        return c;
    }

    /** The Storefront's string-valued custom scalars (Decimal, URL, HTML, DateTime, JSON). */
    @SuppressWarnings("deprecation")
    static GraphQLScalarType scalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value) {
                return value == null ? null : value.toString();
            }

            @Override
            public Object parseValue(Object input) {
                return input;
            }

            @Override
            public Object parseLiteral(Object input) {
                return input instanceof StringValue s ? s.getValue() : String.valueOf(input);
            }
        }).build();
    }
}
