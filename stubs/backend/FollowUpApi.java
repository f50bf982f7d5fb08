/*
 * Backend stand-in for the hospital server: the follow-up part (the doctor's follow-up records,
 * their detail and the advice saved on them, picture deletion, the drug dictionary behind a drug
 * instruction, the patients' follow-up packages and reminder rules, follow-up feedback with the
 * doctor's replies, and scale answers).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer.Req;
import backend.BackendServer.Routes;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

final class FollowUpApi {

    /** Drugs a page of the drug search holds. */
    private static final int DRUG_PAGE = 10;

    static void register(Routes routes) {
        routes.auth("/followUpRecord/getFollowUpPatients", FollowUpApi::followUps);
        routes.auth("/followUpRecord/getPatientFollowupRecordInfo", FollowUpApi::followUpDetail);
        routes.auth("/followUpRecord/saveFollowUpTips", FollowUpApi::saveTips);
        routes.auth("/imageT/deleteFile", FollowUpApi::deleteFile);
        routes.auth("/info/getMedicantInfo", FollowUpApi::drugs);
        routes.auth("/info/getSpecName", FollowUpApi::specs);
        routes.auth("/info/getAddDrugOther", FollowUpApi::dictionaries);
        routes.auth("/api/followUpComboRef/getFollowUpComboRefByPatient", FollowUpApi::patientCombos);
        routes.auth("/api/followUpComboRef/getFollowUpComboByPatient", FollowUpApi::freeCombos);
        routes.auth("/api/followUpComboRef/getRemindRuleList", r -> ok("success", r.store.list("fupRemindRules").deepCopy()));
        routes.auth("/api/followUpComboRef/editFollowUpComboRefDetailByCombo", FollowUpApi::comboItems);
        routes.auth("/api/followUpComboRef/saveFollowUpComboRef", FollowUpApi::saveCombos);
        routes.auth("/api/followUpComboRef/updateFollowUpComboRef", FollowUpApi::updateCombo);
        routes.auth("/api/followUpComboRef/deleteFollowUpComboRef", FollowUpApi::deleteCombo);
        routes.auth("/api/followUpComboReply/getFollowUpComboRecordDetail", FollowUpApi::feedback);
        routes.auth("/api/followUpComboReply/saveFollowUpComboReply", FollowUpApi::reply);
        routes.auth("/monitor/getScaleDetailById", FollowUpApi::scale);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(Req r, String field, int otherwise) {
        return r.str(field).isEmpty() ? otherwise : (int) Double.parseDouble(r.str(field));
    }

    /** The page (current from 1) of the rows. */
    private static JsonArray page(List<JsonObject> rows, int current, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(current - 1, 0) * size; i < rows.size() && i < Math.max(current, 1) * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field).deepCopy() : new JsonArray();
    }

    /** The logged-in doctor's follow-up record with this id for this patient, or null. */
    private static JsonObject followUp(Req r, String recordId, String patientId) {
        JsonObject f = r.store.find("followUps", "recordId", recordId);
        boolean mine = f != null && str(f, "patientId").equals(patientId) && str(f, "doctorId").equals(str(r.doctor, "doctorId"));
        return mine ? f : null;
    }

    /** {currentPage, size, condition, doctorId}: the logged-in doctor's follow-up records, newest first, whose patient or diagnosis holds the condition. */
    private static JsonObject followUps(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : r.store.list("followUps")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject p = r.store.find("patients", "patientId", str(f, "patientId"));
            if (p != null && str(f, "doctorId").equals(str(r.doctor, "doctorId"))
                    && (str(p, "patientName") + "\n" + str(f, "diagnosisName")).contains(r.str("condition"))) {
                JsonObject row = new JsonObject();
                row.addProperty("recordId", str(f, "recordId"));
                for (String field : new String[]{"patientId", "patientName", "gender", "age", "ageUnit", "photoUrl"}) {
                    row.addProperty(field, str(p, field));
                }
                row.addProperty("lastDiagnoseResult", str(f, "diagnosisName"));
                row.addProperty("lastVisitTime", str(f, "visitTime"));
                found.add(row);
            }
        }
        found.sort((a, b) -> str(b, "lastVisitTime").compareTo(str(a, "lastVisitTime")));
        int size = num(r, "size", 20);
        JsonObject page = new JsonObject();
        page.add("records", page(found, num(r, "currentPage", 1), size));
        page.addProperty("total", found.size());
        page.addProperty("size", size);
        page.addProperty("current", num(r, "currentPage", 1));
        return ok("success", page);
    }

    /** {followUpId, patientId}: {patientInfo, followUpAdvise (questions, their pictures, the advice saved last), medication (diagnosis, drugs, tests, checks, body)}. */
    private static JsonObject followUpDetail(Req r) {
        JsonObject f = followUp(r, r.str("followUpId"), r.str("patientId"));
        if (f == null) {
            return fail(400, "随访记录不存在");
        }
        JsonObject p = r.store.find("patients", "patientId", str(f, "patientId"));
        JsonObject patient = new JsonObject();
        for (String field : new String[]{"patientName", "gender", "age", "photoUrl"}) {
            patient.addProperty(field, str(p, field));
        }
        JsonObject advise = new JsonObject();
        JsonArray questions = new JsonArray();
        for (JsonElement q : array(f, "questions")) {
            q.getAsJsonObject().addProperty("followUpId", str(f, "recordId"));
            q.getAsJsonObject().addProperty("patientId", str(f, "patientId"));
            questions.add(q);
        }
        advise.add("thisTimeQuestionList", questions);
        JsonArray pictures = new JsonArray();
        for (JsonElement url : array(f, "questionPictures")) {
            JsonObject picture = new JsonObject();
            picture.add("pictureData", url);
            pictures.add(picture);
        }
        advise.add("thisTimeQuestionImgList", pictures);
        JsonObject saved = f.has("advice") ? f.getAsJsonObject("advice") : new JsonObject();
        advise.add("guideRecordDrugList", array(saved, "drugArray"));
        if (saved.has("advice")) {
            JsonObject guide = new JsonObject();
            guide.addProperty("attention", str(saved, "advice"));
            advise.add("guideRecordAdvice", guide);
        }
        advise.addProperty("nextVisitTime", str(saved, "nextVisitTime"));
        JsonObject medication = new JsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("followUpId", str(f, "recordId"));
        record.addProperty("patientId", str(f, "patientId"));
        record.addProperty("diagnosisName", str(f, "diagnosisName"));
        record.addProperty("createTimeStr", str(f, "visitTime"));
        medication.add("followUpRecord", record);
        medication.add("listMtmMar", array(f, "drugs"));
        medication.add("newTestResultList", array(f, "tests"));
        medication.add("checkRecordList", array(f, "checks"));
        medication.add("physicalRecordMap", f.has("physical") ? f.get("physical").deepCopy() : new JsonObject());
        JsonObject data = new JsonObject();
        data.add("patientInfo", patient);
        data.add("followUpAdvise", advise);
        data.add("medication", medication);
        return ok("success", data);
    }

    /** {patientId, followupId, advice, pictures, drugArray, nextVisitTime}: the advice on the record, replacing any earlier one. */
    private static JsonObject saveTips(Req r) {
        JsonObject f = followUp(r, r.str("followupId"), r.str("patientId"));
        if (f == null) {
            return fail(400, "随访记录不存在");
        }
        if (r.str("advice").isEmpty() && array(r.body, "pictures").size() == 0) {
            return fail(400, "请输入专业建议或者上传图片");
        }
        JsonObject advice = new JsonObject();
        advice.addProperty("advice", r.str("advice"));
        advice.add("pictures", array(r.body, "pictures"));
        advice.add("drugArray", array(r.body, "drugArray"));
        advice.addProperty("nextVisitTime", r.str("nextVisitTime"));
        advice.addProperty("doctorId", str(r.doctor, "doctorId"));
        advice.addProperty("saveTime", now());
        f.add("advice", advice);
        return ok("保存成功", null);
    }

    /** {pictureName, patientId}: forgets an uploaded file. */
    private static JsonObject deleteFile(Req r) {
        return r.store.files.remove(r.str("pictureName")) == null ? fail(400, "图片不存在") : ok("删除成功", null);
    }

    /** A drug as the app lists it: {drugCode, drugName, component, attention, tradeNameList, specNameList}; with a trade name, only its specs. */
    private static JsonObject drugInfo(JsonObject drug, String tradeName) {
        Set<String> trades = new LinkedHashSet<>();
        Set<String> specs = new LinkedHashSet<>();
        for (JsonElement e : array(drug, "products")) {
            trades.add(str(e.getAsJsonObject(), "tradeName"));
            if (tradeName.isEmpty() || tradeName.equals(str(e.getAsJsonObject(), "tradeName"))) {
                specs.add(str(e.getAsJsonObject(), "spec"));
            }
        }
        JsonObject info = new JsonObject();
        for (String field : new String[]{"drugCode", "drugName", "component", "attention"}) {
            info.addProperty(field, str(drug, field));
        }
        info.add("tradeNameList", strings(trades));
        info.add("specNameList", strings(specs));
        return info;
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray out = new JsonArray();
        values.forEach(out::add);
        return out;
    }

    /** {hId, str, current}: a page of ten drugs whose name or code holds str: {medicantInfoList}. */
    private static JsonObject drugs(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : r.store.list("followUpDrugs")) {
            JsonObject d = e.getAsJsonObject();
            if ((str(d, "drugName") + "\n" + str(d, "drugCode")).contains(r.str("str"))) {
                found.add(drugInfo(d, ""));
            }
        }
        JsonObject data = new JsonObject();
        data.add("medicantInfoList", page(found, num(r, "current", 1), DRUG_PAGE));
        return ok("success", data);
    }

    /** {hId, drugName, tradeName}: the drug's trade names, its specs (of that trade name when one is given) and components. */
    private static JsonObject specs(Req r) {
        JsonObject drug = r.store.find("followUpDrugs", "drugName", r.str("drugName"));
        if (drug == null) {
            return fail(400, "药品不存在");
        }
        JsonObject info = drugInfo(drug, r.str("tradeName"));
        JsonObject data = new JsonObject();
        data.add("tradeNameList", info.get("tradeNameList"));
        data.add("specNameList", info.get("specNameList"));
        List<String> components = new ArrayList<>();
        for (String c : str(drug, "component").split(",")) {
            if (!c.trim().isEmpty()) {
                components.add(c.trim());
            }
        }
        data.add("componentList", strings(components));
        return ok("success", data);
    }

    /** {hId}: the hospital's valid dosage units, frequencies, routes and time prefixes, in order. */
    private static JsonObject dictionaries(Req r) {
        String[][] lists = {{"unit", "dictDrugUnitList"}, {"frequency", "dictDrugFrequencyList"}, {"usage", "dictDrugUsageList"}, {"timePrefix", "useTimePrefixList"}};
        JsonObject data = new JsonObject();
        for (String[] list : lists) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : r.store.list("followUpDrugDicts")) {
                JsonObject d = e.getAsJsonObject();
                if (list[0].equals(str(d, "kind")) && str(d, "hId").equals(r.str("hId")) && "1".equals(str(d, "isValid"))) {
                    found.add(d.deepCopy());
                }
            }
            found.sort((a, b) -> a.get("orderNo").getAsInt() - b.get("orderNo").getAsInt());
            JsonArray out = new JsonArray();
            found.forEach(out::add);
            data.add(list[1], out);
        }
        return ok("success", data);
    }

    private static String ruleName(Req r, String code) {
        JsonObject rule = code.isEmpty() ? null : r.store.find("fupRemindRules", "code", code);
        return rule == null ? "" : str(rule, "name");
    }

    /** A package of the patient with each item's rule name (remindRuleText). */
    private static JsonObject withRuleNames(Req r, JsonObject ref) {
        JsonObject out = ref.deepCopy();
        out.remove("patientId");
        for (JsonElement item : out.getAsJsonArray("itemList")) {
            item.getAsJsonObject().addProperty("remindRuleText", ruleName(r, str(item.getAsJsonObject(), "remindRule")));
        }
        return out;
    }

    /** The follow-up packages stored for the patient. */
    static List<JsonObject> refs(Req r, String patientId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.store.list("fupComboRefs")) {
            if (str(e.getAsJsonObject(), "patientId").equals(patientId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** {patientId}: the patient's packages, each with its items. */
    private static JsonObject patientCombos(Req r) {
        if (r.store.find("patients", "patientId", r.str("patientId")) == null) {
            return fail(400, "患者不存在");
        }
        JsonArray data = new JsonArray();
        refs(r, r.str("patientId")).forEach(ref -> data.add(withRuleNames(r, ref)));
        return ok("success", data);
    }

    /** {patientId}: the packages the patient does not have yet, each with its items and their default rule names. */
    private static JsonObject freeCombos(Req r) {
        if (r.store.find("patients", "patientId", r.str("patientId")) == null) {
            return fail(400, "患者不存在");
        }
        Set<String> taken = new LinkedHashSet<>();
        refs(r, r.str("patientId")).forEach(ref -> taken.add(str(ref, "comboId")));
        JsonArray data = new JsonArray();
        for (JsonElement e : r.store.list("fupCombos")) {
            JsonObject c = e.getAsJsonObject();
            if (!taken.contains(str(c, "comboId"))) {
                JsonObject combo = c.deepCopy();
                JsonArray items = combo.getAsJsonArray("items");
                combo.remove("items");
                for (int i = 0; i < items.size(); i++) {
                    JsonObject item = items.get(i).getAsJsonObject();
                    item.addProperty("id", c.get("comboId").getAsInt() * 100 + i + 1);
                    item.addProperty("comboId", c.get("comboId").getAsInt());
                    item.addProperty("remindRuleText", ruleName(r, str(item, "remindRule")));
                }
                combo.add("itemList", items);
                data.add(combo);
            }
        }
        return ok("success", data);
    }

    private static JsonObject ref(Req r, String refId) {
        return r.store.find("fupComboRefs", "refId", refId);
    }

    /** {comboId, refId}: the items of the patient's package, with rule names. */
    private static JsonObject comboItems(Req r) {
        JsonObject ref = ref(r, r.str("refId"));
        if (ref == null || !str(ref, "comboId").equals(r.str("comboId"))) {
            return fail(500, "该套餐已被删除");
        }
        return ok("success", withRuleNames(r, ref).get("itemList"));
    }

    /** {patientId, doctorId, saveData[{comboId, comboName, itemList[{itemId, itemName, remindRule, isValid}]}]}: new packages for the patient. */
    private static JsonObject saveCombos(Req r) {
        String patientId = r.str("patientId");
        if (r.store.find("patients", "patientId", patientId) == null) {
            return fail(400, "患者不存在");
        }
        JsonArray saveData = array(r.body, "saveData");
        for (JsonElement e : saveData) {
            String comboId = str(e.getAsJsonObject(), "comboId");
            JsonObject combo = r.store.find("fupCombos", "comboId", comboId);
            if (combo == null) {
                return fail(400, "套餐不存在");
            }
            for (JsonObject ref : refs(r, patientId)) {
                if (str(ref, "comboId").equals(comboId)) {
                    return fail(400, "患者已设置" + str(combo, "comboName"));
                }
            }
        }
        for (JsonElement e : saveData) {
            JsonObject save = e.getAsJsonObject();
            JsonObject combo = r.store.find("fupCombos", "comboId", str(save, "comboId"));
            int refId = Integer.parseInt(r.store.nextId("fupComboRefs", "refId"));
            JsonArray items = new JsonArray();
            for (JsonElement i : array(save, "itemList")) {
                JsonObject in = i.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", refId * 10 + items.size() + 1);
                item.addProperty("refId", refId);
                item.add("comboId", combo.get("comboId"));
                item.addProperty("itemId", Integer.parseInt(str(in, "itemId")));
                item.addProperty("itemName", str(in, "itemName"));
                for (JsonElement c : combo.getAsJsonArray("items")) {
                    if (str(c.getAsJsonObject(), "itemId").equals(str(in, "itemId"))) {
                        item.add("itemType", c.getAsJsonObject().get("itemType"));
                    }
                }
                item.addProperty("isValid", in.has("isValid") ? in.get("isValid").getAsInt() : 1);
                item.addProperty("remindRule", str(in, "remindRule"));
                items.add(item);
            }
            JsonObject ref = new JsonObject();
            ref.addProperty("refId", refId);
            ref.addProperty("patientId", patientId);
            ref.add("comboId", combo.get("comboId"));
            ref.add("comboName", combo.get("comboName"));
            ref.add("icon", combo.get("icon"));
            ref.addProperty("isCustom", 0);
            ref.addProperty("operator", str(r.doctor, "doctorId"));
            ref.add("itemList", items);
            r.store.list("fupComboRefs").add(ref);
        }
        return ok("设置成功", null);
    }

    /** {patientId, doctorId, itemList[{id, refId, remindRule}]}: the items' reminder rules. */
    private static JsonObject updateCombo(Req r) {
        JsonArray items = array(r.body, "itemList");
        JsonObject ref = items.size() == 0 ? null : ref(r, str(items.get(0).getAsJsonObject(), "refId"));
        if (ref == null || !str(ref, "patientId").equals(r.str("patientId"))) {
            return fail(500, "该套餐已被删除");
        }
        for (JsonElement e : items) {
            for (JsonElement i : ref.getAsJsonArray("itemList")) {
                if (str(i.getAsJsonObject(), "id").equals(str(e.getAsJsonObject(), "id"))) {
                    i.getAsJsonObject().addProperty("remindRule", str(e.getAsJsonObject(), "remindRule"));
                }
            }
        }
        return ok("修改成功", null);
    }

    /** {patientId, refId}: removes the patient's package. */
    private static JsonObject deleteCombo(Req r) {
        JsonObject ref = ref(r, r.str("refId"));
        if (ref == null || !str(ref, "patientId").equals(r.str("patientId"))) {
            return fail(400, "该套餐不存在");
        }
        r.store.list("fupComboRefs").remove(ref);
        return ok("删除成功", null);
    }

    /** The logged-in doctor's feedback record with this id, or null. */
    private static JsonObject record(Req r, String recordId) {
        JsonObject rec = r.store.find("fupRecords", "recordId", recordId);
        return rec != null && str(rec, "doctorId").equals(str(r.doctor, "doctorId")) ? rec : null;
    }

    /** {recordId, patientId, msgType}: {patientInfo, itemInfo} of the patient's feedback. */
    private static JsonObject feedback(Req r) {
        JsonObject rec = record(r, r.str("recordId"));
        if (rec == null || !str(rec, "patientId").equals(r.str("patientId"))) {
            return fail(400, "随访记录不存在");
        }
        JsonObject p = r.store.find("patients", "patientId", str(rec, "patientId"));
        JsonObject patient = new JsonObject();
        for (String field : new String[]{"patientName", "gender", "age", "ageUnit", "photoUrl"}) {
            patient.add(field, p.get(field));
        }
        JsonObject data = new JsonObject();
        data.add("patientInfo", patient);
        data.add("itemInfo", rec.get("itemInfo").deepCopy());
        return ok("success", data);
    }

    /** {doctorId, recordId, patientId, content, pictureList}: the doctor's reply to the feedback. */
    private static JsonObject reply(Req r) {
        JsonObject rec = record(r, r.str("recordId"));
        if (rec == null || !str(rec, "patientId").equals(r.str("patientId"))) {
            return fail(400, "随访记录不存在");
        }
        if (r.str("content").isEmpty() && array(r.body, "pictureList").size() == 0) {
            return fail(400, "请输入专业建议或者上传图片");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", Integer.parseInt(r.store.nextId("fupReplies", "id")));
        reply.addProperty("recordId", str(rec, "recordId"));
        reply.addProperty("patientId", str(rec, "patientId"));
        reply.addProperty("doctorId", str(r.doctor, "doctorId"));
        reply.addProperty("content", r.str("content"));
        reply.add("pictureList", array(r.body, "pictureList"));
        reply.addProperty("createTime", now());
        r.store.list("fupReplies").add(reply);
        return ok("发送成功", null);
    }

    /** {recordId}: {result}, the chosen answer of each question of the scale. */
    private static JsonObject scale(Req r) {
        JsonObject s = r.store.find("fupScales", "recordId", r.str("recordId"));
        if (s == null) {
            return fail(400, "量表记录不存在");
        }
        JsonObject data = new JsonObject();
        data.add("result", s.get("result").deepCopy());
        return ok("success", data);
    }
}
