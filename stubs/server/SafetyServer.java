// Stand-in for the app's own servers, run locally: the analytics server (events), the conversion
// postback, the purchase and subscription reports, the app-health check, the IP-country lookup and
// the e-mail breach lookup. It stores and prints what it receives and answers from the data files
// beside it (ip_country.tsv, breaches.tsv, taken_down.tsv).
// Run: java stubs/server/SafetyServer.java [port] [data dir], then start the app with
// -Dsafety.server=http://127.0.0.1:PORT. Tests start it in-process with SafetyServer.start(0, dir).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SafetyServer {
    private final HttpServer http;
    private final Path dataDir;
    /** Every request received, as "PATH BODY", in arrival order. */
    public final List<String> received = new CopyOnWriteArrayList<>();

    private SafetyServer(HttpServer http, Path dataDir) {
        this.http = http;
        this.dataDir = dataDir;
    }

    /** Starts on [port] (0 picks a free one) on the loopback address. */
    public static SafetyServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        SafetyServer server = new SafetyServer(http, dataDir);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The requests received on [path]. */
    public List<String> received(String path) {
        List<String> found = new ArrayList<>();
        for (String r : received) if (r.startsWith(path + " ")) found.add(r);
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(path + " " + body);
        // events are printed by name; their stored bodies keep every field
        String shown = path.equals("/events") ? eventNames(body) : body;
        System.out.println("[safety server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + shown);
        String answer;
        switch (path) {
            case "/events":
            case "/postback":
                answer = "{\"ok\":true}";
                break;
            case "/purchase":
            case "/subscription":
                answer = "{\"ok\":" + !field(body, "purchase_token").isEmpty() + "}";
                break;
            case "/health":
                String newApp = lookup("taken_down.tsv", field(body, "app_id"));
                answer = newApp == null ? "{\"banned\":false}" : "{\"banned\":true,\"new_app\":\"" + newApp + "\"}";
                break;
            case "/geoip/":
            case "/ipgeo/":
                String country = lookup("ip_country.tsv", exchange.getRemoteAddress().getAddress().getHostAddress());
                answer = country == null ? null : "{\"country\":\"" + country + "\",\"countryCode\":\"" + country.toUpperCase() + "\"}";
                break;
            case "/breaches":
                answer = breaches(query(exchange, "email"));
                break;
            default:
                answer = null;
        }
        byte[] bytes = (answer == null ? "{\"error\":\"not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The second column of the first row of [file] whose first column starts [key]. */
    private String lookup(String file, String key) throws IOException {
        for (String[] row : rows(file)) if (key.startsWith(row[0])) return row[1];
        return null;
    }

    /** Rows of breaches.tsv for [email]: email, id, title, logo URL, compromised data (comma list). */
    private String breaches(String email) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String[] row : rows("breaches.tsv")) {
            if (!row[0].equalsIgnoreCase(email)) continue;
            if (json.length() > 1) json.append(',');
            json.append("{\"id\":\"").append(row[1]).append("\",\"title\":\"").append(row[2])
                    .append("\",\"logoUrl\":\"").append(row[3]).append("\",\"compromisedData\":[\"")
                    .append(row[4].replace(",", "\",\"")).append("\"]}");
        }
        return json.append(']').toString();
    }

    private List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve(file))) {
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\t"));
        }
        return rows;
    }

    private static String eventNames(String json) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\"eventName\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        while (m.find()) names.add(m.group(1));
        return names.toString();
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        System.out.println("[safety server] listening on " + start(port, dir).url());
    }
}
