/*
 * Turns stored comment text into an editable in which each mention token of the form @$[id:name$
 * is replaced by a MemberSpan's display string, with that span attached over the inserted text.
 */
package com.ixmero.android.application.mvp.group.extra

import android.text.Editable
import android.text.Spannable
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment
import java.util.regex.Pattern

class CommentTextUtil {
    companion object {
        const val REX_MENTIONS_TEXT = "([@])([$])\\[([0-9]*):([^\\$]*)\\$"
        /**
         * The rex argument defaults to the mention pattern, but the id and name parsing below
         * expects every match to start with "@$[" and contain a colon.
         */
        fun getMentionsEditText(s: String?, rex: String= REX_MENTIONS_TEXT): Editable {
            if(s != null) {
                val editable = MentionsEditable(s)
                val mentionValidatorivImpl = Pattern.compile(rex)
                var m = mentionValidatorivImpl.matcher(editable)
                while(m.find()){
                    val membership = MembershipForComment()
                    var name = m.group()
                    name = name.split(":")[1].split("]$")[0]
                    membership.name = name

                    var memberSeverId = m.group()
                    // For "@$[42:Ann$" the id text is "42"; an empty id makes toLong throw.
                    memberSeverId = memberSeverId.split("@$[")[1].split(":")[0]
                    membership.serverId = memberSeverId.toLong()

                    var span: MentionSpan = MemberSpan(membership)
                    editable.replace(m.start(), m.end(), span.displayString)
                    // The span covers exactly the inserted display string, counted from the match
                    // start read before the matcher is reset.
                    editable.setSpan(span, m.start(),m.start() + span.displayString.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    // start over, the text has changed under the matcher
                    m.reset(editable)
                }
                return editable
            }
            // A null input gives an empty editable.
            return Editable.Factory.getInstance().newEditable("")
        }
    }
}
