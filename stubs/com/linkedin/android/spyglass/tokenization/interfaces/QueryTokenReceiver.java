// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): asked for
// suggestions of a token; answers the buckets whose results will follow.
package com.linkedin.android.spyglass.tokenization.interfaces;

import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.List;

public interface QueryTokenReceiver {

    List<String> onQueryReceived(QueryToken queryToken);
}
