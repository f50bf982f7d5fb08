package com.telrero.hospital.widget.pickerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items scroll vertically (in a loop unless {@link #loop} is off), the middle row
 * is the selection, and the listener hears the index each time the wheel settles.
 */
public class LoopViewNew extends View {
    private static final int VISIBLE = 7;//可见行数

    protected boolean loop = true;
    private List<String> dataList = new ArrayList<>();
    private float pos;//中间行所在的位置（以行为单位）
    private int lastIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private ValueAnimator animator;
    private final GestureDetector detector;
    private LoopScrollListener loopListener;

    public LoopViewNew(Context context) {
        this(context, null);
    }

    public LoopViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2.4f;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (animator != null) {
                    animator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(pos + dy / itemHeight);
                onScrollStateChanged(1);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                settle(Math.round(pos - vy / itemHeight * 0.25f));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                settle(Math.round(pos + (e.getY() - getHeight() / 2f) / itemHeight));
                return true;
            }
        });
    }

    public void setLoopListener(LoopScrollListener listener) {
        this.loopListener = listener;
    }

    public void setDataList(List<String> list) {
        dataList = list == null ? new ArrayList<String>() : list;
        setInitPosition(0);
    }

    /**
     * Moves the wheel to this item without telling the listener.
     */
    public void setInitPosition(int position) {
        if (animator != null) {
            animator.cancel();
        }
        int n = dataList.size();
        pos = n == 0 ? 0 : Math.max(0, Math.min(position, n - 1));
        lastIndex = (int) pos;
        invalidate();
    }

    /**
     * Index of the item in the middle row, or -1 when there are no items.
     */
    protected int indexAt(float p) {
        int n = dataList.size();
        if (n == 0) {
            return -1;
        }
        int i = Math.round(p);
        return loop ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
    }

    private void moveTo(float p) {
        int n = dataList.size();
        if (!loop && n > 0) {
            p = Math.max(-0.4f, Math.min(p, n - 0.6f));
        }
        pos = p;
        onScrolled(pos * itemHeight);
        int index = indexAt(pos);
        if (index != lastIndex) {
            onItemChanged(lastIndex, index);
            lastIndex = index;
        }
        invalidate();
    }

    private void settle(int target) {
        int n = dataList.size();
        if (n == 0) {
            return;
        }
        if (!loop) {
            target = Math.max(0, Math.min(target, n - 1));
        }
        if (animator != null) {
            animator.cancel();
        }
        final int end = target;
        animator = ValueAnimator.ofFloat(pos, end);
        animator.setDuration(Math.min(600, 150 + (long) (Math.abs(end - pos) * 60)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled) {
                    pos = indexAt(end);
                    onScrollStateChanged(0);
                    onSelected(indexAt(pos));
                }
            }
        });
        onScrollStateChanged(2);
        animator.start();
    }

    /**
     * Called when the wheel comes to rest on an item.
     */
    protected void onSelected(int index) {
        if (loopListener != null) {
            loopListener.onItemSelect(index);
        }
    }

    /**
     * Hooks for subclasses: scroll offset in pixels, middle item changes, state (0 idle, 1 dragging, 2 settling).
     */
    protected void onScrolled(float offset) {
    }

    protected void onItemChanged(int oldIndex, int newIndex) {
    }

    protected void onScrollStateChanged(int state) {
    }

    /**
     * Horizontal shift of a row that is d rows away from the middle (none here).
     */
    protected float rowShift(float d) {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (animator == null || !animator.isRunning())) {
            settle(Math.round(pos));
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = 0;
        for (String s : dataList) {
            w = Math.max(w, paint.measureText(s));
        }
        setMeasuredDimension(resolveSize((int) w + getPaddingLeft() + getPaddingRight() + (int) itemHeight, widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, paint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, paint);
        int n = dataList.size();
        if (n == 0) {
            return;
        }
        float textSize = paint.getTextSize();
        int base = (int) Math.floor(pos);
        int half = VISIBLE / 2 + 1;
        for (int i = base - half; i <= base + half; i++) {
            if (!loop && (i < 0 || i >= n)) {
                continue;
            }
            float d = i - pos;
            float scale = 1 - Math.min(Math.abs(d) / half, 1f) * 0.35f;
            paint.setColor(Math.abs(d) < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            paint.setAlpha((int) (255 * (1 - Math.min(Math.abs(d) / half, 1f) * 0.7f)));
            paint.setTextSize(textSize * scale);
            float y = cy + d * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(((i % n) + n) % n), cx + rowShift(d), y, paint);
            paint.setTextSize(textSize);
        }
        paint.setAlpha(255);
    }
}
