/*
 * Draws mention spans in bold dark text, and adds a light gray background while a span is
 * selected. All of this is layered on the Spyglass MentionSpan base styling.
 */
package com.ixmero.android.application.mvp.group.extra

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.mentions.Mentionable

class MemberSpan : MentionSpan {


    /**
     * The super call runs first so the library's default styling is applied. The typeface and
     * colors set below then override it.
     */
    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)

        //일단 고정 값
        tp.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        // Both branches use the same text color. Only a selected span gets a background color;
        // otherwise the background stays as the base class left it.
        if (isSelected) {
            //터치 했을때 컬러 처리
            tp.color = Color.parseColor("#393939")
            tp.bgColor = Color.parseColor("#d6d6d6")
        } else {
            tp.color = Color.parseColor("#393939")
        }
    }

    constructor(mention: Mentionable) : super(mention)

    constructor(mention: Mentionable, mentionSpanConfig: MentionSpanConfig) : super(mention, mentionSpanConfig)


    /**
     * Unparcelling creates a base MentionSpan, not a MemberSpan.
     */
    val CREATOR: Parcelable.Creator<MentionSpan> = object : Parcelable.Creator<MentionSpan> {

        override fun createFromParcel(source: Parcel): MentionSpan {
            return MentionSpan(source)
        }

        override fun newArray(size: Int): Array<MentionSpan?> {
            return arrayOfNulls(0)
        }

    }
}
