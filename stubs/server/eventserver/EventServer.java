/*
 * Stand-in of the app's event server, for the tests and the program's start. It runs inside the test JVM,
 * listens on 127.0.0.1 (or the address in the system property stub.address) port 80 (http) and 443 (https, key store target/stub.jks) and answers the app's calls
 * from the data file stubs/data/events.json: the event list, an event's home, each menu's content by type,
 * login, QR scan and device registration, plus the images under stubs/data/images/. Paths are routed
 * whatever the host (stubs/hosts points the app's host names here).
 */
package eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventServer {

    private static final String DATA_FILE = "stubs/data/events.json";
    private static final Path IMAGES = Paths.get("stubs/data/images");
    private static final String IMAGE_URL = "https://api.example/images/";
    private static final String KEY_STORE = "target/stub.jks";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static final Pattern EVENT_LIST = Pattern.compile("/events/mapi/\\w+/event/?");
    private static final Pattern HOME = Pattern.compile("/events/mapi/\\w+/event/home/(\\d+)");
    private static final Pattern FACES = Pattern.compile("/events/mapi/\\w+/event/faces/(\\w+)/(\\d+)");
    private static final Pattern LOGIN = Pattern.compile("/events/mapi/\\w+/event/login/(\\d+)");
    private static final Pattern SCAN = Pattern.compile("/events/mapi/\\w+/event/request/scan/(\\d+)");
    private static final Pattern DEVICE = Pattern.compile("/events/mapi/\\w+/notification/insert_event\\.php");

    private static final String[] EVENT_KEYS = {"event_id", "icon", "event_name", "description", "shortcode",
            "start_date", "end_date", "city", "venue", "category", "splash_skip", "splash_login", "splash_img",
            "splash_login_required"};
    private static final String[] MENU_KEYS = {"img_icon", "text", "description", "type", "ref_id", "link",
            "ts_updated_menu"};
    private static final String[] PERSON_KEYS = {"name", "designation", "url_icon", "url_image", "bio",
            "contact_phone1", "contact_phone2", "contact_mobile", "contact_email"};

    private static boolean started;
    private static JsonObject data;
    private static final List<Map<String, String>> registrations = new ArrayList<>();

    public static synchronized void start() {
        if (started) {
            return;
        }
        if (data == null) {
            reset();
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()) {
                @Override
                public void configure(HttpsParameters params) {
                    // TLS 1.2 only: with TLS 1.3 the tests saw an HTTPS call stall now and then.
                    SSLParameters parameters = getSSLContext().getDefaultSSLParameters();
                    parameters.setProtocols(new String[] {"TLSv1.2"});
                    params.setSSLParameters(parameters);
                }
            });
            for (HttpServer server : new HttpServer[] {http, https}) {
                server.createContext("/", EventServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "event-server");
                    t.setDaemon(true);
                    return t;
                }));
            }
            // The servers' dispatcher threads take the daemon state of the thread that starts them.
            Thread starter = new Thread(() -> {
                http.start();
                https.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            throw new IllegalStateException("event server stand-in did not start", e);
        }
        started = true;
    }

    public static synchronized JsonObject data() {
        if (data == null) {
            reset();
        }
        return data;
    }

    public static synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        registrations.clear();
    }

    public static synchronized List<Map<String, String>> registrations() {
        return new ArrayList<>(registrations);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore store = KeyStore.getInstance(new File(KEY_STORE), PASSWORD);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (path.startsWith("/images/")) {
            Path file = IMAGES.resolve(path.substring("/images/".length()));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JsonObject answer = null;
        synchronized (EventServer.class) {
            Matcher m;
            if (EVENT_LIST.matcher(path).matches()) {
                answer = eventList();
            } else if ((m = HOME.matcher(path)).matches()) {
                answer = home(event(m.group(1)));
            } else if ((m = FACES.matcher(path)).matches()) {
                answer = faces(event(m.group(2)), m.group(1), params.get("ref_id"));
            } else if ((m = LOGIN.matcher(path)).matches()) {
                answer = login(event(m.group(1)), params.get("username"), params.get("password"));
            } else if ((m = SCAN.matcher(path)).matches()) {
                answer = scan(event(m.group(1)), params.get("auth"));
            } else if (DEVICE.matcher(path).matches()) {
                answer = registerDevice(params);
            }
        }
        send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
                (answer == null ? status("false", "Not found") : answer).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject eventList() {
        JsonArray events = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("events")) {
            events.add(copy(e.getAsJsonObject(), EVENT_KEYS));
        }
        JsonObject answer = new JsonObject();
        answer.add("settings", data.get("settings"));
        answer.add("events", events);
        return answer;
    }

    private static JsonObject home(JsonObject event) {
        if (event == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("event_id", event.get("event_id"));
        answer.add("event_name", event.get("event_name"));
        for (Map.Entry<String, JsonElement> e : event.getAsJsonObject("home").entrySet()) {
            if (!e.getKey().equals("menu")) {
                answer.add(e.getKey(), e.getValue());
            }
        }
        answer.add("menu", menu(event.getAsJsonObject("home").getAsJsonArray("menu")));
        return answer;
    }

    private static JsonArray menu(JsonArray items) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = copy(e.getAsJsonObject(), MENU_KEYS);
            item.add("submenu", e.getAsJsonObject().has("submenu")
                    ? menu(e.getAsJsonObject().getAsJsonArray("submenu")) : new JsonArray());
            answer.add(item);
        }
        return answer;
    }

    private static JsonObject faces(JsonObject event, String type, String refId) {
        if (event == null || refId == null) {
            return null;
        }
        JsonObject item = menuItem(event.getAsJsonObject("home").getAsJsonArray("menu"), refId);
        if (item == null || !type.equalsIgnoreCase(text(item, "type"))) {
            return null;
        }
        JsonObject answer = new JsonObject();
        switch (type.toLowerCase()) {
            case "text":
                answer.add("event_id", event.get("event_id"));
                answer.add("ref_id", item.get("ref_id"));
                answer.addProperty("page_title", text(item, "page_title"));
                answer.addProperty("page_content", text(item, "page_content"));
                return answer;
            case "session":
                JsonArray sessions = new JsonArray();
                if (item.has("sessions")) {
                    for (JsonElement s : item.getAsJsonArray("sessions")) {
                        JsonObject session = withPeopleNames(event, s.getAsJsonObject());
                        if (session.has("subsession")) {
                            JsonArray subsessions = new JsonArray();
                            for (JsonElement sub : session.getAsJsonArray("subsession")) {
                                subsessions.add(withPeopleNames(event, sub.getAsJsonObject()));
                            }
                            session.add("subsession", subsessions);
                        }
                        sessions.add(session);
                    }
                }
                answer.addProperty("title", text(item, "title"));
                answer.addProperty("title_id", text(item, "title_id"));
                answer.add("data", sessions);
                return answer;
            case "people":
                JsonArray people = new JsonArray();
                if (item.has("people")) {
                    for (JsonElement id : item.getAsJsonArray("people")) {
                        JsonObject person = person(event, id.getAsString());
                        if (person != null) {
                            JsonObject row = new JsonObject();
                            row.add("id", person.get("id"));
                            row.addProperty("password", person.has("password") ? md5(text(person, "password")) : "");
                            row.addProperty("auth", text(person, "qr"));
                            row.addProperty("username", text(person, "username"));
                            for (String key : PERSON_KEYS) {
                                row.addProperty(key, text(person, key));
                            }
                            people.add(row);
                        }
                    }
                }
                answer.addProperty("title", text(item, "title"));
                answer.add("people", people);
                return answer;
            case "exhibitors":
                answer.addProperty("title", text(item, "title"));
                answer.add("exhibitors", item.has("exhibitors") ? item.get("exhibitors") : new JsonArray());
                return answer;
            case "image":
                for (String key : new String[] {"img_id", "img_title", "img_content", "img_src"}) {
                    answer.addProperty(key, text(item, key));
                }
                return answer;
            default:
                return null;
        }
    }

    private static JsonObject login(JsonObject event, String username, String password) {
        if (event == null) {
            return status("false", "Event not found");
        }
        for (JsonElement e : event.getAsJsonArray("people")) {
            JsonObject person = e.getAsJsonObject();
            if (person.has("username") && text(person, "username").equals(username)
                    && md5(text(person, "password")).equals(password)) {
                JsonObject answer = status("true", "Welcome, " + text(person, "name") + "!");
                answer.addProperty("user_id", text(person, "id"));
                answer.addProperty("auth", text(person, "qr"));
                answer.addProperty("qr", IMAGE_URL + "qr/" + text(person, "qr") + ".png");
                JsonObject profile = new JsonObject();
                profile.add("id", person.get("id"));
                for (String key : new String[] {"name", "designation", "bio", "url_icon", "contact_phone1",
                        "contact_phone2", "contact_email"}) {
                    profile.addProperty(key, text(person, key));
                }
                answer.add("person", profile);
                return answer;
            }
        }
        return status("false", "Invalid username or password");
    }

    private static JsonObject scan(JsonObject event, String qr) {
        JsonObject answer = status("false", event == null ? "Event not found" : "Invalid QR code");
        JsonObject profile = new JsonObject();
        if (event != null) {
            for (JsonElement e : event.getAsJsonArray("people")) {
                JsonObject person = e.getAsJsonObject();
                if (person.has("qr") && text(person, "qr").equals(qr)) {
                    answer = status("true", "Contact found");
                    profile.add("id", person.get("id"));
                    profile.addProperty("name", text(person, "name"));
                    profile.addProperty("title", text(person, "designation"));
                    for (String key : new String[] {"bio", "url_icon", "contact_phone1", "contact_phone2",
                            "contact_email"}) {
                        profile.addProperty(key, text(person, key));
                    }
                    break;
                }
            }
        }
        answer.add("person", profile);
        return answer;
    }

    private static JsonObject registerDevice(Map<String, String> params) {
        if (event(params.get("event_id")) == null) {
            return status("false", "Event not found");
        }
        Map<String, String> registration = new LinkedHashMap<>();
        for (String key : new String[] {"event_id", "event_name", "gcm_id", "device_id"}) {
            registration.put(key, params.getOrDefault(key, ""));
        }
        registrations.add(registration);
        return status("true", "Device registered");
    }

    private static JsonObject event(String eventId) {
        for (JsonElement e : data.getAsJsonArray("events")) {
            if (e.getAsJsonObject().get("event_id").getAsString().equals(eventId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject menuItem(JsonArray items, String refId) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (text(item, "ref_id").equals(refId)) {
                return item;
            }
            if (item.has("submenu")) {
                JsonObject child = menuItem(item.getAsJsonArray("submenu"), refId);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private static JsonObject person(JsonObject event, String id) {
        for (JsonElement e : event.getAsJsonArray("people")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withPeopleNames(JsonObject event, JsonObject session) {
        JsonObject answer = session.deepCopy();
        if (session.has("people")) {
            JsonArray people = new JsonArray();
            for (JsonElement e : session.getAsJsonArray("people")) {
                JsonObject person = person(event, text(e.getAsJsonObject(), "id"));
                JsonObject row = new JsonObject();
                row.add("id", e.getAsJsonObject().get("id"));
                row.addProperty("name", person == null ? "" : text(person, "name"));
                row.addProperty("type", text(e.getAsJsonObject(), "type"));
                people.add(row);
            }
            answer.add("people", people);
        }
        return answer;
    }

    private static JsonObject copy(JsonObject from, String[] keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
        return to;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject status(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("status_message", message);
        return answer;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
