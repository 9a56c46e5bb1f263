// Stand-in for the app's backend servers (not here): a small HTTP server on 127.0.0.1 that serves every URL ApiClient calls.
package standin;

import com.dorvetec.ohbike.model.ApiConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's hosts are reached as the first path segment: https://vehicle.backend.example/vehicle/
 * becomes http://127.0.0.1:port/vehicle.backend.example/vehicle/ once {@link #pointAt} has
 * rewritten an ApiConfig. Form and multipart POSTs (and the one signed GET) are dispatched on the
 * field "t" and refused unless the page's signature verifies. Its vehicles, racks, fences, places,
 * versions and payment settings come from backend.json beside this file (or the file -Dbackend
 * names); uploads are kept in target/backend-uploads. Every request served is logged in
 * {@link #served}.
 */
public class Backend {
    public static final String SECRET = "local-page-secret";

    public final List<String> served = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<>());
    public JSONObject data;
    private final HttpServer server;
    private final File uploadDir = new File("target/backend-uploads");
    private int orderNumber = 1000;

    public Backend() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("backend", "stubs/host/standin/backend.json")).toPath()), StandardCharsets.UTF_8));
        uploadDir.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Points every URL of the config at this server: "https://host/path" becomes "base/host/path".
     */
    public void pointAt(ApiConfig config) throws IllegalAccessException {
        for (Field f : ApiConfig.class.getFields()) {
            if (f.getType() == String.class && f.get(config) != null) {
                f.set(config, ((String) f.get(config)).replaceFirst("^https?://", base()));
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        String type = "application/json";
        Map<String, String> fields = new TreeMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        try {
            readFields(ex, fields, files);
            if (path.startsWith("/pictures/") || path.startsWith("/uploads/")) {
                body = path.startsWith("/uploads/") ? uploads.get(path.substring(9))
                        : Files.readAllBytes(new File(data.getJSONObject("pictures").getJSONObject(path.substring(10)).getString("file")).toPath());
                type = "image/png";
                if (body == null) throw new IllegalArgumentException("no such file");
            } else if (path.startsWith("/page/")) {
                body = "<html><body>page</body></html>".getBytes(StandardCharsets.UTF_8);
                type = "text/html";
            } else if (path.endsWith(".js") || path.endsWith("/logger/add")) {
                body = staticFile(path, fields).getBytes(StandardCharsets.UTF_8);
            } else if (!signed(fields)) {
                status = 403;
                body = "{\"errcode\":403,\"msg\":\"bad signature\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                body = answer(path, fields, files).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 400;
            body = ("{\"errcode\":400,\"msg\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        served.add(ex.getRequestMethod() + " " + path + (fields.containsKey("t") ? " t=" + fields.get("t") : "")
                + (files.isEmpty() ? "" : " files=" + files.keySet()) + " -> " + status);
        ex.getResponseHeaders().add("Content-Type", type);
        try {
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException e) {
            served.add("  answer to " + path + " not sent: " + e);
        }
    }

    private String staticFile(String path, Map<String, String> fields) throws JSONException {
        if (path.endsWith("/logger/add")) {
            logs.add(new TreeMap<>(fields));
            return "{\"errcode\":0}";
        }
        if (path.endsWith("/app_checker.js")) return data.getJSONObject("checker").toString();
        if (path.endsWith("/appBreaker/app.js")) return data.getJSONObject("breaker").toString();
        if (path.endsWith("/AppNeedChangeIcon/app.js")) return data.getJSONObject("icon").toString();
        if (path.endsWith("/beacom_status.js")) return data.getJSONObject("beaconStatus").toString();
        if (path.endsWith("/beaconRssiForAndroid.js")) return data.getJSONObject("beaconRssi").toString();
        if (path.endsWith("/h5config.js")) {
            JSONObject pages = data.getJSONObject("pages");
            JSONObject config = new JSONObject();
            for (java.util.Iterator<String> versions = pages.keys(); versions.hasNext(); ) {
                String version = versions.next();
                config.put(version, base() + pages.getString(version).substring(1));
            }
            return config.toString();
        }
        throw new IllegalArgumentException("no such file " + path);
    }

    /**
     * The page signs every request: sign = HMAC-SHA256 over the other fields as sorted k=v pairs
     * joined with '&'.
     */
    public static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean signed(Map<String, String> fields) {
        return fields.containsKey("sign") && fields.containsKey("timestamp") && sign(fields).equals(fields.get("sign"));
    }

    private JSONObject answer(String path, Map<String, String> f, Map<String, byte[]> files) throws Exception {
        String t = f.get("t");
        Object result;
        switch (t) {
            case "geonear":
                String kind = path.contains("/e_kickscooter/") ? "ekickscooter" : path.contains("/ebike/") ? "ebike"
                        : path.contains("/scooter/") ? "motorCycle" : "bikeCycle";
                result = inBounds(data.getJSONObject("vehicles").getJSONArray(kind), f.get("bounds"));
                break;
            case "racklist":
                result = inBounds(data.getJSONArray("racks"), f.get("bounds"));
                break;
            case "wheelchair_racklist":
                result = inBounds(data.getJSONArray("wheelchairRacks"), f.get("bounds"));
                break;
            case "station_list":
                result = data.getJSONArray("stations");
                break;
            case "fences":
                JSONArray areas = new JSONArray();
                JSONArray fences = data.getJSONArray("fences");
                for (int i = 0; i < fences.length(); i++) {
                    if (String.valueOf(fences.getJSONObject(i).getInt("vehicle_type")).equals(f.get("vehicle_type"))) {
                        areas.put(fences.getJSONObject(i));
                    }
                }
                result = areas;
                break;
            case "map.route":
                result = route(f.get("from"), f.get("to")).toString();
                break;
            case "poi_search":
                JSONArray found = new JSONArray();
                JSONArray places = data.getJSONArray("places");
                for (int i = 0; i < places.length(); i++) {
                    if (places.getJSONObject(i).getString("name").toLowerCase(Locale.ROOT).contains(f.get("q").toLowerCase(Locale.ROOT))) {
                        found.put(places.getJSONObject(i));
                    }
                }
                result = found;
                break;
            case "config_by_field":
                result = data.getJSONObject(f.get("p"));
                break;
            case "charge":
            case "charge_sca":
            case "scoot_ekick_vip_charge_sca":
                synchronized (this) {
                    orderNumber++;
                }
                result = new JSONObject().put("order_id", "R" + orderNumber).put("amount", Double.parseDouble(f.get("amount")))
                        .put("type", f.get("type")).put("channel", f.get("channel"));
                break;
            case "get_account_client_and_region":
                result = data.getJSONObject("region");
                break;
            case "version_check":
                String version = f.get("app_version");
                int state = compare(version, data.getString("minVersion")) < 0 ? 2 : compare(version, data.getString("latestVersion")) < 0 ? 1 : 0;
                result = new JSONObject().put("state", state).put("content", state == 0 ? "" : "Version " + data.getString("latestVersion") + " is out.");
                break;
            case "picture_config":
                JSONObject picture = data.getJSONObject("pictures").getJSONObject(f.get("type"));
                result = new JSONObject().put("picture_url", base() + "pictures/" + f.get("type")).put("picture_id", picture.getString("id"));
                break;
            case "update":
            case "upload":
            case "uploadauthenticationimage":
            case "order_picture_upload":
            case "driver_verify":
                if (files.isEmpty()) throw new IllegalArgumentException("no file");
                JSONObject stored = new JSONObject();
                for (Map.Entry<String, byte[]> e : files.entrySet()) {
                    String name = t + "-" + uploads.size() + "-" + e.getKey() + ".jpg";
                    uploads.put(name, e.getValue());
                    Files.write(new File(uploadDir, name).toPath(), e.getValue());
                    stored.put(e.getKey(), base() + "uploads/" + name);
                }
                String first = stored.getString(stored.keys().next());
                result = t.equals("driver_verify") ? stored : new JSONObject().put("download_url", first).put("upload_url", first);
                break;
            case "admin_oplog_needlogin":
                logs.add(new TreeMap<>(f));
                result = "";
                break;
            default:
                throw new IllegalArgumentException("unknown t " + t);
        }
        return new JSONObject().put("errcode", 0).put("data", result);
    }

    private static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /**
     * bounds is "nwLat,nwLng;seLat,seLng".
     */
    private static JSONArray inBounds(JSONArray items, String bounds) throws JSONException {
        String[] c = bounds.split("[,;]");
        double north = Double.parseDouble(c[0]), west = Double.parseDouble(c[1]), south = Double.parseDouble(c[2]), east = Double.parseDouble(c[3]);
        JSONArray inside = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            double lat = item.getDouble("latitude"), lng = item.getDouble("longitude");
            if (lat <= north && lat >= south && lng >= west && lng <= east) {
                inside.put(item);
            }
        }
        return inside;
    }

    /**
     * A directions answer for the straight way from one "lat,lng" to another, through its middle.
     */
    private JSONObject route(String from, String to) throws JSONException {
        String[] a = from.split(","), b = to.split(",");
        double lat1 = Double.parseDouble(a[0]), lng1 = Double.parseDouble(a[1]), lat2 = Double.parseDouble(b[0]), lng2 = Double.parseDouble(b[1]);
        double[][] points = {{lat1, lng1}, {(lat1 + lat2) / 2, (lng1 + lng2) / 2}, {lat2, lng2}};
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        double km = 6371.0 * 2 * Math.asin(Math.sqrt(h));
        JSONObject leg = new JSONObject()
                .put("distance", new JSONObject().put("text", String.format(Locale.ROOT, "%.1f km", km)))
                .put("duration", new JSONObject().put("text", Math.max(1, Math.round(km / 5.0 * 60)) + " mins"))
                .put("end_address", nearestPlace(lat2, lng2));
        JSONObject route = new JSONObject()
                .put("overview_polyline", new JSONObject().put("points", encode(points)))
                .put("bounds", new JSONObject()
                        .put("northeast", new JSONObject().put("lat", Math.max(lat1, lat2)).put("lng", Math.max(lng1, lng2)))
                        .put("southwest", new JSONObject().put("lat", Math.min(lat1, lat2)).put("lng", Math.min(lng1, lng2))))
                .put("legs", new JSONArray().put(leg));
        return new JSONObject().put("routes", new JSONArray().put(route)).put("status", "OK");
    }

    private String nearestPlace(double lat, double lng) throws JSONException {
        JSONArray places = data.getJSONArray("places");
        String best = lat + "," + lng;
        double bestDistance = 0.002;
        for (int i = 0; i < places.length(); i++) {
            JSONObject p = places.getJSONObject(i);
            double d = Math.hypot(p.getDouble("latitude") - lat, p.getDouble("longitude") - lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = p.getString("address");
            }
        }
        return best;
    }

    /**
     * Encoded polyline: each coordinate delta times 1e5, zig-zag, in 5-bit chunks plus 63.
     */
    static String encode(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void readFields(HttpExchange ex, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        if (ex.getRequestURI().getRawQuery() != null) {
            parseForm(ex.getRequestURI().getRawQuery(), fields);
        }
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (raw.length > 0) {
            parseForm(new String(raw, StandardCharsets.UTF_8), fields);
        }
    }

    private static void parseForm(String form, Map<String, String> fields) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
