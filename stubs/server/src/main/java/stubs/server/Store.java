// Part of the Shopify Storefront stand-in (see Storefront): the in-memory shop loaded from
// data/storefront/{domain}.json, its GraphQL field resolvers, and the carts, checkouts, customers and
// orders that the mutations change. Prices, totals, shipping rates, tax, discounts and gift cards are
// computed from the data.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    final String domain;
    private final JsonObject data;
    private final JsonObject shop;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> variants = new HashMap<>();
    private final Map<String, JsonObject> variantProduct = new HashMap<>();
    private final Map<String, JsonObject> carts = new HashMap<>();
    private final Map<String, JsonObject> checkouts = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private long nextId = 100000;
    private int nextOrderNumber = 1001;

    /** What one request runs in: its store and the currency and language of its @inContext. */
    record Ctx(Store store, String country, Currency currency, String language) {}

    Store(String domain, JsonObject data) {
        this.domain = domain;
        this.data = data;
        this.shop = data.getAsJsonObject("shop");
        for (JsonObject p : objects(data, "products")) {
            products.put(str(p, "id"), p);
            for (JsonObject v : objects(p, "variants")) {
                variants.put(str(v, "id"), v);
                variantProduct.put(str(v, "id"), p);
            }
        }
        for (JsonObject c : objects(data, "customers")) {
            for (JsonObject o : objects(c, "orders")) nextOrderNumber = Math.max(nextOrderNumber, integer(o, "orderNumber", 0) + 1);
        }
    }

    Ctx context(String country, String language) {
        JsonObject c = country(country);
        if (c == null) c = country(str(shop, "countryCode"));
        return new Ctx(this, str(c, "isoCode"), currencyOf(c), language == null ? "EN" : language);
    }

    private JsonObject country(String isoCodeOrName) {
        for (JsonObject c : objects(data.getAsJsonObject("localization"), "countries")) {
            if (str(c, "isoCode").equalsIgnoreCase(String.valueOf(isoCodeOrName)) || str(c, "name").equalsIgnoreCase(String.valueOf(isoCodeOrName))) return c;
        }
        return null;
    }

    private static Currency currencyOf(JsonObject country) {
        return new Currency(str(country.getAsJsonObject("currency"), "isoCode"), dec(country, "rate"));
    }

    private String gid(String type) {
        return "gid://shopify/" + type + "/" + (nextId++);
    }

    private static String now() {
        return Instant.now().toString();
    }

    private static String text(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    private static String truncate(String s, Integer at) {
        return s == null || at == null || s.length() <= at ? s : s.substring(0, Math.max(0, at - 3)) + "...";
    }

    private static Ctx ctx(DataFetchingEnvironment env) {
        return Storefront.contextOf(env);
    }

    @SuppressWarnings("unchecked")
    private static <T> T raw(DataFetchingEnvironment env) {
        return (T) ((Map<String, Object>) env.getSource()).get("_raw");
    }

    // ---- catalogue views ----

    private Map<String, Object> image(JsonObject img, String id) {
        if (img == null) return null;
        Map<String, Object> m = typed("Image");
        m.put("id", id);
        // Every URL field receives the same stored URL, so transformedSrc ignores any transform or
        // size arguments in this stub. The Storefront API instead returns a URL with the requested
        // transformation applied.
        for (String k : List.of("url", "src", "originalSrc", "transformedSrc")) m.put(k, str(img, "url"));
        m.put("altText", str(img, "altText"));
        // Width and height are fixed at 1024 for every image in this stub. The Storefront API
        // reports each image's actual pixel dimensions.
        m.put("width", 1024);
        m.put("height", 1024);
        return m;
    }

    private Map<String, Object> imageUrl(String url, String id) {
        if (url == null) return null;
        JsonObject img = new JsonObject();
        img.addProperty("url", url);
        return image(img, id);
    }

    private List<Map<String, Object>> images(JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<JsonObject> imgs = objects(p, "images");
        for (int i = 0; i < imgs.size(); i++) list.add(image(imgs.get(i), "gid://shopify/ProductImage/" + idNumber(p) + i));
        return list;
    }

    private static String idNumber(JsonObject o) {
        String id = str(o, "id");
        return id.substring(id.lastIndexOf('/') + 1);
    }

    Map<String, Object> product(JsonObject p) {
        if (p == null) return null;
        Map<String, Object> m = typed("Product");
        m.put("_raw", p);
        for (String k : List.of("id", "handle", "title", "descriptionHtml", "vendor", "productType", "createdAt", "publishedAt")) m.put(k, str(p, k));
        // updatedAt only repeats publishedAt here, so changing a product in memory never moves it.
        // The Storefront API keeps a separate timestamp that advances on each update.
        m.put("updatedAt", str(p, "publishedAt"));
        m.put("tags", strings(p, "tags"));
        int inventory = 0;
        for (JsonObject v : objects(p, "variants")) inventory += integer(v, "quantityAvailable", 0);
        m.put("totalInventory", inventory);
        m.put("availableForSale", inventory > 0);
        m.put("onlineStoreUrl", "https://" + domain + "/products/" + str(p, "handle"));
        // requiresSellingPlan is always false in this stub, even for products that have selling
        // plan groups. The Storefront API reports true for a product that can only be bought with
        // a selling plan.
        m.put("requiresSellingPlan", false);
        Map<String, Object> seo = new LinkedHashMap<>();
        seo.put("title", str(p, "title"));
        seo.put("description", truncate(text(str(p, "descriptionHtml")), 160));
        m.put("seo", seo);
        List<Map<String, Object>> imgs = images(p);
        m.put("featuredImage", imgs.isEmpty() ? null : imgs.get(0));
        return m;
    }

    Map<String, Object> variant(JsonObject v) {
        if (v == null) return null;
        JsonObject p = variantProduct.get(str(v, "id"));
        Map<String, Object> m = typed("ProductVariant");
        m.put("_raw", v);
        m.put("id", str(v, "id"));
        m.put("sku", str(v, "sku"));
        List<Map<String, Object>> selected = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (JsonObject option : objects(p, "options")) {
            String value = str(v.getAsJsonObject("options"), str(option, "name"));
            if (value == null) continue;
            Map<String, Object> so = new LinkedHashMap<>();
            so.put("name", str(option, "name"));
            so.put("value", value);
            selected.add(so);
            values.add(value);
        }
        m.put("title", String.join(" / ", values));
        m.put("selectedOptions", selected);
        int qty = integer(v, "quantityAvailable", 0);
        m.put("quantityAvailable", qty);
        m.put("availableForSale", qty > 0);
        m.put("currentlyNotInStock", qty <= 0);
        m.put("requiresShipping", !"Insurance".equals(str(p, "productType")));
        m.put("weight", v.has("weight") ? v.get("weight").getAsDouble() : 0.0);
        // The weight is always labeled as kilograms here, whatever unit the data meant. The
        // Storefront API gives each variant's own weight unit.
        m.put("weightUnit", "KILOGRAMS");
        List<JsonObject> imgs = objects(p, "images");
        int index = integer(v, "image", -1);
        m.put("image", index >= 0 && index < imgs.size() ? image(imgs.get(index), "gid://shopify/ProductImage/" + idNumber(p) + index) : null);
        return m;
    }

    private Map<String, Object> collection(JsonObject c) {
        if (c == null) return null;
        Map<String, Object> m = typed("Collection");
        m.put("_raw", c);
        for (String k : List.of("id", "handle", "title", "descriptionHtml", "updatedAt")) m.put(k, str(c, k));
        m.put("image", imageUrl(str(c, "image"), "gid://shopify/CollectionImage/" + idNumber(c)));
        m.put("onlineStoreUrl", "https://" + domain + "/collections/" + str(c, "handle"));
        return m;
    }

    private List<JsonObject> collectionProducts(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (String handle : strings(c, "products")) {
            JsonObject p = productByHandle(handle);
            if (p != null) list.add(p);
        }
        return list;
    }

    /** The products a filters service indexes: a collection's (by handle, gid or number) or else a search's. */
    List<JsonObject> catalogue(String collection, String query) {
        if (collection == null) return products.values().stream().filter(p -> !"Insurance".equals(str(p, "productType"))).filter(matcher(query)).toList();
        JsonObject c = collectionByKey(collection);
        return c == null ? List.of() : collectionProducts(c);
    }

    JsonObject collectionByKey(String key) {
        for (JsonObject c : collections()) if (key.equals(str(c, "handle")) || key.equals(str(c, "id")) || key.equals(idNumber(c))) return c;
        return null;
    }

    List<JsonObject> collections() {
        return objects(data, "collections");
    }

    private JsonObject productByHandle(String handle) {
        for (JsonObject p : products.values()) if (str(p, "handle").equals(handle)) return p;
        return null;
    }

    private JsonObject find(String listKey, String field, String value) {
        for (JsonObject o : objects(data, listKey)) if (value != null && value.equals(str(o, field))) return o;
        return null;
    }

    private Map<String, Object> blog(JsonObject b) {
        if (b == null) return null;
        Map<String, Object> m = typed("Blog");
        m.put("_raw", b);
        for (String k : List.of("id", "handle", "title")) m.put(k, str(b, k));
        m.put("onlineStoreUrl", "https://" + domain + "/blogs/" + str(b, "handle"));
        return m;
    }

    private Map<String, Object> article(JsonObject a) {
        if (a == null) return null;
        Map<String, Object> m = typed("Article");
        m.put("_raw", a);
        for (String k : List.of("id", "handle", "title", "contentHtml", "publishedAt")) m.put(k, str(a, k));
        m.put("excerptHtml", str(a, "excerpt") == null ? null : "<p>" + str(a, "excerpt") + "</p>");
        m.put("tags", strings(a, "tags"));
        m.put("image", imageUrl(str(a, "image"), "gid://shopify/ArticleImage/" + idNumber(a)));
        JsonObject author = a.getAsJsonObject("author");
        Map<String, Object> am = new LinkedHashMap<>();
        for (String k : List.of("name", "firstName", "lastName", "email")) am.put(k, str(author, k));
        am.put("bio", null);
        m.put("authorV2", am);
        return m;
    }

    private JsonObject blogOf(JsonObject article) {
        for (JsonObject b : objects(data, "blogs")) if (objects(b, "articles").contains(article)) return b;
        return null;
    }

    private List<JsonObject> allArticles() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : objects(data, "blogs")) list.addAll(objects(b, "articles"));
        return list;
    }

    private Map<String, Object> page(JsonObject p) {
        if (p == null) return null;
        Map<String, Object> m = typed("Page");
        for (String k : List.of("id", "handle", "title", "body", "createdAt")) m.put(k, str(p, k));
        m.put("updatedAt", str(p, "createdAt"));
        m.put("bodySummary", truncate(text(str(p, "body")), 150));
        m.put("onlineStoreUrl", "https://" + domain + "/pages/" + str(p, "handle"));
        return m;
    }

    private Map<String, Object> shopView(Ctx c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", "gid://shopify/Shop/" + Integer.toUnsignedString(domain.hashCode()));
        m.put("name", str(shop, "name"));
        m.put("description", str(shop, "description"));
        m.put("moneyFormat", str(shop, "moneyFormat"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("host", domain);
        d.put("url", "https://" + domain);
        d.put("sslEnabled", true);
        m.put("primaryDomain", d);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("countryCode", str(shop, "countryCode"));
        pay.put("currencyCode", str(shop, "currencyCode"));
        // The accepted card brands are a fixed list of three in this stub. The Storefront API
        // takes them from the shop's payment settings.
        pay.put("acceptedCardBrands", List.of("VISA", "MASTERCARD", "AMERICAN_EXPRESS"));
        List<String> currencies = new ArrayList<>();
        for (JsonObject country : objects(data.getAsJsonObject("localization"), "countries")) {
            String code = str(country.getAsJsonObject("currency"), "isoCode");
            if (!currencies.contains(code)) currencies.add(code);
        }
        pay.put("enabledPresentmentCurrencies", currencies);
        m.put("paymentSettings", pay);
        m.put("shipsToCountries", strings(shop, "shipsToCountries"));
        JsonObject policies = shop.getAsJsonObject("policies");
        int n = 1;
        for (String k : List.of("privacyPolicy", "refundPolicy", "shippingPolicy", "termsOfService")) {
            JsonObject p = policies.getAsJsonObject(k);
            if (p == null) {
                m.put(k, null);
                continue;
            }
            Map<String, Object> pm = typed("ShopPolicy");
            pm.put("id", "gid://shopify/ShopPolicy/" + (n++));
            for (String f : List.of("title", "handle", "body")) pm.put(f, str(p, f));
            pm.put("url", "https://" + domain + "/policies/" + str(p, "handle"));
            m.put(k, pm);
        }
        return m;
    }

    private Map<String, Object> countryView(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isoCode", str(c, "isoCode"));
        m.put("name", str(c, "name"));
        Map<String, Object> cur = new LinkedHashMap<>();
        for (String k : List.of("isoCode", "name", "symbol")) cur.put(k, str(c.getAsJsonObject("currency"), k));
        m.put("currency", cur);
        m.put("availableLanguages", languages());
        // Every country reports the metric system here. The Storefront API gives IMPERIAL_SYSTEM
        // for countries that use it, such as the United States.
        m.put("unitSystem", "METRIC_SYSTEM");
        return m;
    }

    private List<Map<String, Object>> languages() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject l : objects(data.getAsJsonObject("localization"), "languages")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : List.of("isoCode", "name", "endonymName")) m.put(k, str(l, k));
            list.add(m);
        }
        return list;
    }

    private Map<String, Object> localization(Ctx c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("country", countryView(country(c.country())));
        List<Map<String, Object>> langs = languages();
        m.put("language", langs.stream().filter(l -> l.get("isoCode").equals(c.language())).findFirst().orElse(langs.get(0)));
        List<Map<String, Object>> countries = new ArrayList<>();
        for (JsonObject country : objects(data.getAsJsonObject("localization"), "countries")) countries.add(countryView(country));
        m.put("availableCountries", countries);
        m.put("availableLanguages", langs);
        return m;
    }

    // ---- prices ----

    static BigDecimal price(JsonObject v) {
        return dec(v, "price");
    }

    static BigDecimal minPrice(JsonObject p) {
        return objects(p, "variants").stream().map(Store::price).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
    }

    private Map<String, Object> money(Ctx c, BigDecimal shopAmount) {
        return shopAmount == null ? null : Graph.money(c.currency().convert(shopAmount), c.currency().code());
    }

    private Map<String, Object> priceRange(Ctx c, JsonObject p, String key) {
        List<BigDecimal> prices = new ArrayList<>();
        for (JsonObject v : objects(p, "variants")) {
            BigDecimal d = dec(v, key);
            prices.add(d == null ? BigDecimal.ZERO : d);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("minVariantPrice", money(c, prices.stream().min(BigDecimal::compareTo).orElse(BigDecimal.ZERO)));
        m.put("maxVariantPrice", money(c, prices.stream().max(BigDecimal::compareTo).orElse(BigDecimal.ZERO)));
        return m;
    }

    private JsonObject sellingPlan(String id) {
        for (JsonObject p : products.values())
            for (JsonObject g : objects(p, "sellingPlanGroups"))
                for (JsonObject sp : objects(g, "sellingPlans")) if (str(sp, "id").equals(id)) return sp;
        return null;
    }

    private Map<String, Object> sellingPlanView(JsonObject sp) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : List.of("id", "name", "description")) m.put(k, str(sp, k));
        // recurringDeliveries is true for every plan in this stub. The Storefront API reports it
        // per selling plan, depending on whether buying results in multiple deliveries.
        m.put("recurringDeliveries", true);
        List<Map<String, Object>> options = new ArrayList<>();
        for (JsonObject o : objects(sp, "options")) {
            Map<String, Object> om = new LinkedHashMap<>();
            om.put("name", str(o, "name"));
            om.put("value", str(o, "value"));
            options.add(om);
        }
        m.put("options", options);
        Map<String, Object> value = typed("SellingPlanPercentagePriceAdjustment");
        value.put("adjustmentPercentage", integer(sp, "adjustmentPercentage", 0));
        Map<String, Object> adj = new LinkedHashMap<>();
        adj.put("orderCount", null);
        adj.put("adjustmentValue", value);
        m.put("priceAdjustments", List.of(adj));
        return m;
    }

    private static BigDecimal planPrice(BigDecimal price, JsonObject plan) {
        if (plan == null) return price;
        BigDecimal pct = BigDecimal.valueOf(integer(plan, "adjustmentPercentage", 0));
        return price.multiply(BigDecimal.valueOf(100).subtract(pct)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private Map<String, Object> allocation(Ctx c, JsonObject v, JsonObject sp) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sellingPlan", sellingPlanView(sp));
        BigDecimal price = planPrice(price(v), sp);
        Map<String, Object> adj = new LinkedHashMap<>();
        adj.put("price", money(c, price));
        adj.put("compareAtPrice", money(c, price(v)));
        adj.put("perDeliveryPrice", money(c, price));
        adj.put("unitPrice", null);
        m.put("priceAdjustments", List.of(adj));
        return m;
    }

    // ---- search, filters, sorting ----

    /** The Storefront search syntax the app uses: terms joined by AND/OR, field:value, * wildcards. */
    private static Predicate<JsonObject> matcher(String query) {
        if (query == null || query.isBlank()) return p -> true;
        Predicate<JsonObject> any = null;
        for (String alternative : query.split("\\s+OR\\s+")) {
            Predicate<JsonObject> all = p -> true;
            for (String term : alternative.split("\\s+AND\\s+|\\s+")) {
                if (term.isBlank()) continue;
                all = all.and(termMatcher(term.replace("(", "").replace(")", "")));
            }
            any = any == null ? all : any.or(all);
        }
        return any;
    }

    private static Predicate<JsonObject> termMatcher(String term) {
        int colon = term.indexOf(':');
        String field = colon > 0 ? term.substring(0, colon) : null;
        String value = (colon > 0 ? term.substring(colon + 1) : term).replace("*", "").replace("\"", "").replace("'", "").toLowerCase(Locale.ROOT);
        return p -> {
            List<String> haystack = new ArrayList<>();
            if (field == null || field.equals("title")) haystack.add(str(p, "title", ""));
            if (field == null) {
                haystack.add(text(str(p, "descriptionHtml", str(p, "contentHtml", str(p, "body", "")))));
                haystack.add(str(p, "vendor", ""));
                haystack.add(str(p, "productType", ""));
            }
            if (field == null || field.equals("tag")) haystack.addAll(strings(p, "tags"));
            if ("product_type".equals(field)) return str(p, "productType", "").equalsIgnoreCase(value);
            if ("vendor".equals(field)) return str(p, "vendor", "").equalsIgnoreCase(value);
            if ("id".equals(field)) return idNumber(p).equals(value);
            if ("handle".equals(field)) return str(p, "handle", "").equalsIgnoreCase(value);
            if ("tag".equals(field)) return haystack.stream().anyMatch(s -> s.equalsIgnoreCase(value));
            return haystack.stream().anyMatch(s -> s.toLowerCase(Locale.ROOT).contains(value));
        };
    }

    private static final List<String> VARIANT_FILTERS = List.of("available", "price", "variantOption");

    /** Whether the product (or, for the variant filters, the one variant v) meets the filter. */
    @SuppressWarnings("unchecked")
    private static boolean passes(JsonObject p, JsonObject v, Map<String, Object> filter) {
        if (filter.get("available") != null) return (integer(v, "quantityAvailable", 0) > 0) == (Boolean) filter.get("available");
        if (filter.get("price") != null) {
            Map<String, Object> range = (Map<String, Object>) filter.get("price");
            BigDecimal x = price(v);
            return (range.get("min") == null || x.compareTo(new BigDecimal(String.valueOf(range.get("min")))) >= 0)
                && (range.get("max") == null || x.compareTo(new BigDecimal(String.valueOf(range.get("max")))) <= 0);
        }
        if (filter.get("variantOption") != null) {
            Map<String, Object> o = (Map<String, Object>) filter.get("variantOption");
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject("options").entrySet()) {
                if (e.getKey().equalsIgnoreCase(String.valueOf(o.get("name"))) && e.getValue().getAsString().equals(o.get("value"))) return true;
            }
            return false;
        }
        if (filter.get("productType") != null) return filter.get("productType").equals(str(p, "productType"));
        if (filter.get("productVendor") != null) return filter.get("productVendor").equals(str(p, "vendor"));
        if (filter.get("tag") != null) return strings(p, "tags").contains((String) filter.get("tag"));
        return true;
    }

    private static boolean passes(JsonObject p, Map<String, Object> filter) {
        return filtered(List.of(p), List.of(filter)).size() == 1;
    }

    /**
     * Filters of one kind are ORed, kinds are ANDed, as the Storefront does; the variant filters
     * (availability, price, options) must all hold on one same variant.
     */
    private static List<JsonObject> filtered(List<JsonObject> list, List<Map<String, Object>> filters) {
        if (filters == null || filters.isEmpty()) return list;
        Map<String, List<Map<String, Object>>> byKind = new LinkedHashMap<>();
        for (Map<String, Object> f : filters) {
            String kind = f.keySet().stream().filter(k -> f.get(k) != null).findFirst().orElse("");
            if (kind.equals("variantOption")) kind += ":" + ((Map<?, ?>) f.get(kind)).get("name");
            byKind.computeIfAbsent(kind, k -> new ArrayList<>()).add(f);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) {
            boolean productOk = byKind.entrySet().stream().filter(e -> !VARIANT_FILTERS.contains(e.getKey().split(":")[0]))
                .allMatch(e -> e.getValue().stream().anyMatch(f -> passes(p, null, f)));
            boolean variantOk = objects(p, "variants").stream().anyMatch(v -> byKind.entrySet().stream()
                .filter(e -> VARIANT_FILTERS.contains(e.getKey().split(":")[0]))
                .allMatch(e -> e.getValue().stream().anyMatch(f -> passes(p, v, f))));
            if (productOk && variantOk) out.add(p);
        }
        return out;
    }

    private static Map<String, Object> filterValue(String id, String label, int count, String input) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("label", label);
        m.put("count", count);
        m.put("input", input);
        return m;
    }

    private static Map<String, Object> filter(String id, String label, String type, List<Map<String, Object>> values) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("label", label);
        m.put("type", type);
        m.put("values", values);
        return m;
    }

    /** The facets of a product list, each value with the number of products it keeps. */
    private static List<Map<String, Object>> facets(List<JsonObject> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        int inStock = (int) list.stream().filter(p -> passes(p, Map.of("available", true))).count();
        out.add(filter("filter.v.availability", "Availability", "LIST", List.of(
            filterValue("filter.v.availability.1", "In stock", inStock, "{\"available\":true}"),
            filterValue("filter.v.availability.0", "Out of stock", list.size() - inStock, "{\"available\":false}"))));
        BigDecimal max = list.stream().flatMap(p -> objects(p, "variants").stream()).map(Store::price).max(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
        out.add(filter("filter.v.price", "Price", "PRICE_RANGE", List.of(
            filterValue("filter.v.price", "Price", list.size(), "{\"price\":{\"min\":0,\"max\":" + max.toPlainString() + "}}"))));
        Map<String, Integer> types = new java.util.TreeMap<>();
        Map<String, Integer> vendors = new java.util.TreeMap<>();
        Map<String, Integer> tags = new java.util.TreeMap<>();
        Map<String, Map<String, Integer>> options = new LinkedHashMap<>();
        for (JsonObject p : list) {
            types.merge(str(p, "productType"), 1, Integer::sum);
            vendors.merge(str(p, "vendor"), 1, Integer::sum);
            for (String t : strings(p, "tags")) tags.merge(t, 1, Integer::sum);
            Map<String, java.util.Set<String>> seen = new LinkedHashMap<>();
            for (JsonObject v : objects(p, "variants")) {
                for (Map.Entry<String, JsonElement> e : v.getAsJsonObject("options").entrySet()) {
                    if (e.getKey().equals("Title")) continue;
                    seen.computeIfAbsent(e.getKey(), k -> new java.util.LinkedHashSet<>()).add(e.getValue().getAsString());
                }
            }
            seen.forEach((name, vals) -> vals.forEach(val -> options.computeIfAbsent(name, k -> new java.util.TreeMap<>()).merge(val, 1, Integer::sum)));
        }
        out.add(listFilter("filter.p.product_type", "Product type", types, v -> "{\"productType\":" + quote(v) + "}"));
        out.add(listFilter("filter.p.vendor", "Brand", vendors, v -> "{\"productVendor\":" + quote(v) + "}"));
        out.add(listFilter("filter.p.tag", "Tags", tags, v -> "{\"tag\":" + quote(v) + "}"));
        options.forEach((name, counts) -> out.add(listFilter("filter.v.option." + name.toLowerCase(Locale.ROOT), name, counts,
            v -> "{\"variantOption\":{\"name\":" + quote(name.toLowerCase(Locale.ROOT)) + ",\"value\":" + quote(v) + "}}")));
        return out;
    }

    private static String quote(String s) {
        return Http.GSON.toJson(s);
    }

    private static Map<String, Object> listFilter(String id, String label, Map<String, Integer> counts, java.util.function.Function<String, String> input) {
        List<Map<String, Object>> values = new ArrayList<>();
        counts.forEach((value, count) -> values.add(filterValue(id + "." + value.toLowerCase(Locale.ROOT).replace(' ', '-'), value, count, input.apply(value))));
        return filter(id, label, "LIST", values);
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String key) {
        Comparator<JsonObject> by = switch (key == null ? "" : key) {
            case "TITLE" -> Comparator.comparing(p -> str(p, "title"));
            case "PRICE" -> Comparator.comparing(Store::minPrice);
            case "CREATED", "CREATED_AT" -> Comparator.comparing(p -> str(p, "createdAt"));
            case "UPDATED_AT" -> Comparator.comparing(p -> str(p, "publishedAt", ""));
            case "BEST_SELLING" -> Comparator.comparing((JsonObject p) -> integer(p, "sales", 0)).reversed();
            case "ID" -> Comparator.comparing(p -> Long.parseLong(idNumber(p)));
            case "PRODUCT_TYPE" -> Comparator.comparing(p -> str(p, "productType"));
            case "VENDOR" -> Comparator.comparing(p -> str(p, "vendor"));
            default -> null;
        };
        if (by == null) return list;
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(by);
        return out;
    }

    private List<Map<String, Object>> productViews(List<JsonObject> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject p : list) out.add(product(p));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> productConnection(List<JsonObject> list, DataFetchingEnvironment env) {
        List<Map<String, Object>> filters = (List<Map<String, Object>>) env.getArgument("filters");
        List<JsonObject> kept = sorted(filtered(list, filters), env.getArgument("sortKey") == null ? null : String.valueOf((Object) env.getArgument("sortKey")));
        Map<String, Object> c = connection(productViews(kept), env);
        c.put("filters", facets(list));
        return c;
    }

    Map<String, Object> node(String id) {
        if (id == null || !id.startsWith("gid://shopify/")) return null;
        String type = id.substring(14, id.indexOf('/', 14));
        return switch (type) {
            case "Product" -> product(products.get(id));
            case "ProductVariant" -> variant(variants.get(id));
            case "Collection" -> collection(find("collections", "id", id));
            case "Blog" -> blog(find("blogs", "id", id));
            case "Article" -> article(allArticles().stream().filter(a -> id.equals(str(a, "id"))).findFirst().orElse(null));
            case "Page" -> page(find("pages", "id", id));
            case "Checkout" -> checkout(checkoutById(id));
            case "Cart" -> cart(carts.get(id));
            case "Order" -> order(orderById(id));
            case "MailingAddress" -> address(addressById(id));
            default -> null;
        };
    }

    // ---- carts and checkouts: lines, totals ----

    /** A priced line: unit price (after any selling plan) in the shop's currency and quantity. */
    private record Line(JsonObject variant, JsonObject plan, int quantity) {
        BigDecimal unit() {
            return planPrice(price(variant), plan);
        }

        BigDecimal total() {
            return unit().multiply(BigDecimal.valueOf(quantity));
        }
    }

    /** Money owed on a set of lines, in the shop's currency. */
    private final class Totals {
        BigDecimal lineItems = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        boolean discountApplicable;
        List<BigDecimal> allocations = new ArrayList<>();
        BigDecimal subtotal;
        BigDecimal shipping = BigDecimal.ZERO;
        BigDecimal tax;
        BigDecimal total;
        List<BigDecimal> giftCardsUsed = new ArrayList<>();
        BigDecimal due;
        double weight;
        List<Map<String, Object>> rates = new ArrayList<>();
        JsonObject rate;

        Totals(List<Line> lines, String discountCode, String country, String rateHandle, List<JsonObject> giftCards) {
            for (Line l : lines) {
                lineItems = lineItems.add(l.total());
                weight += (l.variant().has("weight") ? l.variant().get("weight").getAsDouble() : 0) * l.quantity();
            }
            JsonObject code = discountCode == null ? null : discount(discountCode);
            if (code != null) {
                BigDecimal minimum = dec(code, "minimumSubtotal");
                discountApplicable = minimum == null || lineItems.compareTo(minimum) >= 0;
                if (discountApplicable) {
                    discount = code.has("percentage")
                        ? lineItems.multiply(BigDecimal.valueOf(integer(code, "percentage", 0))).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                        : dec(code, "amount").min(lineItems);
                }
            }
            for (Line l : lines) {
                allocations.add(lineItems.signum() == 0 ? BigDecimal.ZERO
                    : discount.multiply(l.total()).divide(lineItems, 2, RoundingMode.HALF_UP));
            }
            subtotal = lineItems.subtract(discount);
            if (country != null) {
                for (JsonObject r : objects(data, "shippingRates")) {
                    if (!strings(r, "countries").contains(country)) continue;
                    BigDecimal price = price(r);
                    BigDecimal freeFrom = dec(r, "freeFrom");
                    if (freeFrom != null && subtotal.compareTo(freeFrom) >= 0) price = BigDecimal.ZERO;
                    if (r.has("perKg")) price = price.add(dec(r, "perKg").multiply(BigDecimal.valueOf(weight))).setScale(2, RoundingMode.HALF_UP);
                    JsonObject priced = r.deepCopy();
                    priced.addProperty("price", price.toPlainString());
                    if (str(r, "handle").equals(rateHandle)) {
                        rate = priced;
                        shipping = price;
                    }
                    rates.add(Map.of("_raw", priced));
                }
            }
            BigDecimal taxRate = dec(shop, "taxRate");
            BigDecimal taxable = subtotal.add(shipping);
            if (bool(shop, "taxesIncluded", true)) {
                tax = taxable.multiply(taxRate).divide(BigDecimal.ONE.add(taxRate), 2, RoundingMode.HALF_UP);
                total = taxable;
            } else {
                tax = taxable.multiply(taxRate).setScale(2, RoundingMode.HALF_UP);
                total = taxable.add(tax);
            }
            due = total;
            for (JsonObject card : giftCards) {
                BigDecimal used = dec(card, "balance").min(due);
                giftCardsUsed.add(used);
                due = due.subtract(used);
            }
        }
    }

    private JsonObject discount(String code) {
        for (JsonObject d : objects(data, "discountCodes")) if (str(d, "code").equalsIgnoreCase(code)) return d;
        return null;
    }

    private JsonObject giftCard(String code) {
        String normalized = code.replaceAll("[\\s-]", "");
        for (JsonObject g : objects(data, "giftCards")) if (str(g, "code").replaceAll("[\\s-]", "").equalsIgnoreCase(normalized)) return g;
        return null;
    }

    private Map<String, Object> rateView(Currency cur, JsonObject r) {
        if (r == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("handle", str(r, "handle"));
        m.put("title", str(r, "title"));
        Map<String, Object> price = Graph.money(cur.convert(price(r)), cur.code());
        m.put("price", price);
        m.put("priceV2", price);
        return m;
    }

    private static List<Map<String, Object>> attributeList(JsonObject o, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject a : objects(o, key)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", str(a, "key"));
            m.put("value", str(a, "value"));
            list.add(m);
        }
        return list;
    }

    private static JsonArray attributeArray(Object input) {
        return input == null ? new JsonArray() : Http.GSON.toJsonTree(input).getAsJsonArray();
    }

    private Currency currencyOfCountry(String country) {
        JsonObject c = country(country);
        return currencyOf(c == null ? country(str(shop, "countryCode")) : c);
    }

    // Cart

    private List<Line> cartLines(JsonObject cart) {
        List<Line> lines = new ArrayList<>();
        for (JsonObject l : objects(cart, "lines")) {
            lines.add(new Line(variants.get(str(l, "merchandiseId")), str(l, "sellingPlanId") == null ? null : sellingPlan(str(l, "sellingPlanId")), integer(l, "quantity", 1)));
        }
        return lines;
    }

    private Map<String, Object> cart(JsonObject cart) {
        if (cart == null) return null;
        JsonObject buyer = cart.getAsJsonObject("buyerIdentity");
        String country = str(buyer, "countryCode", str(shop, "countryCode"));
        Currency cur = currencyOfCountry(country);
        List<String> codes = strings(cart, "discountCodes");
        List<Line> lines = cartLines(cart);
        Totals t = new Totals(lines, codes.isEmpty() ? null : codes.get(codes.size() - 1), null, null, List.of());
        Map<String, Object> m = typed("Cart");
        m.put("id", str(cart, "id"));
        m.put("checkoutUrl", "https://" + domain + "/cart/c/" + str(cart, "token"));
        m.put("createdAt", str(cart, "createdAt"));
        m.put("updatedAt", str(cart, "updatedAt"));
        m.put("note", str(cart, "note"));
        m.put("totalQuantity", lines.stream().mapToInt(Line::quantity).sum());
        m.put("attributes", attributeList(cart, "attributes"));
        Map<String, Object> bi = new LinkedHashMap<>();
        bi.put("email", str(buyer, "email"));
        bi.put("phone", str(buyer, "phone"));
        bi.put("countryCode", country);
        String customerId = str(buyer, "customerAccessToken") == null ? null : accessTokens.get(str(buyer, "customerAccessToken"));
        bi.put("customer", customerId == null ? null : customer(customerById(customerId)));
        m.put("buyerIdentity", bi);
        Map<String, Object> cost = new LinkedHashMap<>();
        cost.put("subtotalAmount", Graph.money(cur.convert(t.lineItems), cur.code()));
        cost.put("totalAmount", Graph.money(cur.convert(t.total), cur.code()));
        cost.put("totalTaxAmount", Graph.money(cur.convert(t.tax), cur.code()));
        cost.put("checkoutChargeAmount", Graph.money(cur.convert(t.total), cur.code()));
        m.put("cost", cost);
        List<Map<String, Object>> dcs = new ArrayList<>();
        for (String code : codes) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("code", code);
            d.put("applicable", discount(code) != null && t.discountApplicable);
            dcs.add(d);
        }
        m.put("discountCodes", dcs);
        List<Map<String, Object>> lineViews = new ArrayList<>();
        List<JsonObject> raw = objects(cart, "lines");
        for (int i = 0; i < raw.size(); i++) {
            Line l = lines.get(i);
            Map<String, Object> lv = typed("CartLine");
            lv.put("id", str(raw.get(i), "id"));
            lv.put("quantity", l.quantity());
            lv.put("merchandise", variant(l.variant()));
            lv.put("attributes", attributeList(raw.get(i), "attributes"));
            Map<String, Object> lc = new LinkedHashMap<>();
            lc.put("amountPerQuantity", Graph.money(cur.convert(l.unit()), cur.code()));
            BigDecimal compareAt = dec(l.variant(), "compareAtPrice");
            lc.put("compareAtAmountPerQuantity", compareAt == null ? null : Graph.money(cur.convert(compareAt), cur.code()));
            lc.put("subtotalAmount", Graph.money(cur.convert(l.total()), cur.code()));
            lc.put("totalAmount", Graph.money(cur.convert(l.total().subtract(t.allocations.get(i))), cur.code()));
            lv.put("cost", lc);
            lv.put("sellingPlanAllocation", l.plan() == null ? null : allocation(new Ctx(this, country, cur, "EN"), l.variant(), l.plan()));
            lineViews.add(lv);
        }
        m.put("_lines", lineViews);
        return m;
    }

    private List<Map<String, Object>> cartErrors(JsonObject cart, List<JsonObject> lines) {
        List<Map<String, Object>> errors = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            String id = str(lines.get(i), "merchandiseId");
            if (id != null && !variants.containsKey(id)) {
                errors.add(error("INVALID_MERCHANDISE_LINE", List.of("lines", String.valueOf(i), "merchandiseId"), "The merchandise with id " + id + " does not exist."));
            }
        }
        return errors;
    }

    private static Map<String, Object> error(String code, List<String> field, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("field", field);
        e.put("message", message);
        return e;
    }

    private Map<String, Object> payload(String key, Object value, String errorsKey, List<Map<String, Object>> errors) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        m.put(errorsKey, errors);
        m.put("userErrors", errors);
        m.put("customerUserErrors", errors);
        m.put("checkoutUserErrors", errors);
        return m;
    }

    private JsonObject cartLine(Map<String, Object> input) {
        JsonObject line = new JsonObject();
        line.addProperty("id", gid("CartLine"));
        line.addProperty("merchandiseId", (String) input.get("merchandiseId"));
        line.addProperty("quantity", input.get("quantity") == null ? 1 : ((Number) input.get("quantity")).intValue());
        if (input.get("sellingPlanId") != null) line.addProperty("sellingPlanId", (String) input.get("sellingPlanId"));
        line.add("attributes", attributeArray(input.get("attributes")));
        return line;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> cartCreate(Map<String, Object> input) {
        JsonObject cart = new JsonObject();
        String token = UUID.randomUUID().toString().replace("-", "");
        cart.addProperty("id", "gid://shopify/Cart/" + token);
        cart.addProperty("token", token);
        cart.addProperty("createdAt", now());
        cart.addProperty("updatedAt", now());
        input = input == null ? Map.of() : input;
        List<JsonObject> lines = new ArrayList<>();
        for (Map<String, Object> l : (List<Map<String, Object>>) input.getOrDefault("lines", List.of())) lines.add(cartLine(l));
        List<Map<String, Object>> errors = cartErrors(cart, lines);
        if (!errors.isEmpty()) return payload("cart", null, "userErrors", errors);
        JsonArray arr = new JsonArray();
        lines.forEach(arr::add);
        cart.add("lines", arr);
        cart.add("attributes", attributeArray(input.get("attributes")));
        cart.add("buyerIdentity", input.get("buyerIdentity") == null ? new JsonObject() : Http.GSON.toJsonTree(input.get("buyerIdentity")));
        cart.add("discountCodes", Http.GSON.toJsonTree(input.getOrDefault("discountCodes", List.of())));
        if (input.get("note") != null) cart.addProperty("note", (String) input.get("note"));
        carts.put(str(cart, "id"), cart);
        return payload("cart", cart(cart), "userErrors", List.of());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> cartLines(String cartId, List<Map<String, Object>> input, String op) {
        JsonObject cart = carts.get(cartId);
        if (cart == null) return payload("cart", null, "userErrors", List.of(error("INVALID", List.of("cartId"), "The specified cart does not exist.")));
        JsonArray lines = array(cart, "lines");
        List<Map<String, Object>> errors = new ArrayList<>();
        if (op.equals("add")) {
            List<JsonObject> added = new ArrayList<>();
            for (Map<String, Object> l : input) added.add(cartLine(l));
            errors = cartErrors(cart, added);
            if (errors.isEmpty()) {
                for (JsonObject line : added) {
                    JsonObject same = null;
                    for (JsonObject existing : objects(cart, "lines")) {
                        if (str(existing, "merchandiseId").equals(str(line, "merchandiseId")) && java.util.Objects.equals(str(existing, "sellingPlanId"), str(line, "sellingPlanId"))) same = existing;
                    }
                    if (same != null) same.addProperty("quantity", integer(same, "quantity", 0) + integer(line, "quantity", 1));
                    else lines.add(line);
                }
            }
        } else {
            for (Map<String, Object> u : input) {
                JsonObject line = objects(cart, "lines").stream().filter(l -> str(l, "id").equals(u.get("id"))).findFirst().orElse(null);
                if (line == null) {
                    errors.add(error("INVALID", List.of("lines", "id"), "The merchandise line with id " + u.get("id") + " does not exist."));
                    continue;
                }
                if (u.get("merchandiseId") != null) line.addProperty("merchandiseId", (String) u.get("merchandiseId"));
                if (u.get("sellingPlanId") != null) line.addProperty("sellingPlanId", (String) u.get("sellingPlanId"));
                if (u.get("attributes") != null) line.add("attributes", attributeArray(u.get("attributes")));
                if (u.get("quantity") != null) line.addProperty("quantity", ((Number) u.get("quantity")).intValue());
            }
            for (int i = lines.size() - 1; i >= 0; i--) if (integer(lines.get(i).getAsJsonObject(), "quantity", 0) <= 0) lines.remove(i);
        }
        cart.addProperty("updatedAt", now());
        return payload("cart", cart(cart), "userErrors", errors);
    }

    private Map<String, Object> cartLinesRemove(String cartId, List<String> ids) {
        JsonObject cart = carts.get(cartId);
        if (cart == null) return payload("cart", null, "userErrors", List.of(error("INVALID", List.of("cartId"), "The specified cart does not exist.")));
        JsonArray lines = array(cart, "lines");
        for (int i = lines.size() - 1; i >= 0; i--) if (ids.contains(str(lines.get(i).getAsJsonObject(), "id"))) lines.remove(i);
        cart.addProperty("updatedAt", now());
        return payload("cart", cart(cart), "userErrors", List.of());
    }

    private Map<String, Object> cartBuyerIdentityUpdate(String cartId, Map<String, Object> buyer) {
        JsonObject cart = carts.get(cartId);
        if (cart == null) return payload("cart", null, "userErrors", List.of(error("INVALID", List.of("cartId"), "The specified cart does not exist.")));
        JsonObject identity = cart.getAsJsonObject("buyerIdentity");
        buyer.forEach((k, v) -> identity.add(k, Http.GSON.toJsonTree(v)));
        cart.addProperty("updatedAt", now());
        return payload("cart", cart(cart), "userErrors", List.of());
    }

    String cartSummary(String token) {
        JsonObject cart = carts.get("gid://shopify/Cart/" + token);
        if (cart == null) return null;
        Map<String, Object> view = cart(cart);
        return "<p>Total due: " + ((Map<?, ?>) ((Map<?, ?>) view.get("cost")).get("totalAmount")).get("amount") + "</p>";
    }

    JsonObject completeCart(String token, String email) {
        JsonObject cart = carts.get("gid://shopify/Cart/" + token);
        if (cart == null || objects(cart, "lines").isEmpty() || cart.has("orderId")) return null;
        JsonObject buyer = cart.getAsJsonObject("buyerIdentity");
        String customerId = str(buyer, "customerAccessToken") == null ? null : accessTokens.get(str(buyer, "customerAccessToken"));
        JsonObject customer = customerId != null ? customerById(customerId) : customerByEmail(email != null ? email : str(buyer, "email"));
        JsonObject order = newOrder(objects(cart, "lines"), "merchandiseId", null, null, null, str(buyer, "countryCode", str(shop, "countryCode")), email, customer);
        cart.addProperty("orderId", str(order, "id"));
        return order;
    }

    // Checkout

    private JsonObject checkoutById(String id) {
        return id == null ? null : checkouts.get(id.contains("?") ? id.substring(0, id.indexOf('?')) : id);
    }

    private List<Line> checkoutLines(JsonObject checkout) {
        List<Line> lines = new ArrayList<>();
        for (JsonObject l : objects(checkout, "lineItems")) lines.add(new Line(variants.get(str(l, "variantId")), null, integer(l, "quantity", 1)));
        return lines;
    }

    private Totals totals(JsonObject checkout) {
        JsonObject address = checkout.getAsJsonObject("shippingAddress");
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject applied : objects(checkout, "giftCards")) cards.add(giftCard(str(applied, "code")));
        return new Totals(checkoutLines(checkout), str(checkout, "discountCode"), address == null ? null : str(address, "countryCodeV2"),
            str(checkout, "shippingRateHandle"), cards);
    }

    private Map<String, Object> checkout(JsonObject checkout) {
        if (checkout == null) return null;
        Currency cur = currencyOfCountry(str(checkout, "country"));
        Totals t = totals(checkout);
        Map<String, Object> m = typed("Checkout");
        m.put("id", str(checkout, "id"));
        m.put("webUrl", "https://" + domain + "/checkouts/" + str(checkout, "token"));
        // The checkout, and its availableShippingRates at the next lines, always report ready here
        // because rates and totals are computed synchronously on each read. The Storefront API can
        // answer ready false while rates or taxes are still being calculated, and clients then
        // poll again.
        m.put("ready", true);
        for (String k : List.of("createdAt", "updatedAt", "completedAt", "email", "note")) m.put(k, str(checkout, k));
        m.put("currencyCode", cur.code());
        m.put("taxesIncluded", bool(shop, "taxesIncluded", true));
        m.put("taxExempt", false);
        List<Line> lines = checkoutLines(checkout);
        m.put("requiresShipping", lines.stream().anyMatch(l -> !"Insurance".equals(str(variantProduct.get(str(l.variant(), "id")), "productType"))));
        m.put("customAttributes", attributeList(checkout, "customAttributes"));
        for (String k : List.of("lineItemsSubtotalPrice")) m.put(k, Graph.money(cur.convert(t.lineItems), cur.code()));
        for (String k : List.of("subtotalPrice", "subtotalPriceV2")) m.put(k, Graph.money(cur.convert(t.subtotal), cur.code()));
        for (String k : List.of("totalTax", "totalTaxV2")) m.put(k, Graph.money(cur.convert(t.tax), cur.code()));
        for (String k : List.of("totalPrice", "totalPriceV2")) m.put(k, Graph.money(cur.convert(t.total), cur.code()));
        for (String k : List.of("paymentDue", "paymentDueV2")) m.put(k, Graph.money(cur.convert(t.due), cur.code()));
        JsonObject address = checkout.getAsJsonObject("shippingAddress");
        m.put("shippingAddress", address(address));
        m.put("shippingLine", rateView(cur, t.rate));
        Map<String, Object> available = new LinkedHashMap<>();
        available.put("ready", true);
        List<Map<String, Object>> rates = new ArrayList<>();
        for (Map<String, Object> r : t.rates) rates.add(rateView(cur, (JsonObject) r.get("_raw")));
        available.put("shippingRates", address == null ? null : rates);
        m.put("availableShippingRates", available);
        List<Map<String, Object>> applications = new ArrayList<>();
        Map<String, Object> application = null;
        if (str(checkout, "discountCode") != null) {
            JsonObject code = discount(str(checkout, "discountCode"));
            application = typed("DiscountCodeApplication");
            application.put("allocationMethod", "ACROSS");
            application.put("targetSelection", "ALL");
            application.put("targetType", "LINE_ITEM");
            application.put("applicable", t.discountApplicable);
            application.put("code", str(code, "code"));
            Map<String, Object> value;
            if (code.has("percentage")) {
                value = typed("PricingPercentageValue");
                value.put("percentage", (double) integer(code, "percentage", 0));
            } else {
                value = Graph.money(cur.convert(dec(code, "amount")), cur.code());
            }
            application.put("value", value);
            applications.add(application);
        }
        m.put("_discounts", applications);
        List<Map<String, Object>> cards = new ArrayList<>();
        List<JsonObject> applied = objects(checkout, "giftCards");
        for (int i = 0; i < applied.size(); i++) {
            JsonObject card = giftCard(str(applied.get(i), "code"));
            BigDecimal used = t.giftCardsUsed.get(i);
            Map<String, Object> g = typed("AppliedGiftCard");
            g.put("id", str(applied.get(i), "id"));
            String code = str(card, "code");
            g.put("lastCharacters", code.substring(code.length() - 4));
            for (String k : List.of("amountUsed", "amountUsedV2", "presentmentAmountUsed")) g.put(k, Graph.money(cur.convert(used), cur.code()));
            for (String k : List.of("balance", "balanceV2")) g.put(k, Graph.money(cur.convert(dec(card, "balance").subtract(used)), cur.code()));
            cards.add(g);
        }
        m.put("appliedGiftCards", cards);
        // discount codes here apply to line items, never to shipping
        m.put("shippingDiscountAllocations", new ArrayList<>());
        m.put("order", str(checkout, "orderId") == null ? null : order(orderById(str(checkout, "orderId"))));
        List<Map<String, Object>> items = new ArrayList<>();
        List<JsonObject> raw = objects(checkout, "lineItems");
        for (int i = 0; i < raw.size(); i++) {
            Line l = lines.get(i);
            Map<String, Object> item = typed("CheckoutLineItem");
            item.put("id", str(raw.get(i), "id"));
            item.put("title", str(variantProduct.get(str(l.variant(), "id")), "title"));
            item.put("quantity", l.quantity());
            item.put("variant", variant(l.variant()));
            item.put("customAttributes", attributeList(raw.get(i), "customAttributes"));
            item.put("unitPrice", Graph.money(cur.convert(l.unit()), cur.code()));
            List<Map<String, Object>> allocs = new ArrayList<>();
            if (application != null && t.discountApplicable) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("allocatedAmount", Graph.money(cur.convert(t.allocations.get(i)), cur.code()));
                a.put("discountApplication", application);
                allocs.add(a);
            }
            item.put("discountAllocations", allocs);
            items.add(item);
        }
        m.put("_lines", items);
        return m;
    }

    private Map<String, Object> checkoutPayload(JsonObject checkout, List<Map<String, Object>> errors) {
        if (checkout != null) checkout.addProperty("updatedAt", now());
        return payload("checkout", checkout(checkout), "checkoutUserErrors", errors);
    }

    private List<Map<String, Object>> checkoutLinesErrors(List<Map<String, Object>> lines, String field) {
        List<Map<String, Object>> errors = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            Object id = lines.get(i).get("variantId");
            if (id != null && !variants.containsKey(id)) errors.add(error("INVALID", List.of(field, String.valueOf(i), "variantId"), "Variant is invalid"));
            Object qty = lines.get(i).get("quantity");
            JsonObject v = id == null ? null : variants.get(id);
            if (v != null && qty != null && ((Number) qty).intValue() > integer(v, "quantityAvailable", 0)) {
                errors.add(error("NOT_ENOUGH_IN_STOCK", List.of(field, String.valueOf(i), "quantity"), "Not enough items available in stock"));
            }
        }
        return errors;
    }

    private JsonObject lineItem(Map<String, Object> input) {
        JsonObject item = new JsonObject();
        item.addProperty("id", gid("CheckoutLineItem"));
        item.addProperty("variantId", (String) input.get("variantId"));
        item.addProperty("quantity", ((Number) input.get("quantity")).intValue());
        item.add("customAttributes", attributeArray(input.get("customAttributes")));
        return item;
    }

    private void addLineItems(JsonObject checkout, List<Map<String, Object>> input) {
        JsonArray items = array(checkout, "lineItems");
        for (Map<String, Object> l : input) {
            JsonObject same = objects(checkout, "lineItems").stream().filter(i -> str(i, "variantId").equals(l.get("variantId"))
                && i.get("customAttributes").equals(attributeArray(l.get("customAttributes")))).findFirst().orElse(null);
            if (same != null) same.addProperty("quantity", integer(same, "quantity", 0) + ((Number) l.get("quantity")).intValue());
            else items.add(lineItem(l));
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> checkoutCreate(Ctx c, Map<String, Object> input) {
        List<Map<String, Object>> lines = (List<Map<String, Object>>) input.getOrDefault("lineItems", List.of());
        List<Map<String, Object>> errors = checkoutLinesErrors(lines, "lineItems");
        if (!errors.isEmpty()) return payload("checkout", null, "checkoutUserErrors", errors);
        JsonObject checkout = new JsonObject();
        String token = UUID.randomUUID().toString().replace("-", "");
        checkout.addProperty("id", "gid://shopify/Checkout/" + token);
        checkout.addProperty("token", token);
        checkout.addProperty("createdAt", now());
        Map<String, Object> buyer = (Map<String, Object>) input.get("buyerIdentity");
        checkout.addProperty("country", buyer != null ? String.valueOf(buyer.get("countryCode")) : c.country());
        if (input.get("email") != null) checkout.addProperty("email", (String) input.get("email"));
        if (input.get("note") != null) checkout.addProperty("note", (String) input.get("note"));
        checkout.add("customAttributes", attributeArray(input.get("customAttributes")));
        addLineItems(checkout, lines);
        if (input.get("shippingAddress") != null) checkout.add("shippingAddress", mailingAddress((Map<String, Object>) input.get("shippingAddress"), gid("MailingAddress")));
        checkouts.put(str(checkout, "id"), checkout);
        return checkoutPayload(checkout, List.of());
    }

    private static final List<Map<String, Object>> NO_CHECKOUT = List.of(error("INVALID", List.of("checkoutId"), "Checkout does not exist"));

    @SuppressWarnings("unchecked")
    private Map<String, Object> checkoutMutation(String name, DataFetchingEnvironment env) {
        JsonObject checkout = checkoutById(env.getArgument("checkoutId"));
        if (checkout == null) return payload("checkout", null, "checkoutUserErrors", NO_CHECKOUT);
        if (str(checkout, "completedAt") != null) return checkoutPayload(checkout, List.of(error("INVALID", List.of("checkoutId"), "Checkout is already completed.")));
        List<Map<String, Object>> errors = new ArrayList<>();
        switch (name) {
            case "checkoutLineItemsAdd" -> {
                List<Map<String, Object>> lines = env.getArgument("lineItems");
                errors = checkoutLinesErrors(lines, "lineItems");
                if (errors.isEmpty()) addLineItems(checkout, lines);
            }
            case "checkoutLineItemsUpdate" -> {
                List<Map<String, Object>> updates = env.getArgument("lineItems");
                errors = checkoutLinesErrors(updates, "lineItems");
                for (Map<String, Object> u : errors.isEmpty() ? updates : List.<Map<String, Object>>of()) {
                    JsonObject item = objects(checkout, "lineItems").stream().filter(i -> str(i, "id").equals(u.get("id"))).findFirst().orElse(null);
                    if (item == null) {
                        errors.add(error("LINE_ITEM_NOT_FOUND", List.of("lineItems", "id"), "Line item with id " + u.get("id") + " not found"));
                        continue;
                    }
                    if (u.get("variantId") != null) item.addProperty("variantId", (String) u.get("variantId"));
                    if (u.get("quantity") != null) item.addProperty("quantity", ((Number) u.get("quantity")).intValue());
                    if (u.get("customAttributes") != null) item.add("customAttributes", attributeArray(u.get("customAttributes")));
                }
                JsonArray items = array(checkout, "lineItems");
                for (int i = items.size() - 1; i >= 0; i--) if (integer(items.get(i).getAsJsonObject(), "quantity", 0) <= 0) items.remove(i);
            }
            case "checkoutLineItemsRemove" -> {
                List<String> ids = env.getArgument("lineItemIds");
                JsonArray items = array(checkout, "lineItems");
                for (String id : ids) if (objects(checkout, "lineItems").stream().noneMatch(i -> str(i, "id").equals(id)))
                    errors.add(error("LINE_ITEM_NOT_FOUND", List.of("lineItemIds"), "Line item with id " + id + " not found"));
                for (int i = items.size() - 1; i >= 0; i--) if (ids.contains(str(items.get(i).getAsJsonObject(), "id"))) items.remove(i);
            }
            case "checkoutEmailUpdateV2" -> {
                String email = env.getArgument("email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add(error("INVALID", List.of("email"), "Email is invalid"));
                else checkout.addProperty("email", email);
            }
            case "checkoutShippingAddressUpdateV2" -> {
                JsonObject address = mailingAddress(env.getArgument("shippingAddress"), gid("MailingAddress"));
                if (str(address, "countryCodeV2") == null || !strings(shop, "shipsToCountries").contains(str(address, "countryCodeV2"))) {
                    errors.add(error("INVALID", List.of("shippingAddress", "country"), "Country is not supported"));
                } else {
                    checkout.add("shippingAddress", address);
                    checkout.remove("shippingRateHandle");
                }
            }
            case "checkoutShippingLineUpdate" -> {
                String handle = env.getArgument("shippingRateHandle");
                boolean known = totals(checkout).rates.stream().anyMatch(r -> str((JsonObject) r.get("_raw"), "handle").equals(handle));
                if (!known) errors.add(error("INVALID", List.of("shippingRateHandle"), "Shipping rate is invalid"));
                else checkout.addProperty("shippingRateHandle", handle);
            }
            case "checkoutDiscountCodeApplyV2" -> {
                String code = env.getArgument("discountCode");
                if (discount(code) == null) errors.add(error("DISCOUNT_NOT_FOUND", List.of("discountCode"), "Unable to find a valid discount matching the code entered"));
                else checkout.addProperty("discountCode", str(discount(code), "code"));
            }
            case "checkoutDiscountCodeRemove" -> checkout.remove("discountCode");
            case "checkoutGiftCardsAppend" -> {
                List<String> codes = env.getArgument("giftCardCodes");
                for (String code : codes) {
                    JsonObject card = giftCard(code);
                    if (card == null || dec(card, "balance").signum() <= 0) {
                        errors.add(error("GIFT_CARD_UNUSABLE", List.of("giftCardCodes"), "Gift card code is invalid"));
                        continue;
                    }
                    if (objects(checkout, "giftCards").stream().anyMatch(g -> str(g, "code").equals(str(card, "code")))) continue;
                    JsonObject applied = new JsonObject();
                    applied.addProperty("id", str(card, "id"));
                    applied.addProperty("code", str(card, "code"));
                    array(checkout, "giftCards").add(applied);
                }
            }
            case "checkoutGiftCardRemoveV2" -> {
                String id = env.getArgument("appliedGiftCardId");
                JsonArray cards = array(checkout, "giftCards");
                boolean removed = false;
                for (int i = cards.size() - 1; i >= 0; i--) if (str(cards.get(i).getAsJsonObject(), "id").equals(id)) {
                    cards.remove(i);
                    removed = true;
                }
                if (!removed) errors.add(error("INVALID", List.of("appliedGiftCardId"), "Gift card is not applied"));
            }
            case "checkoutAttributesUpdateV2" -> {
                Map<String, Object> input = env.getArgument("input");
                if (input.get("note") != null) checkout.addProperty("note", (String) input.get("note"));
                if (input.get("customAttributes") != null) checkout.add("customAttributes", attributeArray(input.get("customAttributes")));
            }
            default -> throw new IllegalArgumentException(name);
        }
        return checkoutPayload(checkout, errors);
    }

    String checkoutSummary(String token) {
        JsonObject checkout = checkouts.get("gid://shopify/Checkout/" + token);
        if (checkout == null) return null;
        Map<String, Object> view = checkout(checkout);
        return "<p>Payment due: " + ((Map<?, ?>) view.get("paymentDue")).get("amount") + " " + view.get("currencyCode") + "</p>";
    }

    JsonObject completeCheckout(String token) {
        JsonObject checkout = checkouts.get("gid://shopify/Checkout/" + token);
        if (checkout == null || str(checkout, "completedAt") != null || objects(checkout, "lineItems").isEmpty()) return null;
        Totals t = totals(checkout);
        if (t.rate == null && checkout(checkout).get("requiresShipping").equals(Boolean.TRUE)) return null;
        JsonObject order = newOrder(objects(checkout, "lineItems"), "variantId", str(checkout, "discountCode"), str(checkout, "shippingRateHandle"),
            checkout.getAsJsonObject("shippingAddress"), str(checkout, "country"), str(checkout, "email"), customerByEmail(str(checkout, "email")));
        for (int i = 0; i < t.giftCardsUsed.size(); i++) {
            JsonObject card = giftCard(str(objects(checkout, "giftCards").get(i), "code"));
            card.addProperty("balance", dec(card, "balance").subtract(t.giftCardsUsed.get(i)).toPlainString());
        }
        checkout.add("giftCardsUsed", Http.GSON.toJsonTree(t.giftCardsUsed.stream().map(BigDecimal::toPlainString).toList()));
        checkout.addProperty("completedAt", now());
        checkout.addProperty("orderId", str(order, "id"));
        return order;
    }

    /** An order of the lines, stock taken from the variants, kept under its customer (if any) and the store. */
    private JsonObject newOrder(List<JsonObject> lines, String variantKey, String discountCode, String rateHandle, JsonObject address,
                                String country, String email, JsonObject customer) {
        JsonObject order = new JsonObject();
        order.addProperty("id", gid("Order"));
        order.addProperty("orderNumber", nextOrderNumber++);
        order.addProperty("processedAt", now());
        order.addProperty("financialStatus", "PAID");
        order.addProperty("fulfillmentStatus", "UNFULFILLED");
        order.addProperty("currencyCode", currencyOfCountry(country).code());
        order.addProperty("country", country);
        if (email != null) order.addProperty("email", email);
        if (discountCode != null) order.addProperty("discountCode", discountCode);
        if (rateHandle != null) order.addProperty("shippingRate", rateHandle);
        if (address != null) order.add("shippingAddress", address);
        JsonArray orderLines = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject ol = new JsonObject();
            ol.addProperty("variantId", str(l, variantKey));
            ol.addProperty("quantity", integer(l, "quantity", 1));
            if (str(l, "sellingPlanId") != null) ol.addProperty("sellingPlanId", str(l, "sellingPlanId"));
            ol.add("customAttributes", l.has("customAttributes") ? l.get("customAttributes") : l.has("attributes") ? l.get("attributes") : new JsonArray());
            orderLines.add(ol);
            JsonObject v = variants.get(str(l, variantKey));
            v.addProperty("quantityAvailable", integer(v, "quantityAvailable", 0) - integer(l, "quantity", 1));
        }
        order.add("lines", orderLines);
        if (customer != null) array(customer, "orders").add(order);
        else array(data, "guestOrders").add(order);
        return order;
    }

    private JsonObject orderById(String id) {
        for (JsonObject c : objects(data, "customers")) for (JsonObject o : objects(c, "orders")) if (str(o, "id").equals(id)) return o;
        for (JsonObject o : objects(data, "guestOrders")) if (str(o, "id").equals(id)) return o;
        return null;
    }

    private JsonObject ownerOf(JsonObject order) {
        for (JsonObject c : objects(data, "customers")) if (objects(c, "orders").contains(order)) return c;
        return null;
    }

    private Map<String, Object> order(JsonObject o) {
        if (o == null) return null;
        String country = str(o, "country", str(shop, "countryCode"));
        Currency cur = currencyOfCountry(country);
        JsonObject owner = ownerOf(o);
        JsonObject address = o.get("shippingAddress") != null && o.get("shippingAddress").isJsonPrimitive()
            ? addressById(str(o, "shippingAddress")) : o.getAsJsonObject("shippingAddress");
        List<Line> lines = new ArrayList<>();
        for (JsonObject l : objects(o, "lines")) lines.add(new Line(variants.get(str(l, "variantId")), str(l, "sellingPlanId") == null ? null : sellingPlan(str(l, "sellingPlanId")), integer(l, "quantity", 1)));
        String shipCountry = address == null ? country : str(address, "countryCodeV2");
        Totals t = new Totals(lines, str(o, "discountCode"), shipCountry, str(o, "shippingRate"), List.of());
        Map<String, Object> m = typed("Order");
        m.put("id", str(o, "id"));
        m.put("orderNumber", integer(o, "orderNumber", 0));
        m.put("name", "#" + integer(o, "orderNumber", 0));
        m.put("email", str(o, "email", owner == null ? null : str(owner, "email")));
        m.put("phone", owner == null ? null : str(owner, "phone"));
        for (String k : List.of("processedAt", "financialStatus", "fulfillmentStatus", "currencyCode")) m.put(k, str(o, k));
        m.put("canceledAt", str(o, "canceledAt"));
        m.put("cancelReason", str(o, "cancelReason"));
        m.put("statusUrl", "https://" + domain + "/orders/" + idNumber(o));
        m.put("shippingAddress", address(address));
        for (String k : List.of("subtotalPrice", "subtotalPriceV2")) m.put(k, Graph.money(cur.convert(t.subtotal), cur.code()));
        for (String k : List.of("totalPrice", "totalPriceV2")) m.put(k, Graph.money(cur.convert(t.total), cur.code()));
        for (String k : List.of("totalTax", "totalTaxV2")) m.put(k, Graph.money(cur.convert(t.tax), cur.code()));
        for (String k : List.of("totalShippingPrice", "totalShippingPriceV2")) m.put(k, Graph.money(cur.convert(t.shipping), cur.code()));
        // Refunds are never recorded by this stub, so totalRefunded is always zero and
        // currentQuantity always equals quantity. In the Storefront API, refunds and order edits
        // lower these values.
        for (String k : List.of("totalRefunded", "totalRefundedV2")) m.put(k, Graph.money(BigDecimal.ZERO, cur.code()));
        List<Map<String, Object>> items = new ArrayList<>();
        List<JsonObject> raw = objects(o, "lines");
        for (int i = 0; i < lines.size(); i++) {
            Line l = lines.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", str(variantProduct.get(str(l.variant(), "id")), "title"));
            item.put("quantity", l.quantity());
            item.put("currentQuantity", l.quantity());
            item.put("variant", variant(l.variant()));
            item.put("customAttributes", attributeList(raw.get(i), "customAttributes"));
            item.put("originalTotalPrice", Graph.money(cur.convert(l.total()), cur.code()));
            item.put("discountedTotalPrice", Graph.money(cur.convert(l.total().subtract(t.allocations.get(i))), cur.code()));
            items.add(item);
        }
        m.put("_lines", items);
        return m;
    }

    // ---- customers ----

    JsonObject customerByEmail(String email) {
        for (JsonObject c : objects(data, "customers")) if (email != null && str(c, "email").equalsIgnoreCase(email)) return c;
        return null;
    }

    private JsonObject customerById(String id) {
        for (JsonObject c : objects(data, "customers")) if (str(c, "id").equals(id)) return c;
        return null;
    }

    boolean deleteCustomer(String id) {
        JsonArray customers = array(data, "customers");
        for (int i = 0; i < customers.size(); i++) {
            if (str(customers.get(i).getAsJsonObject(), "id").equals(id)) {
                customers.remove(i);
                accessTokens.values().removeIf(id::equals);
                return true;
            }
        }
        return false;
    }

    private JsonObject addressById(String id) {
        for (JsonObject c : objects(data, "customers")) for (JsonObject a : objects(c, "addresses")) if (str(a, "id").equals(id)) return a;
        for (JsonObject ch : checkouts.values()) if (ch.has("shippingAddress") && str(ch.getAsJsonObject("shippingAddress"), "id").equals(id)) return ch.getAsJsonObject("shippingAddress");
        return null;
    }

    private JsonObject mailingAddress(Map<String, Object> input, String id) {
        JsonObject a = Http.GSON.toJsonTree(input).getAsJsonObject();
        a.addProperty("id", id);
        JsonObject country = country(str(a, "country"));
        if (country != null) {
            a.addProperty("country", str(country, "name"));
            a.addProperty("countryCodeV2", str(country, "isoCode"));
        }
        return a;
    }

    private Map<String, Object> address(JsonObject a) {
        if (a == null) return null;
        Map<String, Object> m = typed("MailingAddress");
        for (String k : List.of("id", "address1", "address2", "city", "company", "country", "countryCodeV2", "firstName", "lastName", "phone", "province", "zip")) m.put(k, str(a, k));
        String name = (str(a, "firstName", "") + " " + str(a, "lastName", "")).trim();
        m.put("name", name.isEmpty() ? null : name);
        // provinceCode is always null here, even when the address names a province. The Storefront
        // API returns the province's code.
        m.put("provinceCode", null);
        List<String> formatted = new ArrayList<>();
        for (String k : List.of("company", "address1", "address2")) if (str(a, k) != null) formatted.add(str(a, k));
        formatted.add((str(a, "city", "") + " " + str(a, "zip", "")).trim());
        if (str(a, "country") != null) formatted.add(str(a, "country"));
        m.put("formatted", formatted);
        return m;
    }

    private Map<String, Object> customer(JsonObject c) {
        if (c == null) return null;
        Map<String, Object> m = typed("Customer");
        m.put("_raw", c);
        for (String k : List.of("id", "email", "firstName", "lastName", "phone", "createdAt")) m.put(k, str(c, k));
        m.put("updatedAt", str(c, "updatedAt", str(c, "createdAt")));
        m.put("acceptsMarketing", bool(c, "acceptsMarketing", false));
        String name = (str(c, "firstName", "") + " " + str(c, "lastName", "")).trim();
        m.put("displayName", name.isEmpty() ? str(c, "email") : name);
        m.put("numberOfOrders", String.valueOf(objects(c, "orders").size()));
        m.put("defaultAddress", address(addressById(str(c, "defaultAddress"))));
        return m;
    }

    private Map<String, Object> accessToken(JsonObject customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, str(customer, "id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessToken", token);
        m.put("expiresAt", Instant.now().plusSeconds(14 * 24 * 3600).toString());
        return m;
    }

    private static final List<Map<String, Object>> BAD_TOKEN = List.of(error("UNIDENTIFIED_CUSTOMER", List.of("customerAccessToken"), "Customer access token is invalid"));

    private Map<String, Object> customerMutation(String name, DataFetchingEnvironment env) {
        if (name.equals("customerAccessTokenCreate")) {
            Map<String, Object> input = env.getArgument("input");
            JsonObject c = customerByEmail((String) input.get("email"));
            if (c == null || !str(c, "password").equals(input.get("password"))) {
                return payload("customerAccessToken", null, "customerUserErrors", List.of(error("UNIDENTIFIED_CUSTOMER", List.of("input"), "Unidentified customer")));
            }
            return payload("customerAccessToken", accessToken(c), "customerUserErrors", List.of());
        }
        if (name.equals("customerCreate")) {
            Map<String, Object> input = env.getArgument("input");
            String email = (String) input.get("email");
            String password = (String) input.get("password");
            List<Map<String, Object>> errors = new ArrayList<>();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add(error("INVALID", List.of("input", "email"), "Email is invalid"));
            else if (customerByEmail(email) != null) errors.add(error("TAKEN", List.of("input", "email"), "Email has already been taken"));
            if (password.length() < 5) errors.add(error("TOO_SHORT", List.of("input", "password"), "Password is too short (minimum is 5 characters)"));
            if (!errors.isEmpty()) return payload("customer", null, "customerUserErrors", errors);
            JsonObject c = Http.GSON.toJsonTree(input).getAsJsonObject();
            c.addProperty("id", gid("Customer"));
            c.addProperty("createdAt", now());
            c.add("addresses", new JsonArray());
            c.add("orders", new JsonArray());
            array(data, "customers").add(c);
            return payload("customer", customer(c), "customerUserErrors", List.of());
        }
        String token = env.getArgument("customerAccessToken");
        JsonObject c = token == null ? null : customerById(String.valueOf(accessTokens.get(token)));
        String key = name.startsWith("customerAddress") ? "customerAddress" : "customer";
        if (c == null) return payload(key, null, "customerUserErrors", BAD_TOKEN);
        switch (name) {
            case "customerUpdate" -> {
                Map<String, Object> input = env.getArgument("customer");
                if (input.get("email") != null && customerByEmail((String) input.get("email")) != null && customerByEmail((String) input.get("email")) != c) {
                    return payload("customer", null, "customerUserErrors", List.of(error("TAKEN", List.of("customer", "email"), "Email has already been taken")));
                }
                input.forEach((k, v) -> { if (v != null) c.add(k, Http.GSON.toJsonTree(v)); });
                c.addProperty("updatedAt", now());
                Map<String, Object> p = payload("customer", customer(c), "customerUserErrors", List.of());
                if (input.get("password") != null) {
                    accessTokens.remove(token);
                    p.put("customerAccessToken", accessToken(c));
                } else {
                    p.put("customerAccessToken", null);
                }
                return p;
            }
            case "customerAddressCreate" -> {
                JsonObject a = mailingAddress(env.getArgument("address"), gid("MailingAddress"));
                array(c, "addresses").add(a);
                if (str(c, "defaultAddress") == null) c.addProperty("defaultAddress", str(a, "id"));
                return payload(key, address(a), "customerUserErrors", List.of());
            }
            case "customerAddressUpdate" -> {
                String id = env.getArgument("id");
                JsonObject a = objects(c, "addresses").stream().filter(x -> str(x, "id").equals(id)).findFirst().orElse(null);
                if (a == null) return payload(key, null, "customerUserErrors", List.of(error("INVALID", List.of("id"), "Address does not exist")));
                JsonObject updated = mailingAddress(env.getArgument("address"), id);
                updated.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
                return payload(key, address(a), "customerUserErrors", List.of());
            }
            case "customerAddressDelete" -> {
                String id = env.getArgument("id");
                JsonArray addresses = array(c, "addresses");
                for (int i = 0; i < addresses.size(); i++) {
                    if (str(addresses.get(i).getAsJsonObject(), "id").equals(id)) {
                        addresses.remove(i);
                        if (id.equals(str(c, "defaultAddress"))) {
                            if (addresses.isEmpty()) c.remove("defaultAddress");
                            else c.addProperty("defaultAddress", str(addresses.get(0).getAsJsonObject(), "id"));
                        }
                        return payload("deletedCustomerAddressId", id, "customerUserErrors", List.of());
                    }
                }
                return payload("deletedCustomerAddressId", null, "customerUserErrors", List.of(error("INVALID", List.of("id"), "Address does not exist")));
            }
            case "customerDefaultAddressUpdate" -> {
                String id = env.getArgument("addressId");
                if (objects(c, "addresses").stream().noneMatch(x -> str(x, "id").equals(id))) {
                    return payload(key, null, "customerUserErrors", List.of(error("INVALID", List.of("addressId"), "Address does not exist")));
                }
                c.addProperty("defaultAddress", id);
                return payload(key, customer(c), "customerUserErrors", List.of());
            }
            default -> throw new IllegalArgumentException(name);
        }
    }

    // ---- the resolvers ----

    @SuppressWarnings("unchecked")
    static void fetchers(Map<String, Map<String, DataFetcher<?>>> f) {
        Map<String, DataFetcher<?>> q = f.computeIfAbsent("QueryRoot", k -> new HashMap<>());
        q.put("node", env -> ctx(env).store().node(env.getArgument("id")));
        q.put("nodes", env -> ((List<String>) env.getArgument("ids")).stream().map(id -> ctx(env).store().node(id)).toList());
        q.put("shop", env -> ctx(env).store().shopView(ctx(env)));
        q.put("localization", env -> ctx(env).store().localization(ctx(env)));
        q.put("product", env -> ctx(env).store().product(ctx(env).store().products.get((String) env.getArgument("id"))));
        q.put("products", env -> {
            Store s = ctx(env).store();
            List<JsonObject> list = s.products.values().stream().filter(matcher(env.getArgument("query"))).toList();
            return s.productConnection(list, env);
        });
        q.put("productRecommendations", env -> {
            Store s = ctx(env).store();
            JsonObject p = s.products.get((String) env.getArgument("productId"));
            if (p == null) return null;
            // related: products sharing a collection, type or tag; complementary: those of other types
            boolean complementary = "COMPLEMENTARY".equals(String.valueOf((Object) env.getArgument("intent")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject other : s.products.values()) {
                if (other == p || "Insurance".equals(str(other, "productType"))) continue;
                boolean sameType = str(other, "productType").equals(str(p, "productType"));
                boolean related = sameType || strings(other, "tags").stream().anyMatch(strings(p, "tags")::contains)
                    || objects(s.data, "collections").stream().anyMatch(c -> strings(c, "products").contains(str(p, "handle")) && strings(c, "products").contains(str(other, "handle")));
                if (complementary ? !sameType : related) out.add(other);
            }
            return s.productViews(sorted(out, "BEST_SELLING"));
        });
        q.put("collection", env -> {
            Store s = ctx(env).store();
            String id = env.getArgument("id");
            return s.collection(id != null ? s.find("collections", "id", id) : s.find("collections", "handle", env.getArgument("handle")));
        });
        q.put("search", env -> {
            Store s = ctx(env).store();
            Predicate<JsonObject> match = matcher(env.getArgument("query"));
            List<String> types = env.getArgument("types") == null ? List.of("PRODUCT", "PAGE", "ARTICLE")
                : ((List<Object>) env.getArgument("types")).stream().map(String::valueOf).toList();
            List<JsonObject> found = s.products.values().stream().filter(p -> !"Insurance".equals(str(p, "productType"))).filter(match).toList();
            // Search honors only the PRICE sort key here. RELEVANCE, and any other key, keep the
            // products in stored order, whereas the Storefront API ranks RELEVANCE results by how
            // well they match the query.
            List<JsonObject> kept = sorted(filtered(found, env.getArgument("productFilters")), "PRICE".equals(String.valueOf((Object) env.getArgument("sortKey"))) ? "PRICE" : null);
            List<Object> items = new ArrayList<>();
            if (types.contains("PRODUCT")) items.addAll(s.productViews(kept));
            if (types.contains("PAGE")) objects(s.data, "pages").stream().filter(match).forEach(p -> items.add(s.page(p)));
            if (types.contains("ARTICLE")) s.allArticles().stream().filter(match).forEach(a -> items.add(s.article(a)));
            Map<String, Object> c = connection(items, env);
            c.put("productFilters", facets(found));
            return c;
        });
        q.put("page", env -> {
            Store s = ctx(env).store();
            String id = env.getArgument("id");
            return s.page(id != null ? s.find("pages", "id", id) : s.find("pages", "handle", env.getArgument("handle")));
        });
        q.put("cart", env -> ctx(env).store().cart(ctx(env).store().carts.get((String) env.getArgument("id"))));
        q.put("customer", env -> {
            Store s = ctx(env).store();
            String id = s.accessTokens.get((String) env.getArgument("customerAccessToken"));
            return id == null ? null : s.customer(s.customerById(id));
        });

        Map<String, DataFetcher<?>> m = f.computeIfAbsent("Mutation", k -> new HashMap<>());
        m.put("cartCreate", env -> ctx(env).store().cartCreate(env.getArgument("input")));
        m.put("cartLinesAdd", env -> ctx(env).store().cartLines(env.getArgument("cartId"), env.getArgument("lines"), "add"));
        m.put("cartLinesUpdate", env -> ctx(env).store().cartLines(env.getArgument("cartId"), env.getArgument("lines"), "update"));
        m.put("cartLinesRemove", env -> ctx(env).store().cartLinesRemove(env.getArgument("cartId"), env.getArgument("lineIds")));
        m.put("cartBuyerIdentityUpdate", env -> ctx(env).store().cartBuyerIdentityUpdate(env.getArgument("cartId"), env.getArgument("buyerIdentity")));
        m.put("checkoutCreate", env -> ctx(env).store().checkoutCreate(ctx(env), env.getArgument("input")));
        for (String name : List.of("checkoutLineItemsAdd", "checkoutLineItemsUpdate", "checkoutLineItemsRemove",
            "checkoutEmailUpdateV2", "checkoutShippingAddressUpdateV2", "checkoutShippingLineUpdate", "checkoutDiscountCodeApplyV2",
            "checkoutDiscountCodeRemove", "checkoutGiftCardsAppend", "checkoutGiftCardRemoveV2", "checkoutAttributesUpdateV2")) {
            m.put(name, env -> ctx(env).store().checkoutMutation(name, env));
        }
        for (String name : List.of("customerAccessTokenCreate", "customerCreate", "customerUpdate",
            "customerAddressCreate", "customerAddressUpdate", "customerAddressDelete", "customerDefaultAddressUpdate")) {
            m.put(name, env -> ctx(env).store().customerMutation(name, env));
        }

        Map<String, DataFetcher<?>> p = f.computeIfAbsent("Product", k -> new HashMap<>());
        p.put("description", env -> truncate(text(str(raw(env), "descriptionHtml")), env.getArgument("truncateAt")));
        p.put("options", env -> {
            JsonObject prod = raw(env);
            List<Map<String, Object>> out = new ArrayList<>();
            List<JsonObject> options = objects(prod, "options");
            Integer first = env.getArgument("first");
            for (int i = 0; i < options.size() && (first == null || i < first); i++) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", "gid://shopify/ProductOption/" + idNumber(prod) + i);
                o.put("name", str(options.get(i), "name"));
                o.put("values", strings(options.get(i), "values"));
                out.add(o);
            }
            return out;
        });
        p.put("priceRange", env -> ctx(env).store().priceRange(ctx(env), raw(env), "price"));
        p.put("compareAtPriceRange", env -> ctx(env).store().priceRange(ctx(env), raw(env), "compareAtPrice"));
        p.put("images", env -> connection(ctx(env).store().images(raw(env)), env));
        p.put("media", env -> {
            Store s = ctx(env).store();
            JsonObject prod = raw(env);
            List<Map<String, Object>> media = new ArrayList<>();
            for (Map<String, Object> img : s.images(prod)) {
                Map<String, Object> mi = typed("MediaImage");
                mi.put("id", "gid://shopify/MediaImage/" + ((String) img.get("id")).substring(27));
                mi.put("alt", img.get("altText"));
                mi.put("mediaContentType", "IMAGE");
                mi.put("previewImage", img);
                mi.put("image", img);
                media.add(mi);
            }
            List<JsonObject> videos = objects(prod, "videos");
            for (int i = 0; i < videos.size(); i++) {
                Map<String, Object> v = typed("Video");
                v.put("id", "gid://shopify/Video/" + idNumber(prod) + i);
                v.put("alt", null);
                v.put("mediaContentType", "VIDEO");
                v.put("previewImage", s.imageUrl(str(videos.get(i), "preview"), null));
                Map<String, Object> source = new LinkedHashMap<>();
                source.put("url", str(videos.get(i), "url"));
                // Each video is described as one 1280x720 MP4 source in this stub, whatever the
                // stored file is. The Storefront API lists the video's actual sources, each with
                // its own format and size.
                source.put("mimeType", "video/mp4");
                source.put("format", "mp4");
                source.put("height", 720);
                source.put("width", 1280);
                v.put("sources", List.of(source));
                media.add(v);
            }
            return connection(media, env);
        });
        p.put("variants", env -> {
            Store s = ctx(env).store();
            List<JsonObject> vs = objects(raw(env), "variants");
            // Only the SKU sort key changes the variant order here. Other keys the Storefront API
            // accepts, such as TITLE or ID, leave the variants in stored order.
            if ("SKU".equals(String.valueOf((Object) env.getArgument("sortKey")))) vs.sort(Comparator.comparing(v -> str(v, "sku")));
            return connection(vs.stream().map(s::variant).toList(), env);
        });
        p.put("variantBySelectedOptions", env -> {
            List<Map<String, Object>> selected = env.getArgument("selectedOptions");
            for (JsonObject v : objects(raw(env), "variants")) {
                JsonObject options = v.getAsJsonObject("options");
                if (selected.stream().allMatch(o -> String.valueOf(o.get("value")).equals(str(options, String.valueOf(o.get("name")))))) return ctx(env).store().variant(v);
            }
            return null;
        });
        p.put("collections", env -> {
            Store s = ctx(env).store();
            String handle = str(raw(env), "handle");
            return connection(objects(s.data, "collections").stream().filter(c -> strings(c, "products").contains(handle)).map(s::collection).toList(), env);
        });
        p.put("sellingPlanGroups", env -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (JsonObject g : objects(raw(env), "sellingPlanGroups")) {
                Map<String, Object> gm = new LinkedHashMap<>();
                gm.put("_raw", g);
                gm.put("name", str(g, "name"));
                gm.put("appName", str(g, "appName"));
                List<Map<String, Object>> options = new ArrayList<>();
                for (JsonObject o : objects(g, "options")) {
                    Map<String, Object> om = new LinkedHashMap<>();
                    om.put("name", str(o, "name"));
                    om.put("values", strings(o, "values"));
                    options.add(om);
                }
                gm.put("options", options);
                groups.add(gm);
            }
            return connection(groups, env);
        });
        p.put("metafield", env -> metafield(raw(env), env.getArgument("namespace"), env.getArgument("key")));
        p.put("metafields", env -> ((List<Map<String, Object>>) env.getArgument("identifiers")).stream()
            .map(i -> metafield(raw(env), (String) i.get("namespace"), (String) i.get("key"))).toList());
        f.computeIfAbsent("SellingPlanGroup", k -> new HashMap<>()).put("sellingPlans",
            env -> connection(objects(raw(env), "sellingPlans").stream().map(sp -> ctx(env).store().sellingPlanView(sp)).toList(), env));

        Map<String, DataFetcher<?>> v = f.computeIfAbsent("ProductVariant", k -> new HashMap<>());
        for (String k : List.of("price", "priceV2")) v.put(k, env -> ctx(env).store().money(ctx(env), price(raw(env))));
        for (String k : List.of("compareAtPrice", "compareAtPriceV2")) v.put(k, env -> ctx(env).store().money(ctx(env), dec(raw(env), "compareAtPrice")));
        v.put("product", env -> ctx(env).store().product(ctx(env).store().variantProduct.get(str(raw(env), "id"))));
        v.put("sellingPlanAllocations", env -> {
            Store s = ctx(env).store();
            JsonObject variant = raw(env);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject g : objects(s.variantProduct.get(str(variant, "id")), "sellingPlanGroups"))
                for (JsonObject sp : objects(g, "sellingPlans")) out.add(s.allocation(ctx(env), variant, sp));
            return connection(out, env);
        });

        Map<String, DataFetcher<?>> c = f.computeIfAbsent("Collection", k -> new HashMap<>());
        c.put("description", env -> truncate(text(str(raw(env), "descriptionHtml")), env.getArgument("truncateAt")));
        c.put("products", env -> ctx(env).store().productConnection(ctx(env).store().collectionProducts(raw(env)), env));

        Map<String, DataFetcher<?>> b = f.computeIfAbsent("Blog", k -> new HashMap<>());
        b.put("articles", env -> ctx(env).store().articleConnection(objects(raw(env), "articles"), env));
        Map<String, DataFetcher<?>> a = f.computeIfAbsent("Article", k -> new HashMap<>());
        a.put("content", env -> truncate(text(str(raw(env), "contentHtml")), env.getArgument("truncateAt")));
        a.put("excerpt", env -> truncate(str(raw(env), "excerpt"), env.getArgument("truncateAt")));
        a.put("blog", env -> ctx(env).store().blog(ctx(env).store().blogOf(raw(env))));

        DataFetcher<?> lines = env -> connection((List<?>) ((Map<String, Object>) env.getSource()).get("_lines"), env);
        f.computeIfAbsent("Cart", k -> new HashMap<>()).put("lines", lines);
        f.computeIfAbsent("Checkout", k -> new HashMap<>()).put("lineItems", lines);
        f.computeIfAbsent("Order", k -> new HashMap<>()).put("lineItems", lines);
        f.get("Checkout").put("discountApplications", env -> connection((List<?>) ((Map<String, Object>) env.getSource()).get("_discounts"), env));

        Map<String, DataFetcher<?>> cu = f.computeIfAbsent("Customer", k -> new HashMap<>());
        cu.put("addresses", env -> connection(objects(raw(env), "addresses").stream().map(ctx(env).store()::address).toList(), env));
        cu.put("orders", env -> {
            List<JsonObject> orders = new ArrayList<>(objects(raw(env), "orders"));
            orders.sort(Comparator.comparing(o -> integer(o, "orderNumber", 0)));
            Map<String, Object> conn = connection(orders.stream().map(ctx(env).store()::order).toList(), env);
            conn.put("totalCount", String.valueOf(orders.size()));
            return conn;
        });
    }

    private Map<String, Object> articleConnection(List<JsonObject> list, DataFetchingEnvironment env) {
        List<JsonObject> kept = list.stream().filter(matcher(env.getArgument("query"))).toList();
        String key = String.valueOf((Object) env.getArgument("sortKey"));
        // Articles sort only by PUBLISHED_AT or TITLE in this stub. Other keys the Storefront API
        // accepts, such as UPDATED_AT, AUTHOR or RELEVANCE, leave the list in stored order.
        if (key.equals("PUBLISHED_AT")) kept = kept.stream().sorted(Comparator.comparing(x -> str(x, "publishedAt"))).toList();
        if (key.equals("TITLE")) kept = kept.stream().sorted(Comparator.comparing(x -> str(x, "title"))).toList();
        return connection(kept.stream().map(this::article).toList(), env);
    }

    private static Map<String, Object> metafield(JsonObject owner, String namespace, String key) {
        for (JsonObject mf : objects(owner, "metafields")) {
            if (str(mf, "namespace").equals(namespace) && str(mf, "key").equals(key)) {
                Map<String, Object> m = typed("Metafield");
                m.put("id", "gid://shopify/Metafield/" + idNumber(owner) + Math.abs((namespace + key).hashCode() % 1000));
                for (String k : List.of("namespace", "key", "value", "type")) m.put(k, str(mf, k));
                m.put("description", null);
                // reference is always null here, so a reference-type metafield never resolves to
                // the product, collection or file it points at. The Storefront API resolves it.
                // description is likewise always null in this stub.
                m.put("reference", null);
                return m;
            }
        }
        return null;
    }
}
