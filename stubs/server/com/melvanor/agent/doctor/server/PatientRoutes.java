package com.melvanor.agent.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The backend stand-in's endpoints for the patients tab and labels: patients with
 * their custom labels ("patientTags", members kept on each patient's "tags") and system labels
 * ("systemTags", kept on "sysTags"), revisit reminders and visit records, all from seed-patient.json.
 */
final class PatientRoutes {

    static void register(BackendStub s) {
        JsonObject seed = BackendStub.load("seed-patient.json");
        for (String table : seed.keySet()) {
            s.db().add(table, seed.get(table));
        }
        s.auth("agent/expert/getPatientList", c -> {
            List<String> tags = c.all("tagList");
            JsonArray records = new JsonArray();
            for (JsonObject p : patients(s, c.p("expertId"), p -> c.p("patientName") == null
                    || text(p, "remarkName").contains(c.p("patientName")))) {
                if (tags.isEmpty() || tags.stream().anyMatch(t -> hasTag(p, t))) {
                    records.add(member(p));
                }
            }
            return answer("records", records);
        });
        s.auth("agent/register/list", c -> {
            JsonArray records = new JsonArray();
            for (JsonObject p : patients(s, c.p("expertId"), p -> p.get("joinDaysAgo").getAsInt() <= 7)) {
                JsonObject row = member(p);
                row.addProperty("accountName", text(p, "userName"));
                row.addProperty("joinTime", LocalDate.now().minusDays(p.get("joinDaysAgo").getAsInt()).toString());
                records.add(row);
            }
            return answer("records", records);
        });
        s.auth("agent/blend/getRecentPatients", c -> {
            List<JsonObject> talked = patients(s, c.p("expertId"), p -> p.has("lastTalkTime"));
            talked.sort((a, b) -> text(b, "lastTalkTime").compareTo(text(a, "lastTalkTime")));
            JsonArray records = new JsonArray();
            for (JsonObject p : talked) {
                JsonObject row = member(p);
                row.addProperty("picUrl", text(p, "pictureUrl"));
                row.addProperty("lastTalkTime", text(p, "lastTalkTime"));
                records.add(row);
            }
            return answer("records", records);
        });
        s.auth("agent/welcome/getUserInfo", c -> {
            JsonObject p = s.row("patients", "userId", c.p("userId"));
            if (p == null) {
                return BackendStub.failure("patient not found");
            }
            JsonArray tagList = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("tags")) {
                JsonObject tag = s.row("patientTags", "idUuid", id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("id_uuid", id.getAsString());
                row.addProperty("group_name", text(tag, "groupName"));
                tagList.add(row);
            }
            JsonArray sysTagList = new JsonArray();
            for (JsonElement value : p.getAsJsonArray("sysTags")) {
                sysTagList.add(s.row("systemTags", "dictValue", value.getAsString()));
            }
            JsonObject userInfo = new JsonObject();
            for (String field : new String[]{"accountId", "remarkName", "userName", "nickName", "userSex", "userBd", "userPhone", "papersNum"}) {
                userInfo.add(field, p.get(field));
            }
            JsonObject answer = answer("tagList", tagList);
            answer.add("sysTagList", sysTagList);
            answer.add("userInfo", userInfo);
            return answer;
        });
        s.auth("agent/welcome/updateUserInfo", c -> {
            JsonObject p = s.row("patients", "userId", c.p("userId"));
            if (p == null) {
                return BackendStub.failure("patient not found");
            }
            if (c.p("userName") != null) {
                p.addProperty("remarkName", c.p("userName"));
                p.addProperty("userPhone", c.p("userPhone"));
            }
            if (c.p("userBd") != null) { // the record entry's age, ID number and gender (its key is hidden)
                p.addProperty("userBd", Integer.parseInt(c.p("userBd")));
                p.addProperty("papersNum", c.p("papersNum"));
                p.addProperty("userSex", Integer.parseInt(c.p("")));
            }
            for (String id : c.all("delTagLink")) {
                p.getAsJsonArray("tags").remove(new JsonPrimitive(id));
                p.getAsJsonArray("sysTags").remove(new JsonPrimitive(id));
            }
            for (String id : c.all("addTagLink")) {
                link(s, p, id);
            }
            for (String name : c.all("addTagName")) {
                link(s, p, newTag(s, p.get("expertId").getAsString(), name).get("idUuid").getAsString());
            }
            return BackendStub.ok(null);
        });
        s.auth("agent/blend/getTagList", c -> {
            JsonArray records = new JsonArray();
            for (JsonElement t : s.db().getAsJsonArray("patientTags")) {
                JsonObject tag = t.getAsJsonObject();
                if (text(tag, "expertId").equals(c.p("expertId"))) {
                    JsonObject row = tag.deepCopy();
                    row.addProperty("tagNumber", members(s, c.p("expertId"), text(tag, "idUuid")).size());
                    records.add(row);
                }
            }
            return answer("records", records);
        });
        s.auth("agent/sysDict/getServiceObjectList", c -> {
            JsonArray records = new JsonArray();
            for (JsonElement t : s.db().getAsJsonArray("systemTags")) {
                JsonObject row = t.getAsJsonObject().deepCopy();
                row.addProperty("tagNumber", members(s, c.p("expertId"), text(row, "dictValue")).size());
                records.add(row);
            }
            return answer("records", records);
        });
        // the tag id travels under an empty parameter name (the app's key is hidden)
        s.auth("agent/customerGroup/saveTag", c -> {
            JsonObject tag = "0".equals(c.p("status")) ? newTag(s, c.p("expertId"), c.p("groupName"))
                    : s.row("patientTags", "idUuid", c.p(""));
            String id = tag != null ? text(tag, "idUuid") : c.p("");
            if (tag != null) {
                tag.addProperty("groupName", c.p("groupName"));
            }
            // people who are not the doctor's patients (not in the table) do not become members
            for (String userId : c.all("deleteLink")) {
                JsonObject p = s.row("patients", "userId", userId);
                if (p != null) {
                    p.getAsJsonArray("tags").remove(new JsonPrimitive(id));
                    p.getAsJsonArray("sysTags").remove(new JsonPrimitive(id));
                }
            }
            for (String userId : c.all("addLink")) {
                if (s.row("patients", "userId", userId) != null) {
                    link(s, s.row("patients", "userId", userId), id);
                }
            }
            return saved("label saved");
        });
        s.auth("agent/customerGroup/deleteTag", c -> {
            JsonObject tag = s.row("patientTags", "idUuid", c.p(""));
            if (tag == null) {
                return BackendStub.failure("label not found");
            }
            s.db().getAsJsonArray("patientTags").remove(tag);
            for (JsonElement p : s.db().getAsJsonArray("patients")) {
                p.getAsJsonObject().getAsJsonArray("tags").remove(new JsonPrimitive(c.p("")));
            }
            return BackendStub.ok(null);
        });
        s.auth("agent/customerGroup/getTagPatient", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : members(s, c.p("expertId"), c.p(""))) {
                list.add(member(p));
            }
            JsonObject res = new JsonObject();
            res.add("list", list);
            return answer("res", res);
        });
        s.auth("agent/customerGroup/getSystemTagPatient", c -> {
            JsonArray records = new JsonArray();
            for (JsonElement t : s.db().getAsJsonArray("systemTags")) {
                records.add(withMembers(s, c.p("expertId"), t.getAsJsonObject(), "dictValue", "dictName"));
            }
            return answer("records", records);
        });
        s.auth("agent/blend/getTagListAndMemberList", c -> {
            JsonArray records = new JsonArray();
            for (JsonObject tag : ownTags(s, c.p("expertId"), "")) {
                records.add(withMembers(s, c.p("expertId"), tag, "idUuid", "groupName"));
            }
            return answer("records", records);
        });
        s.auth("agent/welcome/getTagListByTagName", c -> {
            String name = c.p("patientName") == null ? "" : c.p("patientName");
            JsonArray tagList = new JsonArray();
            for (JsonObject tag : ownTags(s, c.p("expertId"), name)) {
                JsonObject row = new JsonObject();
                row.add("tagInfo", withMembers(s, c.p("expertId"), tag, "idUuid", "groupName"));
                tagList.add(row);
            }
            JsonArray systemTagList = new JsonArray();
            for (JsonElement t : s.db().getAsJsonArray("systemTags")) {
                if (text(t.getAsJsonObject(), "dictName").contains(name)) {
                    JsonObject row = new JsonObject();
                    row.add("tagInfo", withMembers(s, c.p("expertId"), t.getAsJsonObject(), "dictValue", "dictName"));
                    systemTagList.add(row);
                }
            }
            JsonObject answer = answer("tagList", tagList);
            answer.add("systemTagList", systemTagList);
            return answer;
        });
        s.auth("agent/scheduleRemind/remindList", c -> {
            JsonArray data = new JsonArray();
            for (JsonElement r : s.db().getAsJsonArray("reminds")) {
                JsonObject remind = r.getAsJsonObject();
                if (text(remind, "accountId").equals(c.p("accountId")) && !text(remind, "remindTime").isEmpty()) {
                    JsonObject row = remind.deepCopy();
                    row.addProperty("status", text(remind, "remindTime").compareTo(LocalDate.now().toString()) > 0 ? 0 : 1);
                    data.add(row);
                }
            }
            JsonObject res = new JsonObject();
            res.add("data", data);
            return answer("res", res);
        });
        s.auth("agent/scheduleRemind/insertCustomerSchedule", c -> {
            JsonArray reminds = s.db().getAsJsonArray("reminds");
            JsonObject remind = c.p("scheduleId") == null ? null : s.row("reminds", "id", c.p("scheduleId"));
            if (remind == null) {
                remind = new JsonObject();
                remind.addProperty("id", reminds.size() + 1);
                reminds.add(remind);
            }
            remind.addProperty("accountId", Integer.parseInt(c.p("accountId")));
            remind.addProperty("expertId", c.p("expertId"));
            remind.addProperty("month", Integer.parseInt(c.p("month")));
            remind.addProperty("remindSec", Integer.parseInt(c.p("remindSec")));
            remind.addProperty("remindTime", c.p("remindTime") == null ? "" : c.p("remindTime"));
            remind.addProperty("type", c.p("type"));
            return saved("reminder saved");
        });
        s.auth("agent/scheduleRemind/getAccountDesc", c -> {
            JsonObject answer = BackendStub.envelope("Bool", "200", "success");
            answer.addProperty("id", 0);
            for (JsonElement r : s.db().getAsJsonArray("reminds")) {
                JsonObject remind = r.getAsJsonObject();
                if (text(remind, "accountId").equals(c.p("accountId")) && text(remind, "remindTime").isEmpty()) {
                    for (String field : new String[]{"id", "month", "remindSec"}) {
                        answer.add(field, remind.get(field));
                    }
                    answer.addProperty("scheduleDetail", "Revisit every " + text(remind, "month") + " month(s), "
                            + text(remind, "remindSec") + " reminder(s)");
                }
            }
            return answer;
        });
        s.auth("agent/voucher/getFollowUpRecordList", c -> {
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement f : s.db().getAsJsonArray("followUps")) {
                if (text(f.getAsJsonObject(), "accountId").equals(c.p("accountId"))) {
                    all.add(f);
                }
            }
            int rows = Integer.parseInt(c.p("rows"));
            int from = (Integer.parseInt(c.p("pageNum")) - 1) * rows;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + rows); i++) {
                page.add(all.get(i));
            }
            return answer("res", page);
        });
    }

    private static JsonObject answer(String key, JsonElement value) {
        JsonObject answer = BackendStub.envelope("Bool", "200", "success");
        answer.add(key, value);
        return answer;
    }

    /** The answer beans with value and message read: {code:"200", value:true, message}. */
    private static JsonObject saved(String message) {
        JsonObject answer = BackendStub.ok(null);
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject row, String field) {
        return row == null || !row.has(field) ? "" : row.get(field).getAsString();
    }

    private static List<JsonObject> patients(BackendStub s, String expertId, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : s.db().getAsJsonArray("patients")) {
            if (text(p.getAsJsonObject(), "expertId").equals(expertId) && filter.test(p.getAsJsonObject())) {
                list.add(p.getAsJsonObject());
            }
        }
        return list;
    }

    private static boolean hasTag(JsonObject p, String id) {
        return p.getAsJsonArray("tags").contains(new JsonPrimitive(id)) || p.getAsJsonArray("sysTags").contains(new JsonPrimitive(id));
    }

    /** The expert's patients in a custom label (by idUuid) or system label (by dictValue). */
    private static List<JsonObject> members(BackendStub s, String expertId, String id) {
        return patients(s, expertId, p -> hasTag(p, id));
    }

    private static JsonObject member(JsonObject p) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"accountId", "userId", "remarkName", "pictureUrl"}) {
            row.add(field, p.get(field));
        }
        return row;
    }

    private static List<JsonObject> ownTags(BackendStub s, String expertId, String nameContains) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement t : s.db().getAsJsonArray("patientTags")) {
            JsonObject tag = t.getAsJsonObject();
            if (text(tag, "expertId").equals(expertId) && text(tag, "groupName").contains(nameContains)) {
                list.add(tag);
            }
        }
        return list;
    }

    /** A label as the group-message screens read it: id, name, count and memberList. */
    private static JsonObject withMembers(BackendStub s, String expertId, JsonObject tag, String idField, String nameField) {
        JsonObject row = tag.deepCopy();
        row.addProperty("idUuid", text(tag, idField));
        row.addProperty("groupName", text(tag, nameField));
        JsonArray memberList = new JsonArray();
        for (JsonObject p : members(s, expertId, text(tag, idField))) {
            JsonObject m = member(p);
            m.addProperty("iduuId", text(tag, idField));
            m.addProperty("groupId", text(tag, idField));
            m.addProperty("doctorId", expertId);
            m.addProperty("userNamme", text(p, "userName"));
            memberList.add(m);
        }
        row.addProperty("tagNumber", memberList.size());
        row.add("memberList", memberList);
        return row;
    }

    private static JsonObject newTag(BackendStub s, String expertId, String name) {
        JsonObject tag = new JsonObject();
        int seq = s.db().has("tagSeq") ? s.db().get("tagSeq").getAsInt() + 1 : 100;
        s.db().addProperty("tagSeq", seq);
        tag.addProperty("idUuid", "tag-" + seq);
        tag.addProperty("expertId", Integer.parseInt(expertId));
        tag.addProperty("groupName", name);
        s.db().getAsJsonArray("patientTags").add(tag);
        return tag;
    }

    /** Puts a patient in a custom label, or in a system label when the id is a dictValue. */
    private static void link(BackendStub s, JsonObject p, String id) {
        String list = s.row("systemTags", "dictValue", id) != null ? "sysTags" : "tags";
        if (!p.getAsJsonArray(list).contains(new JsonPrimitive(id))) {
            p.getAsJsonArray(list).add(id);
        }
    }
}
