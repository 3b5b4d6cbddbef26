/*
 * Drives views the way a user's touch would: tap and longPress send a down and an up through the
 * window's root at the target's centre, so a view that is hidden, zero-sized or covered never gets
 * them; text and shows search the shown view tree for an exact text. touch idles the main looper
 * before and after, so pending layout is done before coordinates are read and work posted by the
 * click handlers has run when the call returns.
 */
package com.ixmero.android.application;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/**
 * Test support: a user's finger and eyes. A tap goes to the window's root at the view's drawn centre,
 * so a view that is hidden, 0 px or covered by another is not reached; texts are found as drawn.
 */
public final class Finger {

    private Finger() {
    }

    /** Taps at the view's drawn centre, then runs the main looper. */
    public static void tap(View view) {
        touch(view, 0);
    }

    /** Holds the finger at the view's drawn centre past the long-press time (a list waits the tap time first), then lifts it. */
    public static void longPress(View view) {
        // The 100 ms margin puts the lift after the long-press callback's due time rather than
        // exactly on it.
        touch(view, ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** The shown TextView (a button too) below root that reads exactly these words. */
    public static TextView text(View root, CharSequence words) {
        TextView found = find(root, words.toString());
        if (found == null) throw new AssertionError("no shown text \"" + words + "\"");
        return found;
    }

    /** Whether a shown TextView below root reads exactly these words. */
    public static boolean shows(View root, CharSequence words) {
        return find(root, words.toString()) != null;
    }

    /**
     * Depth-first in child order, so with duplicate texts the earliest match wins; hidden subtrees
     * are skipped, and the whole text must match, so "Save" does not find "Save all".
     */
    private static TextView find(View view, String words) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && words.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), words);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void touch(View view, long holdMillis) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets a pending layout settle; a width or height still 0 after it means the
        // view was never laid out.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not drawn: " + view + " " + view.getWidth() + "x" + view.getHeight());
        }
        int[] at = new int[2];
        // Window coordinates are those of the root view, which is where the events are dispatched.
        view.getLocationInWindow(at);
        // For example, a view at (40, 300) sized 200x80 is touched at (140, 340).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        // Both events carry the same down time; only the up's event time shows how long the finger
        // was held.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing Robolectric's clock is what fires the long-press runnable posted on the down;
        // SystemClock follows it, so the up time is later by holdMillis.
        if (holdMillis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
