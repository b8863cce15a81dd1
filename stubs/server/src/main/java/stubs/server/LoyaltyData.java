// Part of the stand-in servers (see StubServer): the loyalty programmes that the Smile.io, Yotpo, Stamped and
// LoyaltyLion stand-ins serve. Each provider's account (data/loyalty/accounts.json, found by the credentials the
// app sends) starts from a programme file (data/loyalty/{programme}.json: customers with points, rewards) and
// keeps its own copy in memory, so a redeem spends that account's points and issues a new coupon code.
package stubs.server;

import static stubs.server.Graph.*;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class LoyaltyData {
    private final Path dir;
    private final JsonObject accounts;
    private final Map<JsonObject, Programme> programmes = new HashMap<>();

    LoyaltyData(Path dataDir) throws IOException {
        this.dir = dataDir.resolve("loyalty");
        this.accounts = Http.readJson(dir.resolve("accounts.json")).getAsJsonObject();
    }

    /** The programme of the provider's first account whose credentials pass the check, else null. */
    synchronized Programme programme(String provider, Predicate<JsonObject> credentials) {
        JsonObject account = objects(accounts, provider).stream().filter(credentials).findFirst().orElse(null);
        return account == null ? null : programmes.computeIfAbsent(account, a -> new Programme(a, load(str(a, "programme"))));
    }

    private JsonObject load(String name) {
        try {
            return Http.readJson(dir.resolve(name + ".json")).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static final class Programme {
        final JsonObject account;
        private final JsonObject data;
        private int issued;

        Programme(JsonObject account, JsonObject data) {
            this.account = account;
            this.data = data;
        }

        synchronized JsonObject customer(String email) {
            return objects(data, "customers").stream().filter(c -> str(c, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
        }

        synchronized JsonObject customerById(String id) {
            return objects(data, "customers").stream().filter(c -> str(c, "id").equals(id)).findFirst().orElse(null);
        }

        List<JsonObject> rewards() {
            return objects(data, "rewards");
        }

        JsonObject reward(String id) {
            return rewards().stream().filter(r -> str(r, "id").equals(id)).findFirst().orElse(null);
        }

        /** Spends the points (the reward's price, or for a variable reward the given whole steps of it) and
         *  answers a new coupon code; null when the customer has too few points or the amount is no step. */
        synchronized String redeem(JsonObject customer, JsonObject reward, int points) {
            int step = integer(reward, "points", 0);
            int spend = bool(reward, "variable", false) ? points : step;
            int balance = integer(customer, "points", 0);
            if (spend <= 0 || spend % step != 0 || spend > balance) return null;
            customer.addProperty("points", balance - spend);
            customer.addProperty("spent", integer(customer, "spent", 0) + spend);
            return String.format("%s-%s-%04d", str(reward, "prefix"), str(customer, "id"), ++issued);
        }
    }
}
