// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): finds the
// token around the cursor and says whether it asks for a mention.
package com.linkedin.android.spyglass.tokenization.interfaces;

import android.text.Spanned;

public interface Tokenizer {

    int findTokenStart(Spanned text, int cursor);

    int findTokenEnd(Spanned text, int cursor);

    boolean isValidMention(Spanned text, int start, int end);

    boolean isExplicitChar(char c);
}
