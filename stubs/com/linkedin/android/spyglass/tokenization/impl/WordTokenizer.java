// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): the token
// is the word at the cursor; it asks for a mention when it starts with an explicit character.
package com.linkedin.android.spyglass.tokenization.impl;

import android.text.Spanned;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.tokenization.interfaces.Tokenizer;

public class WordTokenizer implements Tokenizer {

    private final WordTokenizerConfig config;

    public WordTokenizer(WordTokenizerConfig config) {
        this.config = config;
    }

    private boolean isWordBreakingChar(char c) {
        return config.wordBreakChars.indexOf(c) >= 0;
    }

    @Override
    public boolean isExplicitChar(char c) {
        return config.explicitChars.indexOf(c) >= 0;
    }

    /** The start of the word before the cursor; a mention already in the text ends the word. */
    @Override
    public int findTokenStart(Spanned text, int cursor) {
        int start = Math.min(cursor, text.length());
        while (start > 0 && !isWordBreakingChar(text.charAt(start - 1))
                && text.getSpans(start - 1, start, MentionSpan.class).length == 0) {
            start--;
        }
        return start;
    }

    @Override
    public int findTokenEnd(Spanned text, int cursor) {
        int end = Math.max(0, Math.min(cursor, text.length()));
        while (end < text.length() && !isWordBreakingChar(text.charAt(end))
                && text.getSpans(end, end + 1, MentionSpan.class).length == 0) {
            end++;
        }
        return end;
    }

    @Override
    public boolean isValidMention(Spanned text, int start, int end) {
        // Only a token that starts with an explicit character counts here. Spyglass's
        // WordTokenizer also accepts a plain word once it reaches the config's threshold length.
        return start >= 0 && end > start && end <= text.length() && isExplicitChar(text.charAt(start));
    }
}
