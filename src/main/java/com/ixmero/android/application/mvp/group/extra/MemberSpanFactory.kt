/*
 * Makes a Spyglass MentionsEditText create MemberSpan objects, so mentions inserted in that editor
 * get MemberSpan's drawing.
 */
package com.ixmero.android.application.mvp.group.extra

import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.ui.MentionsEditText

class MemberSpanFactory : MentionsEditText.MentionSpanFactory() {

    /**
     * A null config falls back to the one-argument constructor, which leaves the base class's
     * default config.
     */
    override fun createMentionSpan(mention: Mentionable, mentionSpanConfig: MentionSpanConfig?): MentionSpan = mentionSpanConfig?.let { MemberSpan(mention, mentionSpanConfig) } ?: MemberSpan(mention)

}
