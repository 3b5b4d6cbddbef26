/*
 * Shows the archived-task list with a sort pop-up and two confirmation dialogs. The presenter
 * supplies both adapters and receives every click, and it calls back through the View methods to
 * open the pop-up or a dialog. afterViews sets up the toolbar, attaches the list adapter and only
 * then tells the presenter that the views are ready.
 */
package com.ixmero.android.application.mvp.trash

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.toDp

/**
 * The trash can: archived tasks, each of which can be put back or deleted for good, sorted by the
 * option chosen from the sort pop-up.
 */
class TrashCanActivity : BaseActivity(), TrashCanInterfaces.View {

    /**
     * Created on first access, which is the adapter lookup in afterViews at the latest.
     */
    override val presenter: TrashCanInterfaces.Presenter by lazy { TrashCanInterfacesImpls.Presenter(this) }

    private var sortPopUpWindow: ListPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trash_can)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.label_trash_can)

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@TrashCanActivity)
            adapter = presenter.getTrashCanTaskAdapter()
        }
        presenter.onAfterViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_trash_can, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Toggles: shows the pop-up when there is none yet or it is hidden, and otherwise
            // dismisses it.
            R.id.action_sort -> showSortPopUpWindow(sortPopUpWindow?.isShowing != true)
            R.id.action_delete_all -> presenter.onClickDeleteAll()
            android.R.id.home -> onBackPressed()
        }
        // Every item still goes on to super, whether it was handled here or not.
        return super.onOptionsItemSelected(item)
    }

    override fun showSortPopUpWindow(isShow: Boolean) {
        // Dismissing keeps the old window object; the next show builds a new one.
        if (!isShow) {
            sortPopUpWindow?.dismiss()
            return
        }
        sortPopUpWindow = ListPopupWindow(this).apply {
            // 145 dp, turned into pixels by toDp.
            width = 145.toDp().toInt()
            // Anchors to the sort button's view and falls back to the toolbar when that view is
            // not found, for example when the item sits in the overflow menu.
            anchorView = findViewById<View>(R.id.action_sort) ?: findViewById(R.id.toolbar)
            setAdapter(presenter.getTrashCanMenuPopupListAdapter())
            show()
        }
    }

    override fun showTaskRecoveryDialog(taskId: Long) {
        TrashCanTaskItemDialog().apply {
            title = this@TrashCanActivity.getString(R.string.label_recovery)
            message = this@TrashCanActivity.getString(R.string.message_ask_recovery_task)
            positiveButtonText = this@TrashCanActivity.getString(R.string.label_recovery)
            positiveButtonColorRes = R.color.colorf6656e
            // The task id is captured in the lambda, so confirming acts on the task that opened
            // the dialog; the fragment tag is recovery.
            onClickPositiveButton = { presenter.onClickRecoveryTask(taskId) }
        }.show(supportFragmentManager, "recovery")
    }

    override fun showTaskPermanentlyDeleteDialog(taskId: Long) {
        TrashCanTaskItemDialog().apply {
            title = this@TrashCanActivity.getString(R.string.label_permanently_delete)
            message = this@TrashCanActivity.getString(R.string.message_ask_permanently_delete)
            positiveButtonText = this@TrashCanActivity.getString(R.string.label_permanently_delete)
            positiveButtonColorRes = R.color.colorff6060
            // Same pattern as recovery, with a different colour, under the tag permanentlyDelete.
            onClickPositiveButton = { presenter.onClickPermanentlyDelete(taskId) }
        }.show(supportFragmentManager, "permanentlyDelete")
    }
}
