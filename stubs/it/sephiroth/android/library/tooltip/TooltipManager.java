// Stand-in for Target Tooltip v1 (it.sephiroth.android.library.tooltip.TooltipManager, not served by
// any registry): shows a text tooltip at an anchor point over the activity's window and closes it
// on the touch its close policy names, after its delay, or on remove(id).
package it.sephiroth.android.library.tooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class TooltipManager {

    public enum ClosePolicy {
        TouchInside, TouchInsideExclusive, TouchOutside, TouchOutsideExclusive, TouchAnyWhere, None
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public interface onTooltipClosingCallback {
        void onClosing(int id, boolean fromUser, boolean containsTouch);
    }

    private static final Map<Activity, TooltipManager> INSTANCES = new WeakHashMap<>();

    private final Activity activity;
    private final Map<Integer, TooltipOverlay> tooltips = new HashMap<>();

    private TooltipManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized TooltipManager getInstance(Activity activity) {
        TooltipManager manager = INSTANCES.get(activity);
        if (manager == null) {
            manager = new TooltipManager(activity);
            INSTANCES.put(activity, manager);
        }
        return manager;
    }

    public Builder create(int id) {
        return new Builder(this, id);
    }

    /** Takes the tooltip off the screen without calling its closing callback. */
    public void remove(int id) {
        TooltipOverlay overlay = tooltips.remove(id);
        if (overlay != null) {
            overlay.detach();
        }
    }

    private void close(TooltipOverlay overlay, boolean fromUser, boolean containsTouch) {
        if (tooltips.get(overlay.builder.id) != overlay) {
            return;
        }
        tooltips.remove(overlay.builder.id);
        overlay.detach();
        if (overlay.builder.callback != null) {
            overlay.builder.callback.onClosing(overlay.builder.id, fromUser, containsTouch);
        }
    }

    private boolean show(Builder builder) {
        if (activity.isFinishing() || activity.getWindow() == null) {
            return false;
        }
        remove(builder.id);
        Context context = builder.styleId != 0 ? new ContextThemeWrapper(activity, builder.styleId) : activity;
        View tooltip;
        TextView textView;
        if (builder.layoutId != 0) {
            tooltip = LayoutInflater.from(context).inflate(builder.layoutId, null, false);
            textView = tooltip.findViewById(android.R.id.text1);
            if (textView == null && tooltip instanceof TextView) {
                textView = (TextView) tooltip;
            }
        } else {
            textView = new TextView(context);
            int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setBackgroundColor(0xEE333333);
            textView.setTextColor(0xFFFFFFFF);
            tooltip = textView;
        }
        if (textView != null) {
            textView.setText(builder.text);
        }
        TooltipOverlay overlay = new TooltipOverlay(activity, builder, tooltip);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tooltips.put(builder.id, overlay);
        if (builder.showDuration > 0) {
            overlay.postDelayed(() -> close(overlay, false, false), builder.showDuration);
        }
        return true;
    }

    public static final class Builder {
        private final TooltipManager manager;
        final int id;
        private Point point = new Point();
        private Gravity gravity = Gravity.LEFT;
        private ClosePolicy closePolicy = ClosePolicy.None;
        private long showDuration;
        private CharSequence text;
        private int layoutId;
        private int styleId;
        onTooltipClosingCallback callback;

        Builder(TooltipManager manager, int id) {
            this.manager = manager;
            this.id = id;
        }

        public Builder anchor(Point point, Gravity gravity) {
            this.point = new Point(point);
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closePolicy = policy;
            this.showDuration = milliseconds;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withCustomView(int layoutId, boolean replaceBackground) {
            // The replaceBackground flag is ignored here, so the inflated view keeps its own
            // background. In the library, true puts the tooltip's background in place of it.
            this.layoutId = layoutId;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder withCallback(onTooltipClosingCallback callback) {
            this.callback = callback;
            return this;
        }

        public boolean show() {
            return manager.show(this);
        }
    }

    /** Full-window layer that places the tooltip beside its anchor and watches touches for the close policy. */
    private final class TooltipOverlay extends FrameLayout {
        final Builder builder;
        private final View tooltip;
        private boolean consuming;

        TooltipOverlay(Context context, Builder builder, View tooltip) {
            super(context);
            this.builder = builder;
            this.tooltip = tooltip;
            addView(tooltip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void detach() {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int w = tooltip.getMeasuredWidth();
            int h = tooltip.getMeasuredHeight();
            int x;
            int y;
            switch (builder.gravity) {
                case TOP:
                    x = builder.point.x - w / 2;
                    y = builder.point.y - h;
                    break;
                case BOTTOM:
                    x = builder.point.x - w / 2;
                    y = builder.point.y;
                    break;
                case LEFT:
                    x = builder.point.x - w;
                    y = builder.point.y - h / 2;
                    break;
                case RIGHT:
                    x = builder.point.x;
                    y = builder.point.y - h / 2;
                    break;
                default:
                    x = builder.point.x - w / 2;
                    y = builder.point.y - h / 2;
                    break;
            }
            x = Math.max(0, Math.min(x, getWidth() - w));
            y = Math.max(0, Math.min(y, getHeight() - h));
            tooltip.layout(x, y, x + w, y + h);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return consuming;
            }
            boolean inside = ev.getX() >= tooltip.getLeft() && ev.getX() < tooltip.getRight()
                    && ev.getY() >= tooltip.getTop() && ev.getY() < tooltip.getBottom();
            boolean closes;
            switch (builder.closePolicy) {
                case TouchInside:
                case TouchInsideExclusive:
                    closes = inside;
                    consuming = builder.closePolicy == ClosePolicy.TouchInsideExclusive && inside;
                    break;
                case TouchOutside:
                case TouchOutsideExclusive:
                    closes = !inside;
                    consuming = builder.closePolicy == ClosePolicy.TouchOutsideExclusive && !inside;
                    break;
                case TouchAnyWhere:
                    closes = true;
                    consuming = false;
                    break;
                default:
                    closes = false;
                    consuming = false;
                    break;
            }
            if (closes) {
                close(this, true, inside);
            }
            return consuming;
        }
    }
}
