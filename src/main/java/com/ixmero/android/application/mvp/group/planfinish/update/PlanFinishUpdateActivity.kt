/*
 * Edits a saved plan-finish stamp by loading it, showing it in a detail page, and writing it back.
 * onCreate finds the signed-in user's stamp with the given server id and hands its dto to the one
 * PlanFinishDetailFragment, or shows an error and closes when none exists. afterViews places that
 * fragment in the container. On done, save looks the stamp up again and copies the dto's fields
 * into it in a transaction, marks it edited and dirty, and starts a sync. The dto is the state
 * shared between the page and save.
 */
package com.ixmero.android.application.mvp.group.planfinish.update

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.PlanFinishStamp
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail.PlanFinishDetailFragment
import com.ixmero.android.application.nowInSecond
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.sync.ConflictParam

/**
 * Edits a saved plan-finish stamp: its details are shown by PlanFinishDetailFragment (each part
 * opens its own editor); done writes the changes to the stored stamp and syncs. Started with the
 * stamp's server id in the "planFinishStampId" extra.
 */
class PlanFinishUpdateActivity : BaseActivity() {

    /**
     * Created together with the activity; onCreate gives it the dto before it is attached in
     * afterViews.
     */
    private val fragment = PlanFinishDetailFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields -1L, which matches no stamp and leads to the error path below.
        val stampId = intent.getLongExtra("planFinishStampId", -1L)
        // The dto is taken inside use, before the Realm is closed.
        val dto = IxmeroRealm.get().ixmero().use { realm ->
            AccountHelper.from(this).getSignedUser(realm).planFinishStamps.where()
                    .equalTo(PlanFinishStamp._serverId, stampId).findFirst()?.dto
        }
        if (dto == null) {
            toaster.show(R.string.message_unexpected_error_has_occurred)
            finish()
            // Returning skips setContentView, so the fragment is never shown without a dto.
            return
        }
        fragment.planFinishStampDTO = dto
        setContentView(R.layout.activity_plan_finish_detail_update)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.label_feed_modify)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout_container, fragment).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_plan_finish_detail_update, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menuItem_done -> {
                save()
                // save returns after the local write, and the caller gets RESULT_OK whatever the
                // sync outcome, since sync errors are only printed.
                setResult(RESULT_OK)
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun save() {
        // Every field written below comes from the dto that the detail page holds.
        val dto = fragment.planFinishStampDTO
        IxmeroRealm.get().ixmero().use { realm ->
            realm.executeTransaction {
                // The stamp is looked up again inside the transaction; if it is gone, apply is
                // skipped and nothing is written, but the sync below still runs.
                AccountHelper.from(this).getSignedUser(realm).planFinishStamps.where()
                        .equalTo(PlanFinishStamp._serverId, dto.serverId).findFirst()?.apply {
                            timestamp = nowInSecond
                            body = dto.body
                            // A null rate keeps the stored one, while the other fields are
                            // overwritten even with null.
                            concentrationRate = dto.concentrationRate ?: concentrationRate
                            healthState = dto.healthState
                            emotionState = dto.emotionState
                            goodThingText = dto.goodThingText
                            badThingText = dto.badThingText
                            improvementThingText = dto.improvementThingText
                            // edited and dirty are set on every save, even when no field changed.
                            edited = true
                            dirty = true
                        }
            }
        }
        // The local change is kept; the upload happens now or at the next sync.
        APIManager.v2Client.sync(ConflictParam.None).subscribe({}, { it.printStackTrace() })
    }
}
