/*
 * Opens the QR code screen from the me tab for zhangwei and checks the name and title labels, each
 * of which the screen shows with three trailing spaces. It also checks that the drawn code decodes
 * to the scan address on the test backend's port for doctor code 1001. The bitmap's pixels are
 * copied into a larger white square, binarized with ZXing's HybridBinarizer and read by
 * QRCodeReader.
 */
package com.telrero.hospital.me;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telrero.hospital.MainActivity;
import com.telrero.hospital.R;

import org.junit.Test;

/** My QR code, which encodes the doctor's scan address. */
public class MyCodeTest extends MineTestCase {

    @Test
    public void showsTheDoctorAndAQrCodeOfTheScanAddress() throws Exception {
        MainActivity main = openMine("zhangwei", "zw123456");
        MyCodeActivity screen = open(main, mineView(main).findViewById(R.id.view_my_code), MyCodeActivity.class);
        assertEquals("张伟   ", ((TextView) screen.findViewById(R.id.mine_name)).getText().toString());
        assertEquals("主任医师   ", ((TextView) screen.findViewById(R.id.mine_title)).getText().toString());

        ImageView code = screen.findViewById(R.id.iv_code);
        // The image is set some time after the screen opens, so the test waits until the drawable
        // is a BitmapDrawable before casting it.
        waitFor("the QR code", () -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // a quiet zone around it, as on the screen's white background
        int side = bitmap.getWidth() + 40;
        // The frame starts all white, and each bitmap row is copied in 20 pixels down and 20 in.
        // For a 400×400 bitmap, side is 440 and row 0 starts at offset 20*440+20 = 8820, which
        // leaves a 20-pixel white border on every side.
        int[] framed = new int[side * side];
        java.util.Arrays.fill(framed, 0xFFFFFFFF);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            System.arraycopy(pixels, y * bitmap.getWidth(), framed, (y + 20) * side + 20, bitmap.getWidth());
        }
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(side, side, framed)))).getText();
        // port is the local backend's port, so the address changes with each run while the
        // doctorCode stays fixed.
        assertEquals("http://127.0.0.1:" + port + "/scanDoctorQRCode?doctorCode=1001", content);
    }
}
