/*
 * Copies each table of seed-health.json into the shared database. It then turns every order's
 * daysAgo into create and pay times counted back from now, so the week, month and quarter filters
 * keep matching the seeded orders. The order handlers check a fixed sequence of calls. grabOrder
 * claims an order, and saveProductTime then opens a service with a fresh record id. verify sets
 * the order to "12". saveProductRecord closes the service and sets "03" once the records reach the
 * order's quantity. Voucher redemption and visit records move a voucher's status from "0" to "1".
 */
package com.melvanor.agent.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** The backend stand-in's endpoints for health services, orders and verification. */
final class HealthRoutes {
    static final int PACKAGE_PAGE = 10;
    static final int EVALUATE_PAGE = 5;
    private static final long DAY = 24L * 3600 * 1000;

    static void register(BackendStub s) {
        JsonObject seed = BackendStub.load("seed-health.json");
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            s.db().add(table.getKey(), table.getValue());
        }
        // order times are relative to now: paid (and created) daysAgo days back
        for (JsonElement o : s.db().getAsJsonArray("healthOrders")) {
            JsonObject order = o.getAsJsonObject();
            String time = format(new Date(System.currentTimeMillis() - order.remove("daysAgo").getAsInt() * DAY));
            order.addProperty("createTime", time);
            order.addProperty("payTime", "00".equals(order.get("orderStatus").getAsString()) ? "" : time);
            order.addProperty("completeTime", "");
            order.addProperty("serverTime", "");
        }

        s.auth("agent/product/getPackageList", c ->
                BackendStub.ok(page(s.db().getAsJsonArray("healthPackages"), c.p("page"), PACKAGE_PAGE)));
        s.auth("agent/product/getPackageDetail", c -> {
            JsonObject pkg = s.row("healthPackages", "packageId", c.p("packageId"));
            if (pkg == null) {
                return BackendStub.error("500", "package not found");
            }
            JsonObject answer = BackendStub.envelope("Bool", "200", "success");
            answer.add("value", pkg);
            return answer;
        });
        s.auth("agent/order/getEvaluateList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.db().getAsJsonArray("healthEvaluations")) {
                if (e.getAsJsonObject().get("packageId").getAsString().equals(c.p("packageId"))) {
                    rows.add(e);
                }
            }
            return BackendStub.ok(page(rows, c.p("page"), EVALUATE_PAGE));
        });
        s.auth("agent/order/getOrderList", c -> {
            JsonArray res = new JsonArray();
            long now = System.currentTimeMillis();
            long days = "week".equals(c.p("differenceTime")) ? 7 : "month".equals(c.p("differenceTime")) ? 30
                    : "quarter".equals(c.p("differenceTime")) ? 90 : -1;
            for (JsonElement o : s.db().getAsJsonArray("healthOrders")) {
                JsonObject order = o.getAsJsonObject();
                if (order.get("doctorId").getAsInt() != c.doctorId
                        || c.p("orderStatus") != null && !c.p("orderStatus").equals(order.get("orderStatus").getAsString())
                        || days >= 0 && parse(order.get("createTime").getAsString()) < now - days * DAY
                        || c.p("consigneeTel") != null && !order.get("consigneeTel").getAsString().equals(c.p("consigneeTel"))
                        || c.p("consigneeName") != null && !order.get("consigneeName").getAsString().contains(c.p("consigneeName"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String key : new String[]{"orderId", "payPrice", "consigneeName", "payTime", "createTime", "orderType", "orderStatus"}) {
                    row.add(key, order.get(key));
                }
                JsonObject pkg = s.row("healthPackages", "packageId", order.get("packageId").getAsString());
                row.add("packageName", pkg.get("packageName"));
                row.add("imgUrl", pkg.get("imgUrl"));
                res.add(row);
            }
            return BackendStub.ok(res);
        });
        s.auth("agent/order/getOrderDetails", c -> {
            JsonObject order = order(s, c);
            if (order == null) {
                return BackendStub.error("500", "order not found");
            }
            JsonObject res = order.deepCopy();
            JsonObject pkg = s.row("healthPackages", "packageId", order.get("packageId").getAsString());
            for (String key : new String[]{"packageName", "imgUrl", "packageActualPrice", "countPeople"}) {
                res.add(key, pkg.get(key));
            }
            res.add("userName", order.get("consigneeName"));
            res.add("userPhone", order.get("consigneeTel"));
            res.add("paymentTime", order.get("payTime"));
            // the assessment questionnaire's page, under the base URL as the container loads it
            String dataUrl = order.get("dataUrl").getAsString();
            res.addProperty("dataUrl", dataUrl.isEmpty() ? "" : s.baseUrl() + dataUrl);
            return BackendStub.ok(res);
        });
        // "contact the service person": the doctor takes the order on
        s.auth("agent/order/grabOrder", c -> {
            JsonObject order = order(s, c);
            if (order == null) {
                return BackendStub.error("500", "order not found");
            }
            if (!order.get("receivePersonId").getAsString().isEmpty()) {
                return BackendStub.error("500", "order already taken");
            }
            order.addProperty("receivePersonId", String.valueOf(c.doctorId));
            return BackendStub.ok(null);
        });
        // the next service's date and hour: opens a service record
        s.auth("agent/order/saveProductTime", c -> {
            JsonObject order = order(s, c);
            if (order == null || !String.valueOf(c.doctorId).equals(order.get("receivePersonId").getAsString())) {
                return BackendStub.error("500", "contact the service person first");
            }
            if (c.p("serverTime") == null || parse(c.p("serverTime")) < System.currentTimeMillis()) {
                return BackendStub.error("500", "the service time must be later than now");
            }
            if (order.get("recordId").getAsInt() != 0) {
                return BackendStub.error("500", "the last service has no record yet");
            }
            order.addProperty("serverTime", c.p("serverTime"));
            order.addProperty("recordId", nextRecordId(s));
            return BackendStub.ok(null);
        });
        // the record of the open service; the last one completes the order
        s.auth("agent/order/saveProductRecord", c -> {
            JsonObject order = order(s, c);
            if (order == null || order.get("recordId").getAsInt() == 0
                    || !order.get("recordId").getAsString().equals(c.p("recordId"))) {
                return BackendStub.error("500", "no open service for this record");
            }
            if (c.p("recordInfo") == null || c.p("recordInfo").trim().isEmpty()) {
                return BackendStub.error("500", "the record is empty");
            }
            JsonArray records = order.getAsJsonArray("serviceRecords");
            JsonObject record = new JsonObject();
            record.addProperty("number", String.valueOf(records.size() + 1));
            record.addProperty("recordInfo", c.p("recordInfo"));
            records.add(record);
            order.addProperty("recordId", 0);
            if (records.size() >= order.get("quantity").getAsInt()) {
                order.addProperty("orderStatus", "03");
                order.addProperty("completeTime", format(new Date()));
                order.addProperty("isNextRemindTime", 1);
            } else {
                order.addProperty("orderStatus", "12");
            }
            return BackendStub.ok(null);
        });
        // the order code the patient shows: confirms the open service has started
        s.auth("agent/order/verify", c -> {
            JsonObject order = order(s, c);
            if (order == null || order.get("recordId").getAsInt() == 0
                    || !order.get("recordId").getAsString().equals(c.p("recordId"))) {
                return BackendStub.failure("invalid order code");
            }
            order.addProperty("orderStatus", "12");
            return BackendStub.ok(null);
        });
        s.auth("agent/voucher/voucherCancle", c -> {
            JsonObject voucher = s.row("vouchers", "voucherCode", c.p("voucherCode"));
            if (voucher == null) {
                return BackendStub.envelope("Error", "500", "voucher not found");
            }
            if (!"0".equals(voucher.get("status").getAsString())) {
                return BackendStub.envelope("Error", "500", "voucher already used");
            }
            voucher.addProperty("status", "1");
            voucher.addProperty("cancelDeptCode", c.p("cancelDeptCode"));
            voucher.addProperty("cancelDoctorName", c.p("cancelDoctorName"));
            return BackendStub.envelope("Success", "200", "voucher redeemed");
        });
        s.auth("agent/voucher/saveInterviewRecord", c -> {
            JsonObject voucher = s.row("vouchers", "voucherCode", c.p("voucherCode"));
            if (voucher == null || !"0".equals(voucher.get("status").getAsString())) {
                return BackendStub.envelope("Error", "500", "voucher not found or already used");
            }
            JsonObject record = new JsonObject();
            for (Map.Entry<String, java.util.List<String>> param : c.query.entrySet()) {
                if (!param.getKey().isEmpty()) {
                    record.addProperty(param.getKey(), param.getValue().get(0));
                }
            }
            record.addProperty("doctorId", c.doctorId);
            s.db().getAsJsonArray("interviewRecords").add(record);
            voucher.addProperty("status", "1");
            return BackendStub.envelope("Success", "200", "visit record saved");
        });
    }

    private static JsonObject order(BackendStub s, BackendStub.Call c) {
        JsonObject order = s.row("healthOrders", "orderId", c.p("orderId"));
        return order != null && order.get("doctorId").getAsInt() == c.doctorId ? order : null;
    }

    /** Service record ids are never reused, so an old order code cannot verify a later service. */
    private static int nextRecordId(BackendStub s) {
        int next = s.db().has("healthRecordSeq") ? s.db().get("healthRecordSeq").getAsInt() + 1 : 101;
        s.db().addProperty("healthRecordSeq", next);
        return next;
    }

    /** Page (from 1) of the rows; past the end, an empty page. */
    static JsonArray page(JsonArray rows, String page, int size) {
        int from = (page == null ? 0 : Integer.parseInt(page) - 1) * size;
        JsonArray res = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            res.add(rows.get(i));
        }
        return res;
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
