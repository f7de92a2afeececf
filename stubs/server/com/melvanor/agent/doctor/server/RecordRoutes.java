package com.melvanor.agent.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The backend stand-in's endpoints for patient records, lectures and H5 pages. */
final class RecordRoutes {
    private static final int PAGE_SIZE = 10;

    /** The H5 pages the app's container opens under the base URL (its "url" switch). */
    private static final String[] PAGES = {"serveConfirm", "fileManage", "specialService", "healthTeach", "signQuery",
            "servicePackageDetail", "personalFiles", "servicePackageDocDetail", "orderPlan", "contact", "help",
            "notification", "PatientList/detail", "serviceVoucher", "massSend", "reServeConfirm",
            "PatientList/detail/medicalRecord/upMedicalRecord", "PatientList/detail/medicalRecord/updateMedicalRecord",
            "serveConfirmDetail", "useHelp", "otherProblem", "msgDetailVoucher", "voucher/voucherAddressBook",
            "h5doctor/video.html", "PsyForm", "Devicesn"};

    static void register(BackendStub s) {
        for (String path : PAGES) {
            s.on(path, c -> {
                JsonObject page = new JsonObject();
                page.addProperty("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                        + "</title></head><body><h1>" + path + "</h1></body></html>");
                return page;
            });
        }
        // the records of today whose medical record was written or skipped: {cardId, type}
        s.db().add("todayViewed", new JsonArray());
        s.auth("agent/welcome/updateTodayViewStatus", c -> {
            JsonObject viewed = new JsonObject();
            viewed.addProperty("cardId", c.p("cardId"));
            viewed.addProperty("type", c.p("type"));
            s.db().getAsJsonArray("todayViewed").add(viewed);
            return BackendStub.ok(null);
        });
        // expert lectures, newest first, PAGE_SIZE a page; each play counts in actualNumber
        s.db().add("lectures", BackendStub.load("seed-record.json").get("lectures"));
        s.auth("agent/lecture/getExpertLectureList", c -> {
            JsonArray lectures = s.db().getAsJsonArray("lectures");
            JsonArray page = new JsonArray();
            int from = (Integer.parseInt(c.p("pageNum")) - 1) * PAGE_SIZE;
            for (int i = Math.max(from, 0); i < Math.min(lectures.size(), from + PAGE_SIZE); i++) {
                page.add(lectures.get(i));
            }
            return BackendStub.ok(page);
        });
        s.auth("agent/lecture/getExpertLectureDetail", c -> {
            JsonObject lecture = s.row("lectures", "idUuid", c.p("lectureId"));
            return lecture == null ? BackendStub.failure("lecture not found") : BackendStub.ok(lecture);
        });
        s.auth("agent/lecture/recordPlayCount", c -> {
            JsonObject lecture = s.row("lectures", "idUuid", c.p("lectureId"));
            if (lecture == null) {
                return BackendStub.failure("lecture not found");
            }
            lecture.addProperty("actualNumber", lecture.get("actualNumber").getAsInt() + 1);
            return BackendStub.ok(null);
        });
    }
}
