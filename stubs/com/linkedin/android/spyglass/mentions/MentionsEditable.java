// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): editable
// text that holds mention spans.
package com.linkedin.android.spyglass.mentions;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MentionsEditable extends SpannableStringBuilder {

    public MentionsEditable(CharSequence text) {
        super(text);
    }

    /** The mention spans in the order they stand in the text. */
    public List<MentionSpan> getMentionSpans() {
        MentionSpan[] spans = getSpans(0, length(), MentionSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(this::getSpanStart));
        return new ArrayList<>(Arrays.asList(spans));
    }
}
