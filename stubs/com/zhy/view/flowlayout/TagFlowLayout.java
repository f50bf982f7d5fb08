/* Stand-in for the FlowLayout library (com.zhy.view.flowlayout), which no registry serves: shows one
   child per adapter item, in order, in wrapping rows, and reports a tap on a tag. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.shownIn = this;
        rebuild();
    }

    /** Each tag sits in a frame of its own size, so taps the tag view leaves unhandled reach the frame. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        int count = adapter.items == null ? 0 : adapter.items.size();
        for (int i = 0; i < count; i++) {
            View tag = adapter.getView(this, i, adapter.items.get(i));
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            FrameLayout frame = new FrameLayout(getContext());
            frame.setLayoutParams(lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
            frame.addView(tag, new FrameLayout.LayoutParams(
                    lp != null && lp.width != LayoutParams.MATCH_PARENT ? lp.width : LayoutParams.WRAP_CONTENT,
                    lp != null && lp.height != LayoutParams.MATCH_PARENT ? lp.height : LayoutParams.WRAP_CONTENT));
            final int position = i;
            frame.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position, this);
                }
            });
            addView(frame);
        }
    }
}
