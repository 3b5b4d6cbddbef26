/*
 * Checks that getMentionsEditText, given the REX_MENTIONS_TEXT pattern, turns each @$[id:name]$
 * markup into a MemberSpan over the shown name, holding a MembershipForComment with that id and
 * name, and keeps the plain text between mentions unchanged.
 */
package com.ixmero.android.application.mvp.group.extra;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Editable;

import com.ixmero.android.application.entity.realm.model.group.MembershipForComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A comment's stored mention markup is shown as the member's name, with a span that keeps the member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentTextUtilTest {

    @Test
    public void mentionsBecomeMemberSpans() {
        Editable text = CommentTextUtil.Companion.getMentionsEditText(
                "@$[12:Kim]$ and @$[7:Lee]$ well done", CommentTextUtil.REX_MENTIONS_TEXT);

        // Two markups give two spans, and the first span starts at offset 0 because the text
        // begins with a mention.
        MemberSpan[] spans = text.getSpans(0, text.length(), MemberSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        MembershipForComment first = (MembershipForComment) spans[0].getMention();
        assertEquals(12L, first.getServerId());
        assertEquals("Kim", first.getName());
        MembershipForComment second = (MembershipForComment) spans[1].getMention();
        assertEquals(7L, second.getServerId());
        // The text between the spans' ends must be exactly " and ", so nothing of the markup is
        // left around either name.
        assertEquals(" and ", text.subSequence(text.getSpanEnd(spans[0]), text.getSpanStart(spans[1])).toString());
        // After the second span only " well done" remains, so the closing markup is gone as well.
        assertEquals(" well done", text.subSequence(text.getSpanEnd(spans[1]), text.length()).toString());
    }
}
