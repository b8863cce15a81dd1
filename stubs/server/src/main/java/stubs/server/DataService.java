// Stand-in for the app's data service (R.string.data_service_url, and https://data.service.example as
// storelabcore's NorsaNorApi names it): clients, their design, homepage, product page, shop collections
// and integrations from the files under data/data-service, back-in-stock subscriptions (checked, not kept),
// customer recover/delete against the customers of the client's Storefront stand-in, and the pages of
// products that NorsaNor filters count their facets on (from that Storefront stand-in's catalogue).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Loads service.json, defaults.json and each file under clients once, keyed by the client's _id,
 * and serves them unchanged while the server runs; setStorefront must come before the products,
 * recover and delete routes, which reach the client's shop through it.
 */
final class DataService implements StubServer.Host {
    /** The integrations that the Client DTO also reads, under app_settings.integrations. */
    private static final String[] CLIENT_INTEGRATIONS = {
        "terms_and_conditions_checkbox", "route_protection_and_tracking", "flexify", "zapiet_store_pickup_and_delivery"
    };
    private static final Pattern PATH = Pattern.compile("/api/v1/clients/([^/]+)(?:/([a-z]+)(?:/(.+))?)?");

    private static final int PAGE = 20;
    private final String token;
    private final JsonObject defaults;
    private final Map<String, JsonObject> clients = new LinkedHashMap<>();
    private Storefront storefront;

    DataService(Path dir) throws IOException {
        token = Http.readJson(dir.resolve("service.json")).getAsJsonObject().get("token").getAsString();
        defaults = Http.readJson(dir.resolve("defaults.json")).getAsJsonObject();
        try (Stream<Path> files = Files.list(dir.resolve("clients"))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                JsonObject client = Http.readJson(file).getAsJsonObject();
                clients.put(client.getAsJsonObject("client").get("_id").getAsString(), client);
            }
        }
    }

    void setStorefront(Storefront storefront) {
        this.storefront = storefront;
    }

    /** Each client's shop domain and storefront access token. */
    List<Map.Entry<String, String>> storefrontTokens() {
        List<Map.Entry<String, String>> tokens = new ArrayList<>();
        for (JsonObject c : clients.values()) {
            JsonObject client = c.getAsJsonObject("client");
            tokens.add(Map.entry(client.get("shopify_domain").getAsString(), client.get("storefront_access_token").getAsString()));
        }
        return tokens;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // The token is taken with or without a Bearer prefix; a missing header gives null, which
        // never equals the token, so it gets 401.
        String sent = auth == null ? null : auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        if (!token.equals(sent)) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"data service\"");
            Http.sendJson(exchange, 401, Http.error("Unauthorized"));
            return;
        }
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            Http.sendJson(exchange, 404, Http.error("Not found"));
            return;
        }
        String clientId = m.group(1);
        String part = m.group(2);
        String rest = m.group(3);
        JsonObject data = clients.get(clientId);
        if (data == null) {
            Http.sendJson(exchange, 404, Http.error("Client not found"));
            return;
        }
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && part == null) {
            Http.sendJson(exchange, 200, client(data));
        } else if (method.equals("GET") && rest != null && Set.of("design", "homepage", "productpage", "collections").contains(part)) {
            Http.sendJson(exchange, 200, document(clientId, data, part));
        } else if (method.equals("GET") && "integrations".equals(part) && rest == null) {
            Http.sendJson(exchange, 200, data.getAsJsonObject("integrations"));
        } else if (method.equals("GET") && "products".equals(part) && rest == null) {
            products(exchange, data);
        } else if ("subscriptions".equals(part) && rest == null && method.equals("POST")) {
            subscription(exchange);
        } else if ("customers".equals(part) && "recover".equals(rest) && method.equals("POST")) {
            recover(exchange, data);
        } else if ("customers".equals(part) && rest != null && method.equals("DELETE")) {
            delete(exchange, data, rest);
        } else {
            Http.sendJson(exchange, 404, Http.error("Not found"));
        }
    }

    private JsonObject client(JsonObject data) {
        JsonObject client = data.getAsJsonObject("client").deepCopy();
        JsonObject settings = client.has("app_settings") ? client.getAsJsonObject("app_settings") : new JsonObject();
        JsonObject integrations = new JsonObject();
        for (String key : CLIENT_INTEGRATIONS) {
            JsonElement value = data.getAsJsonObject("integrations").get(key);
            if (value != null) integrations.add(key, value);
        }
        settings.add("integrations", integrations);
        client.add("app_settings", settings);
        return client;
    }

    /** The client's own document of that part, else the shared default, stamped with the client's id. */
    private JsonObject document(String clientId, JsonObject data, String part) {
        // A client without its own document of this part gets the one in defaults.json, and
        // productpage is never given an _id.
        JsonObject doc = (data.has(part) ? data : defaults).getAsJsonObject(part).deepCopy();
        if (part.equals("design")) doc.addProperty("client_id", clientId);
        if (!doc.has("_id") && !part.equals("productpage")) doc.addProperty("_id", clientId + "-" + part);
        return doc;
    }

    private void subscription(HttpExchange exchange) throws IOException {
        JsonObject body = Http.jsonBody(exchange).getAsJsonObject();
        JsonObject product = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
        for (String key : new String[] {"product_id", "product_variant_id", "product_name", "product_image"}) {
            if (product == null || !product.has(key)) {
                Http.sendJson(exchange, 400, Http.error("data." + key + " is required"));
                return;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("type", body.has("type") ? body.get("type").getAsString() : "");
        reply.addProperty("device", body.has("device") ? body.get("device").getAsString() : "");
        Http.sendJson(exchange, 201, reply);
    }

    /**
     * NorsaNor filters: a page (PAGE products) of the collection's (?collection=handle) or search's (?query=)
     * products from the client's Storefront stand-in, with the fields the filters are counted on,
     * sorted by the app's SortOption name; after= is the cursor of the previous page.
     */
    private void products(HttpExchange exchange, JsonObject data) throws IOException {
        Map<String, List<String>> params = Catalogue.params(exchange);
        String collection = Catalogue.first(params, "collection", null);
        String sort = Catalogue.first(params, "sort", "MANUAL");
        int from = Integer.parseInt(Catalogue.first(params, "after", "0"));
        JsonObject answer = storefront.read(shop(data), store -> {
            List<JsonObject> scope = store.catalogue(collection, collection == null ? Catalogue.first(params, "query", "") : null);
            // Every sort except LOW_TO_HIGH runs descending, and unknown names such as MANUAL keep
            // the catalogue's order.
            List<JsonObject> sorted = Catalogue.sorted(scope, switch (sort) {
                case "LOW_TO_HIGH", "HIGH_TO_LOW" -> "price";
                case "WHATS_NEW" -> "created";
                case "BEST_SELLING" -> "sales";
                default -> sort;
            }, !sort.equals("LOW_TO_HIGH"));
            JsonArray items = new JsonArray();
            for (JsonObject p : Catalogue.page(sorted, from, PAGE)) {
                JsonObject item = new JsonObject();
                item.add("id", p.get("id"));
                item.add("productType", p.get("productType"));
                item.add("vendor", p.get("vendor"));
                JsonArray in = new JsonArray();
                for (JsonObject c : store.collections()) if (Graph.strings(c, "products").contains(Graph.str(p, "handle"))) in.add(c.get("handle"));
                item.add("collections", in);
                item.add("options", p.get("options"));
                item.add("tags", p.get("tags"));
                items.add(item);
            }
            // after is a plain offset, e.g. from 20 with 20 items of 45 gives after=40, and the
            // last page gives null.
            boolean hasNext = from + items.size() < sorted.size();
            JsonObject o = new JsonObject();
            o.add("data", items);
            o.addProperty("after", hasNext ? String.valueOf(from + items.size()) : null);
            o.addProperty("count", items.size());
            o.addProperty("hasNext", hasNext);
            o.addProperty("max", PAGE);
            o.addProperty("sort", sort);
            return o;
        });
        Http.sendJson(exchange, 200, answer);
    }

    private void recover(HttpExchange exchange, JsonObject data) throws IOException {
        JsonObject body = Http.jsonBody(exchange).getAsJsonObject();
        String email = body.has("email") ? body.get("email").getAsString() : "";
        if (storefront.customerByEmail(shop(data), email) == null) {
            Http.sendJson(exchange, 404, Http.error("Could not find customer"));
        } else {
            Http.sendJson(exchange, 200, Http.error("An email with instructions to reset your password has been sent to " + email));
        }
    }

    private void delete(HttpExchange exchange, JsonObject data, String customerId) throws IOException {
        // A gid is used as sent, a Base64-encoded gid is decoded, and anything else becomes the
        // tail of a Customer gid.
        String id = customerId;
        if (!id.startsWith("gid://")) {
            String raw = id;
            try {
                id = new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
                if (!id.startsWith("gid://")) id = "gid://shopify/Customer/" + raw;
            } catch (IllegalArgumentException e) {
                id = "gid://shopify/Customer/" + raw;
            }
        }
        if (storefront.deleteCustomer(shop(data), id)) {
            Http.sendJson(exchange, 200, Http.error("Customer deleted"));
        } else {
            Http.sendJson(exchange, 404, Http.error("Could not find customer"));
        }
    }

    private static String shop(JsonObject data) {
        return data.getAsJsonObject("client").get("shopify_domain").getAsString();
    }
}
