// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): which
// characters start a mention ("@") and which end a word.
package com.linkedin.android.spyglass.tokenization.impl;

public class WordTokenizerConfig {

    final String explicitChars;
    final String wordBreakChars;

    private WordTokenizerConfig(String explicitChars, String wordBreakChars) {
        this.explicitChars = explicitChars;
        this.wordBreakChars = wordBreakChars;
    }

    /**
     * The values are fixed here, while Spyglass's Builder lets both be set.
     */
    public static class Builder {
        private final String explicitChars = "@";
        private final String wordBreakChars = " \n";

        public WordTokenizerConfig build() {
            return new WordTokenizerConfig(explicitChars, wordBreakChars);
        }
    }
}
