/*
 * Spaces out the items of a RecyclerView shown as a grid or list. getItemOffsets leaves a
 * dividerWidth-dp gap below items that are not in the last row. It leaves the same gap to the
 * right of items that are not in the last grid column. The last row and column are derived from
 * the item's position, the adapter's item count and the GridLayoutManager span count. When
 * orientation is vertical, only the right gap can apply, and when it is horizontal, only the
 * bottom gap. onDraw paints the divider drawable, by default a transparent colour, into strips
 * under and beside the visible children.
 */
package com.telrero.hospital.patient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.hospital.R;
import com.telrero.hospital.utils.Utils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private Context mContext;

    /**
     * This width is in dp and is converted by Utils.dp2px at each use. Offsets use one width,
     * while drawn strips are two widths thick.
     */
    private int dividerWidth = 10;

    /**
     * 当前RecyclerView的显示类型
     **/
    private int orientation = -1;

    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    public DividerItemDecoration(Context context) {
        mContext = context;
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.mDivider = ta.getDrawable(0);
        // This replaces the drawable just read from listDivider, so the default divider is the
        // transparent colour resource.
        this.mDivider = AppCompatResources.getDrawable(context, R.color.color_transparent);
        ta.recycle();

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public void setDividerWidth(int dividerWidth){
        this.dividerWidth = dividerWidth;
    }

    public void setDividerColor(int colorId){
        this.mDivider = AppCompatResources.getDrawable(mContext, colorId);
    }

    public void setOrientation(int orientation){
        this.orientation = orientation;
    }

    /**
     * Returns -1 for any layout manager that isn't a GridLayoutManager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The strip spans the child's width plus its side margins, plus two divider widths to
            // the right. Its height is also two divider widths.
            final int right = child.getRight() + params.rightMargin + Utils.dp2px(mContext, dividerWidth) * 2;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + Utils.dp2px(mContext, dividerWidth) * 2;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        if (childCount <= 0){
            return;
        }

        // Stopping one short means no strip is drawn to the right of the last visible child.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + Utils.dp2px(mContext, dividerWidth) * 2;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private boolean isLastRow(int pos, RecyclerView parent){
        // 列数
        int spanCount = getSpanCount(parent);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            int childCount = parent.getAdapter().getItemCount();
            // Example with spanCount 3 and 7 items, which make 3 rows: pos 5 gives ceil(6/3)=2 <
            // 3, so it is not the last row. Pos 6 gives ceil(7/3)=3, so it is the last row.
            if (Math.ceil((pos + 1) / (double) spanCount) < Math.ceil(childCount / (double) spanCount)) {// 所在行不是最后一行
                return false;
            }
        }else if (layoutManager instanceof LinearLayoutManager){

            if (pos < parent.getAdapter().getItemCount() - 1){
                return false;
            }
        }

        return true;
    }


    private boolean isLastColum(int pos, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 列数
            int spanCount = getSpanCount(parent);
            // Example with spanCount 3: positions 2, 5 and 8 end a row. Non-grid layouts never
            // report a last column, so every list item gets a right gap unless orientation is
            // horizontal.
            if ((pos + 1) % spanCount == 0) // 如果是最后一列，则不需要绘制右边
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 非最后一行时在底部留出间距
        if (orientation != LinearLayoutManager.VERTICAL){
            // set replaces the whole rect, so it must come before the right-edge assignment below
            // or it would erase it.
            if (!isLastRow(parent.getChildLayoutPosition(view), parent)){
                outRect.set(0, 0, 0, Utils.dp2px(mContext, dividerWidth));
            }

        }

        // 非最后一列时在右侧留出间距
        if (orientation != LinearLayoutManager.HORIZONTAL){
            if (!isLastColum(parent.getChildLayoutPosition(view), parent)){
                // Only the right edge is set, so a bottom offset set above is kept for an item
                // that is neither in the last row nor in the last column.
                outRect.right = Utils.dp2px(mContext, dividerWidth);
            }
        }
    }
}
