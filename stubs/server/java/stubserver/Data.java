// Stand-in for the app's backend: reads its data files (TSV tables, "key: value" blocks) and turns day offsets into dates.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {

    final LocalDate today = LocalDate.now();
    final List<Map<String, String>> airports, fares, providers, promotionFares, hotels, kok, promotions, notices, tips, ads;
    final Map<String, String> settings;
    final byte[] image;

    Data(File dir) throws IOException {
        airports = table(new File(dir, "airports.tsv"));
        fares = table(new File(dir, "fares.tsv"));
        providers = table(new File(dir, "providers.tsv"));
        promotionFares = table(new File(dir, "promotion_fares.tsv"));
        hotels = table(new File(dir, "hotels.tsv"));
        kok = table(new File(dir, "kok.tsv"));
        promotions = blocks(new File(dir, "promotions.txt"));
        notices = blocks(new File(dir, "notices.txt"));
        tips = blocks(new File(dir, "tips.txt"));
        ads = blocks(new File(dir, "ads.txt"));
        settings = blocks(new File(dir, "settings.txt")).get(0);
        image = Files.readAllBytes(new File(dir, "image.png").toPath());
        for (Map<String, String> f : fares) {
            f.put("first_date", date(f.get("first")));
            f.put("last_date", date(f.get("last")));
        }
        for (Map<String, String> k : kok) {
            k.put("boarding_date", date(k.get("day")));
        }
        for (Map<String, String> n : notices) {
            n.put("datetime", date(n.get("day")));
        }
        for (Map<String, String> p : promotions) {
            String[] sale = p.get("sale").split(" ");
            String[] trip = p.get("trip").split(" ");
            p.put("sale_start", date(sale[0]));
            p.put("sale_end", date(sale[1]));
            p.put("start_date", date(trip[0]));
            p.put("end_date", date(trip[1]));
            p.put("d_day", p.get("d_day").isEmpty() ? "" : date(p.get("d_day")) + " 10:00:00");
        }
    }

    String date(String offset) {
        return today.plusDays(Integer.parseInt(offset.trim())).toString();
    }

    Map<String, String> airport(String code) {
        return find(airports, "code", code);
    }

    Map<String, String> promotion(String idx) {
        return find(promotions, "a_idx", idx);
    }

    static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> r : rows) {
            if (r.get(key).equalsIgnoreCase(String.valueOf(value))) return r;
        }
        return null;
    }

    static List<Map<String, String>> select(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            if (r.get(key).equals(value)) out.add(r);
        }
        return out;
    }

    private static List<String> lines(File f) throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (!l.startsWith("#")) out.add(l);
        }
        return out;
    }

    private static List<Map<String, String>> table(File f) throws IOException {
        List<String> lines = lines(f);
        String[] head = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String l : lines.subList(1, lines.size())) {
            if (l.trim().isEmpty()) continue;
            String[] cells = l.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) {
                row.put(head[i], cells[i]);
            }
            rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, String>> blocks(File f) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        Map<String, String> row = null;
        for (String l : lines(f)) {
            if (l.trim().isEmpty()) {
                row = null;
                continue;
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                rows.add(row);
            }
            int c = l.indexOf(':');
            row.put(l.substring(0, c).trim(), l.substring(c + 1).trim());
        }
        return rows;
    }
}
