// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): the span
// over a mention's text; it colours the mention and is selected by a tap.
package com.linkedin.android.spyglass.mentions;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.linkedin.android.spyglass.ui.MentionsEditText;

public class MentionSpan extends ClickableSpan implements Parcelable {

    private final Mentionable mention;
    private final MentionSpanConfig config;
    private boolean isSelected;

    public MentionSpan(Mentionable mention) {
        this(mention, new MentionSpanConfig.Builder().build());
    }

    public MentionSpan(Mentionable mention, MentionSpanConfig config) {
        this.mention = mention;
        this.config = config;
    }

    public MentionSpan(Parcel in) {
        config = new MentionSpanConfig(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        isSelected = in.readInt() == 1;
        mention = in.readParcelable(Mentionable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(config.NORMAL_TEXT_COLOR);
        dest.writeInt(config.NORMAL_TEXT_BACKGROUND_COLOR);
        dest.writeInt(config.SELECTED_TEXT_COLOR);
        dest.writeInt(config.SELECTED_TEXT_BACKGROUND_COLOR);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeParcelable(mention, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A tap selects this mention in its editor and clears any other selection. */
    @Override
    public void onClick(View widget) {
        // Unlike Spyglass, where a tap toggles the selection and moves the cursor behind the span,
        // a tap here only selects.
        if (widget instanceof MentionsEditText) {
            MentionsEditText editText = (MentionsEditText) widget;
            editText.deselectAllSpans();
            setSelected(true);
            editText.updateSpan(this);
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
        if (isSelected) {
            tp.setColor(config.SELECTED_TEXT_COLOR);
            tp.bgColor = config.SELECTED_TEXT_BACKGROUND_COLOR;
        } else {
            tp.setColor(config.NORMAL_TEXT_COLOR);
            tp.bgColor = config.NORMAL_TEXT_BACKGROUND_COLOR;
        }
    }

    public Mentionable getMention() {
        return mention;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Always the FULL text here, while Spyglass uses the span's own display mode, which can also
     * be partial or none.
     */
    public String getDisplayString() {
        return mention.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL);
    }
}
