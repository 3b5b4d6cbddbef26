/*
 * Reads the part to edit from the intent extras, decodes it with Gson into a list of Item, and
 * shows it in a RecyclerAdpater set to the matching view type. The complete button encodes the
 * list again and returns it with RESULT_OK. The up arrow finishes with no result. The title,
 * subtitle and bar title come from plain string extras.
 */
package com.ixmero.android.application.mvp.welcome.planningTraining

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.counseling.view.RecyclerAdpater
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import com.ixmero.android.application.server.json.consulting.Item

/**
 * Edits one part of the planning-training brief (the D-days, the study steps, the big or the small
 * plan) and hands it back, as JSON under the extra key it came with.
 */
class PlanningTrainingBriefEditActivity : BaseActivity() {

    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_planning_training_brief_edit)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Missing texts become empty strings rather than null.
        supportActionBar?.title = intent.getStringExtra("actionBarTitle") ?: ""
        findViewById<TextView>(R.id.textView_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.textView_subTitle).text = intent.getStringExtra("subTitle") ?: ""

        // A TypeToken keeps the generic list type, which Gson needs to build Item objects rather
        // than plain maps.
        val listType = object : TypeToken<MutableList<Item>>() {}.type
        // The first extra present wins, checked in this order, and with none of the first three
        // the small-plan branch runs, so an intent should carry one part. Example: an intent with
        // studySteps gets key studySteps and type select_one.
        val (key, type, items) = when {
            intent.hasExtra("dDaysItems") -> Triple("dDaysItems", CounselingPackageJson.View.Type.add_d_days,
                    gson.fromJson<MutableList<Item>>(intent.getStringExtra("dDaysItems"), listType))
            intent.hasExtra("studySteps") -> Triple("studySteps", CounselingPackageJson.View.Type.select_one,
                    gson.fromJson<MutableList<Item>>(intent.getStringExtra("studySteps"), listType))
            // Each text plan is a single Item, wrapped in a one-element list so the adapter
            // handles every part as a list.
            intent.hasExtra("bigPlanText") -> Triple("bigPlanText", CounselingPackageJson.View.Type.text_input_only,
                    mutableListOf(gson.fromJson(intent.getStringExtra("bigPlanText"), Item::class.java)))
            else -> Triple("smallPlanText", CounselingPackageJson.View.Type.text_input_only,
                    mutableListOf(gson.fromJson(intent.getStringExtra("smallPlanText"), Item::class.java)))
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@PlanningTrainingBriefEditActivity)
            // The adapter gets this same list object, so the complete button encodes whatever the
            // list holds at that moment.
            adapter = RecyclerAdpater(type, this@PlanningTrainingBriefEditActivity).apply { datas = items }
        }

        findViewById<Button>(R.id.button_complete).setOnClickListener {
            // A single plan goes back as one item, the lists as lists.
            val json = if (type == CounselingPackageJson.View.Type.text_input_only) gson.toJson(items.first()) else gson.toJson(items)
            setResult(Activity.RESULT_OK, Intent().putExtra(key, json))
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // There is no setResult here, so the caller receives the default cancelled result.
        finish()
        return true
    }
}
