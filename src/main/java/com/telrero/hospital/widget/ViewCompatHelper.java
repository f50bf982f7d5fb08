/*
 * Static helpers that gate View posting and drawable scheduling on API level, calling thread and
 * window attachment, and that answer focus and ancestry questions. post, postDelayed and
 * scheduleDrawable all pass through canPostAction, which falls back on isAttachedToWindow;
 * removeCallbacks and unscheduleDrawable go straight to the view with no check. No state is held,
 * so calls may come in any order.
 */
package com.telrero.hospital.widget;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public class ViewCompatHelper {

    /**
     * True on API 24 and up, or on the main thread, or when the view is attached; for example, on
     * API 23 from a worker thread with a detached view it is false, and callers skip the work.
     */
    public static boolean canPostAction(View view) {
        boolean isCanPostAction = false;
        if (Build.VERSION.SDK_INT >= 24) {
            isCanPostAction = true;
        } else if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            isCanPostAction = true;
        } else if (isAttachedToWindow(view)) {
            isCanPostAction = true;
        }
        return isCanPostAction;
    }

    public static boolean post(View view, Runnable action) {
        // Short-circuit: when canPostAction fails, view.post is never called and false is
        // returned.
        return canPostAction(view) && view.post(action);
    }

    public static boolean postDelayed(View view, Runnable action, long delayMills) {
        return canPostAction(view) && view.postDelayed(action, delayMills);
    }

    public static boolean removeCallbacks(View view, Runnable action) {
        return view.removeCallbacks(action);
    }

    public static void scheduleDrawable(View view, Drawable who, Runnable what, long when) {
        if (canPostAction(view)) {
            view.scheduleDrawable(who, what, when);
        }
    }

    public static void unscheduleDrawable(View view, Drawable who, Runnable what) {
        view.unscheduleDrawable(who, what);
    }

    /**
     * A null view gives false; below API 19 a non-null window token stands in for attachment.
     */
    public static boolean isAttachedToWindow(View view) {
        if (view == null) {
            return false;
        } else if (Build.VERSION.SDK_INT >= 19) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }

    /**
     * Adds the view to the list if it is focusable (in touch mode, when requested by the mode flags).
     */
    public static void addFocusables(View currentView, ArrayList<View> views, int direction, int mode) {
        // Only currentView itself is considered; its children are not visited and direction is not
        // read.
        if (views == null) {
            return;
        }

        if (!currentView.isFocusable()) {
            return;
        }

        // With FOCUSABLES_TOUCH_MODE set, a view that is focusable but not focusable in touch mode
        // is skipped; with FOCUSABLES_ALL only isFocusable matters.
        if ((mode & View.FOCUSABLES_TOUCH_MODE) == View.FOCUSABLES_TOUCH_MODE
                && !currentView.isFocusableInTouchMode()) {
            return;
        }

        views.add(currentView);
    }

    /**
     * Returns true if the descendant view is a descendant of the ancestor view.
     */
    public static boolean isDescendantOfAncestor(View mDescendant, View ancestor) {
        // Continue walking up the parent hierarchy until we:
        //  1. Run out of parents, i.e. parent is null
        //  2. Find the ancestor
        ViewParent parent;
        boolean returnValue = false;
        if (mDescendant != null && ancestor != null) {
            // The walk starts at the parent, so a view is not its own descendant here, unlike
            // isViewDescendantOf; null in either argument gives false.
            ViewParent descendantParent = mDescendant.getParent();
            while (descendantParent != null) {
                if (descendantParent == ancestor) {
                    returnValue = true;
                    break;
                } else {
                    parent = descendantParent.getParent();
                    descendantParent = parent;
                }
            }
        }
        return returnValue;
    }

    /**
     * Recurses up through ViewGroup parents and gives false once the parent is null or not a
     * ViewGroup; a view counts as its own descendant.
     */
    public static boolean isViewDescendantOf(View childView, View parentView) {
        if (childView == parentView) {
            return true;
        }

        final ViewParent parent = childView.getParent();
        return (parent instanceof ViewGroup) && isViewDescendantOf((View) parent, parentView);
    }
}
