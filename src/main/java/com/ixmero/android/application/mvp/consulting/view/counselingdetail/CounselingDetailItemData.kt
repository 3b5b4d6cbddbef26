/*
 * Turns one server consulting Item into the texts of a detail row. getViewType maps the item's
 * type to a row layout, and that view type then decides which fields of list_item_data fill the
 * title, the left text and the right text. buildCounselingDetailItemData runs getViewType first,
 * because all three text getters branch on its result. Missing fields fall back to empty strings
 * or a zero date, so every row text is non-null.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail

import com.ixmero.android.application.server.json.consulting.Item
import com.ixmero.application.util.DateUtil

/**
 * The three texts default to empty, so a row whose view type shows nothing needs only viewType.
 */
data class CounselingDetailItemData (
        val viewType: CounselingDetailItemView.ViewType,
        val itemTitleText:String = "",
        val itemLeftContent: String = "",
        val itemRightContent: String = ""
) {
    companion object {
        /**
         * Only the left getter receives the whole item. The title and right getters read
         * list_item_data directly.
         */
        fun buildCounselingDetailItemData(item: Item): CounselingDetailItemData {
            val viewType = getViewType(item)
            return CounselingDetailItemData(viewType = viewType,
                    itemTitleText = getItemTitleText(item.list_item_data, viewType),
                    itemLeftContent = getItemLeftContent(item = item, viewType = viewType),
                    itemRightContent = getItemRightContent(item.list_item_data, viewType))
        }
        /**
         * Both item and list are optional. For select, item is used when given and list is the
         * fallback. Every other view type reads only item, so a call with just a list returns ""
         * unless the type is select.
         */
        fun getItemLeftContent(item:Item? = null, viewType: CounselingDetailItemView.ViewType, list: List<Item>? = null): String {
            when (viewType) {
                CounselingDetailItemView.ViewType.text_input -> {
                    return item?.list_item_data?.textValue ?: ""
                }
                CounselingDetailItemView.ViewType.date_input -> {
                    val date = item?.list_item_data?.date ?: 0
                    return DateUtil.formatToStringSlash(date)
                }
                CounselingDetailItemView.ViewType.added_d_day -> {
                    val dDayName = item?.list_item_data?.dDay?.name ?: ""
                    return dDayName
                }
                CounselingDetailItemView.ViewType.check_with_bold_sublist -> {
                    val subListItems = item?.list_item_data?.subListItems ?: return ""
                    // Only sub-items whose isSelected is exactly true count, and null means not
                    // selected. For example, selected messages "X" and "Y" give "X, Y", and none
                    // selected gives "".
                    return subListItems.filter { it.isSelected == true }.map { it.message }.joinToString(", ")
                }
                CounselingDetailItemView.ViewType.select -> {
                    val messages = if (item != null) {
                        item.list_item_data.message ?: ""
                    } else if (list != null) {
                        // Selected items' messages are joined with ", ". For example, three items
                        // with two selected, "A" and "B", give "A, B".
                        list.filter { it.list_item_data.isSelected == true }.map { it.list_item_data.message }.joinToString(", ")
                    } else {
                        ""
                    }
                    return messages
                }
                CounselingDetailItemView.ViewType.spiner_without_right_content -> {
                    // Value and unit are joined with no space, so value 3 and unit "kg" give
                    // "3kg". Each missing part becomes empty.
                    return "${item?.list_item_data?.spinnerSelectedValue ?: ""}${item?.list_item_data?.spinnerUnit ?: ""}"
                }
                CounselingDetailItemView.ViewType.spiner_with_right_content -> {
                    return item?.list_item_data?.title ?: ""
                }
                CounselingDetailItemView.ViewType.double_spiner_with_one_checkbox -> {
                    val isChecked = item?.list_item_data?.checkBoxValue ?: false
                    // A ticked checkbox shows its display value in place of the spinner texts. A
                    // null checkBoxValue counts as unticked.
                    if (isChecked) {
                        return item?.list_item_data?.checkBoxDisplayValue ?: ""
                    } else {
                        // The four spinner parts are joined by single spaces.
                        return "${item?.list_item_data?.spinnerSelectedValue} ${item?.list_item_data?.spinnerUnit} ${item?.list_item_data?.stringSpinnerPlaceholder} ${item?.list_item_data?.stringSpinnerUnit}"
                    }
                }
                CounselingDetailItemView.ViewType.step -> {
                    return item?.list_item_data?.title ?: ""
                }
                else -> return ""

            }
        }

        fun getItemRightContent(listItemData: Item.Data, viewType: CounselingDetailItemView.ViewType): String {
            when (viewType) {
                CounselingDetailItemView.ViewType.added_d_day -> {
                    val dDayDate = listItemData.dDay?.date ?: 0
                    val dDayString = DateUtil.formatToStringSlash(dDayDate)
                    return dDayString
                }
                CounselingDetailItemView.ViewType.step -> {
                    // Only the first selected step is shown, as its value directly followed by its
                    // unit. With no steps, or none selected, the result is "".
                    val stepItems = listItemData.stepItems ?: return ""
                    val filteredStepItems = stepItems.filter { it.isSelected == true }
                    val stepValues = filteredStepItems.map { "${it.value}${it.unit}" }
                    return stepValues.firstOrNull() ?: ""
                }
                CounselingDetailItemView.ViewType.spiner_with_right_content -> {
                    // A null checkBoxValue counts as unchecked, so the spinner value and unit are
                    // shown.
                    val isChecked = listItemData.checkBoxValue == true
                    if (isChecked) {
                        return listItemData.checkBoxDisplayValue ?: ""
                    } else {
                        return "${listItemData.spinnerSelectedValue}${listItemData.spinnerUnit}"
                    }
                }
                else -> return ""
            }
        }

        /**
         * The title is the item's message only for these six view types. Text input, select and
         * added d-day rows get an empty title.
         */
        fun getItemTitleText(listItemData: Item.Data, viewType: CounselingDetailItemView.ViewType): String {
            when (viewType) {
                CounselingDetailItemView.ViewType.check_with_bold_sublist -> return listItemData.message ?: ""
                CounselingDetailItemView.ViewType.date_input -> return listItemData.message ?: ""
                CounselingDetailItemView.ViewType.spiner_without_right_content -> return listItemData.message ?: ""
                CounselingDetailItemView.ViewType.spiner_with_right_content -> return listItemData.message ?: ""
                CounselingDetailItemView.ViewType.double_spiner_with_one_checkbox -> return listItemData.message ?: ""
                CounselingDetailItemView.ViewType.step -> return listItemData.message ?: ""
                else -> return ""
            }
        }

        fun getViewType(item: Item): CounselingDetailItemView.ViewType {
            when (item.type) {
                Item.Type.check_with_bold -> return CounselingDetailItemView.ViewType.select
                Item.Type.check_with_bold_sublist -> return CounselingDetailItemView.ViewType.check_with_bold_sublist
                Item.Type.added_d_day -> return CounselingDetailItemView.ViewType.added_d_day
                Item.Type.date_input -> return CounselingDetailItemView.ViewType.date_input
                // Both spinner types share one rule. isCheckboxOnly true or null gives
                // spiner_with_right_content, and false gives spiner_without_right_content.
                Item.Type.spiner, Item.Type.spiner_with_one_checkbox -> {
                    val isCheckBoxOnly = item.list_item_data.isCheckboxOnly ?: return CounselingDetailItemView.ViewType.spiner_with_right_content
                    return if (isCheckBoxOnly) {
                        CounselingDetailItemView.ViewType.spiner_with_right_content
                    } else {
                        CounselingDetailItemView.ViewType.spiner_without_right_content
                    }
                }
                // check_with_bold and icon_check_with_bold both render as select. Likewise
                // text_input and text_input_only share the text_input layout.
                Item.Type.icon_check_with_bold -> return CounselingDetailItemView.ViewType.select
                Item.Type.text_input -> return CounselingDetailItemView.ViewType.text_input
                Item.Type.text_input_only -> return CounselingDetailItemView.ViewType.text_input
                Item.Type.double_spiner_with_one_checkbox -> return CounselingDetailItemView.ViewType.double_spiner_with_one_checkbox
                Item.Type.step -> return CounselingDetailItemView.ViewType.step
                else -> {
                    // Any unmapped type yields non_bind. None of the three text getters has a
                    // branch for it, so such a row gets empty title, left and right texts.
                    return CounselingDetailItemView.ViewType.non_bind
                }
            }
        }
    }
}
