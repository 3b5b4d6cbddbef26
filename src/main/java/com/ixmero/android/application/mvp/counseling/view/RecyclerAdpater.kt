/*
 * Shows a list of counseling items in a RecyclerView, with one holder class for each Item.Type,
 * and sends every user edit back through a single action callback. onCreateViewHolder turns the
 * view type, which is the item type's ordinal, into a widget and a holder. onBindViewHolder
 * installs an action closure and then assigns the item; the item setter runs the holder's refresh,
 * which copies data fields into the widget and attaches listeners. Those listeners write changes
 * straight into the Item.Data objects held in datas and then report an Action. The adapter turns
 * each Action into list edits, deselection of other rows for single-choice view types, and calls
 * to onChangeSomeThing, onExpandItem or onNext.
 */
package com.ixmero.android.application.mvp.counseling.view

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.mvp.counseling.widget.AddCheckWithBoldListData
import com.ixmero.android.application.mvp.counseling.widget.CheckIconWithBoldView
import com.ixmero.android.application.mvp.counseling.widget.CheckWithBoldSublistView
import com.ixmero.android.application.mvp.counseling.widget.DateSpineerView
import com.ixmero.android.application.mvp.counseling.widget.DoubleSpinnerWithOneChecbokxView
import com.ixmero.android.application.mvp.counseling.widget.SpinnerWithOneCheckBoxView
import com.ixmero.android.application.mvp.counseling.widget.StepView
import com.ixmero.android.application.mvp.counseling.widget.StepWithValueView
import com.ixmero.android.application.mvp.counseling.widget.StringInputView
import com.ixmero.android.application.mvp.counseling.widget.StringWithDropDownView
import com.ixmero.android.application.mvp.counseling.widget.TextInputOnlyView
import com.ixmero.android.application.mvp.counseling.widget.TextInputView
import com.ixmero.android.application.server.error.UnexpectedError
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import com.ixmero.android.application.server.json.consulting.Item
import com.ixmero.application.util.DateUtil

import org.jetbrains.anko.onClick

/**
 * type is the page's view type and decides whether a selection clears the other rows; context is
 * passed to the two widgets that are not built from the parent's context.
 */
class RecyclerAdpater(
        val type: CounselingPackageJson.View.Type, val context: Context?) : RecyclerView.Adapter<RecyclerAdpater.CounselingViewHolder>() {

    /**
     * Holders mutate these items in place, and the insert and remove actions change this list.
     * Assigning a new list here does not notify the adapter by itself.
     */
    var datas: MutableList<Item> = arrayListOf()
    /**
     * Called after every insert, something and remove action, after the list has been updated and
     * notified.
     */
    var onChangeSomeThing: () -> Unit = { }
    /**
     * Receives the position that was captured when the reporting holder was last bound.
     */
    var onExpandItem: (Int) -> Unit = { }
    /**
     * Called for the next action, which the package holders send when a package result arrives.
     */
    var onNext: () -> Unit = { }


    override fun getItemCount() = datas.size

    /**
     * The ordinal of the item's Item.Type is the view type; a null type gives -1, which matches no
     * Item.Type entry in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position]?.type?.ordinal ?: -1
    }

    /**
     * Binding has two steps: first the action closure for this position is installed, then the
     * item is assigned, which triggers the holder's refresh.
     */
    override fun onBindViewHolder(holder: CounselingViewHolder, position: Int) {

        // The closure is replaced on every bind, so a recycled holder always reports with the
        // behavior and position of its current row.
        holder.action = { action: CounselingViewHolder.Action, item: Item? ->
            when (action) {
                // Inserted items always go to the end of the list, and only that new last slot is
                // notified.
                CounselingViewHolder.Action.insert -> {
                    if (item != null) {
                        datas.add(item!!)
                        notifyItemInserted(datas.size - 1)
                    }
                    onChangeSomeThing()
                }
                CounselingViewHolder.Action.something -> {

                    // For single-choice page types, the reported item stays as it is and every
                    // other row is cleared.
                    when (type) {
                        // Rows are compared with equals against the reported item. For example,
                        // with three rows where row 2 is reported, rows 1 and 3 that have a
                        // non-null isSelected become false, while rows whose flag is null keep it.
                        // A null item matches no row.
                        CounselingPackageJson.View.Type.select_one, CounselingPackageJson.View.Type.jump_by_select_one -> {
                            for (data in datas) {
                                if (data != item) {
                                    if (data.list_item_data.isSelected != null) {
                                        data.list_item_data.isSelected = false
                                    }
                                }
                            }
                            // A full refresh is needed because rows other than the reporting one
                            // changed.
                            notifyDataSetChanged()
                        }
                        // Same clearing rule, applied to each row's dDay selection instead of the
                        // row's own flag.
                        CounselingPackageJson.View.Type.add_d_days -> {
                            for (data in datas) {
                                if (data != item) {
                                    if (data.list_item_data.dDay?.isSelected != null) {
                                        data.list_item_data.dDay?.isSelected = false
                                    }
                                }
                            }
                            notifyDataSetChanged()
                        }
                        else -> {
                        }
                    }


                    // Runs for every something action, whatever the page type.
                    onChangeSomeThing()

                }
                // Passes the bind-time position, not the holder's current adapter position.
                CounselingViewHolder.Action.expand -> {
                    onExpandItem(position)
                }
                CounselingViewHolder.Action.next -> {
                    onNext()
                }
                // remove drops the first element equal to item; a null item removes nothing, but
                // the list is still redrawn and the change still reported.
                CounselingViewHolder.Action.remove -> {
                    if (item != null) {
                        datas.remove(item)
                    }
                    notifyDataSetChanged()
                    onChangeSomeThing()

                }
            }
        }

        // The context and item go in after action, so by the time refresh attaches listeners the
        // holder already carries this row's closure.
        holder.rootContext = context
        holder.item = datas[position]

    }

    /**
     * Builds the widget and holder pair for a view type; the widget becomes the holder's itemView,
     * and refresh casts itemView back to that widget class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounselingViewHolder {
        // viewType is the ordinal from getItemViewType, so this inverts that mapping.
        val type = Item.Type.values()[viewType]

        return when (type) {
            Item.Type.double_spiner_with_one_checkbox -> {
                // Uses the adapter's nullable context rather than the parent's.
                DoubleSpinnerWithCheckBoxViewHolder(DoubleSpinnerWithOneChecbokxView(this.context))
            }
            Item.Type.text_input_only -> {
                TextInputOnlyViewHolder(TextInputOnlyView(parent.context))
            }
            Item.Type.step -> {
                StepViewHolder(StepWithValueView(parent.context))
            }
            Item.Type.icon_check_with_bold -> {
                IconCheckWithBoldViewHolder(CheckIconWithBoldView(parent.context))
            }
            // spiner and spiner_with_one_checkbox share SpinnerWithOneCheckBoxView; only the
            // second holder turns the checkbox on.
            Item.Type.spiner -> {
                SpinnerViewHolder(SpinnerWithOneCheckBoxView(parent.context))
            }


            Item.Type.spiner_with_one_checkbox -> {
                SpinnerWithOneCheckBoxViewHolder(SpinnerWithOneCheckBoxView(parent.context))
            }

            Item.Type.text_input -> {
                TextInputViewHolder(TextInputView(parent.context))
            }
            Item.Type.string_with_dropdown -> {
                StringWithDropDownViewholder(StringWithDropDownView(parent.context))
            }

            Item.Type.check_with_bold_sublist -> {
                CheckWithBoldSubListViewHolder(CheckWithBoldSublistView(parent.context))
            }
            // Several types reuse CheckIconWithBoldView; each holder decides the icon, colors,
            // label and click behavior in refresh.
            Item.Type.add_d_day -> {
                AddDDaysViewHolder(CheckIconWithBoldView(parent.context))
            }
            Item.Type.check_with_bold -> {
                CheckWithBoldViewHolder(CheckIconWithBoldView(parent.context))
            }
            Item.Type.date_input -> {
                // Like the double spinner, this widget gets the adapter's context instead of
                // parent.context.
                DateSpinnerViewHolder(DateSpineerView(this.context))
            }
            Item.Type.added_d_day -> {
                AddedDDaysViewHolder(CheckIconWithBoldView(parent.context))
            }
            // Both types share one holder, so they render and react identically.
            Item.Type.add_by_package, Item.Type.add_by_view -> {
                AddByPackageViewholder(CheckIconWithBoldView(parent.context))
            }
            // Both types share one holder; a completed add_by_package row is switched to
            // added_by_package.
            Item.Type.added_by_package, Item.Type.added_by_view -> {
                AddedByPackageViewHolder(CheckIconWithBoldView(parent.context))
            }
            Item.Type.error_report_form -> {
                // The error report form reuses the plain text widget; its holder adds a prefilled
                // template.
                ErrorForamtInfoViewHolder(TextInputOnlyView(parent.context))
            }
            Item.Type.string_input -> {
                StringInputViewHolder(StringInputView(parent.context))
            }
            else -> throw UnexpectedError()
        }

    }

    /**
     * Base holder: assigning item redraws the row through refresh, and subclasses send user events
     * through action.
     */
    abstract class CounselingViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        enum class State {
            none, cancel, complete, ing
        }

        /**
         * Events a holder can report; onBindViewHolder's closure decides what each one does to the
         * list.
         */
        enum class Action {
            insert, something, next, expand, remove
        }


        /**
         * The default does nothing, so events fired before the first bind are dropped.
         */
        var action: (Action, Item?) -> Unit = { _, _ -> }
        var rootContext: Context? = null

        // Assigning an item redraws the holder immediately.
        open var item: Item? = null
            set(value) {
                field = value
                refresh()
            }
        /**
         * Returns Unit? so subclasses can return their let chain directly; when the item or its
         * data is null the chain yields null and the widget keeps whatever it last showed.
         */
        protected abstract fun refresh(): Unit?
    }

    /**
     * Checkable row with an icon loaded from the data's iconUrl.
     */
    class IconCheckWithBoldViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? CheckIconWithBoldView)?.run {

                        setIcon(list_item_data.iconUrl)
                        setTextColorMessage(R.color.color4a4a4a)
                        isSelect = list_item_data.isSelected ?: false

                        setTextMessage(list_item_data.message)

                        showTextLabel(false)

                        // A new listener object is given the current data and this holder on every
                        // refresh, so a recycled view writes into the row it now shows.
                        onSelectChangedListener = IconCheckWithBoldViewHolderSelectChangedListener(list_item_data, this@IconCheckWithBoldViewHolder)

                    }
                }
            }
        }

        /**
         * Builds a lambda that stores the new checked state and reports something with a null
         * item.
         */
        private fun iconCheckWithBoldOnSelectChanged(list_item_data: Item.Data, viewHolder: IconCheckWithBoldViewHolder) = { checkWithBoldView: CheckIconWithBoldView, boolean: Boolean ->
            list_item_data.isSelected = boolean
            viewHolder.action(Action.something, null)
        }

    }

    /**
     * Shows a row of selectable steps with a title.
     */
    class StepViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? StepWithValueView)?.run {

                        title = list_item_data.message ?: ""
                        // Each step needs a non-null isSelected, or the !! throws while binding; a
                        // null stepItems list shows no steps.
                        datas = (list_item_data.stepItems?.map { StepView.Step(it.value, it.unit, it.isSelected!!) }?.toMutableList()
                                ?: arrayListOf())

                        onChangeStep = StepViewHolderStepChangedListener(list_item_data, this@StepViewHolder)

                    }
                }
            }
        }

        /**
         * Replaces the whole stepItems list with copies of the widget's steps rather than editing
         * the old entries.
         */
        private fun stepOnChangeStep(list_item_data: Item.Data, viewHolder: StepViewHolder) = { steps: MutableList<StepView.Step> ->

            list_item_data.stepItems = ArrayList(steps.map { Item.Data.StepData(it.value, it.unit, it.isSelected) })
            viewHolder.action(Action.something, null)
        }


    }

    /**
     * Date picker row whose value is kept as one packed integer.
     */
    class DateSpinnerViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            // Destructuring takes the item's second component as its data.
            return item?.let { item ->
                val (_, list_item_data: Item.Data) = item
                (itemView as? DateSpineerView)?.run {

                    title = list_item_data.message ?: ""

                    // The date is stored as yyyyMMdd.
                    val date = list_item_data.date ?: DateUtil.getIntTodayDate()
                    // Integer division and remainder split the digits: for example, 12345678 gives
                    // 1234, then 56, then 78.
                    year = date / 10000
                    month = (date % 10000) / 100
                    day = date % 100

                    onChangeContent = DateSpinnerViewHolderDateChangedListener(list_item_data, this@DateSpinnerViewHolder)
                }
            }
        }

        /**
         * Stores the packed integer exactly as the widget reports it; nothing here splits or
         * checks it.
         */
        private fun dateSpinnerOnChangeContent(list_item_data: Item.Data, viewHolder: DateSpinnerViewHolder) = { date: Int ->
            list_item_data.date = date
            viewHolder.action(Action.something, null)
        }

    }

    /**
     * A D-day the user already added: bold name, D-day label, a check icon when selected, tap to
     * toggle and long press to delete.
     */
    class AddedDDaysViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                (itemView as? CheckIconWithBoldView)?.run {
                    setTextColorMessage(R.color.color4a4a4a)
                    setBoldTextMessage(true)
                    // This row requires dDay to be non-null; a null dDay throws on the !! here.
                    setTextMessage(item.list_item_data.dDay!!.name)
                    setTextLabel(item.list_item_data.dDay!!.getDDayString() ?: "")
                    showTextLabel(true)

                    if (item.list_item_data.dDay?.isSelected ?: false) {
                        setIcon(R.drawable.ic_list_check)
                    } else {
                        // Resource id 0 means no icon, so an unselected D-day shows none.
                        setIcon(0)
                    }

                    isPreventClick = true


                    setOnClickListener(addedDDaysOnClick(item, this@AddedDDaysViewHolder))

                    // A long press removes this item from the adapter's list.
                    setOnLongClickListener(addedDDaysOnLongClick(this, item, this@AddedDDaysViewHolder))
                }
            }
        }

        /**
         * Returning true consumes the long press.
         */
        private fun addedDDaysOnLongClick(itemView: CheckIconWithBoldView, item: Item, viewHolder: AddedDDaysViewHolder) = View.OnLongClickListener {
            viewHolder.action(Action.remove, item)
            true
        }

        /**
         * Toggles the selection; for example, an unselected D-day becomes selected.
         */
        private fun addedDDaysOnClick(item: Item, viewHolder: AddedDDaysViewHolder) = View.OnClickListener {
            val dDay = item.list_item_data.dDay
            dDay?.isSelected = !(dDay?.isSelected ?: false)
            // The item is passed so that, on an add_d_days page, the adapter keeps this row and
            // clears every other D-day, which leaves at most one selected.
            viewHolder.action(Action.something, item)
        }

    }

    /**
     * Single-line string field with a placeholder.
     */
    class StringInputViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? StringInputView)?.run {
                        placeHolder = list_item_data.placeHolder ?: ""
                        value = list_item_data.stringValue ?: ""

                        onChangeContent = stringInputOnChangeContent(list_item_data, this@StringInputViewHolder)
                    }
                }
            }
        }

        /**
         * Stores the new text, which may be null, and reports something.
         */
        private fun stringInputOnChangeContent(list_item_data: Item.Data, viewHolder: StringInputViewHolder) = { string: String? ->
            list_item_data.stringValue = string
            viewHolder.action(Action.something, null)
        }

    }

    /**
     * Uses the spinner-with-checkbox widget without enabling its checkbox.
     */
    class SpinnerViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? SpinnerWithOneCheckBoxView)?.run {
                        setTextSpinnerItemTitle(list_item_data.message)
                        setTextSpinnerItemAmountTitle(list_item_data.title)
                        setMaxSpinnerAmount(list_item_data.spinerMaxValue)
                        setMinSpinnerAmount(list_item_data.spinerMinValue)
                        setDefaultValue(list_item_data.spinnerSelectedValue)
                        setTextSpinnerAmountUnit(list_item_data.spinnerUnit)
                        // Sets selection state from the data; a null flag counts as unselected.
                        isSelected(list_item_data.isSelected ?: false)



                        // Folds only when isSelected is explicitly false; a null isSelected leaves
                        // the spinner as it is even when isExpanded is true.
                        if (list_item_data.isSelected == false && list_item_data.isExpanded == true) {
                            isFoldSpinnerItem(true)
                        }

                        onSelectedChangedListener = SpinnerViewHolderSelectedChangedListener(list_item_data, this@SpinnerViewHolder)
                        onAmountValueChangedListener = SpinnerViewHolderAmountChangedListener(list_item_data, this@SpinnerViewHolder)
                    }
                }
            }
        }

        /**
         * Amount and unit are stored together so they always describe the same choice; the
         * trailing Unit sets the lambda's return type.
         */
        private fun spinnerOnAmountValueChanged(list_item_data: Item.Data, viewHolder: SpinnerViewHolder) = { amount: Int, string: String ->
            list_item_data.spinnerSelectedValue = amount
            list_item_data.spinnerUnit = string
            viewHolder.action(Action.something, null)
            Unit
        }

        /**
         * Stores the row's selection and reports something with a null item.
         */
        private fun spinnerOnSelectedChanged(list_item_data: Item.Data, viewHolder: SpinnerViewHolder) = { _: View, boolean: Boolean ->
            list_item_data.isSelected = boolean

            viewHolder.action(Action.something, null)
            Unit
        }

    }

    /**
     * Spinner row with its checkbox shown; besides the amount, it stores the checkbox state in
     * checkBoxValue.
     */
    class SpinnerWithOneCheckBoxViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? SpinnerWithOneCheckBoxView)?.run {

                        // Shown before the other fields are set; SpinnerViewHolder never sets it.
                        isShowCheckBox = true

                        setTextSpinnerItemTitle(list_item_data.message)
                        setTextSpinnerItemAmountTitle(list_item_data.title)
                        setMaxSpinnerAmount(list_item_data.spinerMaxValue)
                        setMinSpinnerAmount(list_item_data.spinerMinValue)
                        setDefaultValue(list_item_data.spinnerSelectedValue)
                        setTextSpinnerAmountUnit(list_item_data.spinnerUnit)

                        setCheckBoxLabel(list_item_data.checkBoxLabel)
                        displayCheckValue = list_item_data.checkBoxDisplayValue ?: ""
                        // Null checkbox fields default to unchecked, and to not checkbox-only.
                        isCheck = list_item_data.checkBoxValue ?: false
                        isCheckOnly = list_item_data.isCheckboxOnly ?: false
                        isSelected(list_item_data.isSelected ?: false)

                        if (list_item_data.isSelected == false && (list_item_data.isExpanded ?: false)) {
                            isFoldSpinnerItem(true)
                        }

                        // The checkbox gets a lambda built here, while the amount and selection
                        // listeners are separate objects.
                        onCheckBoxCheckListener = spinnerWithOneCheckBoxOnCheck(list_item_data, this@SpinnerWithOneCheckBoxViewHolder)
                        onAmountValueChangedListener = SpinnerWithOneCheckBoxViewHolderAmountChangedListener(list_item_data, this@SpinnerWithOneCheckBoxViewHolder)
                        onSelectedChangedListener = SpinnerWithOneCheckBoxViewHolderSelectedChangedListener(list_item_data, this@SpinnerWithOneCheckBoxViewHolder)
                    }
                }
            }
        }

        /**
         * Writes the amount and unit back together, then reports something.
         */
        private fun spinnerWithOneCheckBoxOnAmountValueChanged(list_item_data: Item.Data, viewHolder: SpinnerWithOneCheckBoxViewHolder) = { amount: Int, string: String ->
            list_item_data.spinnerSelectedValue = amount
            list_item_data.spinnerUnit = string
            viewHolder.action(Action.something, null)
            Unit
        }

        /**
         * Writes the row's selection flag, then reports something with a null item.
         */
        private fun spinnerWithOneCheckBoxOnSelectedChanged(list_item_data: Item.Data, viewHolder: SpinnerWithOneCheckBoxViewHolder) = { _: View, boolean: Boolean ->
            list_item_data.isSelected = boolean
            viewHolder.action(Action.something, null)
            Unit
        }

        /**
         * Writes only checkBoxValue; the spinner fields stay untouched.
         */
        private fun spinnerWithOneCheckBoxOnCheck(list_item_data: Item.Data, viewHolder: SpinnerWithOneCheckBoxViewHolder) = { boolean: Boolean ->
            list_item_data.checkBoxValue = boolean
            viewHolder.action(Action.something, null)
            Unit
        }

    }

    /**
     * Integer spinner, string spinner and checkbox in one row; missing numbers default to 0 and
     * missing strings to empty.
     */
    class DoubleSpinnerWithCheckBoxViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? DoubleSpinnerWithOneChecbokxView)?.run {
                        message = list_item_data.message ?: ""
                        max = list_item_data.spinerMaxValue ?: 0
                        min = list_item_data.spinerMinValue ?: 0
                        integerValue = list_item_data.spinnerSelectedValue ?: 0
                        integerUnit = list_item_data.spinnerUnit ?: ""
                        stringCandidates = list_item_data.stringSpinnerCandidates ?: arrayOf()
                        stringValue = list_item_data.stringSpinnerPlaceholder ?: ""
                        stringUnit = list_item_data.stringSpinnerUnit ?: ""

                        checkboxLabel = list_item_data.checkBoxLabel ?: ""
                        checkboxValue = list_item_data.checkBoxValue ?: false
                        // The listener receives only the data, not this holder.
                        onContentChange = DoubleSpinnerWithCheckBoxViewHolderContentChangeListener(list_item_data)
                    }
                }
            }
        }

        /**
         * Writes the four widget values back; a null string becomes empty. No action is reported,
         * so these edits do not call onChangeSomeThing.
         */
        private fun doubleSpinnerOnContentChange(list_item_data: Item.Data) = { int: Int?, unit: String?, string: String?, checked: Boolean ->
            list_item_data.spinnerSelectedValue = int
            list_item_data.spinnerUnit = unit
            list_item_data.stringSpinnerUnit = string ?: ""
            list_item_data.checkBoxValue = checked
        }


    }

    /**
     * Free text next to a dropdown, both read from and written to the item's data.
     */
    class StringWithDropDownViewholder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? StringWithDropDownView)?.run {
                        contentHint = list_item_data.stringPlaceholder ?: ""
                        content = list_item_data.stringValue ?: ""
                        dropDownHint = list_item_data.dropdownPlaceholder ?: ""
                        // This local list shadows the adapter's datas inside the run block.
                        val datas = list_item_data.dropDownCandidates?.map { StringWithDropDownView.DropDownData(it.value, it.isSelected) }?.toMutableList() ?: arrayListOf()
                        dropDownDatas = datas

                        onChangeContent = stringWithDropDownOnChangeContent(list_item_data, this@StringWithDropDownViewholder)
                        onChangeDropDown = StringWithDropDownRefreshCandidatesListener(list_item_data, this@StringWithDropDownViewholder)
                    }
                }
            }
        }

        /**
         * Stores the typed text, then reports something.
         */
        private fun stringWithDropDownOnChangeContent(list_item_data: Item.Data, viewHolder: StringWithDropDownViewholder) = { string: String ->
            list_item_data.stringValue = string
            viewHolder.action(Action.something, null)

            Unit
        }


        /**
         * Rebuilds dropDownCandidates from the widget's list and records the chosen entry as the
         * hint. For example, i = 1 over values A, B, C sets dropdownPlaceholder to B.
         */
        private fun stringWithDropDownOnChangeDropDown(list_item_data: Item.Data, viewHolder: StringWithDropDownViewholder) = { i: Int, views: MutableList<StringWithDropDownView.DropDownData> ->

            list_item_data.dropDownCandidates = ArrayList(views.mapIndexed { index, dropDownData ->
                var data: Item.Data.DropDownData = Item.Data.DropDownData(dropDownData.value, dropDownData.isSelected)
                if (i == index) {
                    // Saving the chosen value as the placeholder makes the next refresh show it as
                    // the dropdown hint.
                    list_item_data.dropdownPlaceholder = dropDownData.value
                }
                data
            })


            viewHolder.action(Action.something, null)
            Unit
        }


    }

    /**
     * Message followed by a sub-list of checkable entries, single or multiple choice.
     */
    class CheckWithBoldSubListViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {
            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? CheckWithBoldSublistView)?.run {
                        setTextMessage(list_item_data.message)

                        val multiple = list_item_data.isMultiple
                        // Each sub-item is converted with tech before initView builds the entries.
                        val items = list_item_data.subListItems.map { tech(it) }

                        initView(multiple, items.toMutableList())

                        onSelectItem = CheckWithBoldSubListViewHolderSelectItemListener(list_item_data, this@CheckWithBoldSubListViewHolder)
                        onExpandItem = CheckWithBoldSubListViewHolderExpandItemListener(list_item_data, this@CheckWithBoldSubListViewHolder)
                    }
                }
            }
        }

        /**
         * Null fields become empty strings or false so the widget data is always complete.
         */
        private fun tech(subListItem: Item.Data.SubListItem) = AddCheckWithBoldListData(subListItem.message ?: "", subListItem.messagePlaceholder
                ?: "", subListItem.isSelected ?: false, subListItem.isMessageMidifiable ?: false)

        /**
         * mapIndexed is used only for its side effects; each sub-item takes selection and message
         * from the widget entry at the same index. The widget list must be at least as long as
         * subListItems.
         */
        private fun checkWithBoldSubListOnSelectItem(list_item_data: Item.Data, viewHolder: CheckWithBoldSubListViewHolder) = { views: MutableList<AddCheckWithBoldListData> ->
            list_item_data.subListItems.mapIndexed { index, subListItem ->
                subListItem.isSelected = views[index].isSelected
                subListItem.message = views[index].message
                subListItem
            }
            viewHolder.action(Action.something, null)

            Unit
        }

        /**
         * Copies the same fields as on selection, then reports expand, so the adapter calls
         * onExpandItem with this row's bound position.
         */
        private fun checkWithBoldSubListOnExpandItem(list_item_data: Item.Data, viewHolder: CheckWithBoldSubListViewHolder) = { views: MutableList<AddCheckWithBoldListData> ->
            list_item_data.subListItems.mapIndexed { index, subListItem ->
                subListItem.isSelected = views[index].isSelected
                subListItem.message = views[index].message
                subListItem
            }
            viewHolder.action(Action.expand, null)
            Unit
        }


    }


    /**
     * An add entry: grey text with an add icon and no check or label.
     */
    class AddDDaysViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {
            return item?.let { item ->
                (itemView as? CheckIconWithBoldView)?.run {
                    // Drawn as an add button, unlike the added D-day rows that share this widget.
                    setIcon(R.drawable.ic_add_counseling)
                    setTextMessage(item.list_item_data.message)
                    setTextColorMessage(R.color.coloraeaeae)
                    showCheckIcon(false)
                    setBoldTextMessage(false)
                    showTextLabel(false)
                    // onClick attaches the click handler, which opens the dialog for a new D-day.
                    onClick(addDDaysOnClick(item, this@AddDDaysViewHolder))
                }
            }
        }

        /**
         * The clicked view must be non-null; it is passed on to AddDDaysViewHolderAddClick
         * together with the item and this holder.
         */
        private fun addDDaysOnClick(item: Item, viewHolder: AddDDaysViewHolder) = { view: View? ->
            AddDDaysViewHolderAddClick(item, viewHolder)(view!!)
        }


    }

    /**
     * Plain checkable row with a bold message and no icon setup.
     */
    class CheckWithBoldViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {
            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? CheckIconWithBoldView)?.run {
                        setTextColorMessage(R.color.color4a4a4a)
                        isSelect = list_item_data.isSelected ?: false
                        setTextMessage(list_item_data.message)
                        showTextLabel(false)
                        onSelectChangedListener = CheckWithBoldViewHolderSelectChangedListener(list_item_data, this@CheckWithBoldViewHolder)
                    }
                }
            }
        }

        /**
         * Stores the checked state, then reports something with a null item.
         */
        private fun checkWithBoldOnSelectChanged(list_item_data: Item.Data, viewHolder: CheckWithBoldViewHolder) = { _: View, boolean: Boolean ->
            list_item_data.isSelected = boolean
            viewHolder.action(Action.something, null)
            Unit
        }



    }

    /**
     * Checkable row with a text field; the message is used as the placeholder.
     */
    class TextInputViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->

                    (itemView as? TextInputView)?.run {
                        placeHolder = list_item_data.message ?: ""
                        value = list_item_data.textValue ?: ""
                        isSelect = list_item_data.isSelected ?: false

                        // Selection and text changes are stored separately, in isSelected and
                        // textValue.
                        onChangeSelected = TextInputRefreshSelectedListener(list_item_data, this@TextInputViewHolder)
                        onChangeContent = textInputOnChangeContent(list_item_data, this@TextInputViewHolder)
                    }
                }
            }
        }

        /**
         * Writes the selection flag, then reports something.
         */
        private fun textInputOnChangeSelected(list_item_data: Item.Data, viewHolder: TextInputViewHolder) = { _: View, boolean: Boolean ->
            list_item_data.isSelected = boolean
            viewHolder.action(Action.something, null)
            Unit
        }

        /**
         * Writes the text, which may be null, then reports something.
         */
        private fun textInputOnChangeContent(list_item_data: Item.Data, viewHolder: TextInputViewHolder) = { string: String? ->
            list_item_data.textValue = string
            viewHolder.action(Action.something, null)
            Unit
        }

    }

    /**
     * Text field without a checkbox.
     */
    class TextInputOnlyViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->

                    (itemView as? TextInputOnlyView)?.run {
                        placeHolder = list_item_data.message ?: ""
                        value = list_item_data.textValue ?: ""

                        onChangeContent = textInputOnlyOnChangeContent(list_item_data, this@TextInputOnlyViewHolder)
                    }
                }
            }
        }

        /**
         * Stores the text, which may be null, then reports something.
         */
        private fun textInputOnlyOnChangeContent(list_item_data: Item.Data, viewHolder: TextInputOnlyViewHolder) = { string: String? ->
            list_item_data.textValue = string
            viewHolder.action(Action.something, null)
            Unit
        }

    }


    /**
     * Add entry that opens the package screen for this item's usingPackage.
     */
    class AddByPackageViewholder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {
            return item?.let { item ->
                (itemView as? CheckIconWithBoldView)?.run {
                    setIcon(R.drawable.ic_add_counseling)
                    setTextMessage(item.list_item_data.message ?: "")
                    setTextColorMessage(R.color.coloraeaeae)
                    showCheckIcon(false)
                    setBoldTextMessage(false)
                    showTextLabel(false)



                    // Tapping reports expand first, then opens the screen.
                    onClick(addByPackageOnClick(this, item, this@AddByPackageViewholder))
                    // The completion listener receives the item and this holder.
                    onAddPackageComplete = AddByPackageViewholderPackageSelected(item, this@AddByPackageViewholder)
                }
            }
        }

        /**
         * On completion the row takes the returned message and becomes added_by_package, so once
         * the adapter rebinds this position, getItemViewType gives that type and
         * AddedByPackageViewHolder draws it. next is then reported.
         */
        private fun addByPackageOnAddPackageComplete(item: Item, viewHolder: AddByPackageViewholder) = { view: View, message: String ->
            item.list_item_data.message = message
            item.type = Item.Type.added_by_package
            viewHolder.action(Action.next, null)
            Unit
        }

        /**
         * usingPackage must be non-null here or the !! throws on tap.
         */
        private fun addByPackageOnClick(addByPackage: CheckIconWithBoldView, item: Item, viewHolder: AddByPackageViewholder) = { _: View? ->

            viewHolder.action(Action.expand, null)

            addByPackage.goCouinslingAddViewActivity(item.list_item_data.usingPackage!!)
            Unit
        }


    }

    /**
     * A completed package entry: bold text, a delete image on the right, and a tap that reopens
     * the package screen with the saved result.
     */
    class AddedByPackageViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->
                    (itemView as? CheckIconWithBoldView)?.run {
                        setIcon(null)
                        setTextMessage(list_item_data.message ?: "")
                        setTextColorMessage(R.color.color4a4a4a)
                        isPreventClick = true
                        showCheckIcon(false)
                        setBoldTextMessage(true)
                        showTextLabel(false)
                        setImageToRight(R.drawable.ic_list_del)
                        // The right-hand delete image gets its own listener, given the data and
                        // this holder.
                        setClickListenerTorightImage(AddedByPackageViewHolderRemove(list_item_data, this@AddedByPackageViewHolder))

                        // Clicks on the row itself reopen the package screen.
                        onClick(addedByPackageOnClick(this, list_item_data, this@AddedByPackageViewHolder))
                        onAddPackageComplete = AddedByPackageViewHolderPackageResult(this, list_item_data, this@AddedByPackageViewHolder)
                    }
                }
            }
        }

        /**
         * Only the message is replaced; the row type stays added_by_package.
         */
        private fun addedByPackageOnAddPackageComplete(itemView: CheckIconWithBoldView, list_item_data: Item.Data, viewHolder: AddedByPackageViewHolder) = { view: View, message: String ->
            list_item_data.message = message

            viewHolder.action(Action.next, null)
            Unit
        }

        /**
         * Reports expand, then opens the screen with resultPackage, which must be non-null.
         */
        private fun addedByPackageOnClick(itemView: CheckIconWithBoldView, list_item_data: Item.Data, viewHolder: AddedByPackageViewHolder) = { _: View? ->

            viewHolder.action(Action.expand, null)

            itemView.goCouinslingAddViewActivity(list_item_data.resultPackage!!)
            Unit
        }

        /**
         * Reports something with a null item for a tap on the right-hand image.
         */
        private fun addedByPackageOnClickRightImage(list_item_data: Item.Data, viewHolder: AddedByPackageViewHolder) = { _: ImageView, _: Any ->
            viewHolder.action(Action.something, null)
            Unit
        }
    }

    /**
     * Free-text error report form built on the plain text widget.
     */
    class ErrorForamtInfoViewHolder(view: View) : CounselingViewHolder(view) {

        override fun refresh(): Unit? {

            return item?.let { item ->
                item.list_item_data?.let { list_item_data ->

                    (itemView as? TextInputOnlyView)?.run {
                        placeHolder = list_item_data.message ?: ""
                        value = list_item_data.textValue ?: ""

                        // The change listener is already attached when the template below is
                        // assigned.
                        onChangeContent = errorForamtInfoOnChangeContent(list_item_data, this@ErrorForamtInfoViewHolder)
                        // Prefills an empty report form with the device model and the current time.
                        if (list_item_data.textValue.isNullOrEmpty()) {
                            // The template has three labelled lines: device model, time of
                            // occurrence, and an open line for the inquiry. Seconds are scaled by
                            // 1000 to milliseconds before formatting. Only the view gets the text;
                            // textValue stays empty until the widget reports a change, so each
                            // refresh builds it again with the current time.
                            value = "- 사용 기기 : ${Build.MODEL}\n- 발생 일시 : ${DateUtil.formatTimeStampToStringDate(getNowInSecond() * 1000)}\n- 문의 내용 : "
                        }
                    }
                }
            }
        }

        /**
         * Stores the report text, then reports something with a null item.
         */
        private fun errorForamtInfoOnChangeContent(list_item_data: Item.Data, viewHolder: ErrorForamtInfoViewHolder) = { string: String? ->
            list_item_data.textValue = string
            viewHolder.action(Action.something, null)
            Unit
        }


    }


}
