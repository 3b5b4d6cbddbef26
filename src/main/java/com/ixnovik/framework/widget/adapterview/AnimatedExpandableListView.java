/*
 * Lets an adapter fade in a group's children the first time they are drawn after the group
 * expands. onGroupExpanded marks the group. While the mark stands, getChildView starts an alpha
 * animation on each child it binds. The mark is cleared when the group's last child is bound or
 * when the group collapses. Subclasses supply rows through getRealChildView and
 * getRealChildrenCount, because getChildView and getChildrenCount are final.
 */
package com.ixnovik.framework.widget.adapterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * An ExpandableListView whose children fade in when their group expands. Its adapter supplies the
 * children through getRealChildView / getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    /**
     * Fade length in milliseconds.
     */
    private static final long ANIMATION_DURATION = 300;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        // Groups just expanded whose children have not yet been shown with the animation.
        private final Set<Integer> expandingGroups = new HashSet<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                                 View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // Children of unmarked groups are returned unchanged, so ordinary scrolling does not
            // fade rows in.
            if (expandingGroups.contains(groupPosition)) {
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(ANIMATION_DURATION);
                view.startAnimation(animation);
                // Binding the last child ends the expanding pass; the children bound before it in
                // that pass have already been animated.
                if (isLastChild) {
                    expandingGroups.remove(groupPosition);
                }
            }
            return view;
        }

        @Override public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
            // A group with no children is not marked, because no last child would ever be bound to
            // clear the mark.
            if (getRealChildrenCount(groupPosition) > 0) {
                expandingGroups.add(groupPosition);
            }
        }

        @Override public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
            // Clears a mark that is left when the group closes before its last child was drawn.
            expandingGroups.remove(groupPosition);
        }
    }
}
