package com.melvanor.agent.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The backend stand-in's endpoints for the my tab, settings and earnings. Earnings and
 * withdrawals are kept per doctor (seed-my.json, times given relative to now); what may be withdrawn
 * is the confirmed earnings older than four days less every withdrawal applied for.
 */
final class MyRoutes {
    private static final long DAY = 24L * 3600 * 1000;

    static void register(BackendStub s) {
        JsonObject seed = BackendStub.load("seed-my.json");
        for (String table : new String[]{"earnings", "withdrawals"}) {
            for (JsonElement row : seed.getAsJsonArray(table)) {
                stamp(row.getAsJsonObject());
            }
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            s.db().add(entry.getKey(), entry.getValue());
        }

        s.auth("agent/my/updateEmployeeInfo", c -> {
            JsonObject doctor = s.row("doctors", "doctorId", c.p("doctorId"));
            if (doctor == null || Integer.parseInt(c.p("doctorId")) != c.doctorId) {
                return message(BackendStub.envelope("Error", "500", "not allowed"), "not allowed");
            }
            for (String field : new String[]{"specialty", "doctorDesc"}) {
                if (c.p(field) != null) {
                    doctor.addProperty(field, c.p(field));
                }
            }
            JsonObject upload = filePart(s, c);
            if (upload != null) {
                upload.addProperty("doctorId", c.doctorId);
                s.db().getAsJsonArray("uploads").add(upload);
                doctor.addProperty("doctorPictUrl", s.baseUrl() + "files/" + upload.get("fileName").getAsString());
            }
            return message(BackendStub.ok(null), "saved");
        });

        s.auth("agent/version/versionUpdate", c -> {
            JsonObject version = s.db().getAsJsonObject("version").deepCopy();
            version.addProperty("url", s.baseUrl() + version.get("url").getAsString());
            return BackendStub.ok(version);
        });

        s.auth("agent/empEarnings/getEarningsInfo", c -> {
            long now = System.currentTimeMillis();
            double today = 0, total = 0, confirmed = 0;
            for (JsonObject e : rows(s, "earnings", c.doctorId)) {
                int status = e.get("status").getAsInt();
                double money = e.get("money").getAsDouble();
                if (status != 2) {
                    total += money;
                    if (sameDay(e.get("createTime").getAsLong(), now)) {
                        today += money;
                    }
                }
                if (status == 1) {
                    confirmed += money;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("todayEarningsMoney", money(today));
            data.addProperty("sumMoney", money(total));
            data.addProperty("earningsMoney", money(confirmed - withdrawn(s, c.doctorId)));
            data.addProperty("mayEarningsMoney", money(withdrawable(s, c.doctorId)));
            JsonObject res = new JsonObject();
            res.add("data", data);
            return BackendStub.ok(res);
        });

        s.auth("agent/empEarnings/getEarningsList", c -> page(c, inMonth(c, rows(s, "earnings", c.doctorId))));

        s.auth("agent/empEarnings/getCashWithdrawList", c -> page(c, inMonth(c, rows(s, "withdrawals", c.doctorId))));

        s.auth("agent/empEarnings/getBankList", c -> BackendStub.ok(s.db().getAsJsonArray("banks")));

        s.auth("agent/empEarnings/sendEarningsInfo", c -> {
            double amount;
            try {
                amount = Double.parseDouble(c.p("cashMoney"));
            } catch (RuntimeException e) {
                return BackendStub.failure("invalid amount");
            }
            if (amount <= 0 || amount > withdrawable(s, c.doctorId) + 0.001) {
                return BackendStub.failure("amount exceeds the withdrawable sum");
            }
            if (s.row("banks", "id", c.p("bankId")) == null || c.p("bankCard") == null
                    || !c.p("bankCard").matches("\\d{16,19}") || c.p("cashName") == null || c.p("cashName").isEmpty()) {
                return BackendStub.failure("bank details incomplete");
            }
            JsonObject row = new JsonObject();
            row.addProperty("doctorId", c.doctorId);
            row.addProperty("cashMoney", money(amount));
            // personal income tax on service pay: 20% of what exceeds 800
            row.addProperty("taxMoney", money(Math.max(0, amount - 800) * 0.2));
            row.addProperty("bankId", Integer.parseInt(c.p("bankId")));
            row.addProperty("bankCard", c.p("bankCard"));
            row.addProperty("cashName", c.p("cashName"));
            row.addProperty("status", 0);
            row.addProperty("createTime", System.currentTimeMillis());
            s.db().getAsJsonArray("withdrawals").add(row);
            JsonObject answer = BackendStub.ok(null);
            answer.addProperty("msg", "application submitted");
            return answer;
        });
    }

    /** Seed times are relative: daysAgo, or monthsAgo with a day of that month (noon). */
    private static void stamp(JsonObject row) {
        Calendar time = Calendar.getInstance();
        if (row.has("daysAgo")) {
            time.setTimeInMillis(time.getTimeInMillis() - row.remove("daysAgo").getAsInt() * DAY);
        } else {
            time.add(Calendar.MONTH, -row.remove("monthsAgo").getAsInt());
            time.set(Calendar.DAY_OF_MONTH, row.remove("day").getAsInt());
            time.set(Calendar.HOUR_OF_DAY, 12);
        }
        row.addProperty("createTime", time.getTimeInMillis());
    }

    private static List<JsonObject> rows(BackendStub s, String table, int doctorId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : s.db().getAsJsonArray(table)) {
            if (row.getAsJsonObject().get("doctorId").getAsInt() == doctorId) {
                rows.add(row.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return rows;
    }

    private static double withdrawn(BackendStub s, int doctorId) {
        double sum = 0;
        for (JsonObject w : rows(s, "withdrawals", doctorId)) {
            sum += w.get("cashMoney").getAsDouble();
        }
        return sum;
    }

    private static double withdrawable(BackendStub s, int doctorId) {
        long limit = System.currentTimeMillis() - 4 * DAY;
        double sum = 0;
        for (JsonObject e : rows(s, "earnings", doctorId)) {
            if (e.get("status").getAsInt() == 1 && e.get("createTime").getAsLong() <= limit) {
                sum += e.get("money").getAsDouble();
            }
        }
        return sum - withdrawn(s, doctorId);
    }

    /** The rows of the asked year and month ("" or none: this one). */
    private static List<JsonObject> inMonth(BackendStub.Call c, List<JsonObject> rows) {
        Calendar now = Calendar.getInstance();
        int year = empty(c.p("year")) ? now.get(Calendar.YEAR) : Integer.parseInt(c.p("year"));
        int month = empty(c.p("month")) ? now.get(Calendar.MONTH) + 1 : Integer.parseInt(c.p("month"));
        Predicate<JsonObject> other = row -> {
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(row.get("createTime").getAsLong());
            return time.get(Calendar.YEAR) != year || time.get(Calendar.MONTH) + 1 != month;
        };
        rows.removeIf(other);
        return rows;
    }

    private static JsonObject page(BackendStub.Call c, List<JsonObject> rows) {
        int pageNum = empty(c.p("pageNum")) ? 1 : Integer.parseInt(c.p("pageNum"));
        int pageSize = empty(c.p("pageSize")) ? 10 : Integer.parseInt(c.p("pageSize"));
        JsonArray res = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            res.add(rows.get(i));
        }
        return BackendStub.ok(res);
    }

    /** The part named "file" of a multipart body, served under files/<its name>: its file name and size, or null. */
    private static JsonObject filePart(BackendStub s, BackendStub.Call c) {
        String type = c.headers.getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) {
                continue;
            }
            String headers = part.substring(0, head);
            int name = headers.indexOf("filename=\"") + 10;
            JsonObject upload = new JsonObject();
            upload.addProperty("fileName", headers.substring(name, headers.indexOf('"', name)));
            byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            upload.addProperty("size", bytes.length);
            s.file("files/" + upload.get("fileName").getAsString(), bytes);
            return upload;
        }
        return null;
    }

    /** Beans like SetUserInfoBean read "message" where the others read "msg". */
    private static JsonObject message(JsonObject answer, String message) {
        answer.addProperty("message", message);
        return answer;
    }

    private static boolean sameDay(long a, long b) {
        Calendar x = Calendar.getInstance();
        x.setTimeInMillis(a);
        Calendar y = Calendar.getInstance();
        y.setTimeInMillis(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
