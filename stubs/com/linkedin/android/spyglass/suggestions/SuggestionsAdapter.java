// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): the list
// adapter of suggestions; it keeps the latest result of each bucket for the current token, builds the
// rows through the SuggestionsListBuilder and shows the list while it has rows.
package com.linkedin.android.spyglass.suggestions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListBuilder;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.TokenSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SuggestionsAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private SuggestionsVisibilityManager suggestionsVisibilityManager;
    private SuggestionsListBuilder suggestionsListBuilder;
    private final Map<String, SuggestionsResult> resultMap = new HashMap<>();
    private final Map<QueryToken, Set<String>> waitingForResults = new HashMap<>();
    private List<Suggestible> suggestions = new ArrayList<>();

    public SuggestionsAdapter(Context context, SuggestionsVisibilityManager suggestionsVisibilityManager,
                              SuggestionsListBuilder suggestionsListBuilder) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.suggestionsVisibilityManager = suggestionsVisibilityManager;
        this.suggestionsListBuilder = suggestionsListBuilder;
    }

    /** Remembers which buckets still owe results for the token. */
    public void notifyQueryTokenReceived(QueryToken queryToken, List<String> buckets) {
        if (buckets == null || buckets.isEmpty()) {
            return;
        }
        Set<String> waiting = waitingForResults.get(queryToken);
        if (waiting == null) {
            waiting = new HashSet<>();
            waitingForResults.put(queryToken, waiting);
        }
        waiting.addAll(buckets);
    }

    /** Takes a bucket's result if it answers the editor's current token, and rebuilds the list. */
    public void addSuggestions(SuggestionsResult result, String bucket, TokenSource source) {
        QueryToken queryToken = result.getQueryToken();
        Set<String> waiting = waitingForResults.get(queryToken);
        if (waiting != null) {
            waiting.remove(bucket);
            if (waiting.isEmpty()) {
                waitingForResults.remove(queryToken);
            }
        }
        QueryToken current = source.getQueryTokenIfValid();
        // A result is dropped here when the editor has no valid token, while Spyglass drops it
        // only when the two tokens differ.
        if (current == null || !current.equals(queryToken)) {
            return;
        }
        resultMap.put(bucket, result);
        suggestions = suggestionsListBuilder.buildSuggestions(resultMap, source.getCurrentTokenString());
        notifyDataSetChanged();
        // An empty list hides the suggestions at once here, even while other buckets still owe
        // results, while Spyglass hides them only when no bucket is still awaited for that token.
        suggestionsVisibilityManager.displaySuggestions(!suggestions.isEmpty());
    }

    public void clear() {
        resultMap.clear();
        waitingForResults.clear();
        suggestions = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setSuggestionsListBuilder(SuggestionsListBuilder suggestionsListBuilder) {
        this.suggestionsListBuilder = suggestionsListBuilder;
    }

    public void setSuggestionsManager(SuggestionsVisibilityManager suggestionsVisibilityManager) {
        this.suggestionsVisibilityManager = suggestionsVisibilityManager;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Suggestible getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return suggestions.get(position).getSuggestibleId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return suggestionsListBuilder.getView(getItem(position), convertView, parent, context, inflater,
                context.getResources());
    }
}
