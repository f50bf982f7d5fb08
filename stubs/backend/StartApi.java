/*
 * Backend stand-in for the hospital server: its start and account part (the agreement pages the app
 * shows before and at login, the update package the version check points to, and the profile a
 * doctor completes right after registering).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import backend.BackendServer.Req;
import backend.BackendServer.Routes;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

final class StartApi {

    /** The package the seed's version.downloadUrl names. */
    static final String PACKAGE_PATH = "/download/hospital-doctor-2.1.0.apk";

    static void register(Routes routes) {
        routes.page("/h5/agreement", StartApi::agreement);
        routes.page(PACKAGE_PATH, r -> "stand-in installation package of the doctor app");
        routes.auth("/doctor/updateMainSelfInfo", StartApi::updateMainSelfInfo);
    }

    /** ?type=1 user agreement, 2 privacy policy, 3 service agreement and confidentiality policy (collection agreements). */
    private static String agreement(Req r) {
        JsonObject doc = r.store.find("agreements", "type", r.query.getOrDefault("type", ""));
        if (doc == null) {
            return "<html><head><meta charset=\"utf-8\"><title>协议不存在</title></head><body><p>协议不存在</p></body></html>";
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(str(doc, "title"))
                .append("</title></head><body><h1>").append(str(doc, "title")).append("</h1>");
        for (JsonElement p : doc.getAsJsonArray("sections")) {
            html.append("<p>").append(p.getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /** {doctorId, name, gender M|F|9, birthday y-M-d, phone, email}: the logged-in doctor's own main profile. */
    private static JsonObject updateMainSelfInfo(Req r) {
        if (!str(r.doctor, "doctorId").equals(r.str("doctorId"))) {
            return fail(403, "只能修改本人信息");
        }
        if (r.str("name").isEmpty() || !r.str("phone").matches("1\\d{10}")) {
            return fail(400, "请填写姓名和正确的手机号");
        }
        JsonObject other = r.store.find("doctors", "phone", r.str("phone"));
        if (other != null && other != r.doctor) {
            return fail(400, "该手机号已被使用");
        }
        String birthday = "";
        if (!r.str("birthday").isEmpty()) {
            try {
                birthday = LocalDate.parse(r.str("birthday"), DateTimeFormatter.ofPattern("y-M-d")).toString();
            } catch (DateTimeParseException e) {
                return fail(400, "出生日期格式错误");
            }
        }
        r.doctor.addProperty("name", r.str("name"));
        r.doctor.addProperty("gender", r.str("gender"));
        r.doctor.addProperty("birthday", birthday);
        r.doctor.addProperty("phone", r.str("phone"));
        r.doctor.addProperty("email", r.str("email"));
        return ok("更改成功", null);
    }
}
