// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): an item
// that can be mentioned in the text.
package com.linkedin.android.spyglass.mentions;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;

public interface Mentionable extends Suggestible {

    /**
     * Only FULL; Spyglass also has PARTIAL and NONE.
     */
    enum MentionDisplayMode {
        FULL
    }

    enum MentionDeleteStyle {
        FULL_DELETE
    }

    String getTextForDisplayMode(MentionDisplayMode mode);

    MentionDeleteStyle getDeleteStyle();
}
