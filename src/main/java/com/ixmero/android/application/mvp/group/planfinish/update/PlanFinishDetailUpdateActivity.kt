/*
 * Edits a single part of a plan-finish stamp and returns the new value to the caller. buildIntent
 * packs the action-bar title, the part to edit (as an enum name) and only the current values that
 * are given. On first display, afterViews installs the editor page that matches the part, seeded
 * from those extras. The done item reads the page's present value and returns it with the same
 * UPDATE_CONTENT name under RESULT_OK. The enabled state of the done item is kept in a field, so a
 * change that arrives before the menu exists is still applied.
 */
package com.ixmero.android.application.mvp.group.planfinish.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.group.planfinish.view.ContentWriteFragment
import com.ixmero.android.application.mvp.group.planfinish.view.concentrationrate.SelectConcentrationRateFragment
import com.ixmero.android.application.mvp.group.planfinish.view.emotionstate.SelectEmotionStateFragment
import com.ixmero.android.application.mvp.group.planfinish.view.healthstate.SelectHealthStateFragment
import com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail.PlanFinishDetailFragment
import kotlinx.android.synthetic.main.activity_plan_finish_detail_update.*

/**
 * Edits one part of a plan-finish stamp with the same page the create flow uses, and hands the new
 * value back to PlanFinishDetailFragment.onActivityResult under the UPDATE_CONTENT name.
 */
class PlanFinishDetailUpdateActivity : BaseActivity() {

    // Constant names are written into the intent and the result and read back with valueOf, so the
    // caller and this screen must use the same names; every constant except the first three is
    // edited with ContentWriteFragment.
    enum class UpdateContent {
        EMOTION_STATE,
        HEALTH_STATE,
        CONCENTRATION_RATE,
        IMPROMENT_THING_TEXT,
        BAD_THING_TEXT,
        GOOD_THING_TEXT,
        BODY
    }

    companion object {
        /**
         * Only non-null optional values become extras, so hasExtra can tell "not given" from a
         * value; a null concentrationRate, for example, reaches the page as null rather than 0f.
         */
        fun buildIntent(context: Context?,
                        actionBarTitle: String,
                        updateContent: UpdateContent,
                        emotionState: String? = null,
                        healthState: String? = null,
                        concentrationRate: Float? = null,
                        improvementThingText: String? = null,
                        badThingText: String? = null,
                        goodThingText: String? = null,
                        bodyText: String? = null,
                        contentType: ContentWriteFragment.ContentType? = null): Intent =
                Intent(context, PlanFinishDetailUpdateActivity::class.java).apply {
                    putExtra(PlanFinishDetailFragment.ACTION_BAR_TITLE, actionBarTitle)
                    putExtra(PlanFinishDetailFragment.UPDATE_CONTENT, updateContent.name)
                    emotionState?.let { putExtra(PlanFinishDetailFragment.EMOTION_STATE, it) }
                    healthState?.let { putExtra(PlanFinishDetailFragment.HEALTH_STATE, it) }
                    concentrationRate?.let { putExtra(PlanFinishDetailFragment.CONCENTRATION_RATE, it) }
                    improvementThingText?.let { putExtra(PlanFinishDetailFragment.IMPROVEMENT_THING_TEXT, it) }
                    badThingText?.let { putExtra(PlanFinishDetailFragment.BAD_THING_TEXT, it) }
                    goodThingText?.let { putExtra(PlanFinishDetailFragment.GOOD_THING_TEXT, it) }
                    bodyText?.let { putExtra(PlanFinishDetailFragment.BODY_TEXT, it) }
                    // Stored by name; when it is absent, the page creation below falls back to
                    // ContentType.BODY.
                    contentType?.let { putExtra(PlanFinishDetailFragment.CONTENT_TYPE, it.name) }
                }
    }

    // Parsed on first use; a missing extra fails the !! check and an unknown name makes valueOf
    // throw, so every start has to carry a valid name as buildIntent writes it.
    private val updateContent: UpdateContent by lazy { UpdateContent.valueOf(intent.getStringExtra(PlanFinishDetailFragment.UPDATE_CONTENT)!!) }

    // Null until onCreateOptionsMenu inflates the menu.
    private var menuItemDone: MenuItem? = null

    // Holds the wanted state so that a call to isEnabledMenuItemDone made before the menu exists
    // is applied in onCreateOptionsMenu.
    private var isEnabledDone = true

    // A page already in the container (restored after recreation) is preferred, so edits in
    // progress are kept; only otherwise is a new page built from the extras.
    private val fragment: Fragment by lazy {
        supportFragmentManager.findFragmentById(R.id.frameLayout_container) ?: when (updateContent) {
            UpdateContent.EMOTION_STATE -> SelectEmotionStateFragment().apply {
                arguments = SelectEmotionStateFragment.buildArgment(intent.getStringExtra(PlanFinishDetailFragment.EMOTION_STATE))
            }
            UpdateContent.HEALTH_STATE -> SelectHealthStateFragment().apply {
                arguments = SelectHealthStateFragment.buildArgment(intent.getStringExtra(PlanFinishDetailFragment.HEALTH_STATE))
            }
            UpdateContent.CONCENTRATION_RATE -> SelectConcentrationRateFragment().apply {
                // getFloatExtra would return 0f for a missing value, so hasExtra is checked first
                // and "none" is passed as null.
                arguments = SelectConcentrationRateFragment.buildArgment(
                        if (intent.hasExtra(PlanFinishDetailFragment.CONCENTRATION_RATE)) intent.getFloatExtra(PlanFinishDetailFragment.CONCENTRATION_RATE, 0f) else null)
            }
            else -> ContentWriteFragment().apply {
                // The text comes from the extra that textExtraName picks, and the page type
                // defaults to BODY when no CONTENT_TYPE was sent.
                arguments = ContentWriteFragment.buildArgment(
                        contentText = intent.getStringExtra(textExtraName()),
                        type = intent.getStringExtra(PlanFinishDetailFragment.CONTENT_TYPE)?.let { ContentWriteFragment.ContentType.valueOf(it) }
                                ?: ContentWriteFragment.ContentType.BODY)
            }
        }
    }

    // The same key is used both to read the starting text and to write the result, so a text is
    // always returned under the name it came in with; BODY and every non-text constant map to
    // BODY_TEXT.
    private fun textExtraName(): String = when (updateContent) {
        UpdateContent.IMPROMENT_THING_TEXT -> PlanFinishDetailFragment.IMPROVEMENT_THING_TEXT
        UpdateContent.BAD_THING_TEXT -> PlanFinishDetailFragment.BAD_THING_TEXT
        UpdateContent.GOOD_THING_TEXT -> PlanFinishDetailFragment.GOOD_THING_TEXT
        else -> PlanFinishDetailFragment.BODY_TEXT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_finish_detail_update)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(toolbar)
        supportActionBar?.title = intent.getStringExtra(PlanFinishDetailFragment.ACTION_BAR_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After recreation the restored page is already in the container and the lazy fragment
        // points to it, so a page is added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout_container, fragment).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_plan_finish_detail_update, menu)
        menuItemDone = menu.findItem(R.id.menuItem_done)
        // Applies any state set before the menu existed.
        menuItemDone?.isEnabled = isEnabledDone
        return true
    }

    fun isEnabledMenuItemDone(isEnabled: Boolean) {
        // The state is stored first so that a later menu inflation keeps it, then applied right
        // away if the item is already there.
        isEnabledDone = isEnabled
        menuItemDone?.isEnabled = isEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Closing without setResult leaves the default RESULT_CANCELED, so the caller changes
            // nothing.
            android.R.id.home -> finish()
            R.id.menuItem_done -> {
                // Echoes which part was edited so the receiver knows which field the value belongs
                // to.
                val data = Intent().putExtra(PlanFinishDetailFragment.UPDATE_CONTENT, updateContent.name)
                val page = fragment
                // The value is taken by page type: the two states by enum name, the rate as a
                // float, and text under the key it arrived with.
                when (page) {
                    is SelectEmotionStateFragment -> data.putExtra(PlanFinishDetailFragment.EMOTION_STATE, page.presentEmotionState.name)
                    is SelectHealthStateFragment -> data.putExtra(PlanFinishDetailFragment.HEALTH_STATE, page.presentHealthState.name)
                    is SelectConcentrationRateFragment -> data.putExtra(PlanFinishDetailFragment.CONCENTRATION_RATE, page.presentConcentrationRate)
                    is ContentWriteFragment -> data.putExtra(textExtraName(), page.contentText)
                }
                setResult(RESULT_OK, data)
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for the two handled items; other items went to the superclass above.
        return true
    }
}
