/*
 * Opens a full-screen image preview for a list of items and loads the preview's images with Glide.
 * The two static startImagePreview methods first store a screen rectangle in each item's bounds,
 * then hand the list, the start index and the display options to GPreviewBuilder. The instance
 * methods are the IZoomMediaLoader callbacks the preview uses to load still images and GIFs, pause
 * a fragment's requests and clear Glide's memory cache. Load results reach the preview through the
 * MySimpleTarget it passes in.
 */
package com.telrero.hospital.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.ScreenUtils;
import com.telrero.hospital.R;
import com.telrero.hospital.bean.UserViewInfo;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.List;

/**
 * Has no fields, so each call works only from its arguments and Glide.
 */
public class MyImageLoader implements IZoomMediaLoader {

    /**
     * 单个局部放大图片预览
     * @param mActivity  上下文
     * @param recyclerView  包含需要放大的ImageView的容器
     * @param userViewInfoList    图集对象
     * @param position  图集里面的位置
     */
    public static void startImagePreview(final Activity mActivity,
                                         final ViewGroup recyclerView,
                                         List<UserViewInfo> userViewInfoList,
                                         int position) {
        // Reused on every pass by getLocationOnScreen: index 0 receives the child's x and index 1
        // its y, both in screen pixels.
        int[] location = new int[2];
        for (int i = 0; i < userViewInfoList.size(); i++) {
            int left;
            int top;
            int right;
            int bottom;
            // Child i of the container is taken as the view for item i. When there is no
            // container, or no child at that index, the item falls back to a centred rectangle. An
            // empty list sets no bounds and still opens the preview.
            if (recyclerView != null && recyclerView.getChildAt(i) != null) {
                recyclerView.getChildAt(i).getLocationOnScreen(location);
                int width = recyclerView.getChildAt(i).getWidth();
                int height = recyclerView.getChildAt(i).getHeight();
                left = location[0];
                top = location[1];
                //提供4条边位置的大小
                right = width + left;
                bottom = height + top;
            } else {//未加载的时候，放在屏幕中间
                int width = ScreenUtils.getScreenWidth(mActivity);
                int height = ScreenUtils.getScreenHeight(mActivity);
                // Insets the rectangle by a quarter of the screen width on the left and right, and
                // a quarter of the height on the top and bottom. On a 1080 by 1920 screen,
                // capHeight is 270 and capWidth is 480, giving Rect(270, 480, 810, 1440), the
                // middle half of the screen.
                int capHeight = width / 4;
                int capWidth = height / 4;
                left = 0 + capHeight;
                right = width - capHeight;
                top = 0 + capWidth;
                bottom = height - capWidth;
            }
            Rect rect = new Rect(left, top, right, bottom);
            //以上计算结果，得到了一个相对于整个屏幕之间的一个Rect对象
            userViewInfoList.get(i).setBounds(rect);
        }
        // All bounds are set before start because the preview receives these same list objects.
        // position is passed on as given; this method does not check it against the list size.
        GPreviewBuilder.from(mActivity)
                .setData(userViewInfoList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * 单个局部放大图片预览，图片位置取屏幕中间
     * @param mActivity  上下文
     * @param userViewInfoList    图集对象
     * @param position  图集里面的位置
     */
    public static void startImagePreview(final Activity mActivity,
                                         List<UserViewInfo> userViewInfoList,
                                         int position) {
        // Every item gets the same centred rectangle, computed as in the fallback branch of the
        // method above. No view positions are read.
        for (int i = 0; i < userViewInfoList.size(); i++) {
            int left;
            int top;
            int right;
            int bottom;

                int width = ScreenUtils.getScreenWidth(mActivity);
                int height = ScreenUtils.getScreenHeight(mActivity);
                int capHeight = width / 4;
                int capWidth = height / 4;
                left = 0 + capHeight;
                right = width - capHeight;
                top = 0 + capWidth;
                bottom = height - capWidth;

            Rect rect = new Rect(left, top, right, bottom);
            //以上计算结果，得到了一个相对于整个屏幕之间的一个Rect对象
            userViewInfoList.get(i).setBounds(rect);
        }
        GPreviewBuilder.from(mActivity)
                .setData(userViewInfoList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * 在自定义的Target里面将图片设置到imageView，并回调加载结果。
     */
    @Override
    public void displayImage(Fragment fragment, final String uri, final ImageView imageView, final MySimpleTarget simpleTarget) {

        // Loads as a Bitmap into a custom target instead of straight into imageView, so the bitmap
        // is set by hand once it is ready and the preview's callback fires in the same step.
        Glide.with(fragment)
                .asBitmap()
                .load(uri)
                .placeholder(R.drawable.new_sctp)//设置占位图
                .apply(new RequestOptions().fitCenter())//设置fitCenter
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The preview is told of success just before the bitmap is shown.
                        simpleTarget.onResourceReady();
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the preview receives the same drawable that serves as the
                        // placeholder, looked up through the application context from
                        // BaseApplication rather than the fragment.
                        simpleTarget.onLoadFailed(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.new_sctp));
                    }

                    // Nothing is done when the request is cleared, so the image view keeps the
                    // last bitmap set above.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void displayGifImage(Fragment fragment, String uri, ImageView imageView, MySimpleTarget simpleTarget) {
        // Unlike displayImage, this loads straight into imageView. RESOURCE disk caching stores
        // the decoded GIF rather than the source data, and dontAnimate skips Glide's transition.
        Glide.with(fragment)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // No drawable is passed on failure, unlike the bitmap path.
                        simpleTarget.onLoadFailed(null);
                        // Returning false lets Glide go on to handle the failure on imageView
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        // Returning false lets Glide still put the GIF into imageView after the
                        // preview has been notified.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(Fragment fragment) {
        // Pauses the requests held by this fragment's Glide RequestManager.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide's clearMemory must be called on the main thread.
        Glide.get(c).clearMemory();
    }

}
