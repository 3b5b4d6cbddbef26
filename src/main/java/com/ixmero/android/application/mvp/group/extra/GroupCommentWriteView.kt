/*
 * A RelativeLayout that pairs a Spyglass MentionsEditText with a suggestions ListView and an image
 * collage, and forwards most editor calls to that edit text. While typing, the edit text hands
 * query tokens to onQueryReceived, which passes them to a host QueryTokenReceiver and tells the
 * adapter which buckets to expect. Results come back later through onReceiveSuggestionsResult and
 * are added on the UI thread. The edit text calls displaySuggestions to show or hide the list, and
 * tapping a row inserts a MembershipForComment mention. getValuableString turns the mentions into
 * plain markup that can be sent to a server.
 */
package com.ixmero.android.application.mvp.group.extra

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView

import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

import com.draradex.proto.R
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.linkedin.android.spyglass.suggestions.interfaces.OnSuggestionsVisibilityChangeListener
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListBuilder
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.ixmero.android.application.entity.realm.model.group.MembershipForComment
import com.ixmero.android.application.widget.ImageCollageView

/**
 * Rich text editor view entry point
 *
 * Manages all sub-components within this view to power the mention/link support and provides a simple interface to delegate to methods on the
 * underlying [MentionsEditText] field
 */
class GroupCommentWriteView : RelativeLayout, TextWatcher, QueryTokenReceiver, SuggestionsVisibilityManager, MentionsEditText.MentionWatcher {

    /**
     * Host that supplies suggestion buckets; while it is null, onQueryReceived returns null and
     * the adapter is never notified.
     */
    private var hostQueryTokenReceiver: QueryTokenReceiver? = null
    private var actionListener: OnSuggestionsVisibilityChangeListener? = null
    /**
     * When set, the next batch of suggestion results selects the first row and then clears this
     * flag.
     */
    private var waitingForFirstResult: Boolean = false
    /**
     * Lazy lookup that only resolves after inflateXmlLayout has attached the layout, so it must
     * not be touched before init has inflated it.
     */
    private val mentionsEditText: MentionsEditText by lazy {
        findViewById(R.id.text_editor) as MentionsEditText
    }
    /**
     * Input type saved while suggestions are shown and restored when they hide; it starts as plain
     * text for the case where none was saved.
     */
    private var originalInputType = InputType.TYPE_CLASS_TEXT
    private val suggestionsList: ListView by lazy {
        findViewById(R.id.suggestions_list) as ListView
    }
    private var suggestionsAdapter: com.linkedin.android.spyglass.suggestions.SuggestionsAdapter? = null
    private var textCountLimit = -1
    private var withInCountLimitTextColor = Color.BLACK
    private var beyondCountLimitTextColor = Color.RED
    private var suggestionDirection = SuggestionDirection.top
    /**
     * Called each time the list turns visible, after the cursor line has been scrolled into view
     * and before actionListener is told.
     */
    var onDisplaySuggestions: () -> Unit = {}

    /**
     * Every constructor hands off to init, so all three build the same child views and listeners.
     */
    constructor(context: Context?) : super(context!!) {
        init(context, null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Initialization
     */

    fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // Inflation comes first because the other two steps reach child views through lazy
        // findViewById.
        inflateXmlLayout(context, attrs)
        initMentionsEditText(attrs, defStyleAttr)
        initSuggestionsList()
    }

    private fun inflateXmlLayout(context: Context?, attrs: AttributeSet?) {
        val layoutInflaterService = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val array = context?.obtainStyledAttributes(attrs, R.styleable.GroupCommentWriteView)
        // Reads the integer at index 0 of the view's own styleable, defaulting to 0; for example 1
        // picks the bottom layout, while 0 or any unknown value picks the top one.
        suggestionDirection = SuggestionDirection.valueOf(array!!.getInteger(0, 0))
        if (suggestionDirection == SuggestionDirection.top) {
            layoutInflaterService.inflate(R.layout.view_group_comment_write_view, this, true)
        } else {
            layoutInflaterService.inflate(R.layout.view_group_comment_write_view_bottom, this, true)
        }
    }

    private fun initMentionsEditText(attrs: AttributeSet?, defStyleAttr: Int) {
        // RichEditorView specific attributes
        val mentionSpanConfig = parseMentionSpanConfigFromAttributes(attrs, defStyleAttr)
        // Mention span colors come from the theme attributes parsed just above.
        mentionsEditText.setMentionSpanConfig(mentionSpanConfig)

        // Tokenizer
        val tokenizerConfig = WordTokenizerConfig.Builder()
                .build()
        // Word tokenizer built with the builder's default settings.
        val tokenizer = com.linkedin.android.spyglass.tokenization.impl.WordTokenizer(tokenizerConfig)
        mentionsEditText.setTokenizer(tokenizer)
        // This view registers as the edit text's visibility manager, text watcher, query receiver
        // and mention watcher, so all of those callbacks arrive here.
        mentionsEditText.setSuggestionsVisibilityManager(this)
        mentionsEditText.addTextChangedListener(this)
        mentionsEditText.setQueryTokenReceiver(this)
        mentionsEditText.setAvoidPrefixOnTap(true)
        // MemberSpanFactory creates the spans, which is why getValuableString looks up MemberSpan.
        mentionsEditText.setMentionSpanFactory(MemberSpanFactory())
        mentionsEditText.addMentionWatcher(this)
    }

    private fun initSuggestionsList() {
        val listBuilder = MembershipSuggestionsListBuilder()
        suggestionsAdapter = com.linkedin.android.spyglass.suggestions.SuggestionsAdapter(context, this, listBuilder)
        suggestionsList.setAdapter(suggestionsAdapter)
        // Each row is cast to MembershipForComment, so an adapter item of any other type throws
        // ClassCastException; after the mention is inserted the adapter is cleared.
        suggestionsList.setOnItemClickListener { parent, view, position, id ->
            val item = suggestionsAdapter!!.getItem(position)
            val comment = item as MembershipForComment
            mentionsEditText.insertMention(comment)
            suggestionsAdapter!!.clear()
        }
    }

    /**
     * With no attrs the builder's defaults are used; otherwise four colors are read by index from
     * the RichEditorView styleable, and any that are missing fall back to white.
     */
    private fun parseMentionSpanConfigFromAttributes(attrs: AttributeSet?, defStyleAttr: Int): MentionSpanConfig {
        val builder = MentionSpanConfig.Builder()
        if (attrs == null) {
            return builder.build()
        }

        val array = context.theme.obtainStyledAttributes(attrs, com.linkedin.android.spyglass.R.styleable.RichEditorView, defStyleAttr, 0)

        builder.setMentionTextColor(array.getColor(1, Color.WHITE))
        builder.setMentionTextBackgroundColor(array.getColor(0, Color.WHITE))
        builder.setSelectedMentionTextColor(array.getColor(3, Color.WHITE))
        builder.setSelectedMentionTextBackgroundColor(array.getColor(2, Color.WHITE))

        // The TypedArray is returned to the pool once the four colors have been read.
        array.recycle()

        return builder.build()
    }

    /**
     * TextWatcher implementation
     */

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
    }

    /**
     * Delegated methods to underlying [MentionsEditText]
     */

    fun addTextChangedListener(watcher: TextWatcher) {
        mentionsEditText.addTextChangedListener(watcher)
    }

    fun deselectAllSpans() {
        mentionsEditText.deselectAllSpans()
    }

    /**
     * The early return means the listeners and onDisplaySuggestions fire only when visibility
     * actually changes.
     */
    override fun displaySuggestions(display: Boolean) {
        if (display == isDisplayingSuggestions()) {
            return // Nothing to change
        }

        if (display) {
            disableSpellingSuggestions(true)

            suggestionsList.setVisibility(View.VISIBLE)
            mentionsEditText.setVerticalScrollBarEnabled(false)
            // Scrolls the edit text so the top of the cursor's line sits at its top edge, keeping
            // the line being typed visible above the list.
            val currentCursorLine = getCurrentCursorLine()
            val currentLayout = mentionsEditText.getLayout()
            if (currentLayout != null) {
                val top = currentLayout.getLineTop(currentCursorLine)
                // update scroll position
                mentionsEditText.scrollTo(0, top)
            }
            onDisplaySuggestions()

            if (actionListener != null) {
                actionListener!!.onSuggestionsDisplayed()
            }
        } else {
            disableSpellingSuggestions(false)
            suggestionsList.setVisibility(View.GONE)
            mentionsEditText.setVerticalScrollBarEnabled(true)

            if (actionListener != null) {
                actionListener!!.onSuggestionsHidden()
            }
        }

        // Switching between GONE and VISIBLE changes this view's size, so a new layout pass is
        // requested.
        requestLayout()
        invalidate()
    }

    /**
     * Inside a ScrollView a vertical drag on the list would be taken by the parent; the touch
     * listener asks the parent not to intercept, and returning false lets the list handle the
     * event as usual.
     */
    fun enableSuggestionsListScroll(scrollView: ScrollView) {
        suggestionsList.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            scrollView.requestDisallowInterceptTouchEvent(true)
            false
        })
    }

    /**
     * Runs only when the edit text has a selection. Disabling saves the current input type, and
     * enabling restores the saved one. The selection is reapplied afterwards so the cursor stays
     * where it was.
     */
    private fun disableSpellingSuggestions(disable: Boolean) {
        val start = mentionsEditText.getSelectionStart()
        val end = mentionsEditText.getSelectionEnd()
        if (start != -1 && end != -1) {
            if (disable) {
                originalInputType = mentionsEditText.getInputType()
            }

            // Disabling replaces the whole raw input type with the no-suggestions flag alone.
            mentionsEditText.setRawInputType(if (disable)
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            else
                originalInputType)

            mentionsEditText.setSelection(start, end)
        }
    }

    /**
     * Returns -1 with no layout or no cursor; otherwise it returns the zero-based line of the
     * cursor, so a cursor on the second wrapped line gives 1.
     */
    fun getCurrentCursorLine(): Int {
        val index = mentionsEditText.getSelectionStart()
        val layout = mentionsEditText.getLayout()

        if (layout == null || index == -1) {
            return -1
        }

        return layout.getLineForOffset(index)
    }

    override fun isDisplayingSuggestions(): Boolean {
        // List visibility is the only record of whether suggestions are showing.
        return suggestionsList.getVisibility() == View.VISIBLE
    }

    fun getCurrentKeywordsString(): String = mentionsEditText.getCurrentKeywordsString()

    fun getCurrentTokenString(): String = mentionsEditText.getCurrentTokenString()

    fun getImageS3Paths(): List<String> {
        return (findViewById(R.id.imageCollageView_images) as ImageCollageView).imageS3Paths
    }

    fun getMentionSpans(): List<MentionSpan> = mentionsEditText.getMentionsText().getMentionSpans()

    override fun onMentionAdded(mention: Mentionable, text: String, start: Int, end: Int) {
        // Appends a space right after the new mention so further typing starts outside its span.
        mentionsEditText.getText().insert(end, " ")
    }

    override fun onMentionDeleted(mention: Mentionable, text: String, start: Int, end: Int) {}

    override fun onMentionPartiallyDeleted(mention: Mentionable, text: String, start: Int, end: Int) {}

    fun getText(): MentionsEditable = mentionsEditText.getText() as MentionsEditable

    fun getTokenizer(): com.linkedin.android.spyglass.tokenization.interfaces.Tokenizer? = mentionsEditText.getTokenizer()

    /**
     * Works on a copy so the editor's text and spans stay untouched.
     */
    fun getValuableString(): String {
        // Each MemberSpan is replaced by @$[serverId:display]$, so a mention shown as Ann with
        // serverId 42 becomes @$[42:Ann]$. If a mention is not a MembershipForComment, the id part
        // reads null.
        val copyOfEdit = MentionsEditable(mentionsEditText.getText())
        val spans = copyOfEdit.getSpans(0, copyOfEdit.length, MemberSpan::class.java)
        for (span in spans) {
            // Span bounds are read again from the copy on each pass, so earlier replacements that
            // change the text length do not shift later spans.
            val start = copyOfEdit.getSpanStart(span)
            val end = copyOfEdit.getSpanEnd(span)
            copyOfEdit.replace(start, end, "@\$[${(span.getMention() as? MembershipForComment)?.serverId}:${span.getDisplayString()}]$")
            copyOfEdit.removeSpan(span)
        }
        return copyOfEdit.toString()
    }

    /**
     * Hands the token to the host and tells the adapter which buckets will answer it, then returns
     * the same bucket list to the edit text.
     */
    override fun onQueryReceived(queryToken: com.linkedin.android.spyglass.tokenization.QueryToken): List<String>? {
        if (hostQueryTokenReceiver != null) {
            val buckets = hostQueryTokenReceiver!!.onQueryReceived(queryToken);
            suggestionsAdapter!!.notifyQueryTokenReceived(queryToken, buckets);
            return buckets;
        }
        return null;
    }


    fun onReceiveSuggestionsResult(result: com.linkedin.android.spyglass.suggestions.SuggestionsResult, bucket: String) {
        // Posted to the view's queue so the adapter is changed on the UI thread, even when results
        // arrive from another thread.
        post {
            if (suggestionsAdapter != null) {
                suggestionsAdapter!!.addSuggestions(result, bucket, mentionsEditText);
            }

            // If waitingForFirstResult, we want to automatically select the first item in the list of suggestions
            if (waitingForFirstResult) {
                suggestionsList.setSelection(0);
                waitingForFirstResult = false;
            }
        }
    }

    fun setBeyondCountLimitTextColor(beyondCountLimitTextColor: Int) {
        this.beyondCountLimitTextColor = beyondCountLimitTextColor;
    }

    fun setHint(hint: CharSequence) {
        mentionsEditText.setHint(hint)
    }

    fun setImagesInImageCollage(images: List<String>, isSelectable: Boolean = false) {
        (findViewById(R.id.imageCollageView_images) as ImageCollageView).setImages(images, isSelectable)
    }

    fun setInputFilters(vararg filters: InputFilter) {
        mentionsEditText.setFilters(filters)
    }

    fun setInputType(inputType: Int) {
        mentionsEditText.setInputType(inputType)
    }

    fun setMentionSpanFactory(spanFactory: MentionsEditText.MentionSpanFactory) {
        mentionsEditText.setMentionSpanFactory(spanFactory);
    }

    fun setOnRichEditorActionListener(actionListener: OnSuggestionsVisibilityChangeListener?) {
        this.actionListener = actionListener;
    }

    fun setQueryTokenReceiver(queryTokenReceiver: QueryTokenReceiver?) {
        this.hostQueryTokenReceiver = queryTokenReceiver;
    }

    fun setSelection(index: Int) {
        mentionsEditText.setSelection(index);
    }

    /**
     * Has no effect until initSuggestionsList has created the adapter.
     */
    fun setSuggestionsListBuilder(listBuilder: SuggestionsListBuilder) {
        if (suggestionsAdapter != null) {
            suggestionsAdapter!!.setSuggestionsListBuilder(listBuilder);
        }
    }

    /**
     * Replaces this view as the edit text's visibility manager, so from then on the edit text
     * calls the new manager's displaySuggestions instead of this view's.
     */
    fun setSuggestionsManager(manager: SuggestionsVisibilityManager) {
        if (suggestionsAdapter != null) {
            mentionsEditText.setSuggestionsVisibilityManager(manager);
            suggestionsAdapter!!.setSuggestionsManager(manager)
        }
    }

    fun setText(text: CharSequence) {
        mentionsEditText.setText(text)
    }

    fun setTextCountLimit(textCountLimit: Int) {
        this.textCountLimit = textCountLimit;
    }

    fun setTokenizer(tokenizer: com.linkedin.android.spyglass.tokenization.interfaces.Tokenizer) {
        mentionsEditText.setTokenizer(tokenizer)
    }

    fun setWithinCountLimitTextColor(withinCountLimitTextColor: Int) {
        this.withInCountLimitTextColor = withinCountLimitTextColor;
    }

    /**
     * Posted so the collage has a measured width. The height is set to half that width when shown,
     * for example 600 gives 300, and to 0 when hidden.
     */
    fun showImageCollageView(isShow: Boolean) {
        (findViewById(R.id.imageCollageView_images) as ImageCollageView).post(Runnable {
            (findViewById(R.id.imageCollageView_images) as ImageCollageView).setLayoutParams(RelativeLayout.LayoutParams((findViewById(R.id.imageCollageView_images) as ImageCollageView).getWidth(),
                    if (isShow) (findViewById(R.id.imageCollageView_images) as ImageCollageView).getWidth() / 2 else 0))
        })
    }

    fun updateSpan(span: MentionSpan) {
        mentionsEditText.updateSpan(span)
    }

    /**
     * Values match the integer read from the view's styleable attribute.
     */
    enum class SuggestionDirection(val value: Int) {
        top(0),
        bottom(1);

        companion object {
            /**
             * Overloads the enum's built-in String valueOf; any value other than 0 or 1, such as
             * 2, falls back to top.
             */
            fun valueOf(value: Int): SuggestionDirection {
                return when (value) {
                    0 -> top
                    1 -> bottom
                    else -> top
                }
            }
        }
    }
}
