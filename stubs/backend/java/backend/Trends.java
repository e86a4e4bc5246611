// Server stand-in: trend-chart data (omissions, appearance counts, shapes, hot-cold counts) computed from the stand-in's draws.
package backend;

import backend.Backend.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static backend.Backend.m;
import static backend.Store.str;

/**
 * A leak string has one entry per column: the column's label after a "-" where the draw hits it, else the number
 * of draws since it was last hit. Omissions count back through WARM draws before the window.
 */
class Trends {
    private static final int WARM = 100;
    private static final List<String> PRIMES = Arrays.asList("1", "2", "3", "5", "7", "11", "13", "17", "19", "23", "29", "31");
    private static final Function<String, Boolean> ODD = b -> Integer.parseInt(b) % 2 == 1;
    private static final Function<String, Boolean> PRIME = b -> PRIMES.contains("" + Integer.parseInt(b));

    /** The last n draws of a lottery (n from the request, 30 by default), oldest first, in its family's chart fields. */
    static Object chart(Req r) {
        Map<String, Object> d = Routes.lottery(r.p("lotid"));
        if (d == null) {
            return Routes.fail("无此彩种");
        }
        int n = Math.max(1, r.i("", r.i("q", 30)));
        History history = new History(d, n + WARM);
        List<String> issues = history.issues;
        List<String> draws = history.numbers;
        String lotId = str(d.get("lotId"));
        switch (lotId) {
            case "51":
            case "23529":
                return twoZones(lotId.equals("51"), issues, draws, n);
            case "33":
            case "52":
            case "35":
            case "10022":
                return digits(issues, draws, n);
            case "21406":
            case "31406":
            case "41406":
            case "51406":
                return eleven5(issues, draws, n);
            case "40001":
            case "30001":
            case "50001":
                return k3(issues, draws, n);
            case "23528":
                return qlc(issues, draws, n);
            default:
                return m("datas", rows(issues, draws, n));
        }
    }

    /** 双色球 (6 of 33 | 1 of 16) and 大乐透 (5 of 35 | 2 of 12): SsqZstDataInfo. */
    private static Map<String, Object> twoZones(boolean ssq, List<String> issues, List<String> draws, int n) {
        int redMax = ssq ? 33 : 35;
        int blueMax = ssq ? 16 : 12;
        List<List<String>> reds = new ArrayList<>();
        List<List<String>> blues = new ArrayList<>();
        for (String draw : draws) {
            reds.add(Arrays.asList(draw.split("\\|")[0].split(",")));
            blues.add(Arrays.asList(draw.split("\\|")[1].split(",")));
        }
        Cols red = new Cols(balls(redMax), reds, n);
        Cols blue = new Cols(balls(blueMax), blues, n);
        int redCount = reds.get(0).size();
        Cols dx = ratio(reds, n, redCount, big(redMax / 2));
        Cols jo = ratio(reds, n, redCount, ODD);
        Cols zh = ratio(reds, n, redCount, PRIME);
        List<List<String>> sums = new ArrayList<>();
        List<List<String>> tails = new ArrayList<>();
        for (List<String> r : reds) {
            int sum = 0;
            for (String b : r) {
                sum += Integer.parseInt(b);
            }
            sums.add(Collections.singletonList("" + sum));
            tails.add(Collections.singletonList("" + sum % 10));
        }
        Cols sum = new Cols(range(redCount * (redCount + 1) / 2, redCount * (2 * redMax - redCount + 1) / 2), sums, n);
        Cols tail = new Cols(range(0, 9), tails, n);
        List<Object> datas = new ArrayList<>();
        int from = draws.size() - n;
        for (int i = 0; i < n; i++) {
            List<String> r = reds.get(from + i);
            List<String> b = blues.get(from + i);
            int[] zones = new int[3];
            for (String ball : r) {
                zones[Math.min(2, (Integer.parseInt(ball) - 1) * 3 / redMax)]++;
            }
            Map<String, Object> row = m("issue", issues.get(from + i), "num", draws.get(from + i),
                    "rNumLeak", red.rows.get(i), "bNumLeak", blue.rows.get(i), "rdxRatio", dx.rows.get(i),
                    "rjoRatio", jo.rows.get(i), "rzhRatio", zh.rows.get(i), "rsum", sum.rows.get(i),
                    "rsumTail", tail.rows.get(i), "areaRatio", zones[0] + ":" + zones[1] + ":" + zones[2]);
            if (ssq) {
                String ball = b.get(0);
                row.put("bdx", big(blueMax / 2).apply(ball) ? "大" : "小");
                row.put("bjo", ODD.apply(ball) ? "奇" : "偶");
                row.put("bzh", PRIME.apply(ball) ? "质" : "合");
            } else {
                row.put("bjj", count(b, big(blueMax / 2)));
                row.put("bjo", count(b, ODD));
                row.put("bzh", count(b, PRIME));
            }
            datas.add(row);
        }
        Stats stats = new Stats(new String[]{"rnumLeak", "bnumLeak"}, red, blue);
        return m("datas", datas, "rNumLr", heat("rnumLeak", "rnum_temper", red, reds),
                "bNumLr", heat("bnumLeak", "bnum_temper", blue, blues), "Disappear", stats.counts,
                "avgLeak", stats.averages, "maxLeak", stats.maxima, "maxSequelCount", stats.runs);
    }

    /** 福彩3D, 排列三, 排列五, 七星彩: P3P5ZstDataInfo, one digit leak per position (r1num ...). */
    private static Map<String, Object> digits(List<String> issues, List<String> draws, int n) {
        List<List<String>> all = new ArrayList<>();
        for (String draw : draws) {
            all.add(Arrays.asList(draw.split(",")));
        }
        int len = all.get(0).size();
        String[] keys = new String[len];
        Cols[] positions = new Cols[len];
        for (int p = 0; p < len; p++) {
            List<List<String>> hits = new ArrayList<>();
            for (List<String> digits : all) {
                hits.add(Collections.singletonList("" + Integer.parseInt(digits.get(p))));
            }
            keys[p] = "r" + (p + 1) + "num";
            positions[p] = new Cols(range(0, 9), hits, n);
        }
        List<List<String>> seen = new ArrayList<>();
        List<List<String>> spans = new ArrayList<>();
        List<List<String>> sums = new ArrayList<>();
        for (List<String> digits : all) {
            List<String> distinct = new ArrayList<>();
            int min = 9;
            int max = 0;
            int sum = 0;
            for (String s : digits.subList(0, Math.min(len, 5))) {
                int v = Integer.parseInt(s);
                distinct.add("" + v);
                min = Math.min(min, v);
                max = Math.max(max, v);
                sum += v;
            }
            seen.add(distinct);
            spans.add(Collections.singletonList("" + (max - min)));
            sums.add(Collections.singletonList("" + sum));
        }
        int used = Math.min(len, 5);
        Cols odd = new Cols(new String[]{"1", "3", "5", "7", "9"}, seen, n);
        Cols even = new Cols(new String[]{"0", "2", "4", "6", "8"}, seen, n);
        Cols big = new Cols(new String[]{"9", "8", "7", "6", "5"}, seen, n);
        Cols small = new Cols(new String[]{"4", "3", "2", "1", "0"}, seen, n);
        Cols span = new Cols(range(0, 9), spans, n);
        Cols sum = new Cols(range(0, 9 * used), sums, n);
        Cols dx = ratio(seen, n, used, big(4));
        Cols jo = ratio(seen, n, used, ODD);
        List<Object> datas = new ArrayList<>();
        int from = draws.size() - n;
        for (int i = 0; i < n; i++) {
            Map<String, Object> row = m("issue", issues.get(from + i), "num", draws.get(from + i),
                    "jnum", odd.rows.get(i), "onum", even.rows.get(i), "dnum", big.rows.get(i), "xnum", small.rows.get(i),
                    "distance", span.rows.get(i), "sum", sum.rows.get(i), "dxRatio", dx.rows.get(i), "joRatio", jo.rows.get(i));
            for (int p = 0; p < len; p++) {
                row.put(keys[p], positions[p].rows.get(i));
            }
            datas.add(row);
        }
        Stats stats = new Stats(keys, positions);
        return m("datas", datas, "Disappear", stats.counts, "avgLeak", stats.averages, "maxLeak", stats.maxima,
                "maxSequelCount", stats.runs);
    }

    /** 11选5: NumLotZoushiInfo, the ball leaks of the whole draw, of each front position and of the front two and three. */
    private static Map<String, Object> eleven5(List<String> issues, List<String> draws, int n) {
        List<List<String>> all = new ArrayList<>();
        for (String draw : draws) {
            all.add(Arrays.asList(draw.split(",")));
        }
        Cols base = new Cols(balls(11), all, n);
        Cols[] pos = new Cols[3];
        for (int p = 0; p < 3; p++) {
            List<List<String>> hits = new ArrayList<>();
            for (List<String> balls : all) {
                hits.add(Collections.singletonList(balls.get(p)));
            }
            pos[p] = new Cols(balls(11), hits, n);
        }
        List<List<String>> front2 = new ArrayList<>();
        List<List<String>> front3 = new ArrayList<>();
        List<List<String>> first = new ArrayList<>();
        List<List<String>> shape2dx = new ArrayList<>();
        List<List<String>> shape2jo = new ArrayList<>();
        Function<String, Boolean> isBig = big(5);
        for (List<String> balls : all) {
            front2.add(balls.subList(0, 2));
            front3.add(balls.subList(0, 3));
            first.add(balls.subList(0, 1));
            shape2dx.add(Collections.singletonList(shape(balls.subList(0, 2), isBig, "大", "小")));
            shape2jo.add(Collections.singletonList(shape(balls.subList(0, 2), ODD, "奇", "偶")));
        }
        Cols f2 = new Cols(balls(11), front2, n);
        Cols f3 = new Cols(balls(11), front3, n);
        Cols n1dx = ratioOf(first, n, isBig, "大", "小");
        Cols n1jo = ratioOf(first, n, ODD, "奇", "偶");
        Cols n1zh = ratioOf(first, n, PRIME, "质", "合");
        List<List<String>> road = new ArrayList<>();
        for (List<String> b : first) {
            road.add(Collections.singletonList(Integer.parseInt(b.get(0)) % 3 + "路"));
        }
        Cols n1road = new Cols(new String[]{"0路", "1路", "2路"}, road, n);
        Cols f2dx = new Cols(new String[]{"大大", "大小", "小大", "小小"}, shape2dx, n);
        Cols f2jo = new Cols(new String[]{"奇奇", "奇偶", "偶奇", "偶偶"}, shape2jo, n);
        Cols f2dxRatio = ratio(front2, n, 2, isBig);
        Cols f2joRatio = ratio(front2, n, 2, ODD);
        Cols f3dxRatio = ratio(front3, n, 3, isBig);
        Cols f3joRatio = ratio(front3, n, 3, ODD);
        Cols dxRatio = ratio(all, n, 5, isBig);
        Cols joRatio = ratio(all, n, 5, ODD);
        Cols zhRatio = ratio(all, n, 5, PRIME);
        List<Object> data = new ArrayList<>();
        int from = draws.size() - n;
        for (int i = 0; i < n; i++) {
            data.add(m("id", issues.get(from + i), "issue", issues.get(from + i), "Num", draws.get(from + i),
                    "BaseLeak", base.rows.get(i), "N1_BaseLeak", pos[0].rows.get(i), "N2_BaseLeak", pos[1].rows.get(i),
                    "N3_BaseLeak", pos[2].rows.get(i), "F2_CBaseLeak", f2.rows.get(i), "F3_CBaseLeak", f3.rows.get(i),
                    "N1_dxLeak", n1dx.rows.get(i), "N1_joLeak", n1jo.rows.get(i), "N1_zhLeak", n1zh.rows.get(i),
                    "N1_012Leak", n1road.rows.get(i), "F2_dxLeak", f2dx.rows.get(i), "F2_joLeak", f2jo.rows.get(i),
                    "F2dxRatioLeak", f2dxRatio.rows.get(i), "F2joRatioLeak", f2joRatio.rows.get(i),
                    "F3dxRatioLeak", f3dxRatio.rows.get(i), "F3joRatioLeak", f3joRatio.rows.get(i),
                    "dxRatioLeak", dxRatio.rows.get(i), "joRatioLeak", joRatio.rows.get(i), "zhRatioLeak", zhRatio.rows.get(i)));
        }
        Cols[] kinds = {base, pos[0], pos[1], pos[2], f2, f3};
        Stats stats = new Stats(new String[]{"Base", "N1Base", "N2Base", "N3Base", "F2CBase", "F3CBase"}, kinds);
        Stats leaks = new Stats(new String[]{"BaseLeak", "N1BaseLeak", "N2BaseLeak", "N3BaseLeak", "F2CBaseLeak",
                "F3CBaseLeak"}, kinds);
        return m("data", data, "hit", stats.counts, "series", stats.runs, "c_max", leaks.maxima);
    }

    /** 快三: SzcZstK3Info, the sum, span, number, shape and pair leaks and the hot-cold counts of sums and numbers. */
    private static Map<String, Object> k3(List<String> issues, List<String> draws, int n) {
        List<List<String>> sums = new ArrayList<>();
        List<List<String>> spans = new ArrayList<>();
        List<List<String>> numbers = new ArrayList<>();
        List<List<String>> shapes = new ArrayList<>();
        List<List<String>> pairs = new ArrayList<>();
        List<List<String>> doubles = new ArrayList<>();
        List<String> styles = new ArrayList<>();
        for (String draw : draws) {
            int[] v = new int[3];
            for (int i = 0; i < 3; i++) {
                v[i] = Integer.parseInt(draw.split(",")[i]);
            }
            Arrays.sort(v);
            sums.add(Collections.singletonList("" + (v[0] + v[1] + v[2])));
            spans.add(Collections.singletonList("" + (v[2] - v[0])));
            List<String> seen = new ArrayList<>();
            List<String> pair = new ArrayList<>();
            List<String> twice = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                seen.add("" + v[i]);
                for (int j = i + 1; j < 3; j++) {
                    pair.add(v[i] == v[j] ? "" : "" + v[i] + v[j]);
                    twice.add(v[i] == v[j] ? "" + v[i] + v[j] : "");
                }
            }
            numbers.add(seen);
            pairs.add(pair);
            doubles.add(twice);
            boolean same = v[0] == v[2];
            boolean two = !same && (v[0] == v[1] || v[1] == v[2]);
            shapes.add(same ? Arrays.asList("st") : two ? Arrays.asList("et", "ebt") : Arrays.asList("sbt", "ebt"));
            styles.add(same ? "st" : two ? "et" : v[1] == v[0] + 1 && v[2] == v[1] + 1 ? "slh" : "sbt");
        }
        List<String> pairLabels = new ArrayList<>();
        for (int a = 1; a <= 6; a++) {
            for (int b = a + 1; b <= 6; b++) {
                pairLabels.add("" + a + b);
            }
        }
        Cols sum = new Cols(range(3, 18), sums, n);
        Cols span = new Cols(range(0, 5), spans, n);
        Cols num = new Cols(range(1, 6), numbers, n);
        Cols shape = new Cols(new String[]{"st", "sbt", "et", "ebt"}, shapes, n);
        Cols ebt = new Cols(pairLabels.toArray(new String[0]), pairs, n);
        Cols et = new Cols(new String[]{"11", "22", "33", "44", "55", "66"}, doubles, n);
        List<Object> datas = new ArrayList<>();
        int from = draws.size() - n;
        for (int i = 0; i < n; i++) {
            datas.add(m("issue", issues.get(from + i), "num", draws.get(from + i), "sum", sum.rows.get(i),
                    "distance", span.rows.get(i), "zum", num.rows.get(i), "style", styles.get(from + i),
                    "numStyle", shape.rows.get(i), "ebtdxLeak", ebt.rows.get(i), "etfxLeak", et.rows.get(i)));
        }
        Stats stats = new Stats(new String[]{"sum", "znum", "ebtdxLeak", "etfxLeak", "numStyle"}, sum, num, ebt, et, shape);
        return m("datas", datas, "Disappear", stats.counts, "avgLeak", stats.averages, "maxLeak", stats.maxima,
                "maxSeriesCount", stats.runs, "currSeriesCount", stats.runs,
                "lr", m("sum30", sum.countLast(sums, 30), "sum50", sum.countLast(sums, 50),
                        "sum100", sum.countLast(sums, 100), "sumLeak", sum.rows.get(n - 1),
                        "num30", num.countLast(numbers, 30), "num50", num.countLast(numbers, 50),
                        "num100", num.countLast(numbers, 100), "numLeak", num.rows.get(n - 1)));
    }

    /** 七乐彩 (7 of 30 and a special number): QlcZstInfo, the leaks of the seven basic numbers. */
    private static Map<String, Object> qlc(List<String> issues, List<String> draws, int n) {
        List<List<String>> basic = new ArrayList<>();
        for (String draw : draws) {
            basic.add(Arrays.asList(draw.split("\\|")[0].split(",")));
        }
        Cols ball = new Cols(balls(30), basic, n);
        List<Object> datas = new ArrayList<>();
        int from = draws.size() - n;
        for (int i = 0; i < n; i++) {
            datas.add(m("issue", issues.get(from + i), "num", draws.get(from + i), "numLeak", ball.rows.get(i)));
        }
        Stats stats = new Stats(new String[]{"numLeak"}, ball);
        return m("datas", datas, "Disappear", stats.counts, "avgLeak", stats.averages, "maxLeak", stats.maxima,
                "maxSequelCount", stats.runs);
    }

    /** The plain rows for a lottery whose chart has no family here. */
    private static List<Object> rows(List<String> issues, List<String> draws, int n) {
        List<Object> rows = new ArrayList<>();
        for (int i = draws.size() - n; i < draws.size(); i++) {
            rows.add(m("issue", issues.get(i), "num", draws.get(i), "Num", draws.get(i), "award", draws.get(i)));
        }
        return rows;
    }

    /** Hot-cold: the current leak of each ball and how often it came in the last 30, 50 and 100 draws. */
    private static Map<String, Object> heat(String leakKey, String key, Cols cols, List<List<String>> hits) {
        return m(leakKey, cols.rows.get(cols.rows.size() - 1), key, cols.countLast(hits, 30),
                key + "50", cols.countLast(hits, 50), key + "100", cols.countLast(hits, 100));
    }

    /** Columns "size:0" ... "0:size": how many of the numbers pass the test, against how many do not. */
    private static Cols ratio(List<List<String>> draws, int n, int size, Function<String, Boolean> test) {
        String[] labels = new String[size + 1];
        for (int i = 0; i <= size; i++) {
            labels[i] = (size - i) + ":" + i;
        }
        List<List<String>> hits = new ArrayList<>();
        for (List<String> draw : draws) {
            hits.add(Collections.singletonList(count(draw, test)));
        }
        return new Cols(labels, hits, n);
    }

    /** Two columns for one number: the first label where it passes the test, else the second. */
    private static Cols ratioOf(List<List<String>> draws, int n, Function<String, Boolean> test, String yes, String no) {
        List<List<String>> hits = new ArrayList<>();
        for (List<String> draw : draws) {
            hits.add(Collections.singletonList(test.apply(draw.get(0)) ? yes : no));
        }
        return new Cols(new String[]{yes, no}, hits, n);
    }

    /** Whether a number is above the given one. */
    private static Function<String, Boolean> big(int above) {
        return b -> Integer.parseInt(b) > above;
    }

    private static String shape(List<String> balls, Function<String, Boolean> test, String yes, String no) {
        StringBuilder out = new StringBuilder();
        for (String b : balls) {
            out.append(test.apply(b) ? yes : no);
        }
        return out.toString();
    }

    private static String count(List<String> draw, Function<String, Boolean> test) {
        int yes = 0;
        for (String b : draw) {
            if (test.apply(b)) {
                yes++;
            }
        }
        return yes + ":" + (draw.size() - yes);
    }

    private static String[] balls(int max) {
        String[] labels = new String[max];
        for (int i = 1; i <= max; i++) {
            labels[i - 1] = String.format("%02d", i);
        }
        return labels;
    }

    private static String[] range(int from, int to) {
        String[] labels = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            labels[i - from] = "" + i;
        }
        return labels;
    }

    /** The issues and numbers of a lottery's last draws, oldest first. */
    static final class History {
        final List<String> issues = new ArrayList<>();
        final List<String> numbers = new ArrayList<>();

        History(Map<String, Object> d, int count) {
            for (int k = count; k >= 1; k--) {
                long t = Routes.drawAt(d, k);
                issues.add(Routes.issue(d, t));
                numbers.add(Routes.numbers(d, t));
            }
        }
    }

    /** The window statistics of some columns, each under its column's key: hits, average and longest omission, longest run. */
    static final class Stats {
        final Map<String, Object> counts = new LinkedHashMap<>();
        final Map<String, Object> averages = new LinkedHashMap<>();
        final Map<String, Object> maxima = new LinkedHashMap<>();
        final Map<String, Object> runs = new LinkedHashMap<>();

        Stats(String[] keys, Cols... kinds) {
            for (int k = 0; k < kinds.length; k++) {
                counts.put(keys[k], kinds[k].counts());
                averages.put(keys[k], kinds[k].averages());
                maxima.put(keys[k], kinds[k].maxima());
                runs.put(keys[k], kinds[k].runs());
            }
        }
    }

    /** The leak rows of the last n draws over some columns, and their statistics in that window. */
    static final class Cols {
        final String[] labels;
        final List<String> rows = new ArrayList<>();
        private final int[] count;
        private final int[] max;
        private final int[] run;

        Cols(String[] labels, List<? extends Collection<String>> hits, int n) {
            this.labels = labels;
            count = new int[labels.length];
            max = new int[labels.length];
            run = new int[labels.length];
            int[] miss = new int[labels.length];
            int[] streak = new int[labels.length];
            for (int d = 0; d < hits.size(); d++) {
                boolean inWindow = d >= hits.size() - n;
                StringBuilder row = new StringBuilder();
                for (int c = 0; c < labels.length; c++) {
                    boolean hit = hits.get(d).contains(labels[c]);
                    miss[c] = hit ? 0 : miss[c] + 1;
                    streak[c] = hit ? streak[c] + 1 : 0;
                    if (inWindow) {
                        count[c] += hit ? 1 : 0;
                        max[c] = Math.max(max[c], miss[c]);
                        run[c] = Math.max(run[c], streak[c]);
                    }
                    row.append(c == 0 ? "" : ",").append(hit ? "-" + labels[c] : "" + miss[c]);
                }
                if (inWindow) {
                    rows.add(row.toString());
                }
            }
        }

        String counts() {
            return join(count);
        }

        /** The average omission: the draws without a hit spread over the gaps between hits. */
        String averages() {
            int[] avg = new int[labels.length];
            for (int c = 0; c < labels.length; c++) {
                avg[c] = (rows.size() - count[c]) / (count[c] + 1);
            }
            return join(avg);
        }

        String maxima() {
            return join(max);
        }

        String runs() {
            return join(run);
        }

        String countLast(List<? extends Collection<String>> hits, int last) {
            int[] seen = new int[labels.length];
            for (int d = Math.max(0, hits.size() - last); d < hits.size(); d++) {
                for (int c = 0; c < labels.length; c++) {
                    seen[c] += hits.get(d).contains(labels[c]) ? 1 : 0;
                }
            }
            return join(seen);
        }

        private static String join(int[] values) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                out.append(i == 0 ? "" : ",").append(values[i]);
            }
            return out.toString();
        }
    }
}
