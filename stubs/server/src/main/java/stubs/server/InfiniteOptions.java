// Stand-in for the Infinite Options (Customizery) option-set feed (https://d1liekpayvooaz.cloudfront.net)
// as storelabcore's InfiniteOptions calls it: GET /apps/customizery/option-sets.json?shop answers that
// shop's option sets from data/infinite-options/{shop}.json; an unknown shop gets 404.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

final class InfiniteOptions implements StubServer.Host {
    private final Path dir;

    InfiniteOptions(Path dir) {
        this.dir = dir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/apps/customizery/option-sets.json")) {
            Http.sendJson(exchange, 404, Http.error("no such path " + exchange.getRequestURI().getPath()));
            return;
        }
        String shop = ReviewsIo.query(exchange).getOrDefault("shop", "");
        Path file = dir.resolve(shop + ".json");
        if (shop.isEmpty() || shop.contains("/") || !Files.exists(file)) {
            Http.sendJson(exchange, 404, Http.error("unknown shop " + shop));
            return;
        }
        Http.sendJson(exchange, 200, Http.readJson(file).getAsJsonObject().get("optionSets"));
    }
}
