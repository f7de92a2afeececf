package com.melvanor.agent.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The backend stand-in's endpoints for studio collaborators. The studio is the one of
 * the token's doctor; its collaborators are the "members" of its row in "studios", so an added
 * collaborator also finds the studio in his own studio list.
 */
final class StudioRoutes {

    static void register(BackendStub s) {
        JsonObject seed = BackendStub.load("seed-studio.json");
        JsonObject db = s.db();
        db.getAsJsonArray("doctors").addAll(seed.getAsJsonArray("doctors"));
        for (JsonElement row : seed.getAsJsonArray("studioMembers")) {
            members(s, row.getAsJsonObject().get("expertId").getAsInt()).addAll(row.getAsJsonObject().getAsJsonArray("members"));
        }
        for (String table : new String[]{"invites", "expertOrgs", "assistantSettings", "astTags"}) {
            db.add(table, seed.get(table));
        }

        // the studio picker asks with no parameters and reads res; the collaborator list reads records
        s.auth("agent/assistant/list", c -> {
            JsonArray res = new JsonArray();
            for (JsonElement studio : db.getAsJsonArray("studios")) {
                JsonObject row = studio.getAsJsonObject().deepCopy();
                boolean own = row.get("expertId").getAsInt() == c.doctorId;
                if (own || row.getAsJsonArray("members").contains(new JsonPrimitive(c.doctorId))) {
                    row.remove("members");
                    row.addProperty("empltype", own ? "0" : "1");
                    res.add(row);
                }
            }
            JsonArray records = new JsonArray();
            for (JsonElement id : members(s, c.doctorId)) {
                JsonObject person = person(s, id.getAsInt());
                if (c.p("doctorName") == null || person.get("doctorName").getAsString().toLowerCase().contains(c.p("doctorName").toLowerCase())) {
                    records.add(person);
                }
            }
            JsonObject answer = BackendStub.ok(res);
            answer.add("records", records);
            return answer;
        });
        s.auth("agent/expert/deleteAssistant", c -> {
            boolean removed = members(s, c.doctorId).remove(new JsonPrimitive(Integer.parseInt(c.p("assistantId"))));
            for (JsonElement tag : tags(s, c.doctorId)) {
                tag.getAsJsonObject().getAsJsonArray("members").remove(new JsonPrimitive(Integer.parseInt(c.p("assistantId"))));
            }
            return message(removed ? BackendStub.ok(null) : BackendStub.failure("not a collaborator"), removed ? "collaborator removed" : "not a collaborator");
        });
        s.auth("agent/expert/getInviteDoctorList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement invite : db.getAsJsonArray("invites")) {
                if (invite.getAsJsonObject().get("expertId").getAsInt() == c.doctorId) {
                    JsonObject doctor = s.row("doctors", "doctorId", invite.getAsJsonObject().get("doctorId").getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("doctorId", doctor.get("doctorId").getAsString());
                    row.addProperty("emplName", doctor.get("emplname").getAsString());
                    row.addProperty("doctorPic", doctor.get("doctorPictUrl").getAsString());
                    list.add(row);
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("url", inviteUrl(c.doctorId));
            res.add("aList", list);
            return BackendStub.ok(res);
        });
        s.auth("agent/expert/getAssistantInfo", c -> {
            JsonObject doctor = s.row("doctors", "doctorId", c.p("assistantId"));
            if (doctor == null) {
                return BackendStub.failure("doctor not found");
            }
            int id = doctor.get("doctorId").getAsInt();
            JsonObject info = new JsonObject();
            info.addProperty("emplName", doctor.get("emplname").getAsString());
            info.addProperty("emplSex", "1".equals(doctor.get("sex").getAsString()) ? "Male" : "Female");
            info.addProperty("emplAge", doctor.has("age") ? doctor.get("age").getAsInt() : 0);
            info.addProperty("docPic", doctor.get("doctorPictUrl").getAsString());
            info.addProperty("orgName", doctor.get("orgName").getAsString());
            info.addProperty("deptname", doctor.get("deptidName").getAsString());
            info.addProperty("emplTypeName", doctor.get("emplTypeName").getAsString());
            info.addProperty("position", doctor.get("position").getAsString());
            info.addProperty("special", doctor.get("specialty").getAsString());
            info.addProperty("doctorInfo", doctor.get("doctorDesc").getAsString());
            JsonObject setting = setting(s, c.doctorId, id, false);
            info.addProperty("allPermission", setting == null ? 0 : setting.get("all").getAsInt());
            JsonArray list2 = new JsonArray();
            StringBuilder names = new StringBuilder();
            for (JsonElement tag : tags(s, c.doctorId)) {
                if (tag.getAsJsonObject().getAsJsonArray("members").contains(new JsonPrimitive(id))) {
                    JsonObject row = tag.getAsJsonObject().deepCopy();
                    row.remove("members");
                    list2.add(row);
                    names.append(names.length() > 0 ? "," : "").append(row.get("tagName").getAsString());
                }
            }
            info.addProperty("tagName", names.toString());
            info.add("list2", list2);
            JsonArray records = new JsonArray();
            records.add(info);
            JsonObject answer = BackendStub.ok(null);
            answer.add("records", records);
            return answer;
        });
        s.auth("agent/expert/setDoctorAssistant", c -> {
            JsonObject doctor = s.row("doctors", "doctorId", c.p("assistantId"));
            JsonArray members = members(s, c.doctorId);
            if (doctor == null || doctor.get("doctorId").getAsInt() == c.doctorId || members.contains(doctor.get("doctorId"))) {
                return message(BackendStub.failure("cannot add this doctor"), "cannot add this doctor");
            }
            members.add(doctor.get("doctorId").getAsInt());
            db.getAsJsonArray("invites").remove(invite(s, c.doctorId, doctor.get("doctorId").getAsInt()));
            return message(BackendStub.ok(null), doctor.get("emplname").getAsString() + " is now a collaborator");
        });
        s.auth("agent/expert/getDoctorListByOrg", c -> {
            String mobile = c.p("doctorMobile");
            String name = c.p("doctorName") == null ? "" : c.p("doctorName").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement row : db.getAsJsonArray("doctors")) {
                JsonObject doctor = row.getAsJsonObject();
                int id = doctor.get("doctorId").getAsInt();
                boolean match = mobile != null ? doctor.get("mobileno").getAsString().equals(mobile)
                        : doctor.get("emplname").getAsString().toLowerCase().contains(name);
                if (match && id != c.doctorId && !members(s, c.doctorId).contains(new JsonPrimitive(id))) {
                    JsonObject person = person(s, id);
                    person.addProperty("accountMobile", doctor.get("mobileno").getAsString());
                    found.add(person);
                }
            }
            int pageSize = Integer.parseInt(c.p("pageSize"));
            int from = (Integer.parseInt(c.p("curPage")) - 1) * pageSize;
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + pageSize); i++) {
                list.add(found.get(i));
            }
            JsonObject res = new JsonObject();
            res.addProperty("url", inviteUrl(c.doctorId));
            res.add("list", list);
            return BackendStub.ok(res);
        });
        s.auth("agent/blend/getAssistantOrgList", c -> records(orgs(s, c.doctorId, null)));
        s.auth("agent/expert/getAssistantOrgList", c -> {
            JsonObject setting = setting(s, c.doctorId, Integer.parseInt(c.p("doctorId")), false);
            return records(orgs(s, c.doctorId, setting == null ? new JsonArray() : setting.getAsJsonArray("orgIds")));
        });
        s.auth("agent/expert/setAssistantOrg", c -> {
            JsonArray orgIds = new JsonArray();
            for (String orgId : c.all("orgList")) {
                orgIds.add(Integer.parseInt(orgId));
            }
            setting(s, c.doctorId, Integer.parseInt(c.p("assistantId")), true).add("orgIds", orgIds);
            return BackendStub.ok(null);
        });
        s.auth("agent/expert/setResidentPermissions", c -> {
            setting(s, c.doctorId, Integer.parseInt(c.p("assistantId")), true).addProperty("all", Integer.parseInt(c.p("all")));
            return BackendStub.ok(null);
        });

        s.auth("agent/assistantTag/getAstTag", c -> {
            JsonArray res = new JsonArray();
            for (JsonElement tag : tags(s, c.doctorId)) {
                JsonObject row = tag.getAsJsonObject().deepCopy();
                row.addProperty("astCount", row.getAsJsonArray("members").size());
                row.remove("members");
                res.add(row);
            }
            return BackendStub.ok(res);
        });
        s.auth("agent/assistantTag/getTagByAssistant", c -> {
            JsonArray res = new JsonArray();
            JsonObject tag = tag(s, c.doctorId, c.p("tagId"));
            for (JsonElement id : tag == null ? new JsonArray() : tag.getAsJsonArray("members")) {
                res.add(person(s, id.getAsInt()));
            }
            return BackendStub.ok(res);
        });
        s.auth("agent/assistantTag/saveAstTag", c -> {
            JsonObject tag = "1".equals(c.p("status")) ? tag(s, c.doctorId, c.p("tagId")) : null;
            for (JsonElement other : tags(s, c.doctorId)) {
                if (other != tag && other.getAsJsonObject().get("tagName").getAsString().equals(c.p("tagName"))) {
                    return message(BackendStub.failure("group name already used"), "group name already used");
                }
            }
            if (tag == null) {
                tag = newTag(s, c.doctorId, c.p("tagName"));
            }
            tag.addProperty("tagName", c.p("tagName"));
            for (String id : c.all("delLink")) {
                tag.getAsJsonArray("members").remove(new JsonPrimitive(Integer.parseInt(id)));
            }
            for (String id : c.all("addLink")) {
                if (!tag.getAsJsonArray("members").contains(new JsonPrimitive(Integer.parseInt(id)))) {
                    tag.getAsJsonArray("members").add(Integer.parseInt(id));
                }
            }
            return message(BackendStub.ok(null), "group saved");
        });
        s.auth("agent/assistantTag/saveManyTag", c -> {
            JsonPrimitive assistant = new JsonPrimitive(Integer.parseInt(c.p("assistantId")));
            for (String tagId : c.all("delLink")) {
                JsonObject tag = tag(s, c.doctorId, tagId);
                if (tag != null) {
                    tag.getAsJsonArray("members").remove(assistant);
                }
            }
            for (String tagId : c.all("addTagLink")) {
                JsonObject tag = tag(s, c.doctorId, tagId);
                if (tag != null && !tag.getAsJsonArray("members").contains(assistant)) {
                    tag.getAsJsonArray("members").add(assistant);
                }
            }
            for (String name : c.all("addLink")) {
                newTag(s, c.doctorId, name).getAsJsonArray("members").add(assistant);
            }
            return BackendStub.ok(null);
        });
        s.auth("agent/assistantTag/deleteByTag", c -> {
            JsonObject tag = tag(s, c.doctorId, c.p("tagId"));
            db.getAsJsonArray("astTags").remove(tag);
            return tag == null ? BackendStub.failure("group not found") : BackendStub.ok(null);
        });
    }

    /** The collaborator ids of the doctor's own studio. */
    private static JsonArray members(BackendStub s, int expertId) {
        return s.row("studios", "expertId", String.valueOf(expertId)).getAsJsonArray("members");
    }

    /** A doctor as the collaborator lists show him. */
    private static JsonObject person(BackendStub s, int doctorId) {
        JsonObject doctor = s.row("doctors", "doctorId", String.valueOf(doctorId));
        JsonObject person = new JsonObject();
        person.addProperty("doctorId", doctorId);
        person.addProperty("doctorName", doctor.get("emplname").getAsString());
        person.addProperty("accountId", doctor.get("accountId").getAsString());
        person.addProperty("doctorPic", doctor.get("doctorPictUrl").getAsString());
        return person;
    }

    private static String inviteUrl(int expertId) {
        return "studio-invite:" + expertId;
    }

    private static JsonObject invite(BackendStub s, int expertId, int doctorId) {
        for (JsonElement invite : s.db().getAsJsonArray("invites")) {
            if (invite.getAsJsonObject().get("expertId").getAsInt() == expertId && invite.getAsJsonObject().get("doctorId").getAsInt() == doctorId) {
                return invite.getAsJsonObject();
            }
        }
        return null;
    }

    /** The expert's organisations, only those in orgIds unless it is null. */
    private static JsonArray orgs(BackendStub s, int expertId, JsonArray orgIds) {
        JsonArray res = new JsonArray();
        for (JsonElement org : s.db().getAsJsonArray("expertOrgs")) {
            JsonObject row = org.getAsJsonObject();
            if (row.get("expertId").getAsInt() == expertId && (orgIds == null || orgIds.contains(row.get("orgId")))) {
                res.add(row);
            }
        }
        return res;
    }

    private static JsonObject records(JsonArray records) {
        JsonObject answer = BackendStub.ok(null);
        answer.add("records", records);
        return answer;
    }

    /** A collaborator's settings in the expert's studio; made (no permission, no organisation) if create. */
    private static JsonObject setting(BackendStub s, int expertId, int assistantId, boolean create) {
        for (JsonElement row : s.db().getAsJsonArray("assistantSettings")) {
            if (row.getAsJsonObject().get("expertId").getAsInt() == expertId && row.getAsJsonObject().get("assistantId").getAsInt() == assistantId) {
                return row.getAsJsonObject();
            }
        }
        if (!create) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("expertId", expertId);
        row.addProperty("assistantId", assistantId);
        row.addProperty("all", 0);
        row.add("orgIds", new JsonArray());
        s.db().getAsJsonArray("assistantSettings").add(row);
        return row;
    }

    private static JsonArray tags(BackendStub s, int expertId) {
        JsonArray res = new JsonArray();
        for (JsonElement tag : s.db().getAsJsonArray("astTags")) {
            if (tag.getAsJsonObject().get("expertId").getAsInt() == expertId) {
                res.add(tag);
            }
        }
        return res;
    }

    private static JsonObject tag(BackendStub s, int expertId, String tagId) {
        for (JsonElement tag : tags(s, expertId)) {
            if (tag.getAsJsonObject().get("tagId").getAsString().equals(tagId)) {
                return tag.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject newTag(BackendStub s, int expertId, String name) {
        int next = 1;
        for (JsonElement tag : s.db().getAsJsonArray("astTags")) {
            next = Math.max(next, tag.getAsJsonObject().get("tagId").getAsInt() + 1);
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("tagId", String.valueOf(next));
        tag.addProperty("expertId", expertId);
        tag.addProperty("tagName", name);
        tag.add("members", new JsonArray());
        s.db().getAsJsonArray("astTags").add(tag);
        return tag;
    }

    /** Adds the "message" field that SetDoctorAssistantBean, DeleteAssBean and SaveLabelBean read. */
    private static JsonObject message(JsonObject answer, String message) {
        answer.addProperty("message", message);
        return answer;
    }
}
