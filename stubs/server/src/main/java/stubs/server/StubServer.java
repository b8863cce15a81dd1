// Stand-in for every outside server the app calls: one HTTPS listener on 127.0.0.1 that hands each
// request to the stand-in serving its Host header (the data service, the analytics service, the
// Shopify Storefront API of each client's shop, Reviews.io, Infinite Options, Zapiet, Route, the filters services
// Searchanise, Boost and Smart Filter, the reviews services Stamped, Trustpilot and Shopify Product Reviews, the loyalty
// services Smile.io, Yotpo, Stamped and LoyaltyLion, OneSignal). Started and stopped by
// stubs/server/run.sh.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** One stand-in: answers the requests of the hosts it is registered for. */
    public interface Host {
        void handle(HttpExchange exchange) throws IOException;
    }

    private final Map<String, Host> hosts = new LinkedHashMap<>();

    /** Registers the stand-ins over the data directory. */
    public StubServer(Path dataDir) throws IOException {
        DataService dataService = new DataService(dataDir.resolve("data-service"));
        hosts.put("data.service.example", dataService);
        hosts.put("data.staging.service.example", dataService);
        hosts.put("analytics.acme.example", new Analytics());
        hosts.put("api.reviews.io", new ReviewsIo(dataDir.resolve("reviews-io")));
        hosts.put("d1liekpayvooaz.cloudfront.net", new InfiniteOptions(dataDir.resolve("infinite-options")));
        hosts.put("api.zapiet.com", new Zapiet(dataDir.resolve("zapiet")));
        hosts.put("api.route.com", new Route(dataDir.resolve("route")));
        OneSignal oneSignal = new OneSignal(dataDir.resolve("onesignal"));
        hosts.put("onesignal.com", oneSignal);
        hosts.put("api.onesignal.com", oneSignal);
        Storefront storefront = new Storefront(dataDir.resolve("storefront"));
        dataService.setStorefront(storefront);
        hosts.put("searchserverapi.com", new Searchanise(dataDir.resolve("searchanise"), storefront));
        hosts.put("services.mybcapps.com", new Boost(storefront));
        hosts.put("filter-eu.globosoftware.net", new SmartFilter(storefront));
        ReviewsData reviews = new ReviewsData(dataDir, storefront);
        LoyaltyData loyalty = new LoyaltyData(dataDir);
        hosts.put("stamped.io", new Stamped(reviews, loyalty));
        hosts.put("api.trustpilot.com", new TrustPilot(reviews));
        hosts.put("productreviews.shopifycdn.com", new ShopifyReviews(reviews));
        hosts.put("api.smile.io", new SmileIo(loyalty));
        hosts.put("loyalty.yotpo.com", new Yotpo(loyalty));
        hosts.put("api.loyaltylion.com", new LoyaltyLion(loyalty));
        for (Map.Entry<String, String> shop : dataService.storefrontTokens()) {
            hosts.put(shop.getKey(), storefront);
            storefront.allowToken(shop.getKey(), shop.getValue());
        }
    }

    public void start(int port, Path keyStore, char[] password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore.toFile())) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", this::dispatch);
        server.start();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host != null && host.indexOf(':') >= 0) host = host.substring(0, host.indexOf(':'));
            Host target = host == null ? null : hosts.get(host.toLowerCase());
            if (target == null) {
                Http.sendJson(exchange, 404, Http.error("unknown host " + host));
            } else {
                target.handle(exchange);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.sendJson(exchange, 500, Http.error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /** Args: data directory, key store (PKCS12), its password, port. */
    public static void main(String[] args) throws Exception {
        Path dataDir = Path.of(args.length > 0 ? args[0] : "data");
        Path keyStore = Path.of(args.length > 1 ? args[1] : "target/tls/server.p12");
        String password = args.length > 2 ? args[2] : "changeit";
        int port = args.length > 3 ? Integer.parseInt(args[3]) : 443;
        new StubServer(dataDir).start(port, keyStore, password.toCharArray());
        System.out.println("stand-in servers listening on 127.0.0.1:" + port);
    }
}
