// Stand-in for the Kakao SDK's TextTemplate (KakaoLink v2 text message template).
package com.kakao.message.template;

public class TextTemplate {

    private final String text;
    private final LinkObject link;
    private final String buttonTitle;

    private TextTemplate(Builder builder) {
        this.text = builder.text;
        this.link = builder.link;
        this.buttonTitle = builder.buttonTitle;
    }

    public static Builder newBuilder(String text, LinkObject link) {
        return new Builder(text, link);
    }

    @Override
    public String toString() {
        return "text=" + text + ", button=" + buttonTitle + ", web=" + (link == null ? null : link.webUrl)
                + ", android=" + (link == null ? null : link.androidExecutionParams)
                + ", ios=" + (link == null ? null : link.iosExecutionParams);
    }

    public static class Builder {
        private final String text;
        private final LinkObject link;
        private String buttonTitle;

        Builder(String text, LinkObject link) {
            this.text = text;
            this.link = link;
        }

        public Builder setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
            return this;
        }

        public TextTemplate build() {
            if (text == null || link == null) throw new IllegalArgumentException("text and link are required");
            return new TextTemplate(this);
        }
    }
}
