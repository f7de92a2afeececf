/*
 * Copies each table of seed-messaging.json into the shared database. The handlers filter
 * recipients, list committees, append reminders and package shares, and page, add, edit and delete
 * message templates. Doctor ids are compared as strings through text(), which turns a missing
 * field into "". Comma lists go through split(), where a null or empty value gives no entries.
 */
package com.melvanor.agent.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The backend stand-in's endpoints for reminders, message templates and recipients: the
 * pregnant women a reminder goes to ("maternity", filtered by village committee, pregnancy week,
 * risk level and case-closed status), the committees ("villages"), the reminders sent
 * ("groupMessages"), the message templates ("messageTemplates") and the health packages pushed to
 * patients ("packageShares"), from seed-messaging.json. The recipients' patients and labels are
 * PatientRoutes'.
 */
final class MessagingRoutes {

    private static final int TEMPLATE_PAGE = 10;

    static void register(BackendStub s) {
        JsonObject seed = BackendStub.load("seed-messaging.json");
        for (String table : seed.keySet()) {
            s.db().add(table, seed.get(table));
        }
        // village ids and account ids travel under an empty parameter name (the app's key is hidden)
        s.auth("agent/voucher/conditinoMaternity", c -> {
            List<String> villages = split(c.p(""));
            List<String> risks = split(c.p("riskLevel"));
            JsonArray data = new JsonArray();
            for (JsonElement m : s.db().getAsJsonArray("maternity")) {
                JsonObject row = m.getAsJsonObject();
                int weeks = row.get("weeks").getAsInt();
                if (text(row, "expertId").equals(c.p("doctorId"))
                        && (c.p("name") == null || text(row, "remarkName").contains(c.p("name")))
                        && (villages.isEmpty() || villages.contains(text(row, "villageId")))
                        && (c.p("weekDiffStart") == null || weeks >= Integer.parseInt(c.p("weekDiffStart")))
                        && (c.p("weekDiffEnd") == null || weeks <= Integer.parseInt(c.p("weekDiffEnd")))
                        && (risks.isEmpty() || risks.contains(text(row, "riskLevel")))
                        && (c.p("closingStatus") == null || text(row, "closingStatus").equals(c.p("closingStatus")))) {
                    data.add(row);
                }
            }
            JsonObject res = new JsonObject();
            res.add("data", data);
            return BackendStub.ok(res);
        });
        s.auth("agent/expert/getTalkList", c -> {
            JsonArray jwhList = new JsonArray();
            for (JsonElement v : s.db().getAsJsonArray("villages")) {
                if (text(v.getAsJsonObject(), "orgId").equals(c.p("orgId"))) {
                    jwhList.add(v);
                }
            }
            JsonObject answer = BackendStub.ok(null);
            answer.add("jwhList", jwhList);
            return answer;
        });
        s.auth("agent/voucher/sendGroupMessage", c -> {
            if (split(c.p("")).isEmpty() || c.p("content") == null || c.p("content").isEmpty()) {
                return BackendStub.failure("no recipients or no content");
            }
            JsonArray sent = s.db().getAsJsonArray("groupMessages");
            JsonObject record = new JsonObject();
            record.addProperty("recordId", sent.size() + 1);
            record.addProperty("expertId", Integer.parseInt(c.p("expertId")));
            record.addProperty("type", "2");
            record.addProperty("accountIds", c.p(""));
            record.addProperty("content", c.p("content"));
            record.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            sent.add(record);
            return BackendStub.ok(null);
        });
        s.auth("agent/blend/getGroupMessgeList", c -> {
            JsonArray sent = s.db().getAsJsonArray("groupMessages");
            JsonArray data = new JsonArray();
            for (int i = sent.size() - 1; i >= 0; i--) { // newest first
                JsonObject record = sent.get(i).getAsJsonObject();
                if (text(record, "expertId").equals(c.p("expertId")) && text(record, "type").equals(c.p("type"))) {
                    data.add(record);
                }
            }
            JsonObject res = new JsonObject();
            res.add("data", HealthRoutes.page(data, c.p("pageNum"), TEMPLATE_PAGE)); // pages as long as the templates'
            return BackendStub.ok(res);
        });
        s.auth("agent/blend/getMsgTempList", c -> {
            List<JsonElement> own = templates(s, c.p("doctorId"), c.p("type"));
            int from = (Integer.parseInt(c.p("pageNum")) - 1) * TEMPLATE_PAGE;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(own.size(), from + TEMPLATE_PAGE); i++) {
                page.add(own.get(i));
            }
            return BackendStub.ok(page);
        });
        s.auth("agent/blend/addMsgTemp", c -> {
            if (c.p("tempContent") == null || c.p("tempContent").isEmpty()) {
                return saved("500", "template is empty");
            }
            JsonObject template = c.p("msgId") == null ? null : s.row("messageTemplates", "id", c.p("msgId"));
            if (template == null) {
                JsonArray all = s.db().getAsJsonArray("messageTemplates");
                int id = 0;
                for (JsonElement t : all) {
                    id = Math.max(id, t.getAsJsonObject().get("id").getAsInt());
                }
                template = new JsonObject();
                template.addProperty("id", id + 1);
                template.addProperty("doctorId", Integer.parseInt(c.p("doctorId")));
                template.addProperty("type", c.p("type"));
                all.add(template);
            }
            template.addProperty("templateContent", c.p("tempContent"));
            return saved("200", "template saved");
        });
        s.auth("agent/blend/delMsgTemp", c -> {
            JsonObject template = s.row("messageTemplates", "id", c.p("msgId"));
            if (template == null || !text(template, "doctorId").equals(c.p("doctorId"))) {
                return saved("500", "template not found");
            }
            s.db().getAsJsonArray("messageTemplates").remove(template);
            return saved("200", "template deleted");
        });
        s.auth("agent/product/shareByService", c -> {
            if (s.row("healthPackages", "packageId", c.p("packageId")) == null || split(c.p("")).isEmpty()) {
                return BackendStub.failure("no package or no patients");
            }
            JsonObject share = new JsonObject();
            share.addProperty("doctorId", c.doctorId);
            share.addProperty("packageId", c.p("packageId"));
            share.addProperty("accountIds", c.p(""));
            s.db().getAsJsonArray("packageShares").add(share);
            return BackendStub.ok(null);
        });
    }

    private static List<JsonElement> templates(BackendStub s, String doctorId, String type) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement t : s.db().getAsJsonArray("messageTemplates")) {
            if (text(t.getAsJsonObject(), "doctorId").equals(doctorId) && text(t.getAsJsonObject(), "type").equals(type)) {
                list.add(t);
            }
        }
        return list;
    }

    /** The answer AddMsgBean reads: code and message. */
    private static JsonObject saved(String code, String message) {
        JsonObject answer = BackendStub.envelope("Bool", code, message);
        answer.addProperty("message", message);
        return answer;
    }

    private static List<String> split(String commaList) {
        return commaList == null || commaList.isEmpty() ? new ArrayList<String>() : Arrays.asList(commaList.split(","));
    }

    private static String text(JsonObject row, String field) {
        return row == null || !row.has(field) ? "" : row.get(field).getAsString();
    }
}
