/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server
 * run on this machine by the tests and the start, with its own small data
 * (data.json next to this file).
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppServer {
    public final JSONObject data;
    public final List<Map<String, String>> registered =
            Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final ExecutorService pool;

    private AppServer(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "AppServer");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public static AppServer start() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/stub/server/data.json")) {
            if (in == null) {
                throw new IOException("data.json not found");
            }
            AppServer s = new AppServer(
                    new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            s.server.start();
            return s;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String method = ex.getRequestMethod();
            if (method.equals("POST") || method.equals("PUT")) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                        params);
            }
            String path = ex.getRequestURI().getPath();
            synchronized (data) {
                if (path.equals("/ads.txt")) {
                    type = "text/plain; charset=utf-8";
                    body = adsList();
                } else {
                    body = answer(path, params).toString();
                }
            }
        } catch (Exception e) {
            code = 500;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private String adsList() throws JSONException {
        JSONArray packages = data.getJSONArray("Packages");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.getJSONObject(i);
            String link = p.isNull("link") ? "" : p.getString("link");
            if (link.isEmpty()) {
                link = url();
            }
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(p.getString("package")).append(", ").append(p.optString("x"))
                    .append(", ").append(p.optString("y")).append(", ").append(link);
        }
        return sb.toString();
    }

    private JSONObject answer(String path, Map<String, String> params) throws JSONException {
        JSONObject out = new JSONObject();
        out.put("Status", data.opt("Status"));
        if (path.equals("/harga")) {
            out.put("Data", data.getJSONArray("Harga"));
            out.put("Status_Pembayaran", data.opt("Status_Pembayaran"));
        } else if (path.equals("/bill_proses")) {
            out.put("Data", bill(params));
        } else if (params.containsKey("nik_data")) {
            out.put("Data", lookup("Ktp", "nik", params.get("nik_data"), "NIK"));
        } else if (params.containsKey("npwp_data")) {
            out.put("Data", lookup("Npwp", "NPWP", params.get("npwp_data"), "NPWP"));
        } else if (params.containsKey("voucher_data")) {
            JSONObject v = find("Voucher", "usr_voucher", params.get("voucher_data"));
            out.put("Data", v == null ? "NULL" : new JSONArray().put(v));
        } else if (params.containsKey("oauth") || params.containsKey("fcm_id")
                || params.containsKey("id_log") || params.containsKey("personName")) {
            registered.add(new LinkedHashMap<>(params));
        } else {
            out.put("Server", data.opt("Server"));
            out.put("Login", data.opt("Login"));
            out.put("Required", data.opt("Required"));
        }
        return out;
    }

    private JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray arr = data.getJSONArray(list);
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            if (o.optString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private JSONObject lookup(String list, String key, String value, String what)
            throws JSONException {
        JSONObject rec = find(list, key, value);
        if (rec == null) {
            return status("404", what + " tidak ditemukan");
        }
        return new JSONObject().put("status", "200")
                .put("message", new JSONObject().put("data", rec));
    }

    private JSONObject bill(Map<String, String> p) throws JSONException {
        boolean nik = "OK".equals(p.get("nik_status_data"));
        boolean npwp = "OK".equals(p.get("npwp_status_data"));
        boolean ads = "OK".equals(p.get("ads_status_data"));
        String email = p.get("email_data");
        int months;
        int qty;
        try {
            months = Integer.parseInt(String.valueOf(p.get("bln_data")).trim());
            qty = Integer.parseInt(String.valueOf(p.get("qty_data")).trim());
        } catch (NumberFormatException e) {
            months = 0;
            qty = 0;
        }
        if (!(nik || npwp) || months <= 0 || qty <= 0 || email == null
                || email.isBlank() || !email.contains("@")) {
            return status("400", "Pesanan tidak lengkap");
        }
        long total = 0;
        if (nik) {
            total += price("NIK") * qty;
        }
        if (npwp) {
            total += price("NPWP") * qty;
        }
        if (ads) {
            total += price("ADS");
        }
        total *= months;
        return status("200", "Tagihan Rp" + total + ",- telah dikirim ke " + email.trim());
    }

    private long price(String jenis) throws JSONException {
        JSONObject o = find("Harga", "jenis", jenis);
        return o == null ? 0 : Long.parseLong(o.getString("harga").trim());
    }

    private static JSONObject status(String code, String message) throws JSONException {
        return new JSONObject().put("status", code).put("message", message);
    }
}
