package com.ixmero.android.application.mvc.view.group;

/**
 * Implemented by the group create screen to hear the view's category searches.
 */
public interface GroupCreateActivityView$Listener {
    void onCategorySearched(String keyword);
}
