/*
 * format walks the placeholders from left to right and replaces each one inside a
 * SpannableStringBuilder, so spans of the format and of CharSequence arguments are kept; other
 * arguments go in as String.valueOf. "%%" becomes "%", a bare "%s" takes the next argument in
 * order, and "%n$s" takes argument n without moving that order.
 */
package com.ixmero.android.application.util;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String.format for styled text: fills the %s and %1$s placeholders of a format with the given
 * texts, keeping their spans.
 */
public class SpanFormatter {
    private static final Pattern PLACEHOLDER = Pattern.compile("%(\\d+\\$)?([s%])");

    public static SpannedString format(CharSequence format, Object... args) {
        SpannableStringBuilder out = new SpannableStringBuilder(format);
        int argIndex = 0;
        int start = 0;
        Matcher matcher = PLACEHOLDER.matcher(out);
        while (matcher.find(start)) {
            CharSequence replacement;
            if ("%".equals(matcher.group(2))) {
                replacement = "%";
            } else {
                String position = matcher.group(1);
                // "%2$s and %s" with ("A", "B") gives "B and A": the numbered placeholder takes
                // args[1], and the bare one still starts at args[0]. An index beyond the array
                // throws ArrayIndexOutOfBoundsException.
                int index = position == null ? argIndex++ : Integer.parseInt(position.substring(0, position.length() - 1)) - 1;
                Object arg = args[index];
                replacement = arg instanceof CharSequence ? (CharSequence) arg : String.valueOf(arg);
            }
            out.replace(matcher.start(), matcher.end(), replacement);
            // Searching again only after the inserted text keeps a "%s" inside an argument from
            // being replaced. A new matcher is made because the text has changed.
            start = matcher.start() + replacement.length();
            matcher = PLACEHOLDER.matcher(out);
        }
        return new SpannedString(out);
    }
}
