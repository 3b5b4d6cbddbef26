// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): an item
// that can be offered in the suggestions list.
package com.linkedin.android.spyglass.suggestions.interfaces;

import android.os.Parcelable;

public interface Suggestible extends Parcelable {

    int getSuggestibleId();

    String getSuggestiblePrimaryText();
}
