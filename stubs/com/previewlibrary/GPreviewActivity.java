/* Stand-in for the image preview library (com.previewlibrary), which no registry serves: the
   full-screen preview GPreviewBuilder opens. Pages swipe sideways, each image is loaded through the
   loader installed in ZoomMediaLoader, grows out of its thumbnail's bounds on the first page, zooms
   by pinch or double tap, and (as asked) closes on a single tap or a long vertical drag; an "n/total"
   line shows the page. Must be declared in the app's manifest. */
package com.previewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows a full-screen, swipeable image preview built from the intent's url list, start index,
 * thumbnail bounds and option flags. A ViewPager makes one PhotoFragment per url; the `entered`
 * flag lets the bounds reach just the first fragment made at the start index, and not one after a
 * restore from saved state. Each fragment's PhotoView loads through ZoomMediaLoader's loader,
 * taking the GIF path for a ".gif" url, and hides its spinner once the loader reports. PhotoView
 * zooms between 1x and 4x and pans while zoomed. When it is not zoomed, a vertical drag fades the
 * backdrop and closes the preview past a fifth of the view's height.
 */
public class GPreviewActivity extends FragmentActivity {
    static final String URLS = "urls";
    static final String BOUNDS = "bounds";
    static final String INDEX = "index";
    static final String SINGLE_TAP_CLOSES = "singleTapCloses";
    static final String DRAG = "drag";
    static final String NUMBER = "number";
    private ColorDrawable backdrop;
    private boolean entered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        ArrayList<Rect> bounds = getIntent().getParcelableArrayListExtra(BOUNDS);
        int index = getIntent().getIntExtra(INDEX, 0);
        int count = urls == null ? 0 : urls.size();
        entered = savedInstanceState != null;

        FrameLayout root = new FrameLayout(this);
        backdrop = new ColorDrawable(Color.BLACK);
        root.setBackground(backdrop);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        number.setTextSize(16);
        number.setPadding(0, (int) (24 * getResources().getDisplayMetrics().density), 0, 0);
        number.setVisibility(getIntent().getBooleanExtra(NUMBER, false) ? View.VISIBLE : View.GONE);
        root.addView(pager);
        root.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putString(URLS, urls.get(position));
                boolean enter = !entered && position == index;
                entered |= enter;
                if (enter && bounds != null && position < bounds.size()) {
                    args.putParcelable(BOUNDS, bounds.get(position));
                }
                args.putBoolean(SINGLE_TAP_CLOSES, getIntent().getBooleanExtra(SINGLE_TAP_CLOSES, false));
                args.putBoolean(DRAG, getIntent().getBooleanExtra(DRAG, false));
                PhotoFragment f = new PhotoFragment();
                f.setArguments(args);
                return f;
            }

            @Override
            public int getCount() {
                return count;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText(String.format(Locale.US, "%d/%d", position + 1, count));
            }
        });
        pager.setCurrentItem(index, false);
        number.setText(String.format(Locale.US, "%d/%d", Math.min(index + 1, count), count));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && ZoomMediaLoader.getInstance().loader != null) {
            ZoomMediaLoader.getInstance().loader.clearMemory(this);
        }
    }

    /** One page: the image, with a spinner until the loader reports. */
    public static class PhotoFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = requireArguments();
            GPreviewActivity host = (GPreviewActivity) requireActivity();
            FrameLayout page = new FrameLayout(host);
            PhotoView photo = new PhotoView(host, args.getBoolean(SINGLE_TAP_CLOSES), args.getBoolean(DRAG));
            ProgressBar progress = new ProgressBar(host);
            page.addView(photo);
            page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Rect from = args.getParcelable(BOUNDS);
            if (from != null) {
                photo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        photo.getViewTreeObserver().removeOnPreDrawListener(this);
                        photo.growFrom(from);
                        return true;
                    }
                });
            }
            String url = args.getString(URLS);
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    progress.setVisibility(View.GONE);
                    if (errorDrawable != null) {
                        photo.setImageDrawable(errorDrawable);
                    }
                }
            };
            if (ZoomMediaLoader.getInstance().loader != null) {
                if (url != null && url.toLowerCase(Locale.US).endsWith(".gif")) {
                    ZoomMediaLoader.getInstance().loader.displayGifImage(this, url, photo, target);
                } else {
                    ZoomMediaLoader.getInstance().loader.displayImage(this, url, photo, target);
                }
            }
            return page;
        }

        @Override
        public void onStop() {
            super.onStop();
            if (ZoomMediaLoader.getInstance().loader != null) {
                ZoomMediaLoader.getInstance().loader.onStop(this);
            }
        }
    }

    /** The image: pinch or double tap zooms (1x to 4x), a zoomed image pans, a tap or drag may close. */
    static class PhotoView extends ImageView {
        private final GPreviewActivity host;
        private final boolean tapCloses;
        private final boolean drag;
        private final ScaleGestureDetector scaler;
        private final GestureDetector gestures;
        private boolean dragging;

        PhotoView(Context context, boolean tapCloses, boolean drag) {
            super(context);
            host = (GPreviewActivity) context;
            this.tapCloses = tapCloses;
            this.drag = drag;
            setScaleType(ScaleType.FIT_CENTER);
            scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    zoom(getScaleX() * d.getScaleFactor());
                    return true;
                }
            });
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (tapCloses) {
                        host.finish();
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    zoom(getScaleX() > 1f ? 1f : 2.5f);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    if (getScaleX() > 1f) {
                        setTranslationX(getTranslationX() - dx);
                        setTranslationY(getTranslationY() - dy);
                    } else if (drag && (dragging || Math.abs(dy) > Math.abs(dx))) {
                        dragging = true;
                        setTranslationY(getTranslationY() - dy);
                        host.backdrop.setAlpha((int) (255 * Math.max(0f, 1f - Math.abs(getTranslationY()) / getHeight())));
                    }
                    return true;
                }
            });
        }

        private void zoom(float scale) {
            float s = Math.max(1f, Math.min(4f, scale));
            setScaleX(s);
            setScaleY(s);
            if (s == 1f) {
                setTranslationX(0f);
                setTranslationY(0f);
            }
        }

        /** Starts the image at its thumbnail's place on screen and grows it to full size. */
        void growFrom(Rect r) {
            int[] at = new int[2];
            getLocationOnScreen(at);
            int w = getWidth();
            int h = getHeight();
            if (w == 0 || h == 0 || r.isEmpty()) {
                return;
            }
            setPivotX(0f);
            setPivotY(0f);
            setScaleX(r.width() / (float) w);
            setScaleY(r.height() / (float) h);
            setTranslationX(r.left - at[0]);
            setTranslationY(r.top - at[1]);
            animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(250)
                    .withEndAction(() -> {
                        setPivotX(w / 2f);
                        setPivotY(h / 2f);
                    }).start();
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            scaler.onTouchEvent(e);
            gestures.onTouchEvent(e);
            int action = e.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
                dragging = false;
                if (Math.abs(getTranslationY()) > getHeight() / 5f) {
                    host.finish();
                } else {
                    animate().translationY(0f).setDuration(150).start();
                    host.backdrop.setAlpha(255);
                }
            }
            getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f || scaler.isInProgress() || dragging);
            return true;
        }
    }
}
