// Stand-in for LinkedIn Spyglass (com.linkedin.android.spyglass, not served by any registry): an
// EditText that sends the "@..." token being typed to its QueryTokenReceiver, inserts a chosen
// mention as a span, deletes a mention as a whole, and tells its MentionWatchers.
package com.linkedin.android.spyglass.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.mentions.MentionsEditable;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.TokenSource;
import com.linkedin.android.spyglass.tokenization.interfaces.Tokenizer;

import java.util.ArrayList;
import java.util.List;

public class MentionsEditText extends EditText implements TokenSource {

    public interface MentionWatcher {
        void onMentionAdded(Mentionable mention, String text, int start, int end);

        void onMentionDeleted(Mentionable mention, String text, int start, int end);

        /**
         * This stub never calls this method; any edit that touches a mention deletes that mention
         * whole.
         */
        void onMentionPartiallyDeleted(Mentionable mention, String text, int start, int end);
    }

    public static class MentionSpanFactory {
        public MentionSpan createMentionSpan(Mentionable mention, MentionSpanConfig config) {
            return config != null ? new MentionSpan(mention, config) : new MentionSpan(mention);
        }
    }

    private Tokenizer tokenizer;
    private QueryTokenReceiver queryTokenReceiver;
    private SuggestionsVisibilityManager suggestionsVisibilityManager;
    private MentionSpanConfig mentionSpanConfig;
    private MentionSpanFactory mentionSpanFactory = new MentionSpanFactory();
    private boolean avoidPrefixOnTap;
    private final List<MentionWatcher> mentionWatchers = new ArrayList<>();
    private final List<MentionSpan> spansToDelete = new ArrayList<>();
    private boolean editingMentions;

    public MentionsEditText(Context context) {
        super(context);
        init();
    }

    public MentionsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setEditableFactory(new Editable.Factory() {
            @Override
            public Editable newEditable(CharSequence source) {
                return new MentionsEditable(source);
            }
        });
        setText(getText());
        addTextChangedListener(new MentionTextWatcher());
    }

    public void setTokenizer(Tokenizer tokenizer) {
        this.tokenizer = tokenizer;
    }

    public Tokenizer getTokenizer() {
        return tokenizer;
    }

    public void setQueryTokenReceiver(QueryTokenReceiver queryTokenReceiver) {
        this.queryTokenReceiver = queryTokenReceiver;
    }

    public void setSuggestionsVisibilityManager(SuggestionsVisibilityManager suggestionsVisibilityManager) {
        this.suggestionsVisibilityManager = suggestionsVisibilityManager;
    }

    public void setMentionSpanConfig(MentionSpanConfig mentionSpanConfig) {
        this.mentionSpanConfig = mentionSpanConfig;
    }

    public void setMentionSpanFactory(MentionSpanFactory mentionSpanFactory) {
        this.mentionSpanFactory = mentionSpanFactory;
    }

    /** When set, tapping a mention puts the cursor after it rather than inside it. */
    public void setAvoidPrefixOnTap(boolean avoidPrefixOnTap) {
        this.avoidPrefixOnTap = avoidPrefixOnTap;
    }

    public void addMentionWatcher(MentionWatcher watcher) {
        if (!mentionWatchers.contains(watcher)) {
            mentionWatchers.add(watcher);
        }
    }

    public MentionsEditable getMentionsText() {
        Editable text = getText();
        return text instanceof MentionsEditable ? (MentionsEditable) text : new MentionsEditable(text);
    }

    @Override
    public String getCurrentTokenString() {
        Editable text = getText();
        int cursor = getSelectionStart();
        if (tokenizer == null || text == null || cursor < 0) {
            return "";
        }
        int start = tokenizer.findTokenStart(text, cursor);
        int end = tokenizer.findTokenEnd(text, cursor);
        return start < end ? text.subSequence(start, end).toString() : "";
    }

    public String getCurrentKeywordsString() {
        String token = getCurrentTokenString();
        return token.length() > 0 && tokenizer.isExplicitChar(token.charAt(0)) ? token.substring(1) : token;
    }

    @Override
    public QueryToken getQueryTokenIfValid() {
        Editable text = getText();
        int cursor = getSelectionStart();
        if (tokenizer == null || text == null || cursor < 0) {
            return null;
        }
        int start = tokenizer.findTokenStart(text, cursor);
        int end = tokenizer.findTokenEnd(text, cursor);
        if (!tokenizer.isValidMention(text, start, end)) {
            return null;
        }
        return new QueryToken(text.subSequence(start, end).toString(), text.charAt(start));
    }

    /** Puts the mention in place of the token at the cursor and hides the suggestions. */
    public void insertMention(Mentionable mention) {
        Editable text = getText();
        int cursor = Math.max(0, getSelectionStart());
        int start = cursor;
        int end = cursor;
        if (tokenizer != null) {
            start = tokenizer.findTokenStart(text, cursor);
            end = tokenizer.findTokenEnd(text, cursor);
        }
        MentionSpan span = mentionSpanFactory.createMentionSpan(mention, mentionSpanConfig);
        String name = span.getDisplayString();
        editingMentions = true;
        text.replace(start, end, name);
        text.setSpan(span, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editingMentions = false;
        setSelection(start + name.length());
        if (suggestionsVisibilityManager != null) {
            suggestionsVisibilityManager.displaySuggestions(false);
        }
        for (MentionWatcher watcher : new ArrayList<>(mentionWatchers)) {
            watcher.onMentionAdded(mention, text.toString(), start, start + name.length());
        }
    }

    public void deselectAllSpans() {
        for (MentionSpan span : getText().getSpans(0, getText().length(), MentionSpan.class)) {
            if (span.isSelected()) {
                span.setSelected(false);
                updateSpan(span);
            }
        }
    }

    /** Sets the span again over its text so it is drawn with its current state. */
    public void updateSpan(MentionSpan span) {
        Editable text = getText();
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        if (start >= 0 && end > start) {
            text.removeSpan(span);
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getLayout() != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            Editable text = getText();
            for (MentionSpan span : text.getSpans(offset, offset, MentionSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                if (offset > start && offset < end || offset == start) {
                    span.onClick(this);
                    if (avoidPrefixOnTap) {
                        setSelection(end);
                    }
                    return true;
                }
            }
            deselectAllSpans();
        }
        return handled;
    }

    private void updateQuery() {
        QueryToken token = getQueryTokenIfValid();
        if (token != null && queryTokenReceiver != null) {
            queryTokenReceiver.onQueryReceived(token);
        } else if (suggestionsVisibilityManager != null) {
            suggestionsVisibilityManager.displaySuggestions(false);
        }
    }

    /** Deletes a mention whole when part of it is deleted, then asks for suggestions of the new token. */
    private class MentionTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (editingMentions || count == 0 || !(s instanceof Spanned)) {
                return;
            }
            Spanned spanned = (Spanned) s;
            int deleteEnd = start + count;
            for (MentionSpan span : spanned.getSpans(start, deleteEnd, MentionSpan.class)) {
                int spanStart = spanned.getSpanStart(span);
                int spanEnd = spanned.getSpanEnd(span);
                if (spanStart < deleteEnd && spanEnd > start) {
                    spansToDelete.add(span);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editingMentions) {
                return;
            }
            // Each mention the edit touched is removed in full here, whatever its delete style. In
            // Spyglass, a mention can instead lose only part of its name.
            if (!spansToDelete.isEmpty()) {
                editingMentions = true;
                List<MentionSpan> deleted = new ArrayList<>(spansToDelete);
                spansToDelete.clear();
                for (MentionSpan span : deleted) {
                    int start = s.getSpanStart(span);
                    int end = s.getSpanEnd(span);
                    s.removeSpan(span);
                    if (start >= 0 && end > start) {
                        s.delete(start, end);
                    }
                    for (MentionWatcher watcher : new ArrayList<>(mentionWatchers)) {
                        watcher.onMentionDeleted(span.getMention(), s.toString(), Math.max(start, 0), Math.max(start, 0));
                    }
                }
                editingMentions = false;
            }
            updateQuery();
        }
    }
}
