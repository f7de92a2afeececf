/*
 * Registers the chat endpoints. It first copies each table of seed-chat.json into the shared
 * in-memory database, and each handler then reads or changes those tables and answers through
 * BackendStub's ok and failure helpers. A saved message is parsed from a urlencoded or a multipart
 * body, and a file part is reduced to its file name and size. A new quick reply takes the id one
 * above the largest stored. The studio answers join "studios", "studioPages" and "doctors",
 * listing the head before the members.
 */
package com.melvanor.agent.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in's endpoints for chat: the chat record every sent message is saved
 * to (a form POST, or a multipart one with the picture or voice file), the doctor's quick replies,
 * and the studios the doctor cooperates with: the list, a studio's page and its doctors. Tables
 * "chatRecords", "quickReplies" and "studioPages" come from seed-chat.json.
 */
final class ChatRoutes {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static void register(BackendStub s) {
        JsonObject seed = BackendStub.load("seed-chat.json");
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            s.db().add(table.getKey(), table.getValue());
        }
        s.auth("chat/saveMsg", c -> {
            JsonObject record = form(c);
            if (!record.has("recordId") || !record.has("msgType")) {
                return BackendStub.failure("not a chat record");
            }
            s.db().getAsJsonArray("chatRecords").add(record);
            return BackendStub.ok(null);
        });
        s.auth("agent/blend/addGroupMessageTemplate", c -> {
            if (c.p("tempContent") == null || c.p("tempContent").trim().isEmpty()) {
                return BackendStub.failure("content is empty");
            }
            JsonArray replies = s.db().getAsJsonArray("quickReplies");
            int id = 1;
            for (JsonElement reply : replies) {
                id = Math.max(id, reply.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", String.valueOf(id));
            reply.addProperty("doctorId", c.doctorId);
            reply.addProperty("templateContent", c.p("tempContent"));
            replies.add(reply);
            return BackendStub.ok(null);
        });
        s.auth("agent/blend/getGroupMsgTempList", c -> {
            JsonArray res = new JsonArray();
            for (JsonElement reply : s.db().getAsJsonArray("quickReplies")) {
                if (reply.getAsJsonObject().get("doctorId").getAsInt() == c.doctorId) {
                    res.add(reply);
                }
            }
            return BackendStub.ok(res);
        });
        s.auth("agent/blend/delGroupMessageTemplate", c -> {
            JsonObject reply = s.row("quickReplies", "id", c.p("id"));
            if (reply == null || reply.get("doctorId").getAsInt() != c.doctorId) {
                return BackendStub.failure("quick reply not found");
            }
            s.db().getAsJsonArray("quickReplies").remove(reply);
            return BackendStub.ok(null);
        });
        // the studios the doctor is a member of, with their doctors' pictures
        s.auth("agent/register/getAssistantInfo", c -> {
            JsonArray records = new JsonArray();
            for (JsonElement row : s.db().getAsJsonArray("studios")) {
                JsonObject studio = row.getAsJsonObject();
                if (!studio.getAsJsonArray("members").contains(new JsonPrimitive(c.doctorId))) {
                    continue;
                }
                JsonObject page = s.row("studioPages", "sdId", studio.get("sdId").getAsString());
                JsonArray doctors = doctors(s, studio);
                JsonArray pictures = new JsonArray();
                for (JsonElement doctor : doctors) {
                    pictures.add(doctor.getAsJsonObject().get("doctorPic"));
                }
                JsonObject record = new JsonObject();
                record.add("sdId", studio.get("sdId"));
                record.add("headId", studio.get("expertId"));
                record.add("headName", studio.get("expertName"));
                record.addProperty("assistantName", page.get("studioName").getAsString());
                record.add("studioImage", page.get("studioImage"));
                record.add("introduce", page.get("introduce"));
                record.add("chatId", page.get("chatId"));
                record.addProperty("doctorNum", doctors.size());
                record.add("pictureList", pictures);
                records.add(record);
            }
            JsonObject answer = BackendStub.ok(null);
            answer.add("records", records);
            return answer;
        });
        // a studio's page: its picture and QR code ("" is the studio id the app sends)
        s.auth("agent/my/getAssistantInfomation", c -> {
            JsonObject page = s.row("studioPages", "sdId", c.p(""));
            if (page == null) {
                return BackendStub.failure("studio not found");
            }
            JsonObject answer = BackendStub.ok(null);
            answer.add("studioName", page.get("studioName"));
            answer.add("studioImage", page.get("studioImage"));
            answer.add("studioInfo", page.get("introduce"));
            answer.add("qrCode", page.get("qrCode"));
            return answer;
        });
        s.auth("agent/register/getDoctorList", c -> {
            JsonObject studio = s.row("studios", "sdId", c.p(""));
            if (studio == null) {
                return BackendStub.failure("studio not found");
            }
            JsonObject answer = BackendStub.ok(null);
            answer.add("records", HealthRoutes.page(doctors(s, studio), c.p("pageNum"), 10)); // ten a page
            return answer;
        });
    }

    /** The studio's head (empltype "0") and its members ("1"), as the doctor list shows them. */
    private static JsonArray doctors(BackendStub s, JsonObject studio) {
        JsonArray ids = new JsonArray();
        ids.add(studio.get("expertId"));
        ids.addAll(studio.getAsJsonArray("members"));
        JsonArray doctors = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject doctor = s.row("doctors", "doctorId", id.getAsString());
            JsonObject row = new JsonObject();
            row.add("doctorName", doctor.get("emplname"));
            row.add("doctorPic", doctor.get("doctorPictUrl"));
            row.add("descInfo", doctor.get("doctorDesc"));
            row.addProperty("empltype", doctors.size() == 0 ? "0" : "1");
            doctors.add(row);
        }
        return doctors;
    }

    /** The fields of a form POST, urlencoded or multipart (a file part is kept as its name and size). */
    private static JsonObject form(BackendStub.Call c) {
        JsonObject fields = new JsonObject();
        String type = c.headers.getFirst("Content-Type");
        try {
            if (type != null && type.startsWith("multipart/form-data")) {
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
                for (String part : new String(c.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                    int split = part.indexOf("\r\n\r\n");
                    Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
                    if (!name.find()) {
                        continue;
                    }
                    String data = part.substring(split + 4, part.length() - 2);
                    Matcher file = FILENAME.matcher(part.substring(0, split));
                    if (file.find()) {
                        fields.addProperty(name.group(1), file.group(1) + " (" + data.length() + " bytes)");
                    } else {
                        fields.addProperty(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            } else {
                for (Map.Entry<String, List<String>> field : BackendStub.query(new String(c.body, StandardCharsets.UTF_8)).entrySet()) {
                    fields.addProperty(field.getKey(), field.getValue().get(0));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }
}
