// Stand-in for OneSignal's push service: the SDK's REST client (https://api.onesignal.com/) and the REST API
// (https://onesignal.com/api/v1/). Apps and their REST keys come from data/onesignal/apps.json. A device registers
// with POST players (answering its player id), PUT players/{id} with notification_types -2 unsubscribes it; POST
// notifications schedules a push for the app's subscribed players named in include_player_ids and answers its id
// (none subscribed: an error, as OneSignal answers); GET
// notifications/{id}?app_id= shows it and DELETE notifications/{id}?app_id= (with the app's REST key) cancels it.
// All kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class OneSignal implements StubServer.Host {
    private final Map<String, String> restKeys = new HashMap<>();
    /** Each app's players, subscribed or not. */
    private final Map<String, Map<String, Boolean>> players = new HashMap<>();
    private final Map<String, JsonObject> notifications = new HashMap<>();

    OneSignal(Path dir) throws IOException {
        for (JsonElement app : Http.readJson(dir.resolve("apps.json")).getAsJsonArray()) {
            String id = app.getAsJsonObject().get("app_id").getAsString();
            restKeys.put(id, app.getAsJsonObject().get("rest_api_key").getAsString());
            players.put(id, new HashMap<>());
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/v1/", "/").replaceAll("/+$", "");
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && path.equals("/players")) {
            JsonObject device = Http.jsonBody(exchange).getAsJsonObject();
            String appId = string(device, "app_id");
            if (!players.containsKey(appId)) {
                Http.sendJson(exchange, 400, errors("app_id not found"));
                return;
            }
            String id = UUID.randomUUID().toString();
            players.get(appId).put(id, true);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("id", id);
            Http.sendJson(exchange, 200, reply);
        } else if (method.equals("PUT") && path.startsWith("/players/")) {
            // notification_types 1: subscribed, -2: the user unsubscribed
            JsonObject device = Http.jsonBody(exchange).getAsJsonObject();
            Map<String, Boolean> appPlayers = players.get(string(device, "app_id"));
            String id = path.substring("/players/".length());
            if (appPlayers == null || !appPlayers.containsKey(id)) {
                Http.sendJson(exchange, 400, errors("No user with this id found"));
                return;
            }
            if (device.has("notification_types")) appPlayers.put(id, device.get("notification_types").getAsInt() > 0);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            Http.sendJson(exchange, 200, reply);
        } else if (method.equals("POST") && path.equals("/notifications")) {
            create(exchange);
        } else if (path.startsWith("/notifications/") && (method.equals("GET") || method.equals("DELETE"))) {
            String appId = Zapiet.query(exchange.getRequestURI().getRawQuery()).getOrDefault("app_id", "");
            JsonObject notification = notifications.get(path.substring("/notifications/".length()));
            if (notification == null || !notification.get("app_id").getAsString().equals(appId)) {
                Http.sendJson(exchange, 404, errors("Notification not found"));
            } else if (method.equals("GET")) {
                Http.sendJson(exchange, 200, notification);
            } else if (!authorized(exchange, appId)) {
                Http.sendJson(exchange, 403, errors("Please include a case-sensitive header of Authorization with a valid REST API key"));
            } else {
                notification.addProperty("canceled", true);
                JsonObject reply = new JsonObject();
                reply.addProperty("success", true);
                Http.sendJson(exchange, 200, reply);
            }
        } else {
            Http.sendJson(exchange, 404, errors("no such path " + path));
        }
    }

    private void create(HttpExchange exchange) throws IOException {
        JsonObject body = Http.jsonBody(exchange).getAsJsonObject();
        String appId = string(body, "app_id");
        if (!players.containsKey(appId)) {
            Http.sendJson(exchange, 400, errors("app_id not found"));
            return;
        }
        if (!body.has("contents") || !body.get("contents").isJsonObject() || !body.getAsJsonObject("contents").has("en")) {
            Http.sendJson(exchange, 400, errors("Notifications must have English language content"));
            return;
        }
        int recipients = 0;
        if (body.has("include_player_ids") && body.get("include_player_ids").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("include_player_ids")) {
                if (id.isJsonPrimitive() && players.get(appId).getOrDefault(id.getAsString(), false)) recipients++;
            }
        }
        JsonObject reply = new JsonObject();
        if (recipients == 0) {
            reply.addProperty("id", "");
            reply.addProperty("recipients", 0);
            reply.add("errors", errors("All included players are not subscribed").get("errors"));
            Http.sendJson(exchange, 200, reply);
            return;
        }
        String id = UUID.randomUUID().toString();
        JsonObject notification = body.deepCopy();
        notification.addProperty("id", id);
        notification.addProperty("recipients", recipients);
        notification.addProperty("canceled", false);
        // The notification is only stored in memory, unlike OneSignal, which delivers the push to
        // the recipients' devices; nothing is ever sent here, and a later DELETE only sets
        // canceled to true.
        notifications.put(id, notification);
        reply.addProperty("id", id);
        reply.addProperty("recipients", recipients);
        Http.sendJson(exchange, 200, reply);
    }

    private boolean authorized(HttpExchange exchange, String appId) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.substring(auth.indexOf(' ') + 1).equals(restKeys.get(appId));
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static JsonObject errors(String message) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(message);
        o.add("errors", list);
        return o;
    }
}
