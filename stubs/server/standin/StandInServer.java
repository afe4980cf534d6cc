// A small stand-in for the advertising company's server, for running and testing the app on this
// machine; not the real server. It answers the routes the app calls from the data in
// stubs/server/standin/data.json (kept in memory, never written back) and serves
// stubs/server/standin/media/ under media/.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {
    private static final String DATA_FILE = "stubs/server/standin/data.json";

    private HttpServer server;
    private final int port;
    private final JSONObject data;
    private final Path mediaDir;

    private StandInServer(HttpServer server, JSONObject data, Path mediaDir) {
        this.server = server;
        this.port = server.getAddress().getPort();
        this.data = data;
        this.mediaDir = mediaDir;
    }

    public static StandInServer start(int port) throws IOException {
        Path file = Paths.get(DATA_FILE).toAbsolutePath();
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        StandInServer standIn = new StandInServer(listen(port), data, file.getParent().resolve("media"));
        standIn.server.createContext("/", standIn::handle);
        standIn.server.start();
        return standIn;
    }

    private static HttpServer listen(int port) throws IOException {
        return HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    }

    /** Answers again on the same port after stop(), with the same data. */
    public void resume() throws IOException {
        server = listen(port);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println(standIn.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JSONObject data() {
        return data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                sendFile(exchange, path.substring("/media/".length()));
                return;
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object[] answer;
            try {
                JSONObject body = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
                answer = route(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()),
                        body, exchange.getRequestHeaders().getFirst("Authorization"));
            } catch (JSONException e) {
                answer = answer(400, detail("JSON parse error - " + e.getMessage()));
            }
            send(exchange, (int) answer[0], "application/json", answer[1].toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private synchronized Object[] route(String method, String path, Map<String, String> query, JSONObject body,
                                        String authorization) throws JSONException {
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (post && path.equals("/api-auth")) return login(body);
        if (get && path.equals("/update/api/list")) return update(query);

        boolean list = get && path.equals("/reservations/api/list");
        boolean pushToken = post && path.equals("/accounts/api/notifications/token");
        boolean comment = post && path.matches("/comments/api/\\d+");
        boolean rate = post && path.matches("/comments/rates/api/\\d+");
        if (!list && !pushToken && !comment && !rate) return answer(404, detail("Not found."));

        JSONObject user = userForToken(authorization);
        if (user == null) return answer(401, detail("Invalid token."));
        if (!user.getBoolean("active")) return answer(401, detail("User inactive or deleted."));

        if (list) return answer(200, listFor(user));
        if (pushToken) {
            user.put("push_token", body.opt("token"));
            return answer(200, new JSONObject().put("token", body.opt("token")));
        }
        int target = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        if (comment) return addComment(user, target, body);
        return addRate(user, target, body);
    }

    private Object[] login(JSONObject body) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("username").equals(body.optString("username"))
                    && user.getString("password").equals(body.optString("password"))
                    && user.getBoolean("active")) {
                if (user.isNull("token")) {
                    byte[] bytes = new byte[20];
                    new SecureRandom().nextBytes(bytes);
                    StringBuilder token = new StringBuilder();
                    for (byte b : bytes) token.append(String.format("%02x", b));
                    user.put("token", token.toString());
                }
                return answer(200, new JSONObject().put("token", user.getString("token")));
            }
        }
        return answer(400, new JSONObject().put("non_field_errors",
                new JSONArray().put("Unable to log in with provided credentials.")));
    }

    private Object[] update(Map<String, String> query) throws JSONException {
        int version = Integer.parseInt(query.getOrDefault("version", "0"));
        JSONArray updates = data.getJSONArray("updates");
        JSONObject newest = null;
        for (int i = 0; i < updates.length(); i++) {
            JSONObject update = updates.getJSONObject(i);
            int id = update.getInt("id");
            if (id > version && (newest == null || id > newest.getInt("id"))) newest = update;
        }
        return answer(200, new JSONObject().put("updates", newest == null ? new JSONObject() : copy(newest)));
    }

    private JSONObject userForToken(String authorization) throws JSONException {
        if (authorization == null || !authorization.startsWith("Token ")) return null;
        String token = authorization.substring("Token ".length()).trim();
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (token.equals(users.getJSONObject(i).opt("token"))) return users.getJSONObject(i);
        }
        return null;
    }

    private JSONObject listFor(JSONObject user) throws JSONException {
        int clientId = user.getInt("client");
        JSONObject client = null;
        JSONArray clients = data.getJSONArray("clients");
        for (int i = 0; i < clients.length(); i++) {
            if (clients.getJSONObject(i).getInt("id") == clientId) client = copy(clients.getJSONObject(i));
        }
        JSONArray users = new JSONArray();
        JSONArray allUsers = data.getJSONArray("users");
        for (int i = 0; i < allUsers.length(); i++) {
            JSONObject u = allUsers.getJSONObject(i);
            if (u.getInt("client") == clientId)
                users.put(new JSONObject(u, new String[]{"id", "username", "first_name", "last_name"}));
        }
        client.put("users", users);

        JSONArray reservations = new JSONArray();
        Set<Integer> panelIds = new HashSet<>();
        JSONArray allReservations = data.getJSONArray("reservations");
        for (int i = 0; i < allReservations.length(); i++) {
            if (allReservations.getJSONObject(i).getInt("client") != clientId) continue;
            JSONObject reservation = copy(allReservations.getJSONObject(i));
            reservation.remove("client");
            JSONArray orders = reservation.getJSONArray("order");
            for (int j = 0; j < orders.length(); j++) orders.getJSONObject(j).remove("rateble");
            JSONArray listData = reservation.getJSONArray("list_data");
            for (int j = 0; j < listData.length(); j++) {
                JSONArray faces = listData.getJSONObject(j).getJSONArray("panelfaces");
                for (int k = 0; k < faces.length(); k++) panelIds.add(faces.getJSONObject(k).getInt("panel"));
            }
            reservations.put(reservation);
        }
        JSONArray panels = new JSONArray();
        JSONArray allPanels = data.getJSONArray("panels");
        for (int i = 0; i < allPanels.length(); i++) {
            if (panelIds.contains(allPanels.getJSONObject(i).getInt("id"))) panels.put(copy(allPanels.getJSONObject(i)));
        }
        return new JSONObject().put("client_details", client).put("panels", panels).put("reservations", reservations);
    }

    private Object[] addComment(JSONObject user, int commentable, JSONObject body) throws JSONException {
        JSONArray comments = null;
        int lastId = 0;
        for (JSONObject order : orders()) {
            JSONArray faces = order.getJSONArray("panelfaces");
            for (int i = 0; i < faces.length(); i++) {
                JSONObject face = faces.getJSONObject(i);
                if (face.getInt("commentable") == commentable) comments = face.getJSONArray("comments");
                JSONArray faceComments = face.getJSONArray("comments");
                for (int j = 0; j < faceComments.length(); j++)
                    lastId = Math.max(lastId, faceComments.getJSONObject(j).getInt("id"));
            }
        }
        if (comments == null) return answer(404, detail("Not found."));
        JSONObject comment = new JSONObject().put("id", lastId + 1).put("comment", body.optString("comment"))
                .put("commentable", commentable).put("user", user.getInt("id"));
        comments.put(comment);
        return answer(201, copy(comment));
    }

    private Object[] addRate(JSONObject user, int rateble, JSONObject body) throws JSONException {
        JSONArray rates = null;
        int lastId = 0;
        for (JSONObject order : orders()) {
            if (order.getInt("rateble") == rateble) rates = order.getJSONArray("rates");
            JSONArray orderRates = order.getJSONArray("rates");
            for (int i = 0; i < orderRates.length(); i++)
                lastId = Math.max(lastId, orderRates.getJSONObject(i).getInt("id"));
        }
        if (rates == null) return answer(404, detail("Not found."));
        JSONObject rate = new JSONObject().put("id", lastId + 1).put("rate", body.optInt("rate"))
                .put("user", user.getInt("id")).put("rateble", rateble);
        rates.put(rate);
        return answer(201, copy(rate));
    }

    private List<JSONObject> orders() throws JSONException {
        List<JSONObject> orders = new ArrayList<>();
        JSONArray reservations = data.getJSONArray("reservations");
        for (int i = 0; i < reservations.length(); i++) {
            JSONArray order = reservations.getJSONObject(i).getJSONArray("order");
            for (int j = 0; j < order.length(); j++) orders.add(order.getJSONObject(j));
        }
        return orders;
    }

    private void sendFile(HttpExchange exchange, String relative) throws IOException {
        Path file = mediaDir.resolve(URLDecoder.decode(relative, "UTF-8")).normalize();
        if (!file.startsWith(mediaDir) || !Files.isRegularFile(file)) {
            send(exchange, 404, "application/json", "{\"detail\":\"Not found.\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static JSONObject copy(JSONObject object) throws JSONException {
        return new JSONObject(object.toString());
    }

    private static JSONObject detail(String text) throws JSONException {
        return new JSONObject().put("detail", text);
    }

    private static Object[] answer(int code, JSONObject body) {
        return new Object[]{code, body};
    }
}
