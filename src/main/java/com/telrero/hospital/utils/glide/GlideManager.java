package com.telrero.hospital.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrero.hospital.R;
import com.telrero.hospital.fup.utils.CommonUtils;

public class GlideManager {

    /**
     * Shows a round head picture; the url may be relative to the server. Without a picture the
     * default head shows.
     */
    public static void setHeadIcon(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(CommonUtils.getRealImageUrl(url))
                .placeholder(R.drawable.head_icon).error(R.drawable.head_icon)
                .circleCrop().into(imageView);
    }
}
