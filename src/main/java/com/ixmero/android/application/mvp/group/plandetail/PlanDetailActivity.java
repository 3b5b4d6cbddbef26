/*
 * Reads the tasks of a day's plan from JSON extras, has PlanDetailPresenterImpl parse them into
 * rows, and lists those rows in a vertical RecyclerView through a
 * PlanFinishConfirmationTaskAdapter. The toolbar's up arrow behaves like back.
 */
package com.ixmero.android.application.mvp.group.plandetail;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Lists a day's plan (each task with its achievement) for a plan-start or plan-finish stamp.
 */
@EActivity(R.layout.activity_plan_detail)
public class PlanDetailActivity extends BaseActivity {

    /**
     * When this JSON of ready rows is present, the task and category strings below are not read.
     */
    @Extra String taskItemDatasString;
    @Extra String taskDTOsString;
    @Extra String categoryDTOsString;
    @Extra String entryPoint;

    @ViewById(R.id.toolbar) Toolbar toolbar;
    @ViewById(R.id.recyclerView_taskList) RecyclerView recyclerView_taskList;

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        // The action bar can be null depending on the theme, so the up arrow is enabled only when
        // one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        PlanFinishConfirmationTaskAdapter adapter = new PlanFinishConfirmationTaskAdapter();
        // The presenter is created just for this parse and is not kept; the rows are fixed once
        // the views are built.
        adapter.setDatas(new PlanDetailPresenterImpl(this).getTaskItemDatas(taskItemDatasString, taskDTOsString, categoryDTOsString));
        recyclerView_taskList.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_taskList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled here as back; other items go to the base activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
