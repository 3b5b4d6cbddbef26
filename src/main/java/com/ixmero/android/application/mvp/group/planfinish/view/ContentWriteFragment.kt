/*
 * Provides one text-entry page whose title, subtitle, hint, starting text and content type come
 * from arguments built by buildArgment. Typing updates contentText through the watcher attached in
 * setListener. When the host is PlanFinishCreateActivity, each change also sets whether the next
 * button is clickable and its text colour, depending on whether the text is blank. The soft
 * keyboard follows the page's visibility hint, and it opens at once under
 * PlanFinishDetailUpdateActivity. The host can push text in through refreshView or reapply the
 * button state through the two next-button helpers.
 */
package com.ixmero.android.application.mvp.group.planfinish.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.group.planfinish.create.PlanFinishCreateActivity
import com.ixmero.android.application.mvp.group.planfinish.update.PlanFinishDetailUpdateActivity
import org.jetbrains.anko.textChangedListener

class ContentWriteFragment : BaseFragment() {
    /**
     * Says which part of the plan the text belongs to. It travels in the arguments as its name and
     * is rebuilt with valueOf.
     */
    enum class ContentType {
        GOOD, // 잘한 점
        BAD, // 부족한 점
        IMPROVEMENT, // 개선 할 점
        BODY // 본문
    }

    var contentText: String = ""
    /**
     * Stays BODY when the fragment has no arguments.
     */
    var contentType : ContentType = ContentType.BODY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_content_write, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let{
            // Only a present CONTENT_TEXT replaces the empty default, so the field and contentText
            // start out equal.
            it.getString(CONTENT_TEXT)?.let {
                contentText = it
                view!!.findViewById<EditText>(R.id.editText_contentText)?.setText(contentText)
            }

            view!!.findViewById<EditText>(R.id.editText_contentText).requestFocus()
            view!!.findViewById<TextView>(R.id.textView_contentWriteTitle)?.setText(it.getString(TITLE))
            view!!.findViewById<TextView>(R.id.textView_contentWriteSubTitle)?.setText(it.getString(SUB_TITLE))

            view!!.findViewById<EditText>(R.id.editText_contentText)?.setHint(it.getString(HINT_TEXT))

            // Whenever arguments exist, CONTENT_TYPE is required: the !! throws if it is absent,
            // and valueOf throws for a name that matches no constant.
            contentType = ContentType.valueOf(it.getString(CONTENT_TYPE)!!)
        }
        (activity as? PlanFinishDetailUpdateActivity)?.let {
            it.softKeyController?.showSoftKeyboard()
            view!!.findViewById<LinearLayout>(R.id.linearlayout_rootView).setPadding(0, 0, 0, 0)
        }
    }

    fun refreshView(contentText: String) {
        this.contentText = contentText
        // setText fires afterTextChanged on a registered watcher, so once setListener has run, the
        // create activity's button state follows this text too.
        view!!.findViewById<EditText>(R.id.editText_contentText)?.setText(contentText)
    }

    /**
     * Returns null when the host is not a PlanFinishCreateActivity. Otherwise the button is
     * clickable only when the text has a non-whitespace character.
     */
    fun setClickableNextButton(): Unit? =
        (activity as? PlanFinishCreateActivity)?.setClickableNextButton(contentText.isNotBlank())

    override fun setListener() {
        super.setListener()
        view!!.findViewById<EditText>(R.id.editText_contentText).apply {
            textChangedListener {
                afterTextChanged {
                    contentText = it.toString()
                    // isNotBlank means text of only spaces still counts as empty. It leaves the
                    // button disabled and grey with coloraeaeae, while any visible character
                    // enables it with color4a4a4a.
                    var isEnabled = contentText.isNotBlank()
                    (activity as? PlanFinishCreateActivity)?.let { planFinishCreateActivity ->
                        planFinishCreateActivity.setClickableNextButton(isEnabled)
                        planFinishCreateActivity.setTextColorNextButton(if (isEnabled) R.color.color4a4a4a else R.color.coloraeaeae)
                    }
                }
            }
        }
    }

    /**
     * Reapplies the same colour rule as the watcher, using the current contentText.
     */
    fun setTextColorNextButton(): Unit? =
        (activity as? PlanFinishCreateActivity)?.setTextColorNextButton(if(contentText.isNotBlank()) R.color.color4a4a4a else R.color.coloraeaeae)

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Swiping onto this page shows the keyboard and leaving it hides the keyboard. Nothing
        // happens when the host is not a BaseActivity.
        if(isVisibleToUser) {
            (activity as? BaseActivity)?.softKeyController?.showSoftKeyboard()
        } else {
            (activity as? BaseActivity)?.softKeyController?.hideSoftKeyboard()
        }
    }

    companion object {
        const val CONTENT_TEXT = "contentText"
        const val SUB_TITLE = "subTitle"
        const val TITLE = "title"
        const val HINT_TEXT = "hintText"
        const val CONTENT_TYPE = "contentType"

        /**
         * Null parameters are left out of the bundle. For example, buildArgment(title = "Good",
         * type = GOOD) stores only title and contentType "GOOD", so onViewCreated keeps the empty
         * text and sets a null subtitle and hint.
         */
        fun buildArgment(
                contentText : String ? = null,
                title: String ? = null,
                subTitle: String ? = null,
                hintText : String ? = null,
                type : ContentType ? = null
        ) : Bundle {
            return Bundle().apply {
                contentText?. let {
                    putString(CONTENT_TEXT, it)
                }
                title?. let {
                    putString(TITLE, it)
                }
                subTitle?. let {
                    putString(SUB_TITLE, it)
                }

                hintText?. let {
                    putString(HINT_TEXT, it)
                }

                type?. let {
                    putString(CONTENT_TYPE, it.name)
                }
            }
        }
    }
}
