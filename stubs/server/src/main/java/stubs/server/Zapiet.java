// Stand-in for Zapiet's store pickup / local delivery API (https://api.zapiet.com/v1.0/, as the app's
// ZapietModule names it): pickup locations and each location's calendar, local-delivery eligibility by
// postcode with the delivering location's calendar and time slots, and the shipping calendar. Shops, api keys,
// locations, opening hours and slots come from data/zapiet/shops.json; every date is computed from today.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Zapiet implements StubServer.Host {
    private static final String[] WEEKDAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final Pattern CALENDAR = Pattern.compile("/v1\\.0/(pickup|delivery)/locations/(\\d+)/calendar");

    private final JsonObject shops;

    Zapiet(Path dir) throws IOException {
        shops = Http.readJson(dir.resolve("shops.json")).getAsJsonObject();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonElement shopEntry = shops.get(query.getOrDefault("shop", ""));
        if (shopEntry == null || !shopEntry.isJsonObject()
                || !shopEntry.getAsJsonObject().get("api_key").getAsString().equals(query.get("api_key"))) {
            Http.sendJson(exchange, 401, Http.error("Invalid shop or api_key"));
            return;
        }
        JsonObject shop = shopEntry.getAsJsonObject();
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Matcher calendar = CALENDAR.matcher(path);
        if (method.equals("GET") && path.equals("/v1.0/shipping/calendar")) {
            Http.sendJson(exchange, 200, shippingCalendar(shop));
        } else if (method.equals("POST") && path.equals("/v1.0/pickup/locations")) {
            Http.sendJson(exchange, 200, pickupLocations(shop));
        } else if (method.equals("POST") && path.equals("/v1.0/delivery/locations")) {
            JsonObject body = Http.jsonBody(exchange).getAsJsonObject();
            String postcode = body.has("geoSearchQuery") ? body.get("geoSearchQuery").getAsString() : "";
            Http.sendJson(exchange, 200, deliveryLocation(shop, postcode));
        } else if (calendar.matches() && method.equals(calendar.group(1).equals("pickup") ? "GET" : "POST")) {
            String kind = calendar.group(1);
            JsonObject location = location(shop.getAsJsonObject(kind), Integer.parseInt(calendar.group(2)));
            if (location == null) {
                Http.sendJson(exchange, 404, Http.error("Location not found"));
            } else {
                Http.sendJson(exchange, 200, kind.equals("pickup") ? pickupCalendar(shop) : deliveryCalendar(shop));
            }
        } else {
            Http.sendJson(exchange, 404, Http.error("Not found"));
        }
    }

    private static JsonObject shippingCalendar(JsonObject shop) {
        JsonObject settings = shop.getAsJsonObject("shipping");
        JsonObject reply = window(settings);
        reply.add("disabled", disabled(settings));
        reply.addProperty("timezone", shop.get("timezone").getAsString());
        return reply;
    }

    private static JsonObject pickupLocations(JsonObject shop) {
        JsonArray locations = new JsonArray();
        for (JsonElement e : shop.getAsJsonObject("pickup").getAsJsonArray("locations")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.add("distance", null);
            l.addProperty("timezone", shop.get("timezone").getAsString());
            for (int i = 1; i <= 3; i++) l.add("custom_attribute_" + i, null);
            l.addProperty("date_picker_enabled", true);
            l.addProperty("time_picker_enabled", true);
            l.addProperty("service", "pickup");
            l.add("more_information", null);
            l.addProperty("limits_enabled", "0");
            locations.add(l);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current_page", 1);
        pagination.addProperty("last_page", 1);
        pagination.addProperty("total", locations.size());
        JsonObject reply = new JsonObject();
        reply.add("locations", locations);
        reply.add("pagination", pagination);
        return reply;
    }

    private static JsonObject pickupCalendar(JsonObject shop) {
        JsonObject settings = shop.getAsJsonObject("pickup");
        JsonObject reply = window(settings);
        reply.addProperty("minDateTime", reply.get("minDate").getAsString() + "T00:00:00");
        JsonObject hours = settings.getAsJsonObject("hours");
        String first = null;
        JsonObject days = new JsonObject();
        for (String day : WEEKDAYS) {
            JsonArray range = hours.getAsJsonArray(day);
            if (range == null) {
                days.add(day, null);
                continue;
            }
            if (first == null) first = range.get(0).getAsString();
            JsonObject r = new JsonObject();
            r.add("min", time(range.get(0).getAsString()));
            r.add("max", time(range.get(1).getAsString()));
            days.add(day, r);
        }
        JsonArray minTime = new JsonArray();
        for (String part : (first == null ? "00:00" : first).split(":")) minTime.add(part);
        reply.add("minTime", minTime);
        reply.add("disabled", disabled(settings));
        reply.addProperty("interval", settings.get("interval").getAsInt());
        reply.add("daysOfWeek", days);
        reply.addProperty("timezone", shop.get("timezone").getAsString());
        return reply;
    }

    /** The delivering location whose postcode prefixes match, or the same shape with empty address fields. */
    private static JsonObject deliveryLocation(JsonObject shop, String postcode) {
        JsonObject delivery = shop.getAsJsonObject("delivery");
        String code = postcode.replace(" ", "").toUpperCase(Locale.ROOT);
        JsonObject match = null;
        for (JsonElement e : delivery.getAsJsonArray("locations")) {
            for (JsonElement prefix : e.getAsJsonObject().getAsJsonArray("postcode_prefixes")) {
                if (!code.isEmpty() && code.startsWith(prefix.getAsString())) match = e.getAsJsonObject();
            }
            if (match != null) break;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", match == null ? 0 : match.get("id").getAsInt());
        for (String key : new String[] {"address_line_1", "city", "company_name", "country", "postal_code"}) {
            reply.addProperty(key, match == null ? "" : match.get(key).getAsString());
        }
        for (String key : new String[] {"address_line_2", "region", "latitude", "longitude"}) {
            reply.add(key, match == null ? null : match.get(key));
        }
        for (int i = 1; i <= 3; i++) reply.add("custom_attribute_" + i, null);
        reply.addProperty("current_time", LocalDateTime.now(ZoneId.of(shop.get("timezone").getAsString())).withNano(0).toString());
        reply.add("distance", null);
        reply.addProperty("timezone", shop.get("timezone").getAsString());
        reply.add("delivery", deliverySettings(delivery, match != null));
        return reply;
    }

    private static JsonObject deliverySettings(JsonObject delivery, boolean enabled) {
        JsonObject settings = new JsonObject();
        JsonArray blackouts = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonElement offset : delivery.getAsJsonArray("blackout_days")) blackouts.add(today.plusDays(offset.getAsInt()).toString());
        settings.add("blackouts", blackouts);
        settings.addProperty("deliv_enabled", enabled);
        settings.addProperty("flip_blackout_dates", false);
        JsonArray slots = slots(delivery);
        for (String day : WEEKDAYS) {
            JsonArray daySlots = new JsonArray();
            for (JsonElement s : slots) {
                JsonObject slot = s.getAsJsonObject();
                if (!slot.get("day_of_week").getAsString().equals(day)) continue;
                JsonObject d = new JsonObject();
                d.addProperty("day_of_week", day);
                d.addProperty("from", slot.get("available_from").getAsString());
                d.addProperty("id", slot.get("id").getAsInt());
                d.addProperty("limit", slot.get("limit").getAsInt());
                d.addProperty("limited", true);
                d.addProperty("until", slot.get("available_until").getAsString());
                daySlots.add(d);
            }
            JsonObject slotsDto = new JsonObject();
            slotsDto.addProperty("enabled", !daySlots.isEmpty());
            slotsDto.add("slots", daySlots);
            JsonObject value = new JsonObject();
            value.addProperty("format", "days");
            value.addProperty("value", delivery.get("lead_days").getAsInt());
            JsonObject before = new JsonObject();
            before.addProperty("format", "days");
            before.addProperty("value", delivery.get("window_days").getAsInt());
            JsonObject dayDto = new JsonObject();
            dayDto.add("after", value);
            dayDto.add("before", before);
            dayDto.add("blackout_dates", new JsonArray());
            dayDto.addProperty("breakpoint", "");
            dayDto.add("slots", slotsDto);
            dayDto.addProperty("useBreakpoint", false);
            settings.add(day, dayDto);
        }
        return settings;
    }

    private static JsonObject deliveryCalendar(JsonObject shop) {
        JsonObject delivery = shop.getAsJsonObject("delivery");
        JsonObject reply = window(delivery);
        JsonArray slots = slots(delivery);
        LocalDate minDate = LocalDate.parse(reply.get("minDate").getAsString());
        String minDay = WEEKDAYS[minDate.getDayOfWeek().getValue() - 1];
        JsonArray minDateSlots = new JsonArray();
        for (JsonElement s : slots) {
            if (s.getAsJsonObject().get("day_of_week").getAsString().equals(minDay)) minDateSlots.add(s);
        }
        reply.addProperty("datePickerEnabled", true);
        reply.addProperty("timePickerEnabled", !slots.isEmpty());
        reply.add("disabled", disabled(delivery));
        reply.add("maxTime", delivery.get("max_time"));
        reply.add("minTime", delivery.get("min_time"));
        reply.add("minDateSlots", minDateSlots);
        reply.add("slots", slots);
        reply.addProperty("minDateTime", minDate + "T00:00:00");
        reply.addProperty("timezone", shop.get("timezone").getAsString());
        return reply;
    }

    /** Every slot of the data file, one per weekday it runs on, numbered from 1. */
    private static JsonArray slots(JsonObject delivery) {
        JsonArray slots = new JsonArray();
        int id = 1;
        for (JsonElement e : delivery.getAsJsonArray("slots")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement day : s.getAsJsonArray("days")) {
                JsonObject slot = new JsonObject();
                slot.addProperty("id", id++);
                slot.addProperty("available_from", s.get("from").getAsString());
                slot.addProperty("available_until", s.get("until").getAsString());
                slot.addProperty("day_of_week", day.getAsString());
                slot.addProperty("limit", s.get("limit").getAsInt());
                slot.addProperty("limited", true);
                slots.add(slot);
            }
        }
        return slots;
    }

    /** minDate = today + lead_days, maxDate = minDate + window_days (ISO dates). */
    private static JsonObject window(JsonObject settings) {
        LocalDate min = LocalDate.now().plusDays(settings.get("lead_days").getAsInt());
        JsonObject reply = new JsonObject();
        reply.addProperty("minDate", min.toString());
        reply.addProperty("maxDate", min.plusDays(settings.get("window_days").getAsInt()).toString());
        return reply;
    }

    /** Closed weekdays as numbers (1 = Sunday) and blackout dates as ISO strings. */
    private static JsonArray disabled(JsonObject settings) {
        JsonArray disabled = new JsonArray();
        for (JsonElement day : settings.getAsJsonArray("closed_weekdays")) disabled.add(day.getAsInt());
        LocalDate today = LocalDate.now();
        for (JsonElement offset : settings.getAsJsonArray("blackout_days")) disabled.add(today.plusDays(offset.getAsInt()).toString());
        return disabled;
    }

    private static JsonObject location(JsonObject settings, int id) {
        for (JsonElement e : settings.getAsJsonArray("locations")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject time(String hhmm) {
        String[] parts = hhmm.split(":");
        JsonObject t = new JsonObject();
        t.addProperty("hour", parts[0]);
        t.addProperty("minute", parts[1]);
        return t;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
