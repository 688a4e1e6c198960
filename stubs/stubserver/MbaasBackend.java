/*
 * Stand-in for the NIFCLOUD mobile backend's REST API (mbaas.api.nifcloud.com), which can't be had
 * here: keeps, in memory, what the app posts to installations, users, roles, files and
 * classes/<name>. POST adds an object (201 with its objectId and createDate), PUT to <path>/<id>
 * changes one, GET <path>/<id> answers one and GET <path> the list {"results": [...]}, filtered by
 * the where query's equal values; DELETE removes one. A new user gets a session token. Errors
 * answer as the backend does, with a code and error text: an unknown session token E401001, an
 * unknown id E404001, a second installation of one device token E409001, a body that is not JSON
 * E400001.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class MbaasBackend {
    public static final String HOST = "mbaas.api.nifcloud.com";

    /** The session tokens of the users signed up. */
    public static final java.util.Set<String> sessions = new java.util.HashSet<>();

    /** Collection name (e.g. installations, classes/Note) to its objects by id. */
    public static final Map<String, Map<String, JsonObject>> store = new LinkedHashMap<>();

    /** Answers the exchange when it is for the backend's host; false for any other host. */
    public static boolean serves(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || !host.startsWith(HOST)) {
            return false;
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        synchronized (store) {
            answer(exchange, body);
        }
        return true;
    }

    public static void answer(HttpExchange exchange, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/[^/]+/", "");
        String[] parts = path.split("/");
        int idAt = parts[0].equals("classes") ? 2 : 1;
        String collection = idAt == 2 && parts.length > 1 ? "classes/" + parts[1] : parts[0];
        String id = parts.length > idAt ? parts[idAt] : null;
        Map<String, JsonObject> objects = store.computeIfAbsent(collection, k -> new LinkedHashMap<>());
        String method = exchange.getRequestMethod();
        String now = date();
        JsonObject sent;
        try {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            sent = contentType != null && contentType.startsWith("multipart/")
                    ? upload(id, contentType, body) : body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(exchange, 400, error("E400001", "JSON is invalid."));
            return;
        }
        sent.remove("password");
        String session = exchange.getRequestHeaders().getFirst("X-NCMB-Apps-Session-Token");
        if (session != null && !sessions.contains(session)) {
            reply(exchange, 401, error("E401001", "Authentication error by header incorrect."));
            return;
        }
        if (method.equals("GET") && id == null) {
            JsonArray results = new JsonArray();
            JsonObject where = where(exchange.getRequestURI().getRawQuery());
            for (JsonObject object : objects.values()) {
                if (matches(object, where)) {
                    results.add(object);
                }
            }
            JsonObject list = new JsonObject();
            list.add("results", results);
            reply(exchange, 200, list);
        } else if (method.equals("POST") && (id == null || collection.equals("files"))) {
            if (collection.equals("installations") && sent.has("deviceToken")
                    && !findAll(objects, "deviceToken", sent.get("deviceToken")).isEmpty()) {
                reply(exchange, 409, error("E409001", "deviceToken is duplicated."));
                return;
            }
            String newId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sent.addProperty("objectId", newId);
            sent.addProperty("createDate", now);
            objects.put(collection.equals("files") ? id : newId, sent);
            JsonObject created = new JsonObject();
            created.addProperty("objectId", newId);
            created.addProperty("createDate", now);
            if (collection.equals("users")) {
                created.addProperty("sessionToken", UUID.randomUUID().toString());
                sessions.add(created.get("sessionToken").getAsString());
            }
            reply(exchange, 201, created);
        } else if (id == null || !objects.containsKey(id)) {
            reply(exchange, 404, error("E404001", "No data available."));
        } else if (method.equals("PUT")) {
            for (Map.Entry<String, JsonElement> entry : sent.entrySet()) {
                objects.get(id).add(entry.getKey(), entry.getValue());
            }
            objects.get(id).addProperty("updateDate", now);
            JsonObject updated = new JsonObject();
            updated.addProperty("updateDate", now);
            reply(exchange, 200, updated);
        } else if (method.equals("DELETE")) {
            objects.remove(id);
            reply(exchange, 200, new JsonObject());
        } else {
            reply(exchange, 200, objects.get(id));
        }
    }

    /** A multipart upload's file part: its name, type and size, with the acl part's JSON. */
    public static JsonObject upload(String fileName, String contentType, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        JsonObject file = new JsonObject();
        file.addProperty("fileName", fileName);
        for (String part : text.split(boundary)) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0) {
                continue;
            }
            String content = part.substring(start + 4, part.length() - 2);
            if (part.contains("name=acl")) {
                file.add("acl", JsonParser.parseString(content));
            } else {
                int type = part.indexOf("Content-Type: ");
                file.addProperty("mimeType", part.substring(type + 14, part.indexOf("\r\n", type)));
                file.addProperty("fileSize", content.length());
            }
        }
        return file;
    }

    public static JsonObject where(String query) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("where=")) {
                    return JsonParser.parseString(URLDecoder.decode(pair.substring(6), "UTF-8")).getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    public static boolean matches(JsonObject object, JsonObject where) {
        for (Map.Entry<String, JsonElement> entry : where.entrySet()) {
            if (!entry.getValue().equals(object.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    public static java.util.List<JsonObject> findAll(Map<String, JsonObject> objects, String key, JsonElement value) {
        JsonObject where = new JsonObject();
        where.add(key, value);
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject object : objects.values()) {
            if (matches(object, where)) {
                found.add(object);
            }
        }
        return found;
    }

    public static JsonObject error(String code, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error", text);
        return error;
    }

    public static String date() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static void reply(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] reply = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
