// Stand-in for the app's backend: an HTTP server on 127.0.0.1:80 and :8080, and HTTPS on :443 under the same host names,
// answering every path the app calls.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static stubserver.Json.obj;

public final class BackendServer {

    private static final String[] REGIONS = {"01", "02", "03", "04", "05", "06"};

    private static Data data;
    private static Flights flights;
    private static final Map<String, Set<String>> favorites = new HashMap<>();
    private static final Map<String, Set<String>> alarms = new HashMap<>();
    private static final Map<String, List<Map<String, String>>> history = new HashMap<>();
    private static final Set<String> fcmIds = new HashSet<>();
    private static final List<Map<String, String>> inquiries = new ArrayList<>();
    private static final List<String> logs = new ArrayList<>();
    /** Every request as "path {params}", in arrival order: what the app sent. */
    public static final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    /** The paths of those that came over TLS. */
    public static final List<String> secure = java.util.Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Integer> counts = new HashMap<>();
    private static final Map<String, Search> searches = new HashMap<>();
    private static int lastId = 0;

    private static final class Search {
        String origin, destination, tripType;
        List<Object> itineraries;
        int delivered;
    }

    private BackendServer() {
    }

    public static synchronized void start() {
        if (System.getProperty("stubserver.started") != null) return;
        try {
            data = new Data(new File(System.getProperty("stubserver.data", "stubs/server/data")));
            flights = new Flights(data);
            final List<HttpServer> servers = new ArrayList<>();
            try {
                for (int port : new int[]{80, 8080, 443}) servers.add(bind(port));
            } catch (IOException e) {
                for (HttpServer s : servers) s.stop(0);
                throw e;
            }
            Thread starter = new Thread(() -> servers.forEach(HttpServer::start));
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: cannot start: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("stubserver.started", "true");
    }

    public static void main(String[] a) throws InterruptedException {
        start();
        System.out.println("stub server listening on 127.0.0.1:80, :8080 and :443");
        Thread.currentThread().join();
    }

    private static HttpServer bind(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(System.getProperty("stubserver.host", "127.0.0.1")), port);
        HttpServer s = port == 443 ? tls(HttpsServer.create(address, 50)) : HttpServer.create(address, 50);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        s.createContext("/", BackendServer::handle);
        return s;
    }

    /** TLS with the backend hosts' self-signed key from data/backend.p12, the file the tests also trust. */
    private static HttpsServer tls(HttpsServer s) throws IOException {
        char[] password = "stubserver".toCharArray();
        try (InputStream in = new FileInputStream(new File(System.getProperty("stubserver.data", "stubs/server/data"), "backend.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(managers.getKeyManagers(), null, null);
            s.setHttpsConfigurator(new HttpsConfigurator(context));
            // JSSE reads its EC groups once, from the first provider that has EC parameters. Robolectric puts Conscrypt
            // first, which refuses some of them, so the first engine is made with the JDK's providers alone.
            List<Provider> providers = Arrays.asList(Security.getProviders());
            Provider conscrypt = Security.getProvider("Conscrypt");
            if (conscrypt != null) Security.removeProvider("Conscrypt");
            try {
                context.createSSLEngine();
            } finally {
                if (conscrypt != null) Security.insertProviderAt(conscrypt, providers.indexOf(conscrypt) + 1);
            }
            return s;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String type = "text/plain; charset=utf-8";
        byte[] body;
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            requests.add(path + " " + p);
            if (ex instanceof HttpsExchange) secure.add(path);
            if (path.equals(System.getProperty("stubserver.failing"))) {
                ex.sendResponseHeaders(503, -1);
                ex.close();
                return;
            }
            String lower = path.toLowerCase();
            if (lower.matches(".*\\.(png|jpe?g|gif)")) {
                type = "image/png";
                body = data.image;
            } else {
                if (path.equals("/ticket/kayak/polling")) Thread.sleep(1000);
                Object answer;
                synchronized (BackendServer.class) {
                    answer = answer(path, p);
                }
                if (answer instanceof String && ((String) answer).startsWith("<!DOCTYPE html>")) {
                    type = "text/html; charset=utf-8";
                } else if (!(answer instanceof String)) {
                    type = "application/json; charset=utf-8";
                    answer = Json.write(answer);
                }
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            body = ("error: " + e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Object answer(String path, Map<String, String> p) {
        String uid = p.getOrDefault("uid", "");
        String idx = p.getOrDefault("idx", "");
        switch (path) {
            case "/_airlines/settings_android.php":
                Map<String, Object> settings = new LinkedHashMap<>();
                for (String k : data.settings.keySet()) {
                    settings.put(k, System.getProperty("stubserver." + k, data.settings.get(k)));
                }
                return settings;
            case "/_airlines/list_content_v3.php":
                return promotionList(p, uid, false);
            case "/_airlines/list_top_banner.php":
                return promotionList(p, uid, true);
            case "/_airlines/promotion_info_test.php":
                return promotionInfo(data.promotion(idx));
            case "/_airlines/list_hotels.php":
                return hotels(p.getOrDefault("a_idx", ""));
            case "/_airlines/list_ad_info.php":
                return ad("info", "ai_idx");
            case "/_airlines/list_ad_ticket.php":
                return ad("ticket", "at_idx");
            case "/_airlines/list_ad_daily.php":
                return ad("daily", "ad_idx");
            case "/_airlines/list_tips.php":
                List<Object> tips = new ArrayList<>();
                for (Map<String, String> t : data.tips) tips.add(new LinkedHashMap<>(t));
                return tips;
            case "/_airlines/list_notice.php":
                List<Object> notices = new ArrayList<>();
                for (Map<String, String> n : data.notices) {
                    notices.add(obj("idx", n.get("idx"), "subject", n.get("subject"), "datetime", n.get("datetime")));
                }
                return notices;
            case "/_airlines/notice.php":
                Map<String, String> n = Data.find(data.notices, "idx", idx);
                return n == null ? obj() : obj("idx", n.get("idx"), "subject", n.get("subject"),
                        "datetime", n.get("datetime"), "content", n.get("content"));
            case "/_airlines/contact_input.php":
                inquiries.add(p);
                return "success";
            case "/_airlines/list_airport.php":
                return airports(p.getOrDefault("keyword", ""));
            case "/_airlines/list_airport_fav.php":
                return airports("");
            case "/_airlines/fcm_update_android.php":
                return fcmIds.add(p.getOrDefault("fcm_id", "")) ? "true" : "duplication";
            case "/_airlines/user/favorite_toggle.php":
                return toggle(favorites, uid, p.getOrDefault("p_idx", ""));
            case "/_airlines/user/favorite_check.php":
                return String.valueOf(set(favorites, uid).contains(p.getOrDefault("p_idx", "")));
            case "/_airlines/user/favorite_list.php":
                return favoriteList(uid);
            case "/_airlines/user/alarm_toggle.php":
                return toggle(alarms, uid, p.getOrDefault("p_idx", ""));
            case "/_airlines/user/alarm_check.php":
                Map<String, String> promo = data.promotion(p.getOrDefault("p_idx", ""));
                return obj("is_alarm", promo == null ? "N" : promo.get("alarm"),
                        "is_check", set(alarms, uid).contains(p.getOrDefault("p_idx", "")) ? "Y" : "N");
            case "/_airlines/user/ticket_search_list.php":
                return historyList(uid);
            case "/_airlines/user/ticket_delete.php":
                return history(uid).removeIf(h -> h.get("tr_idx").equals(p.get("tr_idx"))) ? "success" : "fail";
            case "/_airlines/log/ticket_result_update.php":
                addHistory(p);
                return log(path, p);
            case "/_airlines/calendar/price_calendar_airport.php":
                return calendarAirports(idx);
            case "/_airlines/calendar/price_calendar_list.php":
                return calendar(idx, p.get("from_airport"), p.get("to_airport"), false);
            case "/_airlines/calendar/price_calendar_list_single.php":
                return calendar(idx, p.get("from_airport"), p.get("to_airport"), true);
            case "/_app/kok/kok_list.php":
                return kokList(idx);
            case "/_app/daily/daily_price_list.php":
                return dailyPrices(p.getOrDefault("from_airport", ""), p.getOrDefault("to_airport", ""));
            case "/ticket/kayak":
                return kayakStart(p);
            case "/ticket/kayak/polling":
                return kayakPoll(p.getOrDefault("search_id", ""));
            case "/ticket":
                return oldSearch(p);
            default:
                if (path.endsWith(".html") || path.startsWith("/_airlines/html/") || path.equals("/")) {
                    return page(path, p);
                }
                return log(path, p);
        }
    }

    private static String log(String path, Map<String, String> p) {
        logs.add(path + " " + p);
        counts.merge(path, 1, Integer::sum);
        String id = p.containsKey("idx") ? p.get("idx") : p.getOrDefault("p_idx", p.get("h_idx"));
        if (id != null) counts.merge(path + "#" + id, 1, Integer::sum);
        return "ok";
    }

    private static Set<String> set(Map<String, Set<String>> m, String uid) {
        return m.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private static String toggle(Map<String, Set<String>> m, String uid, String pIdx) {
        Set<String> s = set(m, uid);
        if (s.remove(pIdx)) return "delete";
        s.add(pIdx);
        return "add";
    }

    private static String expired(Map<String, String> promo) {
        return promo.get("sale_end").compareTo(LocalDate.now().toString()) < 0 ? "Y" : "N";
    }

    private static String period(Map<String, String> promo, String from, String to) {
        return promo.get(from).replace('-', '.') + " ~ " + promo.get(to).replace('-', '.');
    }

    private static List<Object> promotionList(Map<String, String> p, String uid, boolean banners) {
        boolean filter = "Y".equalsIgnoreCase(p.get("is_filter"));
        List<Object> out = new ArrayList<>();
        for (Map<String, String> promo : data.promotions) {
            if (expired(promo).equals("Y") || (banners && !promo.get("banner").equals("Y"))) continue;
            if (filter && !"Y".equals(p.get("filter_" + promo.get("region")))
                    && !("Y".equals(p.get("filter_07")) && promo.get("is_calendar").equals("Y"))) continue;
            String sale = promo.get("sale_start").substring(5).replace('-', '/') + " ~ " + promo.get("sale_end").substring(5).replace('-', '/');
            out.add(obj("is_calendar", promo.get("is_calendar"),
                    "is_favorite", set(favorites, uid).contains(promo.get("a_idx")) ? "Y" : "N",
                    "subject", promo.get("subject"), "event_url", promo.get("event_url"),
                    "airlines", promo.get("airlines"), "airlines_orig", promo.get("airlines"), "period", sale,
                    "thumbnail", promo.get("thumbnail"), "event_type", "promotion", "a_idx", promo.get("a_idx"),
                    "view_cnt", String.valueOf(Integer.parseInt(promo.get("view_cnt")) + views(promo.get("a_idx"))),
                    "text_content", "", "is_blank", promo.get("is_blank"), "w", "716", "h", "350"));
        }
        return out;
    }

    private static int views(String aIdx) {
        return counts.getOrDefault("/_airlines/update_view_count.php#" + aIdx, 0);
    }

    private static List<Object> favoriteList(String uid) {
        List<Object> out = new ArrayList<>();
        for (String aIdx : set(favorites, uid)) {
            Map<String, String> promo = data.promotion(aIdx);
            if (promo == null) continue;
            Map<String, Object> f = obj("a_idx", aIdx, "subject", promo.get("subject").replace('|', ' '), "event_url", promo.get("event_url"),
                    "is_blank", promo.get("is_blank"), "thumbnail", promo.get("thumbnail"), "is_expired", expired(promo),
                    "airlines_orig", promo.get("airlines"), "period_trip", period(promo, "start_date", "end_date"));
            for (String r : REGIONS) f.put("filter_" + r, promo.get("region").equals(r) ? "Y" : "N");
            f.put("is_calendar", promo.get("is_calendar"));
            out.add(0, f);
        }
        return out;
    }

    private static Object promotionInfo(Map<String, String> promo) {
        if (promo == null) return obj();
        String aIdx = promo.get("a_idx");
        List<Object> priceList = new ArrayList<>();
        Map<String, List<Object>> byFrom = new LinkedHashMap<>();
        String calFrom = null, calTo = null;
        for (Map<String, String> f : Data.select(data.promotionFares, "a_idx", aIdx)) {
            List<Object> infos = byFrom.get(f.get("from"));
            if (infos == null) {
                infos = new ArrayList<>();
                byFrom.put(f.get("from"), infos);
                priceList.add(obj("from_airport", f.get("from"), "from_airport_kor", kor(f.get("from")), "price_info", infos));
            }
            infos.add(obj("to_airport", f.get("to"), "to_airport_kor", kor(f.get("to")), "price", f.get("price"),
                    "is_calendar", f.get("is_calendar")));
            if (calFrom == null && f.get("is_calendar").equals("Y") && promo.get("is_calendar").equals("Y")) {
                calFrom = f.get("from");
                calTo = f.get("to");
            }
        }
        boolean cal = promo.get("is_calendar").equals("Y");
        return obj("info", promo.get("info"), "img_top", promo.get("img_top"), "card_url", promo.get("thumbnail"),
                "w_card", "716", "h_card", "350", "a_idx", aIdx, "airlines_orig", promo.get("airlines"),
                "title", promo.get("subject"), "tags", promo.get("tags"), "start_date", promo.get("start_date"),
                "end_date", promo.get("end_date"), "period_sales", period(promo, "sale_start", "sale_end"),
                "period_trip", period(promo, "start_date", "end_date"), "price_list", priceList,
                "price_type", promo.get("price_type"), "baggage_text", promo.get("baggage_text"),
                "calendar_info", cal ? "캘린더 제공" : "", "baggage_carry", promo.get("baggage_carry"),
                "baggage_checked", promo.get("baggage_checked"), "baggage_url", promo.get("baggage_url"),
                "tel", promo.get("tel"), "calendar_type", promo.get("calendar_type"),
                "calendar_comment", promo.get("calendar_comment"),
                "search_datetime", cal ? data.today.toString().replace('-', '.') + " 09시 검색 기준" : "", "d_day", promo.get("d_day"),
                "is_calendar", promo.get("is_calendar"),
                "cal_data", calFrom == null ? new ArrayList<>() : calendar(aIdx, calFrom, calTo, true));
    }

    private static String kor(String code) {
        Map<String, String> a = data.airport(Flights.code(code));
        return a == null ? code : a.get("kor");
    }

    private static List<Object> hotels(String aIdx) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> h : Data.select(data.hotels, "a_idx", aIdx)) {
            out.add(obj("h_title", h.get("h_title"), "h_state", h.get("h_state"), "h_nation", h.get("h_nation"),
                    "rating", h.get("rating"), "img_hotel", "http://images.example/hotel/" + h.get("h_idx") + ".png",
                    "link_url", "http://hotel.example/hotel.html?h=" + h.get("h_idx"), "link_type", h.get("link_type"),
                    "h_idx", h.get("h_idx")));
        }
        return out;
    }

    private static Object ad(String kind, String idxKey) {
        Map<String, String> ad = Data.find(data.ads, "kind", kind);
        return obj("img_url", ad.get("img_url"), "ad_url", ad.get("ad_url"), idxKey, ad.get("idx"), "ad_type", ad.get("ad_type"));
    }

    private static List<Object> airports(String keyword) {
        String k = keyword.trim().toLowerCase();
        List<Object> out = new ArrayList<>();
        for (Map<String, String> a : data.airports) {
            boolean match = k.isEmpty() ? a.get("fav").equals("Y")
                    : a.get("kor").toLowerCase().contains(k) || a.get("eng").toLowerCase().contains(k)
                    || a.get("code").toLowerCase().contains(k) || city(a).toLowerCase().contains(k);
            if (match) {
                out.add(obj("place_name", a.get("kor"), "country_name", a.get("country"), "orig_id", a.get("code"),
                        "city_id", a.get("city"), "place_id", a.get("kind").equals("city") ? a.get("city") : a.get("code")));
            }
        }
        return out;
    }

    private static String city(Map<String, String> airport) {
        Map<String, String> c = Data.find(data.airports, "city", airport.get("city"));
        return c.get("kor") + " " + c.get("eng");
    }

    private static List<Map<String, String>> history(String uid) {
        return history.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static void addHistory(Map<String, String> p) {
        if (p.getOrDefault("uid", "").isEmpty()) return;
        Map<String, String> h = new LinkedHashMap<>();
        h.put("tr_idx", String.valueOf(++lastId));
        for (String k : new String[]{"uid", "from_airport", "to_airport", "from_airport_kor", "to_airport_kor",
                "outbound_date", "inbound_date", "adults", "children", "infants", "cabin_class", "price",
                "carrier_name", "carrier_img"}) {
            h.put(k, p.getOrDefault(k, ""));
        }
        if (h.get("cabin_class").isEmpty()) h.put("cabin_class", "e");
        h.put("time", String.valueOf(System.currentTimeMillis()));
        history(p.get("uid")).add(0, h);
    }

    private static List<Object> historyList(String uid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> h : history(uid)) {
            Map<String, Object> row = new LinkedHashMap<>(h);
            long min = (System.currentTimeMillis() - Long.parseLong(h.get("time"))) / 60000;
            row.remove("time");
            row.put("update_str", min < 1 ? "방금 전" : min < 60 ? min + "분 전" : min < 1440 ? min / 60 + "시간 전" : min / 1440 + "일 전");
            out.add(row);
        }
        return out;
    }

    private static List<Object> calendarAirports(String idx) {
        List<Object> out = new ArrayList<>();
        Map<String, List<Object>> tos = new LinkedHashMap<>(), kors = new LinkedHashMap<>();
        for (Map<String, String> f : Data.select(data.promotionFares, "a_idx", idx)) {
            if (!f.get("is_calendar").equals("Y")) continue;
            if (!tos.containsKey(f.get("from"))) {
                tos.put(f.get("from"), new ArrayList<>());
                kors.put(f.get("from"), new ArrayList<>());
                out.add(obj("idx", idx, "from_airport", f.get("from"), "from_airport_kor", kor(f.get("from")),
                        "to_airport", tos.get(f.get("from")), "to_airport_kor", kors.get(f.get("from"))));
            }
            tos.get(f.get("from")).add(f.get("to"));
            kors.get(f.get("from")).add(kor(f.get("to")));
        }
        return out;
    }

    private static List<Object> calendar(String idx, String from, String to, boolean single) {
        List<Object> out = new ArrayList<>();
        Map<String, String> promo = data.promotion(idx);
        Map<String, String> fare = null;
        for (Map<String, String> f : Data.select(data.promotionFares, "a_idx", idx)) {
            if (f.get("from").equals(Flights.code(from)) && f.get("to").equals(Flights.code(to))) fare = f;
        }
        if (promo == null || fare == null) return out;
        int base = Integer.parseInt(fare.get("price"));
        LocalDate end = LocalDate.parse(promo.get("end_date"));
        for (LocalDate d = LocalDate.parse(promo.get("start_date")); !d.isAfter(end); d = d.plusDays(1)) {
            int outStep = new Random((d + fare.get("from") + fare.get("to")).hashCode()).nextInt(6);
            int inStep = new Random((d + fare.get("to") + fare.get("from")).hashCode()).nextInt(6);
            String outCheck = outStep <= 1 ? "Y" : "";
            if (single) {
                out.add(obj("boarding_date", d.toString(), "outbound_check", outCheck));
            } else {
                out.add(obj("boarding_date", d.toString(), "outbound_check", outCheck, "inbound_check", inStep <= 1 ? "Y" : "",
                        "outbound_price", String.valueOf(Flights.round(base * (100 + outStep * 10) / 100)),
                        "inbound_price", String.valueOf(Flights.round(base * (100 + inStep * 10) / 100))));
            }
        }
        return out;
    }

    private static List<Object> kokList(String idx) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> k : Data.select(data.kok, "p_idx", idx)) {
            out.add(obj("airlines", k.get("airlines"), "from_airport", k.get("from"), "to_airport", k.get("to"),
                    "from_airport_kor", kor(k.get("from")), "to_airport_kor", kor(k.get("to")),
                    "from_time", k.get("from_time"), "to_time", k.get("to_time"), "boarding_date", k.get("boarding_date"),
                    "price", Integer.parseInt(k.get("price")), "ticket_status", k.get("ticket_status"),
                    "ki_idx", Integer.parseInt(k.get("ki_idx")), "logo_url", "http://images.example/airlines/" + k.get("logo") + ".png"));
        }
        return out;
    }

    private static Object dailyPrices(String from, String to) {
        List<Object> prices = new ArrayList<>();
        int outLow = 0, inLow = 0, outHigh = 0;
        boolean any = false;
        for (int i = 1; i <= 60; i++) {
            String d = LocalDate.now().plusDays(i).toString();
            List<Flights.Leg> outs = flights.legs(from, to, d), ins = flights.legs(to, from, d);
            Flights.Leg o = outs.isEmpty() ? null : outs.get(0), b = ins.isEmpty() ? null : ins.get(0);
            any |= o != null || b != null;
            if (o != null) {
                outLow = outLow == 0 ? o.price : Math.min(outLow, o.price);
                outHigh = Math.max(outHigh, o.price);
            }
            if (b != null) inLow = inLow == 0 ? b.price : Math.min(inLow, b.price);
            prices.add(obj("boarding_date", d, "outbound_price", o == null ? "" : String.valueOf(o.price),
                    "inbound_price", b == null ? "" : String.valueOf(b.price),
                    "outbound_airlines", o == null ? "" : o.airline, "outbound_logo_url", o == null ? "" : o.logo,
                    "inbound_airlines", b == null ? "" : b.airline));
        }
        if (!any) prices.clear();
        return obj("info", obj("from_airport", Flights.code(from), "to_airport", Flights.code(to),
                "outbound_low_price", outLow, "inbound_low_price", inLow, "outbound_high_price", outHigh,
                "thumb_url", "http://images.example/daily/" + Flights.code(to) + ".png",
                "bg_url", "http://images.example/daily/" + Flights.code(to) + "_bg.png"), "price", prices);
    }

    private static Map<String, Object> leg(Flights.Leg l) {
        return obj("leave_time", l.leave, "arrive_time", l.arrive, "duration", l.duration, "stops", l.stops,
                "airline", l.airline, "airline_logo", l.logo);
    }

    private static Object kayakStart(Map<String, String> p) {
        String id = String.valueOf(++lastId);
        Search s = new Search();
        s.origin = Flights.code(p.get("from_airport"));
        s.destination = Flights.code(p.get("to_airport"));
        s.tripType = p.getOrDefault("inbound_date", "").isEmpty() ? "one_way" : "round_trip";
        s.itineraries = new ArrayList<>();
        int n = 0;
        for (Flights.Itinerary it : flights.search(p)) {
            List<Object> providers = new ArrayList<>();
            int low = 0;
            for (Map<String, String> pr : data.providers) {
                int price = Flights.round(it.price * (100 + Integer.parseInt(pr.get("markup"))) / 100);
                low = low == 0 ? price : Math.min(low, price);
                providers.add(obj("provider_name", pr.get("name"),
                        "booking_url", "http://ticket-shop.example/page/booking.html?p=" + pr.get("logo") + "&s=" + id + "&n=" + n,
                        "display_price", Flights.won(price) + "원", "provider_logo", "http://images.example/providers/" + pr.get("logo") + ".png"));
            }
            Map<String, Object> row = obj("outbound_info", leg(it.out));
            if (it.back != null) row.put("inbound_info", leg(it.back));
            row.put("provider_info", providers);
            row.put("display_price", Flights.won(low) + "원");
            row.put("display_price_amount", Flights.won(low));
            row.put("share_url", "http://promo.example/page/share.html?s=" + id + "&n=" + n++);
            s.itineraries.add(row);
        }
        if (s.itineraries.isEmpty()) return kayakAnswer(s, id, true);
        searches.put(id, s);
        s.delivered = 0;
        return kayakAnswer(s, id, false);
    }

    private static Object kayakPoll(String id) {
        Search s = searches.get(id);
        if (s == null) {
            s = new Search();
            s.origin = s.destination = s.tripType = "";
            s.itineraries = new ArrayList<>();
            return kayakAnswer(s, id, true);
        }
        s.delivered = Math.min(s.itineraries.size(), s.delivered + (s.itineraries.size() + 2) / 3);
        boolean done = s.delivered == s.itineraries.size();
        if (done) searches.remove(id);
        return kayakAnswer(s, id, done);
    }

    private static Object kayakAnswer(Search s, String id, boolean done) {
        return obj("completed", done ? "true" : "false", "search_id", id, "sid", "s" + id, "cluster", "1",
                "origin", s.origin, "destination", s.destination, "trip_type", s.tripType,
                "itineraries", new ArrayList<>(s.itineraries.subList(0, done ? s.itineraries.size() : s.delivered)));
    }

    private static Map<String, Object> oldLeg(Flights.Leg l) {
        List<Object> carrier = Collections.singletonList(obj("carrier_name", l == null ? "" : l.airline,
                "carrier_img", l == null ? "" : l.logo));
        return obj("Departure", l == null ? "" : l.leave, "Deparsture", l == null ? "" : l.leave,
                "Arrival", l == null ? "" : l.arrive, "Duration", l == null ? "" : l.duration,
                "Stops", l == null ? 0 : l.stops, "carrier", carrier);
    }

    private static Object oldSearch(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (Flights.Itinerary it : flights.search(p)) {
            List<Object> prices = new ArrayList<>();
            for (Map<String, String> pr : data.providers) {
                int price = Flights.round(it.price * (100 + Integer.parseInt(pr.get("markup"))) / 100);
                prices.add(obj("price", Flights.won(price) + "원", "price_amount", Flights.won(price), "agent", pr.get("name"),
                        "agent_img", "http://images.example/providers/" + pr.get("logo") + ".png",
                        "deep_link", "http://ticket-shop.example/page/booking.html?p=" + pr.get("logo") + "&n=" + n));
            }
            out.add(obj("outbound_info", oldLeg(it.out), "inbound_info", oldLeg(it.back), "price_info", prices,
                    "low_price", String.valueOf(it.price), "booking_detail", "http://ticket-shop.example/page/booking.html?n=" + n++));
        }
        return obj("OriginCode", Flights.code(p.get("from_airport")), "DestinationCode", Flights.code(p.get("to_airport")),
                "Itineraries", out);
    }

    private static String page(String path, Map<String, String> p) {
        String title, text;
        String i = p.getOrDefault("i", p.getOrDefault("idx", ""));
        Map<String, String> promo = data.promotion(i);
        if (path.endsWith("about.html")) {
            title = "앱 소개";
            text = "특가 항공권 알림과 전세계 최저가 항공권 검색을 한곳에서.";
        } else if (path.endsWith("privacy.html")) {
            title = "개인정보 처리방침";
            text = "이 앱은 익명 사용자 ID와 알림용 토큰만 보관합니다.";
        } else if (path.endsWith("terms.html")) {
            title = "이용약관";
            text = "항공권 예약과 결제는 각 판매처의 약관을 따릅니다.";
        } else if (path.endsWith("ticket.html")) {
            Map<String, String> k = Data.find(data.kok, "ki_idx", i);
            title = "콕콕특가 항공권";
            text = k == null ? "항공권을 찾을 수 없습니다." : k.get("airlines") + " " + kor(k.get("from")) + " → " + kor(k.get("to"))
                    + " " + k.get("boarding_date") + " " + k.get("from_time") + " " + Flights.won(Integer.parseInt(k.get("price"))) + "원 ("
                    + k.get("ticket_status") + ")";
        } else if (path.endsWith("price_info.php")) {
            title = promo == null ? "가격표" : promo.get("subject") + " 가격표";
            text = "항공사 홈페이지에서 날짜별 가격을 확인하세요.";
        } else if (promo != null) {
            title = promo.get("subject");
            text = promo.get("info") + "<br>" + period(promo, "sale_start", "sale_end");
        } else if (path.endsWith("hotel.html") || path.equals("/")) {
            Map<String, String> h = Data.find(data.hotels, "h_idx", p.getOrDefault("h", ""));
            title = h == null ? "호텔" : h.get("h_title");
            text = h == null ? "추천 호텔을 둘러보세요." : h.get("h_state") + ", " + h.get("h_nation") + " · 평점 " + h.get("rating");
        } else if (path.endsWith("booking.html")) {
            Map<String, String> pr = Data.find(data.providers, "logo", p.getOrDefault("p", ""));
            title = "항공권 예약";
            text = (pr == null ? "판매처" : pr.get("name")) + " 예약 페이지입니다.";
        } else {
            title = "안내";
            text = path;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title.replaceAll("<[^>]*>", "") + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            String k = e < 0 ? pair : pair.substring(0, e);
            String v = e < 0 ? "" : pair.substring(e + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
