/*
 * Shows a full-screen promotional ad. It logs a screen event, makes the status bar transparent and
 * pads the root layout so its content clears a navigation bar at the bottom or on the right. It
 * then sets which ad variant the view shows, using the signed-in user's goalShip. The variant
 * comes from a private GoalShip extension that reads product type names inside a Realm opened and
 * closed by use. Cancelling in the ad view finishes the activity.
 */
package com.ixmero.android.application.mvp.studymatead

import android.os.Build
import android.os.Bundle
import android.widget.RelativeLayout

import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.GoalShip
import com.ixmero.android.application.entity.realm.model.goal.Goal
import com.ixmero.android.application.entity.realm.model.goal.GoalDetail
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.studymate.StudyMateAdView
import com.ixmero.android.application.mvp.studymate.StudymateAdType
import io.realm.Realm

class StudymateAdActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the helper calls below, because they look up views in it
        // with findViewById.
        setContentView(R.layout.activity_studymate_ad)
        eventTracker?.screenEvent(R.string.screen_studymate_promo, R.string.screen_studymate_promo)
        setTransParentStatusbar()
        setPaddingNavigationBottomBar()
        setStudymateButtonText()
    }

    override fun setListener() {
        super.setListener()
        // The ad view's cancel callback just finishes this activity.
        findViewById<StudyMateAdView>(R.id.studymateAdView).onClickCancel = {
            finish()
        }
    }

    private fun setPaddingNavigationBottomBar() {
        // Padding is adjusted only on API 21 (Lollipop) and later; on older versions the layout
        // keeps its XML padding.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // Adds the navigation bar height to the bottom padding, e.g. 16 px of padding plus a
            // 48 px bar gives 64 px.
            if (screen.isNavigationBarOnBottom) {
                findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd)?.setPadding(
                    findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd).paddingLeft,
                    findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd).paddingTop,
                    findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd).paddingRight,
                    findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd).paddingBottom + screen.navigationBarSize.y
                )
            }
            // This check is separate from the bottom check, so if both flags are true both
            // paddings are added.
            if (screen.isNavigationBarOnRight) {
                findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd)?.setPadding(
                    findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd).paddingLeft,
                    findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd).paddingTop,
                    findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd).paddingRight + screen.navigationBarSize.x,
                    findViewById<RelativeLayout>(R.id.relativeLayout_activityStudymateAd).paddingBottom
                )
            }
        }
    }

    private fun setStudymateButtonText() {
        // use closes the Realm when the block ends, so the goalShip and its lookups must be read
        // inside it.
        IxmeroRealm.get().ixmero().use {
            val goalShip = AccountHelper.from(this@StudymateAdActivity).getSignedUser(it).goalShip

            // With no goalShip the default studymate variant is shown.
            findViewById<StudyMateAdView>(R.id.studymateAdView)
                    .studymateAdType = goalShip?.getStudymateAdType(it) ?: StudymateAdType.studymate
        }
    }
}

/**
 * The ad variant named in the product type names of the goal detail (else of the goal) this
 * goalShip points at; studymate when neither names gongsi or imyong.
 */
private fun GoalShip.getStudymateAdType(realm: Realm): StudymateAdType {
    // The GoalDetail is tried first and the Goal second; if neither is found, the empty string
    // matches no variant, so the result is studymate.
    val productTypeNames = realm.where(GoalDetail::class.java).equalTo(GoalDetail._serverId, goalDetailServerId).findFirst()?.productTypeNames
            ?: realm.where(Goal::class.java).equalTo(Goal._serverId, goalServerId).findFirst()?.productTypeNames
            ?: ""
    // The first enum constant, in declaration order, whose name appears as a case-sensitive
    // substring wins, so a string naming two variants takes the one declared earlier.
    return StudymateAdType.values().firstOrNull { it != StudymateAdType.studymate && productTypeNames.contains(it.name) }
            ?: StudymateAdType.studymate
}
