/*
 * Backend stand-in for the hospital server: uploads. A stored file gets a new name and is served
 * back under /files/<name>; the doctor's photo upload also becomes the doctor's photoUrl.
 */
package backend;

import com.google.gson.JsonObject;

import backend.BackendServer.Req;
import backend.BackendServer.Routes;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class FilesApi {

    static void register(Routes routes) {
        routes.auth("/imageT/uploadFile", FilesApi::uploadPicture);
        routes.auth("/doctor/setSelfPhoto", FilesApi::uploadPhoto);
    }

    /** Stores the request's first file; returns its address, or null when there is none. */
    static String store(Req r, Object[] file) {
        String original = (String) file[0];
        String name = System.nanoTime() + original.substring(Math.max(original.lastIndexOf('.'), 0));
        r.store.files.put(name, (byte[]) file[1]);
        return r.url("/files/" + name);
    }

    /** Form fields {patientId | outpRecordId, category, doctorId} and one file: {picture: {pictureName, picturePath, originalName, patientId, category}}. */
    private static JsonObject uploadPicture(Req r) {
        if (r.files.isEmpty()) {
            return fail(400, "请选择图片");
        }
        Object[] file = r.files.values().iterator().next();
        String path = store(r, file);
        JsonObject picture = new JsonObject();
        picture.addProperty("pictureName", path.substring(path.lastIndexOf('/') + 1));
        picture.addProperty("picturePath", path);
        picture.addProperty("originalName", (String) file[0]);
        picture.addProperty("patientId", r.str("patientId"));
        picture.addProperty("category", r.str("category").isEmpty() ? 0 : Integer.parseInt(r.str("category")));
        JsonObject data = new JsonObject();
        data.add("picture", picture);
        return ok("上传成功", data);
    }

    /** One file, for the logged-in doctor: {photoUrl}. */
    private static JsonObject uploadPhoto(Req r) {
        if (r.files.isEmpty()) {
            return fail(400, "请选择图片");
        }
        String path = store(r, r.files.values().iterator().next());
        r.doctor.addProperty("photoUrl", path);
        JsonObject data = new JsonObject();
        data.addProperty("photoUrl", path);
        return ok("上传成功", data);
    }
}
