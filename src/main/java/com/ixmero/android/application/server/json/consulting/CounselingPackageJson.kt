/*
 * Gson-mapped model of a counseling package: a list of views, a path of view ids, and
 * view-id/list-index pairs pointing at the representative, category-name and body entries. Each
 * View keeps its kind as a raw string. `type` turns that string into the Type enum. `isEnableNext`
 * then picks a rule by type and applies it to the view's list items.
 */
package com.ixmero.android.application.server.json.consulting

import com.google.gson.annotations.SerializedName

data class CounselingPackageJson constructor(
    @SerializedName("representative_view_vid")
    val representativeViewId: String? = null,
    @SerializedName("start_view_vid")
    val startViewId: String? = null,
    @SerializedName("path_of_views")
    var pathOfViews: MutableList<String> = mutableListOf(),

    @SerializedName("representative_list_item_index")
    var representativeListItemIndex: Long? = null,
    @SerializedName("category_name_view_vid")
    var categoryNameViewId: String? = null,
    @SerializedName("category_name_list_item_index")
    var categoryNameListItemIndex: Long? = null,
    @SerializedName("body_view_vid")
    var bodyViewId: String? = null,
    @SerializedName("body_list_item_index")
    var bodyListItemIndex: Long? = null,

    var views: List<View> = listOf()
) {
    data class View constructor(
        @SerializedName("vid") var id: String? = null,
        @SerializedName("is_end_view") var isEndView: Boolean? = null,
        @SerializedName("view_type") var typeString: String? = null,
        var title: String? = null,
        var subtitle: String? = null,
        @SerializedName("list_items") var listItems: MutableList<Item> = mutableListOf(),
        @SerializedName("prev_btn_message") var prevBtnMessage: String? = null,
        @SerializedName("next_view_vid") var nextViewId: String? = null,
        @SerializedName("next_btn_message") var nextBtnMessage: String? = null,
        @SerializedName("display_title") var displayTitle: String? = null,
        @SerializedName("api_end_point") var apiEndPoint: String = "",
        @SerializedName("is_required_information") var isRequiredInformation: Boolean = false
    ) {

        /**
         * typeString must be non-null and exactly match a constant name (case-sensitive), or this
         * getter throws; isEnableNext reads it, so it throws in the same cases.
         */
        val type: Type get() = Type.valueOf(typeString!!)

        /**
         * Constant names are matched literally against typeString by valueOf, so renaming a
         * constant breaks parsing of the incoming string.
         */
        enum class Type {
            //////// 버튼활성화 조건
            free,
            require_all,
            add_by_view,
            add_by_package,
            select_one,
            select_many,
            jump_by_select_one,
            text_input_only,
            add_list_items,
            add_d_days,
            next_by_click_one_from_api
        }

        val isEnableNext: Boolean
            get() = when (type) {
                Type.require_all, Type.text_input_only -> {
                    // all() on an empty list is true, so a view of these types with no items
                    // enables next.
                    listItems.all { it.state() }
                }
                Type.free -> {
                    true
                }
                Type.add_d_days -> {
                    // An item whose dDay is null counts as not selected.
                    listItems.any { it.list_item_data.dDay?.isSelected ?: false }
                }
                Type.select_one, Type.select_many, Type.jump_by_select_one -> {
                    // any() on an empty list is false, so at least one item must report true.
                    listItems.any { it.state() }
                }
                Type.add_by_view, Type.add_by_package, Type.add_list_items -> {
                    // Needs two or more items: one item gives false, two give true.
                    listItems.size > 1
                }
                else -> false
            }
    }
}
