/* Stand-in for the ExpandableTextView library (cn.carbs.android.expandabletextview), which no
   registry serves: shows long text shrunk to 3 lines ending in a "展开" hint, or in full ending in
   "收起"; a tap on the hint toggles, tells the listener, and then goes on to the view's own click. */
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Keeps the caller's text in full and, on each measure with a known width, rebuilds what is shown:
 * past three lines it cuts the text one character at a time until text plus hint fits, or appends
 * the shrink hint when expanded. The internal flag stops that rebuild from resetting the kept
 * text; a touch release at or after the hint flips the state and requests layout.
 */
public class ExpandableTextView extends TextView {
    private static final int MAX_LINES = 3;
    private static final String TO_EXPAND = "…展开";
    private static final String TO_SHRINK = " 收起";

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private CharSequence full = "";
    private boolean expanded;
    private boolean internal;
    private int hintStart = -1;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!internal) {
            full = text == null ? "" : text;
            expanded = false;
            hintStart = -1;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            show(width);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /** Puts the full text, or the text cut to MAX_LINES, with its hint into the view. */
    private void show(int width) {
        CharSequence shown = full;
        hintStart = -1;
        StaticLayout layout = layout(full, width);
        if (layout.getLineCount() > MAX_LINES) {
            String hint = expanded ? TO_SHRINK : TO_EXPAND;
            int end = expanded ? full.length() : layout.getLineEnd(MAX_LINES - 1);
            while (!expanded && end > 0
                    && layout(new SpannableStringBuilder(full, 0, end).append(hint), width).getLineCount() > MAX_LINES) {
                end--;
            }
            SpannableStringBuilder sb = new SpannableStringBuilder(full, 0, end).append(hint);
            hintStart = end;
            sb.setSpan(new ForegroundColorSpan(Color.rgb(0x33, 0x99, 0xFF)), end, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown = sb;
        }
        if (!shown.toString().equals(getText().toString())) {
            internal = true;
            setText(shown);
            internal = false;
        }
    }

    private StaticLayout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && hintStart >= 0
                && getOffsetForPosition(event.getX(), event.getY()) >= hintStart) {
            expanded = !expanded;
            requestLayout();
            if (expandListener != null) {
                if (expanded) {
                    expandListener.onExpand(this);
                } else {
                    expandListener.onShrink(this);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
