// Stand-in for the app's backend: flight search over the fare data (legs by route and day, itineraries, prices).
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Flights {

    static final class Leg {
        String airline, logo, leave, arrive, duration;
        int stops, price;
    }

    static final class Itinerary {
        Leg out, back;
        int price;
    }

    private final Data data;

    Flights(Data data) {
        this.data = data;
    }

    static String code(String s) {
        return s == null ? "" : s.replace("-sky", "").trim().toUpperCase();
    }

    private List<String> airports(String code) {
        List<String> out = new ArrayList<>();
        Map<String, String> row = data.airport(code);
        if (row == null || row.get("kind").equals("airport")) {
            out.add(code);
            return out;
        }
        for (Map<String, String> a : data.airports) {
            if (a.get("kind").equals("airport") && a.get("city").equals(row.get("city"))) out.add(a.get("code"));
        }
        return out;
    }

    List<Leg> legs(String from, String to, String date) {
        List<Leg> out = new ArrayList<>();
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) return out;
        List<String> f = airports(code(from));
        List<String> t = airports(code(to));
        for (int i = 0; i < data.fares.size(); i++) {
            Map<String, String> r = data.fares.get(i);
            if (date.compareTo(r.get("first_date")) < 0 || date.compareTo(r.get("last_date")) > 0) continue;
            if (f.contains(r.get("from")) && t.contains(r.get("to"))) {
                out.add(leg(r, 2 * i, date, r.get("time_out")));
            } else if (f.contains(r.get("to")) && t.contains(r.get("from"))) {
                out.add(leg(r, 2 * i + 1, date, r.get("time_back")));
            }
        }
        out.sort(Comparator.comparingInt(l -> l.price));
        return out;
    }

    private Leg leg(Map<String, String> r, int n, String date, String time) {
        Leg l = new Leg();
        int minutes = Integer.parseInt(r.get("minutes"));
        LocalDateTime leave = LocalDateTime.parse(date + "T" + time);
        long day = LocalDate.parse(date).toEpochDay();
        l.airline = r.get("airline");
        l.logo = "http://images.example/airlines/" + r.get("logo") + ".png";
        l.leave = leave.toString().replace('T', ' ');
        l.arrive = leave.plusMinutes(minutes).toString().replace('T', ' ');
        l.duration = minutes / 60 + "시간 " + minutes % 60 + "분";
        l.stops = Integer.parseInt(r.get("stops"));
        l.price = round(Integer.parseInt(r.get("price")) * (100 + (int) ((day * day * 13 + day * 5 + n * 7) % 5) * 8) / 100);
        return l;
    }

    List<Itinerary> search(Map<String, String> p) {
        String outDate = p.getOrDefault("outbound_date", "").split(" ")[0];
        String inDate = p.getOrDefault("inbound_date", "").split(" ")[0];
        String from = p.get("from_airport"), to = p.get("to_airport");
        int pax = 100 * (num(p, "adults", 1) + num(p, "students", 0)) + 75 * num(p, "children", 0) + 10 * num(p, "infants", 0);
        String cabin = p.getOrDefault("cabin_class", "e");
        int cabinRate = cabin.startsWith("f") ? 400 : cabin.startsWith("b") ? 250 : cabin.startsWith("p") ? 150 : 100;
        List<Itinerary> out = new ArrayList<>();
        List<Leg> backs = inDate.isEmpty() ? null : legs(to, from, inDate);
        for (Leg o : legs(from, to, outDate)) {
            if (backs == null) {
                out.add(itinerary(o, null, pax, cabinRate));
            } else {
                for (Leg b : backs) out.add(itinerary(o, b, pax, cabinRate));
            }
        }
        out.sort(Comparator.comparingInt(i -> i.price));
        return out.size() > 12 ? new ArrayList<>(out.subList(0, 12)) : out;
    }

    private static Itinerary itinerary(Leg o, Leg b, int pax, int cabinRate) {
        Itinerary i = new Itinerary();
        i.out = o;
        i.back = b;
        long perPerson = (long) (o.price + (b == null ? 0 : b.price)) * cabinRate / 100;
        i.price = round((int) (perPerson * pax / 100));
        return i;
    }

    static int round(int won) {
        return (won + 50) / 100 * 100;
    }

    static String won(int won) {
        return String.format("%,d", won);
    }

    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
