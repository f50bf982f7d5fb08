/*
 * Backend stand-in for the hospital server: its web-pages part, the H5 pages the app's web screens
 * load and the data paths those pages call. The tools pages (CommonWebActivity: interactions, drug
 * leaflets, formulas) have their requests encrypted and their replies decrypted by the app through
 * the mtNative bridge (getEncrypt / getDecrypt) and speak the Transport; the record pages
 * (MyWebActivity, ScaleWebActivity) read their parameters from the bridge and fetch plain JSON with
 * the token the bridge's getToken gives, as does the app's own home-monitoring page (its assets,
 * follow.WebActivity) for its charts. The pages are the files under backend/pages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer.Req;
import backend.BackendServer.Route;
import backend.BackendServer.Routes;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

final class WebPagesApi {

    static void register(Routes routes) {
        page(routes, "/api/interact/interactIndex", "interact", "tools");
        page(routes, "/api/medManual/medManualListPage", "manual-list", "tools");
        page(routes, "/api/medManual/medManualDetailPage", "manual-detail", "tools");
        page(routes, "/api/medFormula/index", "formula", "tools");
        routes.auth("/api/interact/query", WebPagesApi::interactions);
        routes.auth("/api/medManual/list", WebPagesApi::manuals);
        routes.auth("/api/medManual/detail", WebPagesApi::manual);
        routes.auth("/api/medFormula/list", WebPagesApi::formulas);
        page(routes, "/message/testResult", "test-result", "records");
        page(routes, "/message/inspectionResult", "inspection-result", "records");
        page(routes, "/api/followUpComboRecord/followUpFeedback", "fup-feedback", "records");
        page(routes, "/api/followUpComboRecord/followUpTestTrend", "fup-trend", "records");
        page(routes, "/api/appDictScale/index", "scale", "records");
        json(routes, "/message/getTestResult", r -> ofVisit(r, "visitTestResults"));
        json(routes, "/message/getInspectionResult", r -> ofVisit(r, "visitInspections"));
        json(routes, "/api/followUpComboRecord/getFollowUpFeedback", WebPagesApi::feedback);
        json(routes, "/api/followUpComboRecord/getTestTrend", WebPagesApi::trend);
        json(routes, "/api/appDictScale/getScaleRecord", r -> scale(r, false));
        json(routes, "/api/appDictScale/saveScaleRecord", r -> scale(r, true));
        json(routes, "/monitor/getMonitorChart", WebPagesApi::chart);
    }

    /** The home readings each chart of the app's monitoring page (follow.WebActivity, index 1-5) shows, by name. */
    private static final String[][] CHARTS = {{}, {"血压", "心率"}, {"空腹血糖", "餐后2h血糖"}, {"体温"}, {"PEF", "峰流速"}, {"血氧饱和度"}};

    /** A page file with the shared script of its kind in place of its api comment. */
    private static void page(Routes routes, String path, String name, String script) {
        routes.page(path, r -> read(name + ".html").replace("/*api*/", read(script + ".js")));
    }

    private static String read(String file) throws IOException {
        try (InputStream in = WebPagesApi.class.getResourceAsStream("/backend/pages/" + file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A plain JSON data path of the record pages: the reply for the doctor the token header names, else code 401. */
    private static void json(Routes routes, String path, Route route) {
        routes.page(path, r -> (r.doctor == null ? fail(401, "登录已失效，请重新登录") : route.handle(r)).toString());
    }

    /** The request's names split at commas, enumeration commas or spaces. */
    private static List<String> names(String text) {
        List<String> out = new ArrayList<>();
        for (String s : text.split("[,，、\\s]+")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    /** {keyword: drug names}: {drugs, records}, the known interactions between any two of the named drugs. */
    private static JsonObject interactions(Req r) {
        Set<String> drugs = new LinkedHashSet<>();
        for (String name : names(r.str("keyword"))) {
            JsonObject drug = null;
            for (JsonElement e : r.store.list("toolDrugs")) {
                if (str(e.getAsJsonObject(), "name").contains(name)) {
                    drug = e.getAsJsonObject();
                    break;
                }
            }
            if (drug == null) {
                return fail(400, "未找到药品：" + name);
            }
            drugs.add(str(drug, "name"));
        }
        if (drugs.size() < 2) {
            return fail(400, "请输入至少两种药品");
        }
        JsonArray records = new JsonArray();
        for (JsonElement e : r.store.list("toolInteractions")) {
            JsonObject i = e.getAsJsonObject();
            if (drugs.contains(str(i, "drugA")) && drugs.contains(str(i, "drugB"))) {
                records.add(i.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        JsonArray names = new JsonArray();
        drugs.forEach(names::add);
        data.add("drugs", names);
        data.add("records", records);
        return ok("success", data);
    }

    /** {keyword, current, pageSize}: a page of the leaflets whose drug name or category holds the keyword. */
    private static JsonObject manuals(Req r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : r.store.list("toolDrugs")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "name").contains(r.str("keyword")) || str(d, "category").contains(r.str("keyword"))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "name", "spec", "manufacturer", "category"}) {
                    row.add(f, d.get(f));
                }
                found.add(row);
            }
        }
        int current = num(r, "current", 1), size = num(r, "pageSize", 10);
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i >= 0 && i < found.size() && i < current * size; i++) {
            records.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", found.size());
        page.addProperty("current", current);
        page.addProperty("pageSize", size);
        return ok("success", page);
    }

    private static int num(Req r, String field, int otherwise) {
        return r.str(field).isEmpty() ? otherwise : (int) Double.parseDouble(r.str(field));
    }

    /** {id}: one leaflet. */
    private static JsonObject manual(Req r) {
        JsonObject d = r.store.find("toolDrugs", "id", r.str("id"));
        return d == null ? fail(400, "说明书不存在") : ok("success", d.deepCopy());
    }

    /** {keyword, category}: {categories, records}, the formulas of the category ("" all) whose name holds the keyword. */
    private static JsonObject formulas(Req r) {
        Set<String> categories = new LinkedHashSet<>();
        JsonArray records = new JsonArray();
        for (JsonElement e : r.store.list("toolFormulas")) {
            JsonObject f = e.getAsJsonObject();
            categories.add(str(f, "category"));
            if (str(f, "name").contains(r.str("keyword")) && (r.str("category").isEmpty() || str(f, "category").equals(r.str("category")))) {
                records.add(f.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        JsonArray cats = new JsonArray();
        categories.forEach(cats::add);
        data.add("categories", cats);
        data.add("records", records);
        return ok("success", data);
    }

    private static String q(Req r, String name) {
        return r.query.getOrDefault(name, "").trim();
    }

    /** ?outpRecordId: the collection's entries of the doctor's clinic visit (patientVisits). */
    private static JsonObject ofVisit(Req r, String collection) {
        JsonObject visit = r.store.find("patientVisits", "recordId", q(r, "outpRecordId"));
        if (visit == null || !str(visit, "doctorId").equals(str(r.doctor, "doctorId"))) {
            return fail(400, "门诊记录不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list(collection)) {
            if (str(e.getAsJsonObject(), "outpRecordId").equals(str(visit, "recordId"))) {
                out.add(e.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("patientName", str(r.store.find("patients", "patientId", str(visit, "patientId")), "patientName"));
        data.addProperty("clinicDate", str(visit, "clinicDate"));
        data.add("list", out);
        return ok("success", data);
    }

    /** The doctor's follow-up feedback record (fupRecords) with this id, or null. */
    private static JsonObject record(Req r, String id) {
        JsonObject rec = r.store.find("fupRecords", "recordId", id);
        return rec != null && str(rec, "doctorId").equals(str(r.doctor, "doctorId")) ? rec : null;
    }

    /** ?id: the feedback record {recordId, patientName, itemInfo, replies (fupReplies)}. */
    private static JsonObject feedback(Req r) {
        JsonObject rec = record(r, q(r, "id"));
        if (rec == null) {
            return fail(400, "随访记录不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("recordId", str(rec, "recordId"));
        data.addProperty("patientName", str(r.store.find("patients", "patientId", str(rec, "patientId")), "patientName"));
        data.add("itemInfo", rec.get("itemInfo").deepCopy());
        JsonArray replies = new JsonArray();
        for (JsonElement e : r.store.list("fupReplies")) {
            if (str(e.getAsJsonObject(), "recordId").equals(str(rec, "recordId"))) {
                replies.add(e.deepCopy());
            }
        }
        data.add("replies", replies);
        return ok("success", data);
    }

    /**
     * ?id (a feedback record: the patient's values of that item over the feedback records) or
     * ?patientId&code (an assessment: the patient's patientAssessments of that code): {name, unit, points [{date, value}]} by date.
     */
    private static JsonObject trend(Req r) {
        JsonObject data = new JsonObject();
        List<JsonObject> points = new ArrayList<>();
        if (!q(r, "id").isEmpty()) {
            JsonObject rec = record(r, q(r, "id"));
            if (rec == null) {
                return fail(400, "随访记录不存在");
            }
            JsonObject item = rec.getAsJsonObject("itemInfo");
            data.addProperty("name", str(item, "itemName"));
            for (JsonElement e : r.store.list("fupRecords")) {
                JsonObject other = e.getAsJsonObject().getAsJsonObject("itemInfo");
                if (str(e.getAsJsonObject(), "patientId").equals(str(rec, "patientId")) && str(other, "itemCode").equals(str(item, "itemCode"))) {
                    for (JsonElement v : other.getAsJsonArray("itemList")) {
                        JsonObject value = v.getAsJsonObject();
                        data.addProperty("unit", str(value, "unit"));
                        JsonObject point = point(str(value, "testDate"), str(value, "value").isEmpty() ? str(value, "sum") : str(value, "value"));
                        if (other.get("itemType").getAsInt() == 1) {
                            // a scale's point names its answers, which the page links to
                            point.addProperty("scaleCode", str(other, "itemCode"));
                            point.addProperty("recordId", str(value, "id"));
                        }
                        points.add(point);
                    }
                }
            }
        } else {
            JsonObject patient = r.store.find("patients", "patientId", q(r, "patientId"));
            if (patient == null || !str(patient, "phaId").equals(str(r.doctor, "doctorId"))) {
                return fail(400, "患者不存在");
            }
            data.addProperty("name", "评估得分");
            for (JsonElement e : r.store.list("patientAssessments")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "patientId").equals(q(r, "patientId")) && str(a, "code").equals(q(r, "code"))) {
                    points.add(point(str(a, "testTime"), str(a, a.has("sum") ? "sum" : "nrsSum")));
                }
            }
        }
        points.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        JsonArray out = new JsonArray();
        points.forEach(out::add);
        data.add("points", out);
        return ok("success", data);
    }

    private static JsonObject point(String date, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("date", date);
        p.addProperty("value", value);
        return p;
    }

    /**
     * ?scaleCode&recordId (a scale's entry of the doctor's feedback records): {scale, answers, total, sumText};
     * saving (?answers=i,j,... the chosen option of each question) stores the answers and gives the entry its new total.
     */
    private static JsonObject scale(Req r, boolean save) {
        JsonObject scale = r.store.find("scaleDicts", "code", q(r, "scaleCode"));
        JsonObject entry = null;
        for (JsonElement e : r.store.list("fupRecords")) {
            JsonObject item = e.getAsJsonObject().getAsJsonObject("itemInfo");
            if (record(r, str(e.getAsJsonObject(), "recordId")) != null && str(item, "itemCode").equals(q(r, "scaleCode"))) {
                for (JsonElement v : item.getAsJsonArray("itemList")) {
                    if (str(v.getAsJsonObject(), "id").equals(q(r, "recordId"))) {
                        entry = v.getAsJsonObject();
                    }
                }
            }
        }
        if (scale == null || entry == null) {
            return fail(400, "量表记录不存在");
        }
        JsonObject saved = r.store.find("scaleAnswers", "itemId", q(r, "recordId"));
        JsonArray questions = scale.getAsJsonArray("questions");
        if (save) {
            String[] chosen = q(r, "answers").split(",", -1);
            JsonArray answers = new JsonArray();
            for (int i = 0; i < questions.size(); i++) {
                int options = questions.get(i).getAsJsonObject().getAsJsonArray("options").size();
                if (i >= chosen.length || !chosen[i].matches("\\d+") || Integer.parseInt(chosen[i]) >= options) {
                    return fail(400, "请完成第" + (i + 1) + "题");
                }
                answers.add(Integer.parseInt(chosen[i]));
            }
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("itemId", q(r, "recordId"));
                saved.addProperty("scaleCode", q(r, "scaleCode"));
                r.store.list("scaleAnswers").add(saved);
            }
            saved.add("answers", answers);
        }
        JsonArray answers = saved == null ? new JsonArray() : saved.getAsJsonArray("answers");
        int total = 0;
        for (int i = 0; i < answers.size(); i++) {
            total += questions.get(i).getAsJsonObject().getAsJsonArray("options").get(answers.get(i).getAsInt()).getAsJsonObject().get("score").getAsInt();
        }
        String text = "";
        for (JsonElement b : scale.getAsJsonArray("bands")) {
            if (total >= b.getAsJsonObject().get("min").getAsInt() && total <= b.getAsJsonObject().get("max").getAsInt()) {
                text = str(b.getAsJsonObject(), "text");
            }
        }
        if (save) {
            entry.addProperty("sum", String.valueOf(total));
            entry.addProperty("sumText", text);
        }
        JsonObject data = new JsonObject();
        data.add("scale", scale.deepCopy());
        data.add("answers", answers.deepCopy());
        data.addProperty("total", answers.size() == questions.size() ? String.valueOf(total) : "");
        data.addProperty("sumText", answers.size() == questions.size() ? text : "");
        return ok(save ? "保存成功" : "success", data);
    }

    /**
     * ?patientId&index: the series of the doctor's patient's readings (patientMonitoring) for the chart
     * of that index, or for 6 the patient's assessments (patientAssessments): {series [{name, points [{date, value}]}]}.
     */
    private static JsonObject chart(Req r) {
        JsonObject patient = r.store.find("patients", "patientId", q(r, "patientId"));
        if (patient == null || !str(patient, "phaId").equals(str(r.doctor, "doctorId"))) {
            return fail(400, "患者不存在");
        }
        int index = q(r, "index").matches("[1-6]") ? Integer.parseInt(q(r, "index")) : 0;
        if (index == 0) {
            return fail(400, "没有这项数据");
        }
        String[] kinds = index == 6 ? new String[]{"copd", "act", "hra", "pain"} : CHARTS[index];
        String[] names = index == 6 ? new String[]{"CAT评估", "哮喘控制测试(ACT)", "健康风险评估", "疼痛评分"} : CHARTS[index];
        JsonArray series = new JsonArray();
        for (int k = 0; k < kinds.length; k++) {
            List<JsonObject> points = new ArrayList<>();
            for (JsonElement e : r.store.list(index == 6 ? "patientAssessments" : "patientMonitoring")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "patientId").equals(q(r, "patientId")) && str(m, index == 6 ? "kind" : "name").equals(kinds[k])) {
                    String date = m.has("daysAgo") ? LocalDate.now().minusDays(m.get("daysAgo").getAsInt()).toString()
                            : str(m, index == 6 ? "testTime" : "testDate");
                    points.add(point(date, index != 6 ? str(m, "value") : m.has("sum") ? str(m, "sum") : str(m, "nrsSum")));
                }
            }
            if (!points.isEmpty()) {
                points.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
                JsonObject one = new JsonObject();
                one.addProperty("name", names[k]);
                JsonArray out = new JsonArray();
                points.forEach(out::add);
                one.add("points", out);
                series.add(one);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("patientName", str(patient, "patientName"));
        data.add("series", series);
        return ok("success", data);
    }
}
