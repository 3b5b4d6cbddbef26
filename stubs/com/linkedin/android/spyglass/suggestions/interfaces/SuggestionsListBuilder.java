// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): turns
// the latest results of each bucket into the list shown, and makes each row's view.
package com.linkedin.android.spyglass.suggestions.interfaces;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.linkedin.android.spyglass.suggestions.SuggestionsResult;

import java.util.List;
import java.util.Map;

public interface SuggestionsListBuilder {

    List<Suggestible> buildSuggestions(Map<String, SuggestionsResult> latestResults, String currentTokenString);

    View getView(Suggestible suggestion, View convertView, ViewGroup parent, Context context,
                 LayoutInflater inflater, Resources resources);
}
