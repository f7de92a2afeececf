package com.melvanor.agent.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** The backend stand-in's endpoints for the home tab; the bell's unread count is PushRoutes'. */
final class HomeRoutes {

    static void register(BackendStub s) {
        for (Map.Entry<String, JsonElement> table : BackendStub.load("seed-home.json").entrySet()) {
            s.db().add(table.getKey(), table.getValue());
        }
        s.auth("agent/welcome/getSignOrgList", c -> {
            JsonObject answer = BackendStub.envelope("Bool", "200", "success");
            answer.add("orgList", s.db().get("signOrgs"));
            return answer;
        });
        s.auth("agent/welcome/getAccountByWelcomeToday", c -> {
            JsonObject answer = BackendStub.envelope("Bool", "200", "success");
            int total = 0;
            for (String list : new String[]{"todayNew", "bookToday", "todayBook"}) {
                JsonArray rows = new JsonArray();
                for (JsonElement visit : s.db().getAsJsonArray("todayVisits")) {
                    JsonObject row = visit.getAsJsonObject();
                    if (row.get("expertId").getAsString().equals(c.p("expertId")) && row.get("list").getAsString().equals(list)) {
                        rows.add(row);
                    }
                }
                total += rows.size();
                answer.add(list, rows);
            }
            answer.addProperty("totalCount", total);
            return answer;
        });
        s.auth("agent/expert/getExpertErning", c -> {
            JsonObject studio = s.row("studios", "expertId", c.p("expertId"));
            JsonObject info = s.row("expertInfo", "expertId", c.p("expertId"));
            if (studio == null || info == null) {
                return BackendStub.failure("studio not found");
            }
            JsonObject row = studio.deepCopy();
            row.remove("members");
            for (Map.Entry<String, JsonElement> field : info.entrySet()) {
                row.add(field.getKey(), field.getValue());
            }
            row.addProperty("doctorQrCode", s.baseUrl() + "h5/doctorCard?expertId=" + c.p("expertId"));
            JsonArray res = new JsonArray();
            res.add(row);
            return BackendStub.ok(res);
        });
        s.auth("agent/welcome/addCustomLinkUrl", c -> {
            if (s.row("studios", "expertId", c.p("expertId")) == null) {
                return BackendStub.envelope("Error", "500", "studio not found");
            }
            JsonObject answer = BackendStub.envelope("Bool", "200", "success");
            answer.addProperty("codeUrl", s.baseUrl() + "h5/addPatient?expertId=" + c.p("expertId"));
            return answer;
        });
    }
}
