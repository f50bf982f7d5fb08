/*
 * Implements the picture picker's ImageEngine with Glide. createGlideEngine hands out one shared
 * instance, and each load method maps to one Glide request. Plain loads go straight into the
 * ImageView. Folder and grid thumbnails are centre-cropped to fixed square sizes with the picker's
 * placeholder, and GIFs load animated. Previews are decoded to a bitmap first, so loadPreview can
 * choose between the normal view and the long-image view by the picture's shape, and it reports
 * loading state to an optional callback.
 */
package com.telrero.hospital.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture picker's images through Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * The engine keeps no state, so one instance serves every caller.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // Both preview overloads share loadPreview; this one passes the picker's loading callback
        // along.
        loadPreview(context, url, imageView, longImageView, callback);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // No callback is passed here, so loadPreview skips the loading notifications.
        loadPreview(context, url, imageView, longImageView, null);
    }

    /**
     * A preview: a very tall picture goes to the scrolling long-image view, any other to the
     * image view.
     */
    private void loadPreview(Context context, String url, ImageView imageView, final SubsamplingScaleImageView longImageView,
                             final OnImageCompleteCallback callback) {
        // A bitmap is requested so its width and height can be checked before a view is chosen;
        // inside the target, view refers to imageView.
        Glide.with(context).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                // Tells the picker to show its loading state while Glide fetches the picture.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Long means taller than three times the width, and only when a long-image view
                // exists. Example: 1000×3500 is long, but 1000×3000 is not.
                boolean isLong = longImageView != null && bitmap.getHeight() > bitmap.getWidth() * 3;
                // Exactly one of the two views ends up visible when both exist.
                view.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (longImageView != null) {
                    longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                }
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // The fixed start state is centred on source point (0, 0), the image's
                    // top-left corner.
                    longImageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    view.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failure only ends the loading state; neither view is changed.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are centre-cropped to 180 by 180 and show the picker's placeholder while
        // loading.
        Glide.with(context).load(url).override(180, 180).centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // The GIF request keeps the animation instead of decoding a single frame.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are centre-cropped to 200 by 200 and show the picker's placeholder while
        // loading.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder).into(imageView);
    }
}
