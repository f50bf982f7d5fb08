/* Stand-in for the BadgeView library (q.rorbin.badgeview), which no registry serves: draws a round
   badge with a count (99+ above 99) in a corner of the target view, on the target's overlay; a count
   of 0 or less hides it. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * The library's QBadgeView is a View, and bindTarget wraps the target in a container put into the
 * target's parent. Here it is a Drawable on the target's overlay, sized to the target, so the
 * badge stays inside the target's bounds.
 */
public class QBadgeView extends Drawable implements Badge {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private View target;
    private int gravity = Gravity.END | Gravity.TOP;
    private int number;

    public QBadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        fill.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextSize(10 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public Badge bindTarget(View view) {
        if (target != null) {
            target.getOverlay().remove(this);
        }
        target = view;
        view.getOverlay().add(this);
        setBounds(0, 0, view.getWidth(), view.getHeight());
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> setBounds(0, 0, r - l, b - t));
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        fill.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (number <= 0) {
            return;
        }
        String label = number > 99 ? "99+" : String.valueOf(number);
        int h = (int) (16 * density);
        int w = Math.max(h, (int) (text.measureText(label) + 8 * density));
        Rect box = new Rect();
        Gravity.apply(gravity, w, h, getBounds(), box, target == null ? View.LAYOUT_DIRECTION_LTR : target.getLayoutDirection());
        canvas.drawRoundRect(box.left, box.top, box.right, box.bottom, h / 2f, h / 2f, fill);
        canvas.drawText(label, box.exactCenterX(), box.exactCenterY() - (text.ascent() + text.descent()) / 2, text);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
