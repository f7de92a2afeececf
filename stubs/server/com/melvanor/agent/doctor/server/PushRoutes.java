package com.melvanor.agent.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for push messages and the message center. The table
 * "pushMessages" holds every push sent: {id, receiverId, msgType, msgTitle, msgContent, createTime,
 * extraData, state}; state 2 is unread, 3 read.
 */
final class PushRoutes {
    static final int PAGE_SIZE = 10;

    static void register(BackendStub s) {
        s.db().add("pushMessages", BackendStub.load("seed-push.json").getAsJsonArray("pushMessages"));
        s.auth("agent/message/jpush/list", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : messages(s, c.p("receiverId"))) {
                if (row.get("msgType").getAsString().equals(c.p("msgType"))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            int from = (Integer.parseInt(c.p("page")) - 1) * PAGE_SIZE;
            JsonArray datas = new JsonArray();
            for (int i = from; i < rows.size() && i < from + PAGE_SIZE; i++) {
                datas.add(rows.get(i));
            }
            JsonObject answer = BackendStub.ok(null);
            answer.add("datas", datas);
            return answer;
        });
        s.auth("agent/message/jpush/count/unread/message", c -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (JsonObject row : messages(s, c.p("receiverId"))) {
                counts.merge(row.get("msgType").getAsInt(), row.get("state").getAsInt() == 2 ? 1 : 0, Integer::sum);
            }
            JsonArray datas = new JsonArray();
            for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
                JsonObject data = new JsonObject();
                data.addProperty("msgType", count.getKey());
                data.addProperty("msgCount", count.getValue());
                datas.add(data);
            }
            JsonObject answer = BackendStub.ok(null);
            answer.add("datas", datas);
            return answer;
        });
        // the app sends the message id under a parameter name it hides; it is the one besides receiverId
        s.auth("agent/message/jpush/ack", c -> {
            for (Map.Entry<String, List<String>> param : c.query.entrySet()) {
                JsonObject row = s.row("pushMessages", "id", param.getValue().get(0));
                if (!param.getKey().equals("receiverId") && row != null) {
                    row.addProperty("state", 3);
                    return BackendStub.ok(null);
                }
            }
            return BackendStub.failure("message not found");
        });
        s.auth("agent/message/jpush/delete", c -> {
            List<String> ids = Arrays.asList(c.p("ids").split(","));
            JsonArray table = s.db().getAsJsonArray("pushMessages");
            for (int i = table.size() - 1; i >= 0; i--) {
                if (ids.contains(table.get(i).getAsJsonObject().get("id").getAsString())) {
                    table.remove(i);
                }
            }
            return BackendStub.ok(null);
        });
    }

    private static List<JsonObject> messages(BackendStub s, String receiverId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : s.db().getAsJsonArray("pushMessages")) {
            if (row.getAsJsonObject().get("receiverId").getAsString().equals(receiverId)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }
}
