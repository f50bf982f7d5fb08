/*
 * Backend stand-in for the hospital server: the patients part (the doctor's patient list and
 * search, tags, contract status, one patient's card, and the patient's records: visits, follow-ups,
 * home monitoring, assessments, adherence, history, treatment goals, and the record pages).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Set;

import backend.BackendServer.Req;
import backend.BackendServer.Route;
import backend.BackendServer.Routes;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

final class PatientsApi {

    static void register(Routes routes) {
        routes.auth("/patient/getAllPatientInfo", PatientsApi::patients);
        routes.auth("/patient/searchTagsByCondition", PatientsApi::tags);
        routes.auth("/patient/getPatientAndDoctorConInfo", PatientsApi::contract);
        routes.auth("/patient/getPatientInfoByPatientId", PatientsApi::patient);
        routes.auth("/outPRecord/getPatientDrugRecords", known(PatientsApi::visits));
        routes.auth("/followUpRecord/getFollowupRecordInfo", known(PatientsApi::followUps));
        routes.auth("/monitor/getHomeMonitoring", known(PatientsApi::monitoring));
        routes.auth("/monitor/getCopd", known(r -> assessment(r, "copd")));
        routes.auth("/monitor/getAct", known(r -> assessment(r, "act")));
        routes.auth("/monitor/getHra", known(r -> assessment(r, "hra")));
        routes.auth("/monitor/getPainScore", known(r -> assessment(r, "pain")));
        routes.auth("/dependence/getDependenceInfo", known(PatientsApi::adherence));
        routes.auth("/followUpRecord/getLatestFollowUpRecord", known(PatientsApi::latest));
        routes.auth("/followUpRecord/getPatientEssentialInfo", known(PatientsApi::essentials));
        routes.auth("/followUpTestRecord/getTestRecordResults", known(PatientsApi::labTrend));
        routes.auth("/outpatient/getHistory", known(PatientsApi::labHistory));
        routes.auth("/outpatient/getImages", known(PatientsApi::pictureHistory));
        routes.auth("/outpatient/getDiagnosisHistory", known(PatientsApi::diagnosisHistory));
        routes.auth("/outpatient/getQuestionHistory", known(PatientsApi::questionHistory));
        routes.auth("/patient/getLatestTreatGoalAndAlertDescription", known(PatientsApi::goalDescription));
        routes.auth("/patient/treatGoalStatistics", known(PatientsApi::goalStatistics));
        routes.page("/h5/followRecord", PatientsApi::followUpPage);
        routes.page("/h5/diagnoseRecord", PatientsApi::visitPage);
    }

    /** The route, for a known patient (body patientId); otherwise 400 患者不存在. */
    private static Route known(Route route) {
        return r -> r.store.find("patients", "patientId", r.str("patientId")) == null ? fail(400, "患者不存在") : route.handle(r);
    }

    /** One page of the list: {records, total, size, current, pages} (current from 1). */
    private static JsonObject page(JsonArray all, int current, int size) {
        JsonArray records = new JsonArray();
        int from = Math.max(current - 1, 0) * size;
        for (int i = from; i < all.size() && i < from + size; i++) {
            records.add(all.get(i).deepCopy());
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", size <= 0 ? 0 : (all.size() + size - 1) / size);
        return page;
    }

    private static int num(Req r, String field, int otherwise) {
        return r.str(field).isEmpty() ? otherwise : (int) Double.parseDouble(r.str(field));
    }

    /** The logged-in doctor's patients whose contract is not cancelled (conStatus "2"), each with comboNames. */
    private static JsonArray mine(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "phaId").equals(str(r.doctor, "doctorId")) && !"2".equals(str(p, "conStatus"))) {
                out.add(withComboNames(r, p));
            }
        }
        return out;
    }

    /** A copy of the patient whose comboNames ("|" between) name the follow-up packages stored for the patient. */
    private static JsonObject withComboNames(Req r, JsonObject patient) {
        List<String> names = new ArrayList<>();
        FollowUpApi.refs(r, str(patient, "patientId")).forEach(ref -> names.add(str(ref, "comboName")));
        JsonObject out = patient.deepCopy();
        out.addProperty("comboNames", String.join("|", names));
        return out;
    }

    private static List<String> tags(JsonObject patient) {
        List<String> out = new ArrayList<>();
        if (patient.has("tags")) {
            patient.getAsJsonArray("tags").forEach(t -> out.add(t.getAsString()));
        }
        return out;
    }

    /** {currentPage, size, condition, doctorId}: the doctor's patients whose name, phone, tags or follow-up plans hold the condition. */
    private static JsonObject patients(Req r) {
        String condition = r.str("condition");
        JsonArray found = new JsonArray();
        for (JsonElement e : mine(r)) {
            JsonObject p = e.getAsJsonObject();
            String text = str(p, "patientName") + "\n" + str(p, "phone") + "\n" + str(p, "comboNames") + "\n" + String.join("\n", tags(p));
            if (text.contains(condition)) {
                found.add(p);
            }
        }
        return ok("success", page(found, num(r, "currentPage", 1), num(r, "size", 20)));
    }

    /** {type 1, doctorId, key}: the tags of the doctor's patients that hold the key (none for an empty key); {type 2, patientId}: the patient's tags. */
    private static JsonObject tags(Req r) {
        Set<String> tags = new LinkedHashSet<>();
        if ("2".equals(r.str("type"))) {
            JsonObject p = r.store.find("patients", "patientId", r.str("patientId"));
            if (p == null) {
                return fail(400, "患者不存在");
            }
            tags.addAll(tags(p));
        } else if (!r.str("key").isEmpty()) {
            for (JsonElement e : mine(r)) {
                for (String t : tags(e.getAsJsonObject())) {
                    if (t.contains(r.str("key"))) {
                        tags.add(t);
                    }
                }
            }
        }
        JsonArray data = new JsonArray();
        for (String t : tags) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag", t);
            data.add(tag);
        }
        return ok("success", data);
    }

    /** {patientId, doctorId}: {conStatus} of the patient with the logged-in doctor ("2" when another doctor holds the contract). */
    private static JsonObject contract(Req r) {
        JsonObject p = r.store.find("patients", "patientId", r.str("patientId"));
        if (p == null) {
            return fail(400, "患者不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("conStatus", str(p, "phaId").equals(str(r.doctor, "doctorId")) ? str(p, "conStatus") : "2");
        return ok("success", data);
    }

    /** {patientId}: the patient's record (phaId is the contracted doctor). */
    private static JsonObject patient(Req r) {
        JsonObject p = r.store.find("patients", "patientId", r.str("patientId"));
        return p == null ? fail(400, "患者不存在") : ok("success", p.deepCopy());
    }

    /** The day so many days before today, yyyy-MM-dd (seed rows give "daysAgo" so that they stay recent). */
    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /** A row's day: its daysAgo counted back from today, or its own field. */
    private static String dayOf(JsonObject row, String field) {
        return row.has("daysAgo") ? day(row.get("daysAgo").getAsInt()) : str(row, field);
    }

    /** The rows of the collection that belong to the request's patient, newest first by the day field. */
    private static List<JsonObject> rows(Req r, String collection, String dayField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list(collection)) {
            if (str(e.getAsJsonObject(), "patientId").equals(r.str("patientId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> dayOf(o, dayField)).reversed());
        return out;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        items.forEach(i -> out.add(i.deepCopy()));
        return out;
    }

    /** {patientId, currentPage, size, doctorId}: the patient's pharmacy clinic visits, newest first. */
    private static JsonObject visits(Req r) {
        JsonArray all = new JsonArray();
        for (JsonObject v : rows(r, "patientVisits", "clinicDate")) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"recordId", "patientId", "pharmaClinicName", "clinicDate", "pharmacistName"}) {
                row.addProperty(f, str(v, f));
            }
            all.add(row);
        }
        return ok("success", page(all, num(r, "currentPage", 1), num(r, "size", 50)));
    }

    /** {patientId, currentPage, size, doctorId}: the patient's follow-up visits (type "1") and follow-up package feedback (type "2"), newest first. */
    private static JsonObject followUps(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : rows(r, "followUps", "visitTime")) {
            JsonObject row = followUpRow(r, f, "1", str(f, "visitTime"));
            List<String> questions = new ArrayList<>();
            f.getAsJsonArray("questions").forEach(q -> questions.add(str(q.getAsJsonObject(), "questionName")));
            row.addProperty("questionName", String.join("\n", questions));
            JsonArray pictures = new JsonArray();
            for (JsonElement url : f.getAsJsonArray("questionPictures")) {
                JsonObject picture = new JsonObject();
                picture.add("pictureData", url);
                picture.add("picturePath", url);
                pictures.add(picture);
            }
            row.add("thisTimeQuestionImgList", pictures);
            all.add(row);
        }
        for (JsonElement e : r.store.list("fupRecords")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "patientId").equals(r.str("patientId"))) {
                JsonObject item = f.getAsJsonObject("itemInfo");
                JsonArray list = item.getAsJsonArray("itemList");
                JsonObject row = followUpRow(r, f, "2", list.size() == 0 ? "" : str(list.get(0).getAsJsonObject(), "inputDate"));
                row.addProperty("questionName", str(item, "itemName"));
                all.add(row);
            }
        }
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "followUpDate")).reversed());
        return ok("success", page(array(all), num(r, "currentPage", 1), num(r, "size", 10)));
    }

    private static JsonObject followUpRow(Req r, JsonObject record, String type, String date) {
        JsonObject row = new JsonObject();
        row.addProperty("recordId", str(record, "recordId"));
        row.addProperty("patientId", str(record, "patientId"));
        row.addProperty("type", type);
        row.addProperty("doctorName", str(r.store.find("doctors", "doctorId", str(record, "doctorId")), "name"));
        row.addProperty("followUpDate", date);
        return row;
    }

    /** {patientId}: the readings grouped by day, newest first ({testDate, dataList}); {patientId, queryDate}: that day's readings ({name, value}). */
    private static JsonObject monitoring(Req r) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject m : rows(r, "patientMonitoring", "testDate")) {
            JsonObject reading = new JsonObject();
            reading.addProperty("name", str(m, "name"));
            reading.addProperty("value", str(m, "value"));
            days.computeIfAbsent(dayOf(m, "testDate"), d -> new JsonArray()).add(reading);
        }
        if (!r.str("queryDate").isEmpty()) {
            return ok("success", days.getOrDefault(r.str("queryDate"), new JsonArray()));
        }
        JsonArray data = new JsonArray();
        days.forEach((d, readings) -> {
            JsonObject day = new JsonObject();
            day.addProperty("testDate", d);
            day.add("dataList", readings);
            data.add(day);
        });
        return ok("success", data);
    }

    /** {patientId}: the latest assessment of the kind {code, thisTimeResults}, the pain scale also with the earlier ones (lastResults); no data when there is none. */
    private static JsonObject assessment(Req r, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : rows(r, "patientAssessments", "testTime")) {
            if (kind.equals(str(a, "kind"))) {
                JsonObject result = a.deepCopy();
                result.remove("kind");
                result.remove("patientId");
                found.add(result);
            }
        }
        if (found.isEmpty()) {
            return ok("暂无评估", null);
        }
        JsonObject data = new JsonObject();
        data.add("code", found.get(0).remove("code"));
        data.add("thisTimeResults", found.get(0));
        if ("pain".equals(kind)) {
            data.add("lastResults", array(found.subList(1, found.size())));
        }
        return ok("success", data);
    }

    /** {patientId, queryDateType 0 the last 7 days, 1 the last 30}: the doses per day and per drug, taken / not taken / missed. */
    private static JsonObject adherence(Req r) {
        int days = num(r, "queryDateType", 0) == 1 ? 30 : 7;
        String from = day(days - 1);
        Map<String, JsonObject> byDay = new LinkedHashMap<>();
        Map<String, int[]> byDrug = new LinkedHashMap<>();
        int[] totals = new int[3];
        List<String> kinds = List.of("take", "untake", "miss");
        for (JsonObject d : rows(r, "patientAdherence", "dateTime")) {
            String date = dayOf(d, "dateTime");
            int kind = kinds.indexOf(str(d, "status"));
            if (date.compareTo(from) < 0 || kind < 0) {
                continue;
            }
            JsonObject record = byDay.computeIfAbsent(date, x -> {
                JsonObject o = new JsonObject();
                o.addProperty("dateTime", x);
                o.add("takeList", new JsonArray());
                o.add("unTakeList", new JsonArray());
                o.add("missTakeList", new JsonArray());
                return o;
            });
            record.getAsJsonArray(new String[]{"takeList", "unTakeList", "missTakeList"}[kind]).add(str(d, "drugName"));
            byDrug.computeIfAbsent(str(d, "drugName"), x -> new int[3])[kind]++;
            totals[kind]++;
        }
        JsonArray percents = new JsonArray();
        byDrug.forEach((drug, counts) -> {
            JsonArray row = new JsonArray();
            int sum = counts[0] + counts[1] + counts[2];
            for (int c : counts) {
                row.add(Math.round(c * 100f / sum) + "%");
            }
            row.add(drug);
            percents.add(row);
        });
        JsonObject data = new JsonObject();
        data.addProperty("takeListTotalSize", totals[0]);
        data.addProperty("unTakeListTotalSize", totals[1]);
        data.addProperty("missListTotalSize", totals[2]);
        data.add("records", array(new ArrayList<>(byDay.values())));
        data.add("drugTakeRecordPercentList", percents);
        return ok("success", data);
    }

    /**
     * {patientId}: the latest follow-up visit embedded as medication (its record with its id,
     * diagnosis, drugs, lab and check results, body measures, the latest pictures), with the latest
     * clinic visit's diagnosis (pcDiagnos) and result counts (outpRecord). The top-level followUpId
     * names a record to fetch apart; it stays empty, as the record comes embedded.
     */
    private static JsonObject latest(Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("followUpId", "");
        List<JsonObject> visits = rows(r, "patientVisits", "clinicDate");
        if (!visits.isEmpty()) {
            JsonObject v = visits.get(0);
            data.addProperty("pcDiagnos", str(v, "pcDiagnos"));
            JsonObject outp = new JsonObject();
            outp.addProperty("outpRecordId", str(v, "recordId"));
            outp.addProperty("mtmTestCount", str(v, "mtmTestCount"));
            outp.addProperty("mtmExaminationCount", str(v, "mtmExaminationCount"));
            data.add("outpRecord", outp);
        }
        List<JsonObject> followUps = rows(r, "followUps", "visitTime");
        if (!followUps.isEmpty()) {
            JsonObject f = followUps.get(0);
            JsonObject medication = new JsonObject();
            medication.add("followUpRecord", diagnosis(f));
            medication.add("listMtmMar", f.get("drugs").deepCopy());
            medication.add("newTestResultList", f.get("tests").deepCopy());
            medication.add("checkRecordList", f.get("checks").deepCopy());
            medication.add("physicalRecordMap", f.get("physical").deepCopy());
            medication.add("mtmPictureList", latestPictures(r, 1));
            medication.add("testPictureList", latestPictures(r, 2));
            medication.add("checkPictureList", latestPictures(r, 3));
            data.add("medication", medication);
        }
        return ok("success", data);
    }

    /** A follow-up visit as its diagnosis record {followUpId, patientId, diagnosisName, createTimeStr}. */
    private static JsonObject diagnosis(JsonObject followUp) {
        JsonObject record = new JsonObject();
        record.addProperty("followUpId", str(followUp, "recordId"));
        record.addProperty("patientId", str(followUp, "patientId"));
        record.addProperty("diagnosisName", str(followUp, "diagnosisName"));
        record.addProperty("createTimeStr", str(followUp, "visitTime"));
        return record;
    }

    /** The patient's pictures of the category ({pictureData, createTimeStr}) taken on the latest day that has any. */
    private static JsonArray latestPictures(Req r, int category) {
        JsonArray out = new JsonArray();
        String latest = null;
        for (JsonObject p : rows(r, "patientPictures", "time")) {
            if (num(p, "category") == category && (latest == null || latest.equals(str(p, "time")))) {
                latest = str(p, "time");
                JsonObject picture = new JsonObject();
                picture.addProperty("pictureData", str(p, "picturePath"));
                picture.addProperty("createTimeStr", latest);
                out.add(picture);
            }
        }
        return out;
    }

    private static int num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    /** {patientId}: height, weight, lifestyle and the past, family, allergy and vaccination history (empty when none is recorded). */
    private static JsonObject essentials(Req r) {
        List<JsonObject> found = rows(r, "patientEssentials", "patientId");
        return ok("success", found.isEmpty() ? new JsonObject() : found.get(0).deepCopy());
    }

    /** {patientId, code, queryDateType 1 the last 7 days, 2 the last 30, 0 startTime..endTime}: the item's results, oldest first, with its reference range and unit. */
    private static JsonObject labTrend(Req r) {
        int type = num(r, "queryDateType", 1);
        String from = type == 1 ? day(6) : type == 2 ? day(29) : r.str("startTime");
        String to = type == 0 ? r.str("endTime") : day(0);
        if (from.isEmpty() || to.isEmpty()) {
            return fail(400, "请选择开始和结束时间");
        }
        JsonObject data = new JsonObject();
        JsonArray results = new JsonArray();
        List<JsonObject> found = rows(r, "patientLabResults", "testDate");
        Collections.reverse(found);
        for (JsonObject t : found) {
            String date = dayOf(t, "testDate");
            if (str(t, "code").equals(r.str("code")) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                JsonObject result = new JsonObject();
                result.addProperty("dateTime", date);
                result.addProperty("testResult", str(t, "testResult"));
                results.add(result);
                data.addProperty("referScope", str(t, "referScope"));
                data.addProperty("resultUnit", str(t, "resultUnit"));
            }
        }
        data.add("results", results);
        return ok("success", data);
    }

    /** {current, patientId, category, pageSize}: per day, newest first, the lab results (category 3) and the pictures of the category: {time, content [{itemName, value, unit}], pictureList}. */
    private static JsonObject labHistory(Req r) {
        Map<String, JsonObject> days = new TreeMap<>(Comparator.reverseOrder());
        int category = num(r, "category", 0);
        if (category == 3) {
            for (JsonObject t : rows(r, "patientLabResults", "testDate")) {
                JsonObject item = new JsonObject();
                item.addProperty("itemName", str(t, "projectName"));
                item.addProperty("value", str(t, "testResult"));
                item.addProperty("unit", str(t, "resultUnit"));
                historyDay(days, dayOf(t, "testDate")).getAsJsonArray("content").add(item);
            }
        }
        for (JsonObject p : rows(r, "patientPictures", "time")) {
            if (num(p, "category") == category) {
                historyDay(days, str(p, "time")).getAsJsonArray("pictureList").add(str(p, "picturePath"));
            }
        }
        JsonArray all = array(new ArrayList<>(days.values()));
        return ok("success", page(all, num(r, "current", 1), num(r, "pageSize", 10)).getAsJsonArray("records"));
    }

    private static JsonObject historyDay(Map<String, JsonObject> days, String date) {
        return days.computeIfAbsent(date, d -> {
            JsonObject o = new JsonObject();
            o.addProperty("time", d);
            o.add("content", new JsonArray());
            o.add("pictureList", new JsonArray());
            return o;
        });
    }

    /** {current, patientId, category 1 drug / 2 check pictures, pageSize}: the pictures per day, newest first: {time, picturePaths}. */
    private static JsonObject pictureHistory(Req r) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject p : rows(r, "patientPictures", "time")) {
            if (num(p, "category") == num(r, "category", 0)) {
                days.computeIfAbsent(str(p, "time"), d -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("time", d);
                    o.add("picturePaths", new JsonArray());
                    return o;
                }).getAsJsonArray("picturePaths").add(str(p, "picturePath"));
            }
        }
        JsonArray all = array(new ArrayList<>(days.values()));
        return ok("success", page(all, num(r, "current", 1), num(r, "pageSize", 10)).getAsJsonArray("records"));
    }

    /** {patientId}: the diagnosis of each follow-up visit, newest first. */
    private static JsonObject diagnosisHistory(Req r) {
        JsonArray data = new JsonArray();
        rows(r, "followUps", "visitTime").forEach(f -> data.add(diagnosis(f)));
        return ok("success", data);
    }

    /** {current, patientId, category, pageSize}: the patient's questions of the category per day, newest first: {time, dataList [{content, pictureList}]}. */
    private static JsonObject questionHistory(Req r) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject q : rows(r, "patientQuestions", "time")) {
            if (num(q, "category") == num(r, "category", 0)) {
                JsonObject child = new JsonObject();
                child.addProperty("content", str(q, "content"));
                child.add("pictureList", q.get("pictureList").deepCopy());
                days.computeIfAbsent(str(q, "time"), d -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("time", d);
                    o.add("dataList", new JsonArray());
                    return o;
                }).getAsJsonArray("dataList").add(child);
            }
        }
        JsonArray all = array(new ArrayList<>(days.values()));
        return ok("success", page(all, num(r, "current", 1), num(r, "pageSize", 10)).getAsJsonArray("records"));
    }

    /** {patientId, doctorId}: the patient's treatment goals per disease and the alert rules. */
    private static JsonObject goalDescription(Req r) {
        List<JsonObject> found = rows(r, "patientGoalDescriptions", "patientId");
        JsonObject data = new JsonObject();
        data.add("treatGoal", found.isEmpty() ? new JsonArray() : found.get(0).get("treatGoal").deepCopy());
        data.add("alert", found.isEmpty() ? new JsonArray() : found.get(0).get("alert").deepCopy());
        return ok("success", data);
    }

    /** {patientId, doctorCode, startTime, endTime}: per disease and item, how many readings in the range met the goal (standard), missed it (overGoal) or raised an alert. */
    private static JsonObject goalStatistics(Req r) {
        if (r.str("startTime").isEmpty() || r.str("endTime").isEmpty()) {
            return fail(400, "请选择开始和结束时间");
        }
        Map<String, Map<String, JsonObject>> diseases = new LinkedHashMap<>();
        for (JsonElement e : r.store.list("patientGoalChecks")) {
            JsonObject c = e.getAsJsonObject();
            String date = dayOf(c, "date");
            if (!str(c, "patientId").equals(r.str("patientId")) || date.compareTo(r.str("startTime")) < 0 || date.compareTo(r.str("endTime")) > 0) {
                continue;
            }
            JsonObject item = diseases.computeIfAbsent(str(c, "diseaseName"), d -> new LinkedHashMap<>())
                    .computeIfAbsent(str(c, "caseName"), n -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("caseName", n);
                        for (String k : new String[]{"standard", "overGoal", "alert"}) {
                            o.addProperty(k, 0);
                        }
                        return o;
                    });
            item.addProperty(str(c, "result"), num(item, str(c, "result")) + 1);
        }
        JsonArray data = new JsonArray();
        diseases.forEach((name, items) -> {
            JsonObject disease = new JsonObject();
            disease.addProperty("diseaseName", name);
            disease.add("statistics", array(new ArrayList<>(items.values())));
            data.add(disease);
        });
        return ok("success", data);
    }

    /** The page of one follow-up visit (query patientId, followId): visit, diagnosis, questions, drugs and results; the doctor's token header is required. */
    private static String followUpPage(Req r) {
        JsonObject f = r.store.find("followUps", "recordId", r.query.getOrDefault("followId", ""));
        if (r.doctor == null || f == null || !str(f, "patientId").equals(r.query.get("patientId"))) {
            return html("随访详情", r.doctor == null ? "<p>登录已失效，请重新登录</p>" : "<p>随访记录不存在</p>");
        }
        StringBuilder b = new StringBuilder();
        b.append("<p>随访时间：").append(str(f, "visitTime")).append("</p><p>诊断：").append(str(f, "diagnosisName")).append("</p><h3>本次问题</h3><ul>");
        f.getAsJsonArray("questions").forEach(q -> b.append("<li>").append(str(q.getAsJsonObject(), "questionName")).append("</li>"));
        b.append("</ul><h3>用药</h3><ul>");
        f.getAsJsonArray("drugs").forEach(d -> b.append("<li>").append(str(d.getAsJsonObject(), "drugName")).append(" ")
                .append(str(d.getAsJsonObject(), "frequency")).append("</li>"));
        b.append("</ul><h3>化验</h3><ul>");
        f.getAsJsonArray("tests").forEach(t -> b.append("<li>").append(str(t.getAsJsonObject(), "project_name")).append(" ")
                .append(str(t.getAsJsonObject(), "test_result")).append(str(t.getAsJsonObject(), "result_unit")).append("</li>"));
        return html("随访详情", b.append("</ul>").toString());
    }

    /** The page of one pharmacy clinic visit (query patientId, followId = its recordId); the doctor's token header is required. */
    private static String visitPage(Req r) {
        JsonObject v = r.store.find("patientVisits", "recordId", r.query.getOrDefault("followId", ""));
        if (r.doctor == null || v == null || !str(v, "patientId").equals(r.query.get("patientId"))) {
            return html("诊断详情", r.doctor == null ? "<p>登录已失效，请重新登录</p>" : "<p>诊治记录不存在</p>");
        }
        return html("诊断详情", "<p>" + str(v, "pharmaClinicName") + " " + str(v, "clinicDate") + " 药师：" + str(v, "pharmacistName")
                + "</p><p>主诉：" + str(v, "complaint") + "</p><p>诊断：" + str(v, "pcDiagnos") + "</p><p>建议：" + str(v, "advice") + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }
}
