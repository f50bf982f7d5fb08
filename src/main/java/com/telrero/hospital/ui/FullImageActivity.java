/*
 * Shows a single image full-screen in a pinch-zoom view, loaded by Glide from the "path" string
 * extra; tapping the image or pressing back closes the screen.
 */
package com.telrero.hospital.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.telrero.hospital.R;
import com.telrero.hospital.widget.PinchImageView;

public class FullImageActivity extends Activity {

    PinchImageView fullImage;
    LinearLayout fullLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_full_image);
        fullImage = (PinchImageView) findViewById(R.id.full_image);
        fullLay = (LinearLayout) findViewById(R.id.full_lay);

        // Read from the launching Intent, so callers must put the image location under the "path"
        // key.
        String path = getIntent().getStringExtra("path");
        Glide.with(this).load(path).into(fullImage);
        fullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, which is the same action as tapping the image.
        finish();
    }

    public void onImageClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
