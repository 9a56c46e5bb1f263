// Stand-in for the settings and upload servers (hosts, not here): serves settings, keeps the app records, events and reports it is sent.
package io.fabric.settings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on 127.0.0.1. An app is "new" in its settings until its record is created (POST to the
 * apps URL), then "configured"; the other sections are those of {@link #sections}. Events and
 * reports are kept as sent; failNextUploads(n) makes the next n event or report uploads fail with
 * 500.
 */
public class SettingsServer {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    // the query of each settings request
    public final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
    public final Map<String, JSONObject> apps = Collections.synchronizedMap(new LinkedHashMap<String, JSONObject>());
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public final List<byte[]> reports = Collections.synchronizedList(new ArrayList<byte[]>());
    // the settings sections served beside "app" (features, analytics, prompt, session): a test
    // sets or replaces them
    public final Map<String, JSONObject> sections = Collections.synchronizedMap(new LinkedHashMap<String, JSONObject>());
    private final HttpServer server;
    private int failUploads;

    private SettingsServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
        try {
            this.sections.put("features", new JSONObject().put("collect_analytics", true).put("collect_reports", true));
            this.sections.put("analytics", new JSONObject().put("url", url("/events")).put("max_byte_size_per_file", 8000));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SettingsServer start() throws IOException {
        return new SettingsServer();
    }

    public void stop() {
        this.server.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + path;
    }

    public synchronized void failNextUploads(int count) {
        this.failUploads = count;
    }

    private synchronized boolean failUpload() {
        return this.failUploads > 0 && this.failUploads-- > 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        this.requests.add(method + " " + path);
        byte[] body = read(exchange.getRequestBody());
        try {
            if (method.equals("GET") && path.matches("/spi/v2/platforms/android/apps/[^/]+/settings")) {
                String app = path.split("/")[6];
                this.queries.add(exchange.getRequestURI().getQuery());
                respond(exchange, 200, settings(app).toString());
            } else if (method.equals("POST") && path.equals("/apps")) {
                JSONObject record = new JSONObject(new String(body, StandardCharsets.UTF_8));
                this.apps.put(record.getString("identifier"), record);
                respond(exchange, 201, "{}");
            } else if (method.equals("PUT") && path.equals("/apps")) {
                JSONObject record = new JSONObject(new String(body, StandardCharsets.UTF_8));
                int code = this.apps.containsKey(record.getString("identifier")) ? 200 : 404;
                this.apps.put(record.getString("identifier"), record);
                respond(exchange, code, "{}");
            } else if (method.equals("POST") && (path.equals("/events") || path.equals("/reports"))) {
                if (failUpload()) {
                    respond(exchange, 500, "{}");
                } else if (path.equals("/events")) {
                    for (String line : new String(body, StandardCharsets.UTF_8).split("\n")) {
                        if (!line.isEmpty()) {
                            this.events.add(line);
                        }
                    }
                    respond(exchange, 202, "{}");
                } else {
                    this.reports.add(body);
                    respond(exchange, 202, "{}");
                }
            } else {
                respond(exchange, 404, "{}");
            }
        } catch (JSONException e) {
            respond(exchange, 400, "{}");
        }
    }

    private JSONObject settings(String app) throws JSONException {
        JSONObject settings = new JSONObject()
                .put("cache_duration", 3600)
                .put("app", new JSONObject().put("status", this.apps.containsKey(app) ? "configured" : "new")
                        .put("url", url("/apps")).put("reports_url", url("/reports")));
        synchronized (this.sections) {
            for (Map.Entry<String, JSONObject> section : this.sections.entrySet()) {
                settings.put(section.getKey(), section.getValue());
            }
        }
        return settings;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
