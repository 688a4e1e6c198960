/*
 * Stand-in for the puzzle game's ranking server (https://puzzle-api.example/logopuzzle/...), which
 * can't be had here. It keeps in memory, for as long as the stand-in server runs, the users and
 * records that PuzzleActivity posts, and answers the rankings from them in the shapes the app's
 * callbacks read: POSTs answer "saved" or an error text; rank/all and rank/monthly answer a JSON
 * array of {"name", "record"} (each user's best, fastest first); rank/myrank a one-element array
 * of {"record", "rank"}, or an empty one.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PuzzleRankingServer implements HttpHandler {
    /** Pass code of each user name. */
    public final Map<String, String> users = new HashMap<>();
    /** Every posted record: user name, time in ms, month posted. */
    public final List<Object[]> records = new ArrayList<>();

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        String action = path.length > 2 ? path[2] : "";
        String reply;
        if (action.equals("new-user")) {
            reply = users.putIfAbsent(form.get("name"), form.get("pass")) == null ? "saved" : "この名前は使われています";
        } else if (action.equals("up-user")) {
            reply = rename(form.get("oldname"), form.get("newname"), form.get("pass"));
        } else if (action.equals("up-record")) {
            boolean known = form.get("pass") != null && form.get("pass").equals(users.get(form.get("name")));
            if (known) {
                records.add(new Object[] {form.get("name"), Long.parseLong(form.get("record")), YearMonth.now()});
            }
            reply = known ? "saved" : "ユーザーが登録されていません";
        } else if (action.equals("rank") && path.length > 3) {
            List<Map.Entry<String, Long>> ranks = ranking(path[3].equals("monthly"));
            reply = path[3].equals("myrank") ? myRank(ranks, path.length > 5 ? path[5] : "") : toJson(ranks);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public String rename(String oldName, String newName, String pass) {
        if (pass == null || !pass.equals(users.get(oldName))) {
            return "ユーザーが登録されていません";
        }
        if (!newName.equals(oldName) && users.containsKey(newName)) {
            return "この名前は使われています";
        }
        users.put(newName, users.remove(oldName));
        for (Object[] record : records) {
            if (record[0].equals(oldName)) {
                record[0] = newName;
            }
        }
        return "saved";
    }

    /** Each user's best record (of this month only, when asked), fastest first. */
    public List<Map.Entry<String, Long>> ranking(boolean thisMonth) {
        Map<String, Long> best = new LinkedHashMap<>();
        for (Object[] record : records) {
            if (!thisMonth || record[2].equals(YearMonth.now())) {
                best.merge((String) record[0], (Long) record[1], Math::min);
            }
        }
        List<Map.Entry<String, Long>> ranks = new ArrayList<>(best.entrySet());
        ranks.sort(Map.Entry.comparingByValue());
        return ranks;
    }

    public String toJson(List<Map.Entry<String, Long>> ranks) {
        StringBuilder json = new StringBuilder("[");
        for (Map.Entry<String, Long> row : ranks) {
            String name = row.getKey().replace("\\", "\\\\").replace("\"", "\\\"");
            json.append(json.length() > 1 ? "," : "").append("{\"name\":\"").append(name)
                    .append("\",\"record\":").append(row.getValue()).append('}');
        }
        return json.append(']').toString();
    }

    /** Ranks count from 1; equal records share a rank, as the app's ranking list counts them. */
    public String myRank(List<Map.Entry<String, Long>> ranks, String name) {
        for (int i = 0, rank = 1; i < ranks.size(); i++) {
            if (i > 0 && !ranks.get(i).getValue().equals(ranks.get(i - 1).getValue())) {
                rank = i + 1;
            }
            if (ranks.get(i).getKey().equals(name)) {
                return "[{\"record\":" + ranks.get(i).getValue() + ",\"rank\":" + rank + "}]";
            }
        }
        return "[]";
    }
}
