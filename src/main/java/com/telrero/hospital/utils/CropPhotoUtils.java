/*
 * Builds a single crop intent and starts it for a result, so the caller's onActivityResult gets
 * requestCode back when the crop screen returns.
 */
package com.telrero.hospital.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a photo to the system's crop screen: a square crop written back over the same file.
 */
public class CropPhotoUtils {

    public static void startPhotoCrop(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // These grants let the crop app read the photo at the given address and write the result
        // back to it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The crop is scaled to 300 by 300 pixels, matching the 1:1 aspect set above.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // The cropped image is not returned in the result intent; the caller reads it from the
        // file at uri.
        intent.putExtra("return-data", false);
        // Because the output address is the input one, the crop replaces the original photo.
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }
}
