// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): the text
// and background colours of mentions, normal and selected.
package com.linkedin.android.spyglass.mentions;

public class MentionSpanConfig {

    public final int NORMAL_TEXT_COLOR;
    public final int NORMAL_TEXT_BACKGROUND_COLOR;
    public final int SELECTED_TEXT_COLOR;
    public final int SELECTED_TEXT_BACKGROUND_COLOR;

    MentionSpanConfig(int normalTextColor, int normalTextBackgroundColor, int selectedTextColor,
                      int selectedTextBackgroundColor) {
        NORMAL_TEXT_COLOR = normalTextColor;
        NORMAL_TEXT_BACKGROUND_COLOR = normalTextBackgroundColor;
        SELECTED_TEXT_COLOR = selectedTextColor;
        SELECTED_TEXT_BACKGROUND_COLOR = selectedTextBackgroundColor;
    }

    public static class Builder {
        private int normalTextColor = 0xFF00A0DC;
        private int normalTextBackgroundColor = 0x00000000;
        private int selectedTextColor = 0xFFFFFFFF;
        private int selectedTextBackgroundColor = 0xFF0077B5;

        public Builder setMentionTextColor(int color) {
            normalTextColor = color;
            return this;
        }

        public Builder setMentionTextBackgroundColor(int color) {
            normalTextBackgroundColor = color;
            return this;
        }

        public Builder setSelectedMentionTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setSelectedMentionTextBackgroundColor(int color) {
            selectedTextBackgroundColor = color;
            return this;
        }

        public MentionSpanConfig build() {
            return new MentionSpanConfig(normalTextColor, normalTextBackgroundColor, selectedTextColor,
                    selectedTextBackgroundColor);
        }
    }
}
