// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): where the
// current token is read from (the mentions editor).
package com.linkedin.android.spyglass.tokenization.interfaces;

import com.linkedin.android.spyglass.tokenization.QueryToken;

public interface TokenSource {

    String getCurrentTokenString();

    QueryToken getQueryTokenIfValid();
}
