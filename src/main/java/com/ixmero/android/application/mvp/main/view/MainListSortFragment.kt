/*
 * Shows the settings page for the main task list, where the user picks a sort order, limits the
 * list to today's tasks and opens related screens. Saved choices live in TaskIndexPrefs_.
 * onViewCreated sets up the toolbar and reads those preferences to set the switch and the check
 * mark. setListener wires the taps. Each sort or filter change follows the same order: save the
 * preference, update the check marks, update the task index app widget, refresh this fragment
 * through RefreshHelper, then log an event.
 */
package com.ixmero.android.application.mvp.main.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.entity.interfaces.TaskSortOption
import com.ixmero.android.application.mvc.controller.sort.CustomTaskSortActivity
import com.ixmero.android.application.mvp.trash.TrashCanActivity
import com.ixmero.android.application.preference.TaskIndexPrefs_
import com.ixmero.android.application.util.RefreshHelper
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.mvc.controller.activity.category.TaskCategoryActivity
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater

import kotlinx.android.synthetic.main.fragment_main_sort.*

import org.jetbrains.anko.onClick

class MainListSortFragment : BaseFragment() {

    /**
     * Built lazily on first use with the fragment's context at that moment, so it must first be
     * read while the fragment is attached. Here that first read happens in onViewCreated.
     */
    val taskIndexPrefs: TaskIndexPrefs_ by lazy { TaskIndexPrefs_(context) }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_sort, container, false)


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.inflateMenu(R.menu.menu_sort_main_list)
        // Falls back to the application context when the fragment has none, so the title and
        // colour lookups below never use a null context.
        val context = context ?: IxmeroApplication.get().applicationContext

        toolbar.title = context.getString(R.string.label_main_sort)
        toolbar.setTitleTextColor(context.resources.getColor(R.color.color4a4a4a))
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                // Asks the hosting MainActivity to switch to pager index 1. If the host is not a
                // MainActivity, the item is still consumed but nothing happens.
                R.id.menuItem_back -> {
                    (activity as? MainActivity)?.setCurrentItem(1)
                    true
                }
                else -> false
            }
        }
        // Sets the switch from the stored value before any user change, so the screen opens
        // matching what was saved.
        var isCheckedTodayTask = taskIndexPrefs.showTodayTaskOnly().get()

        switch_sort_today.isChecked = isCheckedTodayTask

        // The stored option string is turned back into a TaskSortOption so that exactly one sort
        // row shows the check mark when the page opens.
        refreshSelectImage(TaskSortOption.from(taskIndexPrefs.taskSortOption().get()))
        setPaddingTopStatusBar(rootView)
    }

    override fun setListener() {
        super.setListener()

        view_setting_cateogry.onClick {
            startActivity(Intent(context, TaskCategoryActivity::class.java))
            eventTracker?.event(R.string.event_custom_sort_set_category)

        }

        view_setting_user.onClick {
            CustomTaskSortActivity.start(context)
            eventTracker?.event(R.string.event_custom_sort_custom_sort_option)

        }

        view_sort_default.onClick {
            // Every sort handler writes the preference before updating the widget and refreshing,
            // so anything that reads the stored option afterwards sees the new choice.
            taskIndexPrefs.taskSortOption().put(TaskSortOption.Default.toString())
            refreshSelectImage(TaskSortOption.Default)
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(context)
            RefreshHelper.refresh(this@MainListSortFragment)
            eventTracker?.event(R.string.event_custom_sort_basic_sort_option)

        }

        view_sort_name.onClick {
            taskIndexPrefs.taskSortOption().put(TaskSortOption.Name.option)
            refreshSelectImage(TaskSortOption.Name)
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(context)
            RefreshHelper.refresh(this@MainListSortFragment)
            eventTracker?.event(R.string.event_custom_sort_name_sort_option)

        }

        view_sort_category.onClick {
            taskIndexPrefs.taskSortOption().put(TaskSortOption.Category.option)
            refreshSelectImage(TaskSortOption.Category)
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(context)
            RefreshHelper.refresh(this@MainListSortFragment)
            eventTracker?.event(R.string.event_custom_sort_category_sort_option)

        }

        // Choosing the user-defined order only selects it here. Setting up that order is done in
        // CustomTaskSortActivity, which is opened from view_setting_user.
        view_sort_user.onClick {
            taskIndexPrefs.taskSortOption().put(TaskSortOption.User.option)
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(context)

            refreshSelectImage(TaskSortOption.User)
            RefreshHelper.refresh(this@MainListSortFragment)
            eventTracker?.event(R.string.event_custom_sort_custom_sort_option)

        }

        // Saves the new checked state right away and then updates the widget and the list, in the
        // same order as the sort handlers.
        switch_sort_today.setOnCheckedChangeListener { _, isChecked ->
            taskIndexPrefs.showTodayTaskOnly().put(isChecked)
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(context)

            RefreshHelper.refresh(this@MainListSortFragment)
            eventTracker?.event(R.string.event_custom_sort_today_task_check)
        }

        view_complete_tasks.onClick {
            startActivity(Intent(context, TaskKeepingActivity::class.java))
            eventTracker?.event(R.string.event_custom_sort_completed_tasks)
        }

        view_trash_can.onClick {
            startActivity(Intent(context, TrashCanActivity::class.java))
        }

        view_share.onClick {
            (activity as? MainActivity)?.share()
            eventTracker?.event(R.string.event_custom_sort_share)
        }
    }

    /**
     * Clears all four check images, then sets the check on the row that matches option. Any option
     * without a row here leaves all four rows unchecked. For example, choosing Name clears
     * Default, Name, Category and User, then checks only Name.
     */
    private fun refreshSelectImage(option: TaskSortOption) {
        imageView_sort_default.setImageResource(0)
        imageView_sort_name.setImageResource(0)
        imageView_sort_category.setImageResource(0)
        imageView_sort_user.setImageResource(0)

        when (option) {
            TaskSortOption.Default -> {
                imageView_sort_default.setImageResource(R.drawable.ic_category_check)
            }
            TaskSortOption.User -> {
                imageView_sort_user.setImageResource(R.drawable.ic_category_check)
            }

            TaskSortOption.Name -> {
                imageView_sort_name.setImageResource(R.drawable.ic_category_check)
            }

            TaskSortOption.Category -> {
                imageView_sort_category.setImageResource(R.drawable.ic_category_check)
            }
            else -> {}
        }
    }
}
