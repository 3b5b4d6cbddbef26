/*
 * Drives the screen for creating or editing a group as the passive view of an MVP pair: every user
 * action is forwarded to the presenter, and the presenter pushes text, colours, focus and dialogs
 * back through the setters. The companion launchers choose the mode: without the EXTRA_GROUP_ID
 * extra, groupId reads -1, and with it, the given id reaches presenter.afterViews. The activity
 * sits on an Otto bus between onCreate and onDestroy, so a goal picked in GoalSelectActivity
 * returns as a GoalSelectedFinishEvent rather than an activity result. The toolbar's complete
 * button is found only in onCreateOptionsMenu, so setters that touch it do nothing before then.
 */
package com.ixmero.android.application.mvp.group.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.squareup.otto.Subscribe
import com.ixmero.android.application.event.GoalSelectedFinishEvent
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.group.invite.GroupInviteActivity
import com.ixmero.android.application.mvp.onboarding.goal.view.GoalSelectActivity
import com.ixmero.android.application.show
import com.ixmero.android.application.toDp
import com.ixmero.android.application.widget.dialog.InputDialogFragment
import com.ixmero.android.application.widget.dialog.PickerDialogFragment
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment
import com.ixmero.android.application.widget.recyclerview.WhiteSpaceItemDecoration

class GroupCreateActivity : BaseActivity(), GroupCreateInterfaces.View {
    /**
     * Null until onCreateOptionsMenu finds the menu item's action view; the text and colour
     * setters use safe calls, so they are silently skipped while it is null.
     */
    private var textView_completeGroupCreate: TextView? = null

    /**
     * Built on first access, with this activity as the view the presenter drives.
     */
    override val presenter: GroupCreateInterfaces.Presenter by lazy {
        GroupCreateInterfacesImpl.Presenter(this)
    }

    /**
     * Read from the launching intent on each access; it is -1 when no extra was given, as with
     * showGroupCreateActivityByCreate.
     */
    private val groupId: Long
        get() = intent.getLongExtra(EXTRA_GROUP_ID, -1)

    /**
     * Both text fields lose focus before the keyboard is hidden, so neither keeps the cursor
     * afterwards.
     */
    override fun clearAllEditTextFouce() {
        findViewById<EditText>(R.id.editText_description).clearFocus()
        findViewById<EditText>(R.id.editText_name).clearFocus()
        showKeboard(false)
    }

    override fun goGoalSelectFragment(goalId: Long, goalTitle: String) {
        // The chosen goal comes back through onGoalSelectedFinishEvent on the bus, not through an
        // activity result, so this uses startActivity.
        startActivity(Intent(this, GoalSelectActivity::class.java)
                .putExtra("Route", GoalSelectActivity.Route.GROUP_CREATE.name)
                .putExtra("goalId", goalId)
                .putExtra("goalTitle", goalTitle))
    }

    override fun goGroupInviteActivity(joinCode: String, name: String, groupId: Long) {
        startActivity(Intent(this, GroupInviteActivity::class.java)
                .also {
                    it.putExtra("joinCode", joinCode)
                    it.putExtra("groupName", name)
                    it.putExtra("groupId", groupId)
                })
    }

    override fun onBackPressed() {
        // The presenter is told first, while the activity is still alive, and only then does super
        // handle the back press.
        presenter.onBackPressed()
        super.onBackPressed()
        showKeboard(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_create)
        // Pairs with the unregister in onDestroy; events are delivered only between the two calls.
        OttoUtil.getInstance().register(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_group_create, menu)

        // Any missing link in the chain (menu, item or action view) leaves the field null, and
        // then the click listener below is never attached.
        textView_completeGroupCreate = menu?.findItem(R.id.menuItem_group_create)?.actionView?.findViewById<TextView>(R.id.textView_text)
        textView_completeGroupCreate?.setOnClickListener { presenter.onClickCompleteGroupCreate() }

        // Runs after the field is assigned, so the presenter's calls to setCompleteGroupCreateText
        // and setCompleteGroupCreateTextColor reach a real view.
        presenter.onCreateOptionsMenu()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        OttoUtil.getInstance().unregister(this)
    }

    /**
     * Otto invokes this for each posted GoalSelectedFinishEvent while the activity is registered;
     * it only relays the event to the presenter.
     */
    @Subscribe
    fun onGoalSelectedFinishEvent(event: GoalSelectedFinishEvent) {
        presenter.onGoalSelectedFinishEvent(event)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Both the framework's home id and the platform's up-button id route to onBackPressed,
            // so the presenter sees the same back handling either way.
            com.ixnovik.framework.R.id.home, android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setCompleteGroupCreateText(text: String) {
        textView_completeGroupCreate?.text = text
    }

    override fun setCompleteGroupCreateTextColor(color: Int) {
        textView_completeGroupCreate?.setTextColor(color)
    }

    override fun setDescriptionText(text: String) {
        findViewById<EditText>(R.id.editText_description).setText(text)
    }

    override fun setDescriptionTitleTextColor(color: Int) {
        findViewById<TextView>(R.id.textView_descriptionTitle).setTextColor(color)
    }

    override fun setGoalText(text: String) {
        findViewById<TextView>(R.id.textView_goal).setText(text)
    }

    override fun setIsListVisibleIsChecked(ischecked: Boolean) {
        findViewById<SwitchCompat>(R.id.switch_isListVisible).isChecked = ischecked
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.textView_goal).setOnClickListener { presenter.onClickGoal() }
        // A programmatic change through setIsListVisibleIsChecked also fires this listener when
        // the checked state differs, so the presenter hears its own updates.
        findViewById<SwitchCompat>(R.id.switch_isListVisible).setOnCheckedChangeListener { _, b ->
            presenter.onFocusChangeIsListVisible(b)
        }
        // A null Editable becomes an empty string; setNameText also triggers this watcher, because
        // setText notifies TextWatchers.
        findViewById<EditText>(R.id.editText_name).addTextChangedListener(afterTextChanged = {
            presenter.onNameTextChanged(it?.toString() ?: "")
        })
        findViewById<EditText>(R.id.editText_name).setOnClickListener { presenter.onClickName() }
        findViewById<EditText>(R.id.editText_description).addTextChangedListener(afterTextChanged = {
            presenter.onDescriptionTextChanged(it?.toString() ?: "")
        })
        findViewById<EditText>(R.id.editText_description).setOnClickListener { presenter.onClickDescription() }
    }

    /**
     * Unlike the other setters, this changes whether the name field can take focus.
     */
    override fun setNameIsFocusable(isFocusable: Boolean) {
        findViewById<EditText>(R.id.editText_name).isFocusable = isFocusable
    }

    override fun setNameText(text: String) {
        findViewById<EditText>(R.id.editText_name).setText(text)
    }

    override fun setNameTextColorHint(color: Int) {
        findViewById<EditText>(R.id.editText_name).setHintTextColor(color)
    }

    override fun setSupportActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun setTargetMembersCountText(text: String) {
        findViewById<TextView>(R.id.textView_targetMembersCount).setText(text)
    }

    override fun setTargetMembersCountTitleTextColor(color: Int) {
        findViewById<TextView>(R.id.textView_targetMembersCountTitle).setTextColor(color)
    }

    override fun setTargetStudyHourAndDayText(text: String) {
        findViewById<TextView>(R.id.textView_targetStudyHourAndDay).setText(text)
    }

    override fun setTargetStudyHourAndDayTitleTextColor(color: Int) {
        findViewById<TextView>(R.id.textView_targetStudyHourAndDayTitle).setTextColor(color)
    }

    override fun showInputDialogFragment(
            title: String,
            hintText: String,
            onPositiveButtonClickListener: (String) -> Unit,
            onNegativeButtonClickListener: () -> Unit) {

        InputDialogFragment().also {
            it.title = title
            it.hintText = hintText
            // With the numeric input type below, entry is limited to at most two digits, so values
            // run from 0 to 99.
            it.inputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))
            it.inputType = InputType.TYPE_CLASS_NUMBER
            // Callbacks are wrapped rather than assigned directly; the entered text is passed
            // through unchanged.
            it.onPositiveButtonClickListener = { text -> onPositiveButtonClickListener.invoke(text) }
            it.onNegativeButtonClickListener = { onNegativeButtonClickListener.invoke() }
        }.show(supportFragmentManager)
    }

    override fun showPickerDialogFragment(
            title: String,
            unit: String,
            initPickeredNumber: Int,
            maxPickerNumber: Int,
            minPickerNumber: Int,
            onClickPositiveButton: (Int) -> Unit,
            onClickNegativeButton: () -> Unit) {

        PickerDialogFragment().also {
            it.setTitle(title)
            it.setUnit(unit)
            it.setInitPickeredNumber(initPickeredNumber)
            it.setMinPickerNumber(minPickerNumber)
            it.setMaxPickerNumber(maxPickerNumber)
            // The positive button dismisses the picker after the callback runs; the negative
            // button does not dismiss it here.
            it.setOnClickPositiveButton { number ->

                onClickPositiveButton(number)
                it.dismiss()

            }
            it.setOnClickNegativeButton { onClickNegativeButton() }
        }.show(supportFragmentManager)
    }

    override fun showTitleAndMessageDialog(title: String, message: String) {
        TitleAndMessageDialogFragment().also {
            // Only the positive button is shown, and it just dismisses, so this dialog is
            // informational.
            it.isInvisibleNegativeButton = true
            it.title = title
            it.message = message
            it.onClickPositiveButton = {
                it.dismiss()
            }
        }.show(supportFragmentManager)
    }

    override fun afterViews() {
        super.afterViews()
        setTransParentStatusbar()
        setActionBar()
        initRecyclerView()

        // The visibility of the goal row follows isKorean().
        findViewById<TextView>(R.id.textView_goal).show(isKorean())

        // Recycler views are bound to the presenter's adapters first, then the presenter loads
        // with groupId, which is -1 in create mode.
        presenter.afterViews(groupId)
    }

    private fun initRecyclerView() {
        // The member-count list scrolls horizontally, with 14 dp of space added on the right of
        // each item.
        findViewById<RecyclerView>(R.id.recyclerview_targetMembersCount).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(WhiteSpaceItemDecoration(14.toDp().toInt(), WhiteSpaceItemDecoration.Direction.RIGHT))
            it.adapter = presenter.targetMemberCountAdapter
        }
        findViewById<RecyclerView>(R.id.recyclerview_targetStudyDayType).also {
            // Study day types are laid out in a grid of three columns.
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = presenter.targetStudyDayTypeAdapter
        }
        // The study-hour list scrolls horizontally like the member-count list, but with 9 dp
        // spacing.
        findViewById<RecyclerView>(R.id.recyclerview_targetStudyHour).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(WhiteSpaceItemDecoration(9.toDp().toInt(), WhiteSpaceItemDecoration.Direction.RIGHT))
            it.adapter = presenter.targetStudyHourAdapter
        }
    }

    private fun setActionBar() {
        // The toolbar becomes the action bar with up enabled, so tapping the arrow arrives in
        // onOptionsItemSelected as android.R.id.home.
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(resources.getDrawable(R.drawable.ic_arrow_back))
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    companion object {
        /**
         * No extra is added, so groupId reads -1 and the presenter gets the create case.
         */
        fun showGroupCreateActivityByCreate(context: Context) {
            context.startActivity(Intent(context, GroupCreateActivity::class.java))
        }

        /**
         * The id goes in under EXTRA_GROUP_ID, the same key the groupId getter reads.
         */
        fun showGroupCreateActivityByUpdate(context: Context, groupId: Long) {
            context.startActivity(Intent(context, GroupCreateActivity::class.java).putExtra(EXTRA_GROUP_ID, groupId))
        }

        /**
         * This key is shared by the update launcher and the groupId getter, so changing it here
         * changes both sides together.
         */
        const val EXTRA_GROUP_ID = "groupId"
    }
}
