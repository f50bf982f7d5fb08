/*
 * Backend stand-in for the hospital server: the messages part. The unread count, the contract
 * requests (msgContracts: conType 1 sign, 2 cancel; state 0 pending, 1 done, 2 refused), the
 * home-monitoring and health-evaluation messages (msgMonitor, msgHealthEva), the undisposed
 * follow-up reminders (remindMessages), the paid consultations (consults: sessionStatus 1 ongoing,
 * 2 finished; status 0 unread) with their messages (consultRecords, source 1 doctor, 2 patient)
 * and the chat with a signed patient (chatRecords, mesType 2 doctor, 1 patient). Every list is the
 * logged-in doctor's; chat times are in seconds.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer.Req;
import backend.BackendServer.Routes;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

final class MessagesApi {

    static void register(Routes routes) {
        routes.auth("/messageDoctor/getMessageCount", MessagesApi::messageCount);
        routes.auth("/patDocContract/getConMesList", r -> array(contracts(r)));
        routes.auth("/patDocContract/myConMesList", r -> array(contracts(r)));
        routes.auth("/patDocContract/acceptSignContract", r -> handle(r, 1, 1, "已同意签约"));
        routes.auth("/patDocContract/refuseSignContract", r -> handle(r, 1, 2, "已拒绝签约"));
        routes.auth("/patDocContract/deleteConRecord", r -> handle(r, 2, 1, "已确认解约"));
        routes.auth("/patDocContract/delPhaPatientConRecord", r -> delete(r, "msgContracts", ids(r)));
        routes.auth("/patDocContract/clearConRecord", r -> delete(r, "msgContracts", null));
        routes.auth("/monitorRecord/getMonitorMesList", r -> array(mine(r, "msgMonitor")));
        routes.auth("/monitorRecord/deleteMonitorRecord", r -> delete(r, "msgMonitor", List.of(r.str("id"))));
        routes.auth("/monitorRecord/clearMonitorRecord", r -> delete(r, "msgMonitor", null));
        routes.auth("/healthEvaluation/getHealthEvaMesList", r -> array(mine(r, "msgHealthEva")));
        routes.auth("/healthEvaluation/deleteHealthEvaRecord", r -> delete(r, "msgHealthEva", List.of(r.str("id"))));
        routes.auth("/healthEvaluation/clearHealthEvaRecord", r -> delete(r, "msgHealthEva", null));
        routes.auth("/api/doctorRemindMessage/getUndisposedMsg", r -> array(mine(r, "remindMessages")));
        routes.auth("/api/doctorRemindMessage/getUndisposedMsgByPatient", MessagesApi::remindsByPatient);
        routes.auth("/api/doctorRemindMessage/delUndisposedMsg", r -> delete(r, "remindMessages", ids(r)));
        routes.auth("/followUp/deleteFollowUpRecord", r -> delete(r, "remindMessages", List.of(r.str("id"))));
        routes.auth("/followUp/clearFollowUpRecord", r -> delete(r, "remindMessages", null));
        routes.auth("/api/expertConsult/queryExpertConsultPatientInfosByDoctorId", MessagesApi::consultPatients);
        routes.auth("/api/expertConsult/queryExpertConsultRecordInfosByPatientIdAndDoctorId", MessagesApi::consultRecords);
        routes.auth("/api/expertConsult/saveExpertConsultRecordDetail", MessagesApi::saveConsultRecord);
        routes.auth("/api/chatRecord/getConsultRecords", MessagesApi::chatRecords);
        routes.auth("/api/chatRecord/saveRecord", MessagesApi::saveChatRecord);
    }

    private static String doctorId(Req r) {
        return str(r.doctor, "doctorId");
    }

    private static JsonObject patient(Req r, String patientId) {
        return r.store.find("patients", "patientId", patientId);
    }

    /** The objects of a collection that belong to the logged-in doctor and pass the filter, newest (createTime) first. */
    private static List<JsonObject> mine(Req r, String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (doctorId(r).equals(str(o, "doctorId")) && filter.test(o)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    private static List<JsonObject> mine(Req r, String collection) {
        return mine(r, collection, o -> true);
    }

    private static JsonObject array(List<JsonObject> list) {
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        return ok("success", data);
    }

    /** Page `current` (from 1) of `pageSize`; all of them when pageSize is 0 or less. */
    private static <T> List<T> page(List<T> all, int current, int pageSize) {
        if (pageSize <= 0) {
            return all;
        }
        int from = Math.max(current - 1, 0) * pageSize;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + pageSize, all.size()));
    }

    private static int num(Req r, String field) {
        String v = r.str(field);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    private static List<String> ids(Req r) {
        List<String> ids = new ArrayList<>();
        if (r.body.has("ids") && r.body.get("ids").isJsonArray()) {
            r.body.getAsJsonArray("ids").forEach(e -> ids.add(String.valueOf((long) e.getAsDouble())));
        }
        return ids;
    }

    /** {hId, doctorCode}: pending contract requests + monitoring + evaluation + follow-up messages + unread ongoing consultations. */
    private static JsonObject messageCount(Req r) {
        int total = contracts(r).size() + mine(r, "msgMonitor").size() + mine(r, "msgHealthEva").size()
                + mine(r, "remindMessages").size()
                + mine(r, "consults", c -> c.get("sessionStatus").getAsInt() == 1 && c.get("status").getAsInt() == 0).size();
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", total);
        return ok("success", data);
    }

    /** The doctor's pending, undeleted contract requests as MsgSingedBean.MsgInfo rows. */
    private static List<JsonObject> contracts(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mine(r, "msgContracts", c -> c.get("state").getAsInt() == 0 && !c.get("deleted").getAsBoolean())) {
            JsonObject row = new JsonObject();
            row.addProperty("id", c.get("id").getAsInt());
            row.addProperty("conType", c.get("conType").getAsInt());
            row.addProperty("content", str(patient(r, str(c, "patientId")), "patientName")
                    + (c.get("conType").getAsInt() == 1 ? "申请与您签约" : "申请与您解约"));
            row.addProperty("createTime", str(c, "createTime"));
            out.add(row);
        }
        return out;
    }

    /**
     * {id}: acts on the doctor's pending request of the given conType; the patient's contract
     * follows it (a sign request accepted: signed "1" with this doctor; a cancellation confirmed:
     * cancelled "2").
     */
    private static JsonObject handle(Req r, int conType, int state, String done) {
        JsonObject c = r.store.find("msgContracts", "id", r.str("id"));
        if (c == null || !doctorId(r).equals(str(c, "doctorId")) || c.get("conType").getAsInt() != conType) {
            return fail(400, "消息不存在");
        }
        if (c.get("state").getAsInt() != 0) {
            return fail(400, "该申请已处理");
        }
        c.addProperty("state", state);
        JsonObject p = patient(r, str(c, "patientId"));
        if (state == 1 && p != null) {
            p.addProperty("conStatus", conType == 1 ? "1" : "2");
            p.addProperty("phaId", doctorId(r));
        }
        JsonObject data = new JsonObject();
        data.addProperty("msg", done);
        return ok("success", data);
    }

    /** Takes the doctor's messages with these ids (all of them when null) off the collection (contract requests: marked deleted). */
    private static JsonObject delete(Req r, String collection, List<String> ids) {
        if (ids != null && ids.isEmpty()) {
            return fail(400, "请选择要删除的消息");
        }
        int n = 0;
        for (JsonObject o : mine(r, collection)) {
            if (ids == null || ids.contains(str(o, "id"))) {
                if (collection.equals("msgContracts")) {
                    o.addProperty("deleted", true);
                } else {
                    r.store.list(collection).remove(o);
                }
                n++;
            }
        }
        if (n == 0 && ids != null) {
            return fail(400, "消息不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("msg", ids == null ? "清空成功" : "删除成功");
        return ok("success", data);
    }

    /**
     * {doctorId, patientId, type, current, pageSize}: with a patientId, one entry: that patient's
     * reminders (page `current`, maybe none); without one, one entry per patient with reminders (page `current` of the
     * patients), each with all its reminders. Each entry: patientInfo, msgList (newest first),
     * total and alertNum (reminders marked isAlert).
     */
    private static JsonObject remindsByPatient(Req r) {
        String patientId = r.str("patientId");
        List<String> patients = new ArrayList<>();
        for (JsonObject m : mine(r, "remindMessages")) {
            if (!patients.contains(str(m, "patientId"))) {
                patients.add(str(m, "patientId"));
            }
        }
        JsonArray data = new JsonArray();
        for (String id : patientId.isEmpty() ? page(patients, num(r, "current"), num(r, "pageSize")) : List.of(patientId)) {
            List<JsonObject> all = mine(r, "remindMessages", m -> id.equals(str(m, "patientId")));
            JsonObject p = patient(r, id);
            JsonObject info = new JsonObject();
            for (String f : new String[]{"patientName", "gender", "ageUnit", "photoUrl"}) {
                info.addProperty(f, str(p, f));
            }
            info.addProperty("age", p == null ? 0 : p.get("age").getAsInt());
            JsonArray msgs = new JsonArray();
            page(all, patientId.isEmpty() ? 1 : num(r, "current"), patientId.isEmpty() ? 0 : num(r, "pageSize")).forEach(msgs::add);
            JsonObject entry = new JsonObject();
            entry.add("patientInfo", info);
            entry.add("msgList", msgs);
            entry.addProperty("total", all.size());
            entry.addProperty("alertNum", (int) all.stream().filter(m -> m.get("isAlert").getAsInt() == 1).count());
            data.add(entry);
        }
        return ok("success", data);
    }

    private static List<JsonObject> recordsOf(Req r, String sessionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("consultRecords")) {
            if (sessionId.equals(str(e.getAsJsonObject(), "sessionId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String preview(JsonObject record) {
        int type = record.get(record.has("msgType") ? "msgType" : "contentType").getAsInt();
        return type == 2 ? "[图片]" : type == 3 ? "[语音]" : str(record, "content");
    }

    /**
     * {doctorId, isHistory, current, pageSize}: the doctor's ongoing (isHistory 0) or finished (1)
     * consultations, newest first, each with its patient and last message; paged when pageSize > 0.
     */
    private static JsonObject consultPatients(Req r) {
        int status = num(r, "isHistory") == 1 ? 2 : 1;
        List<JsonObject> consults = mine(r, "consults", c -> c.get("sessionStatus").getAsInt() == status);
        consults.sort(Comparator.comparing((JsonObject c) -> str(c, "consultTime")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject c : page(consults, num(r, "current"), num(r, "pageSize"))) {
            JsonObject p = patient(r, str(c, "patientId"));
            List<JsonObject> records = recordsOf(r, str(c, "sessionId"));
            JsonObject row = new JsonObject();
            row.addProperty("patientId", str(c, "patientId"));
            row.addProperty("patientName", str(p, "patientName"));
            row.addProperty("photoUrl", str(p, "photoUrl"));
            row.addProperty("gender", "1".equals(str(p, "gender")) ? "男" : "女");
            row.addProperty("age", str(p, "age"));
            row.addProperty("content", records.isEmpty() ? "" : preview(records.get(records.size() - 1)));
            row.addProperty("consultTime", str(c, "consultTime"));
            row.addProperty("status", c.get("status").getAsInt());
            data.add(row);
        }
        return ok("success", data);
    }

    /** The records between the doctor and the patient over all their consultations, oldest first, each with its session. */
    private static List<JsonObject> consultThread(Req r, String patientId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mine(r, "consults", c -> patientId.equals(str(c, "patientId")))) {
            for (JsonObject record : recordsOf(r, str(c, "sessionId"))) {
                JsonObject row = record.deepCopy();
                boolean doctor = record.get("source").getAsInt() == 1;
                row.addProperty("sendId", doctor ? doctorId(r) : patientId);
                row.addProperty("receiveId", doctor ? patientId : doctorId(r));
                row.addProperty("sendUserPhoto", str(doctor ? r.doctor : patient(r, patientId), "photoUrl"));
                row.addProperty("sessionStatus", c.get("sessionStatus").getAsInt());
                out.add(row);
            }
        }
        out.sort(Comparator.comparingLong(o -> Long.parseLong(str(o, "id"))));
        return out;
    }

    /** interfaceType 1: the records after id; 2: the pageSize records before id (the newest ones when id is empty). */
    private static List<JsonObject> cursor(List<JsonObject> all, String id, int pageSize, int interfaceType) {
        long at = id.isEmpty() ? Long.MAX_VALUE : Long.parseLong(id);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            long n = Long.parseLong(str(o, "id"));
            if (interfaceType == 1 ? n > at : n < at) {
                out.add(o);
            }
        }
        return interfaceType == 1 || pageSize <= 0 ? out : out.subList(Math.max(0, out.size() - pageSize), out.size());
    }

    /** {patientId, doctorId, source, id, pageSize, interfaceType}: recordInfo and contents; the doctor has now read the consultation. */
    private static JsonObject consultRecords(Req r) {
        String patientId = r.str("patientId");
        JsonObject p = patient(r, patientId);
        if (p == null) {
            return fail(400, "患者不存在");
        }
        List<JsonObject> consults = mine(r, "consults", c -> patientId.equals(str(c, "patientId")));
        consults.sort(Comparator.comparing((JsonObject c) -> str(c, "consultTime")).reversed());
        consults.forEach(c -> c.addProperty("status", 1));
        JsonObject info = new JsonObject();
        info.addProperty("targetName", str(p, "patientName"));
        info.addProperty("isCheckMc", consults.isEmpty() ? 0 : consults.get(0).get("isCheckMc").getAsInt());
        JsonArray contents = new JsonArray();
        cursor(consultThread(r, patientId), r.str("id"), num(r, "pageSize"), num(r, "interfaceType")).forEach(contents::add);
        JsonObject data = new JsonObject();
        data.add("recordInfo", info);
        data.add("contents", contents);
        return ok("success", data);
    }

    /** {content, msgType, source, receiveId, sendId, extraParameter}: a reply in the patient's ongoing consultation (result 1), or result 0 when none is ongoing. */
    private static JsonObject saveConsultRecord(Req r) {
        JsonObject data = new JsonObject();
        List<JsonObject> ongoing = mine(r, "consults",
                c -> r.str("receiveId").equals(str(c, "patientId")) && c.get("sessionStatus").getAsInt() == 1);
        if (r.str("content").isEmpty()) {
            return fail(400, "消息内容不能为空");
        }
        if (ongoing.isEmpty()) {
            data.addProperty("result", 0);
            data.addProperty("resultMessage", "本次问诊已结束，无法回复");
            return ok("success", data);
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", r.store.nextId("consultRecords", "id"));
        record.addProperty("sessionId", str(ongoing.get(0), "sessionId"));
        record.addProperty("source", 1);
        record.addProperty("msgType", num(r, "msgType"));
        record.addProperty("content", r.str("content"));
        record.addProperty("extraParameter", r.str("extraParameter"));
        record.addProperty("createTime", System.currentTimeMillis() / 1000);
        r.store.list("consultRecords").add(record);
        data.addProperty("result", 1);
        data.addProperty("resultMessage", "发送成功");
        return ok("success", data);
    }

    /** A chat record as ChatMessageBean.Data: its sender's name and photo added. */
    private static JsonObject chatRow(Req r, JsonObject record) {
        JsonObject row = record.deepCopy();
        boolean doctor = record.get("mesType").getAsInt() == 2;
        JsonObject sender = doctor ? r.doctor : patient(r, str(record, "patientId"));
        row.addProperty("sendUserCode", doctor ? doctorId(r) : str(record, "patientId"));
        row.addProperty("sendUserName", str(sender, doctor ? "name" : "patientName"));
        row.addProperty("sendUserPhoto", str(sender, "photoUrl"));
        return row;
    }

    /** {patientId, doctorId, mesType, id, pageSize, interfaceType}: the chat between the doctor and the patient, by cursor. */
    private static JsonObject chatRecords(Req r) {
        String patientId = r.str("patientId");
        List<JsonObject> all = mine(r, "chatRecords", o -> patientId.equals(str(o, "patientId")));
        all.sort(Comparator.comparingLong(o -> Long.parseLong(str(o, "id"))));
        JsonArray data = new JsonArray();
        cursor(all, r.str("id"), num(r, "pageSize"), num(r, "interfaceType")).forEach(o -> data.add(chatRow(r, o)));
        return ok("success", data);
    }

    /** {content, contentType, mesType, receiveUserCode, sendUserCode, extraParameter}: the doctor's message to a patient signed with them; data is the stored record. */
    private static JsonObject saveChatRecord(Req r) {
        JsonObject p = patient(r, r.str("receiveUserCode"));
        if (r.str("content").isEmpty()) {
            return fail(400, "消息内容不能为空");
        }
        if (p == null || !doctorId(r).equals(str(p, "phaId")) || !"1".equals(str(p, "conStatus"))) {
            return fail(400, "该患者未与您签约，无法发送消息");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", r.store.nextId("chatRecords", "id"));
        record.addProperty("doctorId", doctorId(r));
        record.addProperty("patientId", str(p, "patientId"));
        record.addProperty("mesType", 2);
        record.addProperty("contentType", num(r, "contentType"));
        record.addProperty("content", r.str("content"));
        record.addProperty("extraParameter", r.str("extraParameter"));
        record.addProperty("createTime", System.currentTimeMillis() / 1000);
        r.store.list("chatRecords").add(record);
        return ok("success", chatRow(r, record));
    }
}
