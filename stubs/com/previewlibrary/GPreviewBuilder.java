/* Stand-in for the image preview library (com.previewlibrary), which no registry serves: collects
   the images (addresses and on-screen bounds), the start page and the gestures wanted, then opens
   the full-screen preview (GPreviewActivity). */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    public enum IndicatorType {
        Number
    }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<Rect> bounds = new ArrayList<>();
        for (T info : list) {
            urls.add(info.getUrl());
            bounds.add(info.getBounds());
        }
        intent.putStringArrayListExtra(GPreviewActivity.URLS, urls);
        intent.putParcelableArrayListExtra(GPreviewActivity.BOUNDS, bounds);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.INDEX, index);
        return this;
    }

    /** A single tap closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        intent.putExtra(GPreviewActivity.SINGLE_TAP_CLOSES, singleFling);
        return this;
    }

    /** Dragging an unzoomed image up or down far enough closes the preview. */
    public GPreviewBuilder setDrag(boolean drag) {
        intent.putExtra(GPreviewActivity.DRAG, drag);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.NUMBER, type == IndicatorType.Number);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
