/*
 * Turns a CounselingPackageJson.View into one section model: a title plus the child rows shown
 * under it. buildCounselingDetailParentItemData gets the title from getTitle and picks the rows
 * according to the view's type. getTitle can swap the view's display title for text taken from a
 * single list item.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail

import com.ixmero.android.application.server.json.consulting.CounselingPackageJson
import com.ixmero.android.application.server.json.consulting.Item

data class CounselingDetailParentItemData(
        val title: String = "",
        val counselingDetailItemDatas: List<CounselingDetailItemData> = emptyList()
) {
    companion object {
        /**
         * A select_many view collapses into a single select row whose left content is built from
         * the whole listItems. Any other type gives one row per list item, in the same order, so
         * an empty listItems gives no rows.
         */
        fun buildCounselingDetailParentItemData(
                view: CounselingPackageJson.View,
                index: Long? = null): CounselingDetailParentItemData {
            return CounselingDetailParentItemData(
                    title = getTitle(view, index?.toInt()),
                    counselingDetailItemDatas = when (view.type) {
                        CounselingPackageJson.View.Type.select_many -> listOf(CounselingDetailItemData(
                                viewType = CounselingDetailItemView.ViewType.select,
                                itemLeftContent = CounselingDetailItemData.getItemLeftContent(
                                        viewType = CounselingDetailItemView.ViewType.select,
                                        list = view.listItems)))
                        else -> view.listItems.map { item ->
                            CounselingDetailItemData.buildCounselingDetailItemData(item)
                        }
                    }
            )
        }

        fun getTitle(
                view: CounselingPackageJson.View,
                index: Int? = null): String {
            val items = view.listItems
            return when {
                // When index is set and that item is a string_with_dropdown, the title joins the
                // item's string value with the first selected candidate. For example, "Dose" and a
                // selected "5 mg" give "Dose ( 5 mg )". A null string or no selected candidate
                // adds an empty part instead. index must lie inside listItems, because only
                // emptiness is checked. A null display title gives "".
                index != null && !items.isEmpty() && items[index].type == Item.Type.string_with_dropdown -> (items[index].list_item_data.stringValue ?: "") + " ( " +
                        (items[index].list_item_data.dropDownCandidates?.
                                filter {
                                    it.isSelected
                                }?.
                                firstOrNull()?.
                                value ?: "") +
                        " )"
                else -> view.displayTitle ?: ""
            }
        }
    }
}
