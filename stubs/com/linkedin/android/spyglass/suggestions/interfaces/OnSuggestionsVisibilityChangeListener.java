// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): told when
// the suggestions list appears or goes.
package com.linkedin.android.spyglass.suggestions.interfaces;

public interface OnSuggestionsVisibilityChangeListener {

    void onSuggestionsDisplayed();

    void onSuggestionsHidden();
}
