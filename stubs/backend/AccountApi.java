/*
 * Backend stand-in for the hospital server: the account paths (SMS codes, login, value cards,
 * registration, passwords, own profile, version check, device login/logout).
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.UUID;

import backend.BackendServer.Req;
import backend.BackendServer.Routes;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Store.str;

final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Routes routes) {
        routes.open("/getDoctorVerCode", AccountApi::sendCode);
        routes.open("/getVerCode", AccountApi::sendCode);
        routes.open("/doctorLogin", AccountApi::login);
        routes.open("/verifyValueCard", AccountApi::verifyCard);
        routes.open("/pharmacistRegister", AccountApi::signUp);
        routes.open("/retrievePassword", AccountApi::retrievePassword);
        routes.open("/version/checkDoctorVersion", AccountApi::checkVersion);
        routes.open("/api/equipmentStatus/login", r -> device(r, true));
        routes.open("/api/equipmentStatus/logout", r -> device(r, false));
        routes.auth("/doctor/changePassword", AccountApi::changePassword);
        routes.auth("/doctor/getSelfInfo", AccountApi::selfInfo);
    }

    /** {phone, mark}: issues a 6-digit code for the phone (mark 1: registration, for a new phone only) and logs it as the SMS gateway would send it. */
    private static JsonObject sendCode(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            return fail(400, "请输入正确的手机号");
        }
        if ("1".equals(r.str("mark")) && r.store.find("doctors", "phone", phone) != null) {
            return fail(400, "该手机号已注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
        return ok("验证码已发送", null);
    }

    /** True, and the code is used up, when it is the one issued for the phone. */
    private static boolean useCode(Req r, String phone, String code) {
        return !code.isEmpty() && r.store.smsCodes.remove(phone, code);
    }

    /** {type "1", username = phone, password = SMS code} or {type "2", username = account, password}. */
    private static JsonObject login(Req r) {
        JsonObject doctor;
        if ("1".equals(r.str("type"))) {
            doctor = r.store.find("doctors", "phone", r.str("username"));
            if (doctor == null) {
                return fail(400, "该手机号未注册");
            }
            if (!useCode(r, r.str("username"), r.str("password"))) {
                return fail(400, "验证码错误");
            }
        } else if ("2".equals(r.str("type"))) {
            doctor = r.store.find("doctors", "account", r.str("username"));
            if (doctor == null || !str(doctor, "password").equals(r.str("password"))) {
                return fail(400, "账号或密码错误");
            }
        } else {
            return fail(400, "不支持的登录方式");
        }
        if (str(doctor, "token").isEmpty()) {
            doctor.addProperty("token", UUID.randomUUID().toString());
        }
        JsonObject info = new JsonObject();
        info.addProperty("token", str(doctor, "token"));
        info.addProperty("doctorId", str(doctor, "doctorId"));
        info.addProperty("userId", str(doctor, "userId"));
        info.addProperty("hospitalId", str(doctor, "hId"));
        info.addProperty("hospitalName", str(doctor, "hospitalName"));
        info.addProperty("username", str(doctor, "hx_account"));
        info.addProperty("password", str(doctor, "hx_password"));
        info.addProperty("photoUrl", str(doctor, "photoUrl"));
        info.addProperty("domain", str(doctor, "domain"));
        return ok("登录成功", info);
    }

    /** Why the card can't be used, or null when it can: its activation code must match and it must be unused. */
    private static String cardError(JsonObject card, String consumeCode) {
        if (card == null || !str(card, "consumeCode").equals(consumeCode)) {
            return "卡号或激活码错误";
        }
        return card.get("used").getAsBoolean() ? "该卡已被使用" : null;
    }

    /** {cardId, consumeCode} */
    private static JsonObject verifyCard(Req r) {
        String error = cardError(r.store.find("valueCards", "cardId", r.str("cardId")), r.str("consumeCode"));
        return error == null ? ok("验证成功", null) : fail(400, error);
    }

    /** {name, account, password, phone, verCode, cardId, consumeCode}: a new doctor of the card's hospital; the card is used up. */
    private static JsonObject signUp(Req r) {
        JsonObject card = r.store.find("valueCards", "cardId", r.str("cardId"));
        String error = cardError(card, r.str("consumeCode"));
        if (r.store.find("doctors", "account", r.str("account")) != null) {
            error = "账号已存在";
        } else if (r.store.find("doctors", "phone", r.str("phone")) != null) {
            error = "该手机号已注册";
        } else if (error == null && !useCode(r, r.str("phone"), r.str("verCode"))) {
            error = "验证码错误";
        }
        if (error != null) {
            return fail(400, error);
        }
        card.addProperty("used", true);
        String id = r.store.nextId("doctors", "doctorId");
        JsonObject doctor = new JsonObject();
        doctor.addProperty("doctorId", id);
        doctor.addProperty("userId", "u" + id);
        doctor.addProperty("account", r.str("account"));
        doctor.addProperty("password", r.str("password"));
        doctor.addProperty("phone", r.str("phone"));
        doctor.addProperty("name", r.str("name"));
        doctor.addProperty("hId", str(card, "hId"));
        doctor.addProperty("hospitalName", str(card, "hospitalName"));
        doctor.addProperty("status", "ENABLE");
        doctor.addProperty("certStatusText", "未认证");
        doctor.addProperty("hx_account", "doctor" + id);
        doctor.addProperty("hx_password", UUID.randomUUID().toString().substring(0, 8));
        r.store.list("doctors").add(doctor);
        return ok("注册成功", null);
    }

    /** {name, account, phone, verCode, password}: sets a new password when name, account and phone belong together. */
    private static JsonObject retrievePassword(Req r) {
        JsonObject doctor = r.store.find("doctors", "account", r.str("account"));
        if (doctor == null || !str(doctor, "name").equals(r.str("name")) || !str(doctor, "phone").equals(r.str("phone"))) {
            return fail(400, "姓名、账号与手机号不匹配");
        }
        if (!useCode(r, r.str("phone"), r.str("verCode"))) {
            return fail(400, "验证码错误");
        }
        doctor.addProperty("password", r.str("password"));
        return ok("设置成功", null);
    }

    /** {oldPassword, newPassword} */
    private static JsonObject changePassword(Req r) {
        if (!str(r.doctor, "password").equals(r.str("oldPassword"))) {
            return fail(400, "原密码错误");
        }
        r.doctor.addProperty("password", r.str("newPassword"));
        return ok("修改成功", null);
    }

    /** The token's doctor: doctorInfo (the record without password and token), mainHid (the doctor's main hospital, its own when none is named) and the title and major lists. */
    private static JsonObject selfInfo(Req r) {
        JsonObject info = r.doctor.deepCopy();
        info.remove("password");
        info.remove("token");
        if (!str(info, "birthday").isEmpty()) {
            // the app reads the birthday as a time in milliseconds (DateUtil.getDateByLongTime)
            info.addProperty("birthday", String.valueOf(LocalDate.parse(str(info, "birthday"))
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        }
        JsonObject data = new JsonObject();
        data.add("doctorInfo", info);
        data.addProperty("mainHid", str(r.doctor, r.doctor.has("mainHid") ? "mainHid" : "hId"));
        data.add("majorList", r.store.list("majors"));
        data.add("titleList", r.store.list("titles"));
        return ok("success", data);
    }

    /** {verNo}: isLasted "true" from the current version on; force 1 below the lowest supported one. */
    private static JsonObject checkVersion(Req r) {
        JsonObject current = r.store.object("version");
        String verNo = r.str("verNo");
        JsonObject data = new JsonObject();
        data.addProperty("isLasted", String.valueOf(compare(verNo, str(current, "verNo")) >= 0));
        data.addProperty("force", compare(verNo, str(current, "minVerNo")) < 0 ? 1 : 0);
        data.addProperty("msg", str(current, "msg"));
        data.addProperty("downloadUrl", "http://" + r.host + str(current, "downloadUrl"));
        return ok("success", data);
    }

    /** Compares dotted version numbers part by part ("2.10" after "2.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** {userId, chatId, equipmentCode, userType}: the doctor's device goes on or off line. */
    private static JsonObject device(Req r, boolean online) {
        JsonObject device = r.store.find("equipment", "userId", r.str("userId"));
        if (device == null) {
            device = new JsonObject();
            device.addProperty("userId", r.str("userId"));
            r.store.list("equipment").add(device);
        }
        device.addProperty("chatId", r.str("chatId"));
        device.addProperty("equipmentCode", r.str("equipmentCode"));
        device.addProperty("online", online);
        return ok("success", null);
    }
}
