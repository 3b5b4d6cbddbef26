// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): shows or
// hides the suggestions list.
package com.linkedin.android.spyglass.suggestions.interfaces;

public interface SuggestionsVisibilityManager {

    void displaySuggestions(boolean display);

    boolean isDisplayingSuggestions();
}
