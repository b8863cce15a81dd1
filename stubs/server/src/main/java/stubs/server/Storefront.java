// Stand-in for the Shopify Storefront API at each client's shopify_domain: POST /api/{version}/graphql
// (Buy SDK, query text as the body) and /api/{version}/graphql.json (Apollo, JSON body) run the GraphQL
// for real with graphql-java over data/storefront/schema.graphqls, against a Store loaded from
// data/storefront/{domain}.json. Also serves the web checkout pages (webUrl, checkoutUrl) where paying
// completes the checkout or cart with an order.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.language.Argument;
import graphql.language.Directive;
import graphql.language.Document;
import graphql.language.EnumValue;
import graphql.language.OperationDefinition;
import graphql.language.VariableReference;
import graphql.parser.Parser;
import graphql.schema.DataFetcher;
import graphql.schema.GraphQLSchema;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

final class Storefront implements StubServer.Host {
    private final GraphQL graphQL;
    private final Map<String, Store> stores = new HashMap<>();
    private final Map<String, Set<String>> tokens = new HashMap<>();

    Storefront(Path dir) throws IOException {
        TypeDefinitionRegistry types = new SchemaParser().parse(Files.readString(dir.resolve("schema.graphqls")));
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(types, wiring());
        graphQL = GraphQL.newGraphQL(schema).build();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".json")) continue;
                String domain = name.substring(0, name.length() - 5);
                stores.put(domain, new Store(domain, Http.readJson(file).getAsJsonObject()));
            }
        }
    }

    /** Lets a client's storefront access token reach its shop. */
    void allowToken(String domain, String token) {
        tokens.computeIfAbsent(domain, d -> new HashSet<>()).add(token);
    }

    JsonObject customerByEmail(String domain, String email) {
        Store store = stores.get(domain);
        if (store == null) return null;
        synchronized (store) {
            return store.customerByEmail(email);
        }
    }

    /** What f reads from the shop at domain (its catalogue, its collections), under the shop's lock; null for an unknown shop. */
    <T> T read(String domain, java.util.function.Function<Store, T> f) {
        Store store = stores.get(domain);
        if (store == null) return null;
        synchronized (store) {
            return f.apply(store);
        }
    }

    boolean deleteCustomer(String domain, String id) {
        Store store = stores.get(domain);
        if (store == null) return false;
        synchronized (store) {
            return store.deleteCustomer(id);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host.indexOf(':') >= 0) host = host.substring(0, host.indexOf(':'));
        Store store = stores.get(host.toLowerCase());
        String path = exchange.getRequestURI().getPath();
        if (store == null) {
            Http.sendJson(exchange, 404, Http.error("no store at " + host));
        } else if (path.matches("/api/[^/]+/graphql(\\.json)?") && exchange.getRequestMethod().equals("POST")) {
            String token = exchange.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token");
            if (token == null || !tokens.getOrDefault(store.domain, Set.of()).contains(token)) {
                JsonObject body = new JsonObject();
                body.addProperty("errors", "[API] Invalid API key or access token (unrecognized login or wrong password)");
                Http.sendJson(exchange, 401, body);
                return;
            }
            graphql(exchange, store);
        } else if (path.matches("/checkouts/[^/]+") || path.matches("/cart/c/[^/]+")) {
            webCheckout(exchange, store, path);
        } else {
            Http.sendJson(exchange, 404, Http.error("Not found"));
        }
    }

    private void graphql(HttpExchange exchange, Store store) throws IOException {
        String body = Http.body(exchange);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String query = body;
        String operationName = null;
        Map<String, Object> variables = Map.of();
        if (contentType.contains("json")) {
            JsonObject request = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
            query = request.get("query").getAsString();
            operationName = Graph.str(request, "operationName");
            if (request.has("variables") && request.get("variables").isJsonObject()) {
                variables = Http.GSON.fromJson(request.get("variables"), Map.class);
            }
        }
        Http.sendJson(exchange, 200, execute(store, query, operationName, variables));
    }

    /** Runs one GraphQL request against the shop; the answer as the Storefront shapes it. */
    private Map<String, Object> execute(Store store, String query, String operationName, Map<String, Object> variables) {
        synchronized (store) {
            String[] context = inContext(query, operationName, variables);
            Store.Ctx ctx = store.context(context[0], context[1]);
            ExecutionInput input = ExecutionInput.newExecutionInput().query(query).operationName(operationName)
                .variables(variables).graphQLContext(Map.of("ctx", ctx)).build();
            ExecutionResult executed = graphQL.execute(input);
            return executed.toSpecification();
        }
    }

    /** The country and language of the operation's @inContext directive, or nulls. */
    private static String[] inContext(String query, String operationName, Map<String, Object> variables) {
        String[] found = new String[2];
        try {
            Document doc = Parser.parse(query);
            for (OperationDefinition op : doc.getDefinitionsOfType(OperationDefinition.class)) {
                if (operationName != null && !operationName.equals(op.getName())) continue;
                // Of the @inContext arguments, only country and language are read. Others the
                // Storefront API accepts, such as buyer or preferredLocationId, are ignored in
                // this stub.
                for (Directive d : op.getDirectives("inContext")) {
                    for (Argument a : d.getArguments()) {
                        String value = a.getValue() instanceof EnumValue e ? e.getName()
                            : a.getValue() instanceof VariableReference v ? String.valueOf(variables.get(v.getName())) : null;
                        if (a.getName().equals("country")) found[0] = value;
                        if (a.getName().equals("language")) found[1] = value;
                    }
                }
                break;
            }
        } catch (RuntimeException e) {
            // an unparsable query gets its syntax error from the execution
        }
        return found;
    }

    /** The web checkout behind webUrl and checkoutUrl: GET shows what is due, POST pays it. */
    private void webCheckout(HttpExchange exchange, Store store, String path) throws IOException {
        String token = path.substring(path.lastIndexOf('/') + 1);
        String html;
        int status = 200;
        synchronized (store) {
            boolean cart = path.startsWith("/cart/");
            // Paying here takes no address or payment details, only a posted email for a cart, and
            // the order is made at once, unlike Shopify's hosted checkout.
            if (exchange.getRequestMethod().equals("POST")) {
                Map<String, String> form = new HashMap<>();
                for (String pair : Http.body(exchange).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
                JsonObject order = cart ? store.completeCart(token, form.get("email")) : store.completeCheckout(token);
                html = order == null ? "<p>This checkout cannot be paid.</p>"
                    : "<h1>Thank you!</h1><p>Order #" + order.get("orderNumber").getAsInt() + " is confirmed.</p>";
                status = order == null ? 422 : 200;
            } else {
                String summary = cart ? store.cartSummary(token) : store.checkoutSummary(token);
                if (summary == null) {
                    html = "<p>Not found</p>";
                    status = 404;
                } else {
                    html = "<h1>Checkout</h1>" + summary + "<form method=\"post\">"
                        + (cart ? "<input name=\"email\" type=\"email\">" : "") + "<button>Pay now</button></form>";
                }
            }
        }
        byte[] bytes = ("<!doctype html><html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Store.Ctx ctx(graphql.schema.DataFetchingEnvironment env) {
        GraphQLContext c = env.getGraphQlContext();
        return c.get("ctx");
    }

    private static RuntimeWiring wiring() {
        TypeResolver byTypename = env -> env.getSchema().getObjectType((String) ((Map<?, ?>) env.getObject()).get("__typename"));
        RuntimeWiring.Builder w = RuntimeWiring.newRuntimeWiring();
        for (String s : List.of("DateTime", "Decimal", "HTML", "URL", "JSON")) w.scalar(Graph.scalar(s));
        for (String t : List.of("Node", "HasMetafields", "Media", "DiscountApplication", "PricingValue", "SearchResultItem",
            "Merchandise", "SellingPlanPriceAdjustmentValue", "MetafieldReference")) {
            w.type(t, b -> b.typeResolver(byTypename));
        }
        Map<String, Map<String, DataFetcher<?>>> f = new HashMap<>();
        Store.fetchers(f);
        for (Map.Entry<String, Map<String, DataFetcher<?>>> e : f.entrySet()) {
            w.type(e.getKey(), b -> {
                e.getValue().forEach(b::dataFetcher);
                return b;
            });
        }
        return w.build();
    }

    static Store.Ctx contextOf(graphql.schema.DataFetchingEnvironment env) {
        return ctx(env);
    }
}
