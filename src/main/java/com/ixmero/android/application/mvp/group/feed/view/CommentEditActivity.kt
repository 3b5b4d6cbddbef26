/*
 * Lets the user rewrite a comment and hands the text back as an activity result. afterViews fills
 * the box from the BODY extra. The done menu item writes the edited text into the same intent and
 * finishes with RESULT_OK, while home leaves through onBackPressed.
 */
package com.ixmero.android.application.mvp.group.feed.view

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity

/**
 * Edits one comment's text. Started for a result with the text in BODY (and the caller's own
 * extras such as the comment id and position); done returns the same intent with the new text.
 */
class CommentEditActivity : BaseActivity() {

    /**
     * Lazy, so the view is looked up only after setContentView.
     */
    private val editText: EditText by lazy { findViewById<EditText>(R.id.editText_comment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_edit)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val body = intent.getStringExtra(BODY) ?: ""
        editText.setText(body)
        // Places the cursor after the existing text.
        editText.setSelection(body.length)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_comment_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItem_done -> {
                softKeyController.hideSoftKeyboard()
                // The incoming intent is reused, so every extra the caller sent comes back
                // alongside the new BODY.
                setResult(Activity.RESULT_OK, intent.putExtra(BODY, editText.text.toString()))
                finish()
            }
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val BODY = "body"
    }
}
