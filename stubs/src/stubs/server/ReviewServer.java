// Stand-in for the app's server reviews-server.example: a small in-memory HTTPS server for /apps/streetreview/php/*.php.
package stubs.server;

import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import javax.net.ssl.*;

public class ReviewServer {
    private static final String PASS = "streetreviewer", PREFIX = "/apps/streetreview/php/";
    private static HttpsServer server;

    static class Loc { int id; String street, suburb, state, country; double lat, lng; }
    static class Rev { Loc loc; String email, name, livedthere, likednow, review, dateadded; int ideal, liked; }

    private static final Map<String, String[]> users = new HashMap<>(); // email -> name, deviceid, uid
    private static final List<Loc> locs = new ArrayList<>();
    private static final List<Rev> revs = new ArrayList<>(); // oldest first

    public static synchronized void start() {
        if (server != null) return;
        try {
            String dir = System.getProperty("stubs.dir");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(dir != null ? dir + "/server.p12" : "stubs/server.p12")) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", ReviewServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
            Thread t = new Thread(s::start); // a daemon thread, so the dispatcher thread it creates is one too
            t.setDaemon(true);
            t.start();
            t.join();
            server = s;
        } catch (BindException e) {
            // another instance already listens on 443
        } catch (Exception e) {
            throw new IllegalStateException("ReviewServer failed to start", e);
        }
    }

    public static void main(String[] a) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String out;
        try {
            Map<String, String> f = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String p = ex.getRequestURI().getPath();
            String name = p.startsWith(PREFIX) && p.endsWith(".php") ? p.substring(PREFIX.length(), p.length() - 4) : "";
            synchronized (ReviewServer.class) { out = answer(name, f); }
            if (out == null) { code = 404; out = "Not found"; }
        } catch (IllegalArgumentException e) {
            code = 400; out = "Bad request: " + e.getMessage();
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.putIfAbsent(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String str(Map<String, String> f, String k) {
        String v = f.get(k);
        if (v == null) throw new IllegalArgumentException("missing field " + k);
        return v;
    }

    private static double num(Map<String, String> f, String k, boolean integer) {
        String v = str(f, k);
        try {
            double d = integer ? Integer.parseInt(v) : Double.parseDouble(v);
            if (Double.isFinite(d)) return d;
        } catch (NumberFormatException e) { /* below */ }
        throw new IllegalArgumentException("bad number " + k);
    }

    private static String answer(String name, Map<String, String> f) {
        switch (name) {
            case "adduser":
                users.put(str(f, "email"), new String[] {str(f, "name"), str(f, "deviceid"), str(f, "uid")});
                return "OK";
            case "getnumber": {
                str(f, "email");
                String st = str(f, "street"), sb = str(f, "suburb"), c = str(f, "country");
                List<Rev> l = where(r -> r.loc.street.equals(st) && r.loc.suburb.equals(sb) && r.loc.country.equals(c));
                return l.size() + "\r\n" + avg(l);
            }
            case "radius": {
                double lat = num(f, "lat", false), lon = num(f, "lon", false);
                str(f, "email");
                String c = str(f, "country");
                StringJoiner j = new StringJoiner("\n");
                for (Loc o : locs) {
                    List<Rev> l = where(r -> r.loc == o);
                    if (o.country.equals(c) && !l.isEmpty() && km(lat, lon, o.lat, o.lng) <= 5)
                        j.add(o.id + "," + o.lat + "," + o.lng + "," + l.size() + "," + o.street + "," + o.suburb
                                + "," + o.state + "," + o.country + "," + avg(l));
                }
                return j.toString();
            }
            case "addreview": {
                Rev r = new Rev();
                r.email = str(f, "email"); r.name = str(f, "name");
                String st = str(f, "street"), sb = str(f, "suburb"), sa = str(f, "state"), c = str(f, "country");
                double lat = num(f, "lat", false), lng = num(f, "lng", false);
                r.ideal = (int) num(f, "ideal", true); r.liked = (int) num(f, "liked", true);
                if (r.ideal < 0 || r.ideal > 10) throw new IllegalArgumentException("ideal not in 0..10");
                r.livedthere = str(f, "livedthere"); r.likednow = str(f, "likednow"); r.review = str(f, "review");
                r.loc = find(st, sb, sa, c);
                boolean created = r.loc == null;
                if (created) {
                    Loc o = r.loc = new Loc();
                    o.id = locs.size() + 1; o.street = st; o.suburb = sb; o.state = sa; o.country = c; o.lat = lat; o.lng = lng;
                    locs.add(o);
                }
                revs.removeIf(x -> x.loc == r.loc && x.email.equals(r.email));
                r.dateadded = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                revs.add(r);
                return created ? String.valueOf(r.loc.id) : "OK";
            }
            case "getyourrating": {
                String e = str(f, "email");
                Loc o = find(str(f, "street"), str(f, "suburb"), str(f, "state"), str(f, "country"));
                for (Rev r : revs)
                    if (r.loc == o && r.email.equals(e)) return json(r, false);
                return "{}";
            }
            case "getreviews": {
                int id = (int) num(f, "locationid", true);
                String c = str(f, "country"), e = str(f, "email");
                List<Rev> l = where(r -> id == -1 ? r.email.equals(e) : r.loc.id == id && r.loc.country.equals(c));
                Collections.reverse(l); // newest first
                StringJoiner j = new StringJoiner(",", "[", "]");
                for (Rev r : l) j.add(json(r, true));
                return j.toString();
            }
            default:
                return null;
        }
    }

    private static List<Rev> where(Predicate<Rev> p) {
        List<Rev> l = new ArrayList<>();
        for (Rev r : revs) if (p.test(r)) l.add(r);
        return l;
    }

    private static String json(Rev r, boolean full) {
        return "{" + (full ? "\"name\":" + q(r.name) + "," : "") + "\"ideal\":" + r.ideal + ",\"liked\":" + r.liked
                + ",\"livedthere\":" + q(r.livedthere) + ",\"likednow\":" + q(r.likednow)
                + (full ? ",\"dateadded\":" + q(r.dateadded) : "") + ",\"review\":" + q(r.review)
                + (full ? ",\"street\":" + q(r.loc.street) + ",\"suburb\":" + q(r.loc.suburb) : "") + "}";
    }

    private static Loc find(String street, String suburb, String state, String country) {
        for (Loc o : locs)
            if (o.street.equals(street) && o.suburb.equals(suburb) && o.state.equals(state) && o.country.equals(country)) return o;
        return null;
    }

    private static String avg(List<Rev> l) {
        double sum = 0;
        for (Rev r : l) sum += r.ideal;
        return l.isEmpty() ? "0" : BigDecimal.valueOf(sum / l.size()).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) { // haversine
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static String q(String s) { // JSON string
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            int i = "\"\\\n\r\t\b\f".indexOf(c);
            if (i >= 0) b.append('\\').append("\"\\nrtbf".charAt(i));
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
