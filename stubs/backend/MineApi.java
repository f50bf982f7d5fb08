/*
 * Backend stand-in for the hospital server: the "me" part (personal info, certification with its
 * province, city and hospital dictionaries, the wallet with withdrawals, WeChat binding and the
 * income and expense statement, feedback).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.Req;
import backend.BackendServer.Routes;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

final class MineApi {

    /** Points per yuan of the withdrawable amount. */
    private static final int POINTS_PER_YUAN = 10;

    static void register(Routes routes) {
        routes.auth("/doctor/setSelfInfo", MineApi::setSelfInfo);
        routes.auth("/doctor/getUserCertInfo", MineApi::certInfo);
        routes.auth("/doctor/updateCertInfo", MineApi::updateCert);
        routes.auth("/hospitalInfo/getCityList", MineApi::cities);
        routes.auth("/hospitalInfo/getDictHosipitalsByParams", MineApi::hospitals);
        routes.auth("/api/ordersToExpert/getDoctorWalletInfo", MineApi::wallet);
        routes.auth("/api/ordersToExpert/payToUser", MineApi::withdraw);
        routes.auth("/doctor/bindWxId", MineApi::bindWx);
        routes.auth("/api/ordersToExpert/getReceiptAndDisbursementStatement", MineApi::statement);
        routes.auth("/suggestionFeedback/saveFeedback", MineApi::feedback);
    }

    /** The reply for a request that names (in the field) a doctor other than the token's, or null. */
    private static JsonObject foreign(Req r, String field) {
        String id = r.str(field);
        return id.isEmpty() || id.equals(str(r.doctor, "doctorId")) ? null : fail(403, "无权操作其他医生的数据");
    }

    /** {doctorId, name, gender M/F/9, birthday y-M-d (kept as yyyy-MM-dd), titleId, majorId (ids, comma-joined), introduction} */
    private static JsonObject setSelfInfo(Req r) {
        JsonObject denied = foreign(r, "doctorId");
        if (denied != null) {
            return denied;
        }
        JsonObject title = r.store.find("titles", "id", r.str("titleId"));
        if (!r.str("titleId").isEmpty() && title == null) {
            return fail(400, "职称不存在");
        }
        String birthday = "";
        if (!r.str("birthday").isEmpty()) {
            try {
                birthday = LocalDate.parse(r.str("birthday"), DateTimeFormatter.ofPattern("y-M-d")).toString();
            } catch (DateTimeParseException e) {
                return fail(400, "出生日期格式错误");
            }
        }
        for (String field : new String[]{"name", "gender"}) {
            if (!r.str(field).isEmpty()) {
                r.doctor.addProperty(field, r.str(field));
            }
        }
        r.doctor.addProperty("birthday", birthday);
        r.doctor.addProperty("titleId", r.str("titleId"));
        r.doctor.addProperty("titleName", title == null ? "" : str(title, "name"));
        r.doctor.addProperty("majorId", r.str("majorId"));
        r.doctor.addProperty("introduction", r.str("introduction"));
        return ok("修改成功", null);
    }

    /** {doctorId}: certInfo (the saved one, or the profile's title, majors and specialty), with the majors, titles and provinces to choose from. */
    private static JsonObject certInfo(Req r) {
        JsonObject denied = foreign(r, "doctorId");
        if (denied != null) {
            return denied;
        }
        JsonObject saved = r.store.find("certInfos", "doctorId", str(r.doctor, "doctorId"));
        JsonObject cert = new JsonObject();
        cert.addProperty("titleId", str(saved != null ? saved : r.doctor, "titleId"));
        cert.addProperty("majorId", str(saved != null ? saved : r.doctor, "majorId"));
        cert.addProperty("introduction", str(saved != null ? saved : r.doctor, "introduction"));
        JsonArray images = new JsonArray();
        if (saved != null) {
            JsonObject province = r.store.find("provinces", "code", str(saved, "province"));
            JsonObject city = r.store.find("cities", "code", str(saved, "city"));
            JsonObject hospital = r.store.find("hospitals", "id", str(saved, "hospital"));
            cert.addProperty("province", str(saved, "province"));
            cert.addProperty("provinceName", str(province, "name"));
            cert.addProperty("city", str(saved, "city"));
            cert.addProperty("cityName", str(city, "name"));
            cert.addProperty("hospital", str(saved, "hospital"));
            cert.addProperty("hospitalName", str(hospital, "name"));
            for (JsonElement path : saved.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.add("path", path);
                images.add(image);
            }
        }
        cert.add("attachmentPharmList", images);
        JsonObject data = new JsonObject();
        data.add("certInfo", cert);
        data.add("majorList", r.store.list("majors"));
        data.add("titleList", r.store.list("titles"));
        data.add("provinceList", r.store.list("provinces"));
        return ok("success", data);
    }

    /** {doctorId, provinceCode, cityCode, hospital, imgArry, introduction, majorId, titleId}: the doctor's certification goes to review. */
    private static JsonObject updateCert(Req r) {
        JsonObject denied = foreign(r, "doctorId");
        if (denied != null) {
            return denied;
        }
        JsonObject hospital = r.store.find("hospitals", "id", r.str("hospital"));
        if (r.str("provinceCode").isEmpty() || r.str("cityCode").isEmpty() || hospital == null) {
            return fail(400, "请选择所在省份、城市和医院");
        }
        if (!str(hospital, "cityCode").equals(r.str("cityCode")) || !str(hospital, "provinceCode").equals(r.str("provinceCode"))) {
            return fail(400, "所选医院不在所选城市");
        }
        JsonArray images = r.body.has("imgArry") && r.body.get("imgArry").isJsonArray() ? r.body.getAsJsonArray("imgArry") : new JsonArray();
        if (images.size() == 0) {
            return fail(400, "请上传证件图片");
        }
        String doctorId = str(r.doctor, "doctorId");
        JsonObject cert = r.store.find("certInfos", "doctorId", doctorId);
        if (cert == null) {
            cert = new JsonObject();
            cert.addProperty("doctorId", doctorId);
            r.store.list("certInfos").add(cert);
        }
        cert.addProperty("province", r.str("provinceCode"));
        cert.addProperty("city", r.str("cityCode"));
        cert.addProperty("hospital", r.str("hospital"));
        cert.addProperty("titleId", r.str("titleId"));
        cert.addProperty("majorId", r.str("majorId"));
        cert.addProperty("introduction", r.str("introduction"));
        cert.add("images", images);
        r.doctor.addProperty("certStatusText", "审核中");
        return ok("提交成功", null);
    }

    /** {pId}: the province's cities. */
    private static JsonObject cities(Req r) {
        if (r.str("pId").isEmpty()) {
            return fail(400, "请选择省份");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("cities")) {
            if (r.str("pId").equals(str(e.getAsJsonObject(), "pId"))) {
                JsonObject city = new JsonObject();
                city.addProperty("code", str(e.getAsJsonObject(), "code"));
                city.addProperty("name", str(e.getAsJsonObject(), "name"));
                out.add(city);
            }
        }
        return ok("success", out);
    }

    /** {provinceCode, cityCode}: the city's hospitals. */
    private static JsonObject hospitals(Req r) {
        if (r.str("provinceCode").isEmpty() || r.str("cityCode").isEmpty()) {
            return fail(400, "请选择省份和城市");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.list("hospitals")) {
            JsonObject h = e.getAsJsonObject();
            if (r.str("provinceCode").equals(str(h, "provinceCode")) && r.str("cityCode").equals(str(h, "cityCode"))) {
                JsonObject hospital = new JsonObject();
                hospital.add("id", h.get("id"));
                hospital.addProperty("name", str(h, "name"));
                out.add(hospital);
            }
        }
        return ok("success", out);
    }

    /** The token's doctor's wallet (an empty one is opened on first use). */
    private static JsonObject walletOf(Req r) {
        String doctorId = str(r.doctor, "doctorId");
        JsonObject wallet = r.store.find("wallets", "doctorId", doctorId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("doctorId", doctorId);
            wallet.addProperty("currentScore", 0);
            wallet.addProperty("validScore", 0);
            wallet.addProperty("wxOpenid", "");
            wallet.addProperty("wxNickname", "");
            r.store.list("wallets").add(wallet);
        }
        return wallet;
    }

    /** {doctoId}: currentScore, validScore and the withdrawable amount in yuan. */
    private static JsonObject wallet(Req r) {
        JsonObject denied = foreign(r, "doctoId");
        if (denied != null) {
            return denied;
        }
        JsonObject wallet = walletOf(r);
        int valid = wallet.get("validScore").getAsInt();
        JsonObject data = new JsonObject();
        data.add("currentScore", wallet.get("currentScore"));
        data.addProperty("validScore", valid);
        data.addProperty("amount", String.format(Locale.ROOT, "%.2f", valid / (double) POINTS_PER_YUAN));
        return ok("success", data);
    }

    /** {doctoId, totalAmount}: withdraws points to the bound WeChat account (201 when none is bound); the statement gets the application. */
    private static JsonObject withdraw(Req r) {
        JsonObject denied = foreign(r, "doctoId");
        if (denied != null) {
            return denied;
        }
        JsonObject wallet = walletOf(r);
        int amount = r.body.has("totalAmount") ? r.body.get("totalAmount").getAsInt() : 0;
        if (amount <= 0) {
            return fail(400, "请输入正确的提现数量");
        }
        if (str(wallet, "wxOpenid").isEmpty()) {
            return fail(201, "账号未绑定微信");
        }
        int valid = wallet.get("validScore").getAsInt();
        if (amount > valid) {
            return fail(400, "可提现积分不足，当前可提现" + valid + "积分");
        }
        int current = wallet.get("currentScore").getAsInt() - amount;
        wallet.addProperty("validScore", valid - amount);
        wallet.addProperty("currentScore", current);
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty("doctorId", str(wallet, "doctorId"));
        row.addProperty("orderId", "TX" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now) + r.store.list("walletStatements").size());
        row.addProperty("type", 2);
        row.addProperty("state", 2);
        row.addProperty("changeType", 2);
        row.addProperty("changeScore", amount);
        row.addProperty("surplusScore", current);
        row.addProperty("completeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now));
        r.store.list("walletStatements").add(row);
        return ok("提现申请已提交", null);
    }

    /** {doctoId, wxOpenid, wxNickname}: binds the WeChat account to the wallet. */
    private static JsonObject bindWx(Req r) {
        JsonObject denied = foreign(r, "doctoId");
        if (denied != null) {
            return denied;
        }
        if (r.str("wxOpenid").isEmpty()) {
            return fail(400, "未获取到微信id");
        }
        JsonObject other = r.store.find("wallets", "wxOpenid", r.str("wxOpenid"));
        if (other != null && !str(other, "doctorId").equals(str(r.doctor, "doctorId"))) {
            return fail(400, "该微信已绑定其他账号");
        }
        JsonObject wallet = walletOf(r);
        wallet.addProperty("wxOpenid", r.str("wxOpenid"));
        wallet.addProperty("wxNickname", r.str("wxNickname"));
        return ok("绑定成功", null);
    }

    /** {doctoId, current, pageSize}: the doctor's income and expense rows, newest first, one page. */
    private static JsonObject statement(Req r) {
        JsonObject denied = foreign(r, "doctoId");
        if (denied != null) {
            return denied;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.store.list("walletStatements")) {
            if (str(e.getAsJsonObject(), "doctorId").equals(str(r.doctor, "doctorId"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> str(b, "completeDate").compareTo(str(a, "completeDate")));
        int current = Math.max(1, r.body.has("current") ? r.body.get("current").getAsInt() : 1);
        int size = Math.max(1, r.body.has("pageSize") ? r.body.get("pageSize").getAsInt() : 10);
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.remove("doctorId");
            page.add(row);
        }
        return ok("success", page);
    }

    /** {code = doctorId, title (up to 10), advice (up to 500)}: the same feedback twice is refused. */
    private static JsonObject feedback(Req r) {
        JsonObject denied = foreign(r, "code");
        if (denied != null) {
            return denied;
        }
        String title = r.str("title"), advice = r.str("advice");
        if (title.isEmpty() || title.length() > 10 || advice.isEmpty() || advice.length() > 500) {
            return fail(400, "请填写10字以内的标题和500字以内的建议");
        }
        for (JsonElement e : r.store.list("feedbacks")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "code").equals(str(r.doctor, "doctorId")) && str(f, "title").equals(title) && str(f, "advice").equals(advice)) {
                return fail(400, "请勿重复提交相同的反馈");
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("code", str(r.doctor, "doctorId"));
        f.addProperty("title", title);
        f.addProperty("advice", advice);
        f.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        r.store.list("feedbacks").add(f);
        return ok("提交成功", null);
    }
}
