/*
 * Models one consulting list entry that arrives as JSON: a type tag string plus a shared payload
 * object. It also decides, per tag, whether the entry currently counts as answered. Gson fills
 * typeString and list_item_data from the keys list_item_type and list_item_data. The type property
 * turns that string into an enum constant by exact name on every read, and state() switches on
 * that constant to inspect only the payload fields its tag uses. Writing type also rewrites
 * typeString, so the string remains the single source the getter depends on.
 */
package com.ixmero.android.application.server.json.consulting

import com.google.gson.annotations.SerializedName

import com.ixmero.android.application.server.json.sync.DDayDTO

/**
 * Both constructor parameters have defaults, so Item() yields an entry with no tag and an empty
 * payload; reading type on it throws until typeString is set.
 */
data class Item (
        @SerializedName("list_item_type")
        var typeString: String? = null,
        var list_item_data: Data = Data()
) {
    /**
     * The getter ignores the stored field and re-parses typeString on every read, so typeString
     * must be non-null and exactly equal to a constant name, otherwise the !! check or valueOf
     * throws.
     */
    var type: Type? = null
        get() = Type.valueOf(typeString!!)
        set(value) {
            field = value
            // Keeps the serialized tag in step with the enum; assigning null clears typeString,
            // after which reading type throws.
            typeString = value?.name
        }

    /**
     * Branches that only return on success fall through to the final false, so any tag whose
     * condition is not met yields false.
     */
    fun state(): Boolean {
            when (type) {
                // The selection must be exactly true; a null or false flag falls through to false.
                Type.check_with_bold -> if (list_item_data.isSelected == true) {
                    return true
                }
                Type.icon_check_with_bold -> if (list_item_data.isSelected == true) {
                    return true
                }
                // A null selection flag counts as false here.
                Type.spiner_with_one_checkbox -> return list_item_data.isSelected ?: false
                Type.spiner -> return list_item_data.isSelected ?: false
                // Any date value, including 0, counts as set; only null leaves the entry
                // unanswered.
                Type.date_input -> if (list_item_data.date != null) {
                    return true
                }
                Type.error_report_form -> if (!list_item_data.textValue.isNullOrEmpty()) {
                    return true
                }
                // Yields false when either dDay or its selection flag is null.
                Type.add_d_day -> return list_item_data.dDay?.isSelected?.let { it } ?: false
                // These tags count as complete whatever the payload holds;
                // toggle_contents_with_btn is not listed, so it reaches else and returns false.
                Type.toggle_contents, Type.add_by_package, Type.add_by_view,
                Type.added_by_view, Type.added_by_package, Type.added_d_day,
                Type.double_spiner_with_one_checkbox -> return true
                Type.string_input -> return !list_item_data.stringValue.isNullOrEmpty()
                // Requires both a text value, where even an empty string passes, and an isSelected
                // flag of exactly true.
                Type.text_input -> if (list_item_data.textValue != null) {
                    if (list_item_data.isSelected == true) {
                        return true
                    }
                }
                Type.text_input_only -> return !list_item_data.textValue.isNullOrEmpty()
                // Returns true at the first selected step; for steps flagged false, null, true it
                // returns at the third, while a null list or no true flag ends at false.
                Type.step -> {
                    val stepItems = list_item_data.stepItems
                    if (stepItems != null) {
                        for (stepData in stepItems!!) {
                            if (stepData.isSelected == true) {
                                return true
                            }
                        }
                    }
                }
                // Needs both a non-empty typed string and at least one selected candidate; a null
                // candidate list gives false.
                Type.string_with_dropdown -> return !list_item_data.stringValue.isNullOrEmpty() && list_item_data.dropDownCandidates?.any { it.isSelected }
                        ?: false
                // subListItems defaults to an empty list, so an entry with no sublist items gives
                // false.
                Type.check_with_bold_sublist -> for (subListItem in list_item_data.subListItems) {
                    if (subListItem.isSelected == true) {
                        return true
                    }
                }
                else -> return false
            }
            return false
        }


    /**
     * Constant names are the wire values of list_item_type matched by valueOf, so renaming a
     * constant stops entries carrying that tag from parsing.
     */
    enum class Type {
        add_d_day,
        added_d_day,
        date_input,
        spiner,
        spiner_with_one_checkbox,
        icon_check_with_bold,
        check_with_bold,
        string_with_dropdown,
        double_spiner_with_one_checkbox,
        step,
        text_input,
        text_input_only,
        check_with_bold_sublist,
        add_by_package,
        added_by_package,
        add_by_view,
        added_by_view,
        toggle_contents,
        toggle_contents_with_btn,
        error_report_form,
        string_input
    }

    /**
     * One flat payload shared by all tags; each tag reads only a few fields and the rest stay at
     * their defaults. Every parameter has a default, so Data() builds an empty payload, as Item
     * does for list_item_data.
     */
    data class Data(
            var message: String? = null,
            var title: String? = null,
            var date: Int? = null,
            @SerializedName("name_label")
            var nameLabel: String? = null,

            @SerializedName("d_day")
            var dDay: DDayDTO? = null,
            @SerializedName("spiner_max_value")
            var spinerMaxValue: Int? = null,
            @SerializedName("spiner_min_value")
            var spinerMinValue: Int? = null,
            @SerializedName("spiner_value")
            var spinnerSelectedValue: Int? = null,
            @SerializedName("spiner_unit")
            var spinnerUnit: String? = null,
            @SerializedName("checkbox_only")
            var isCheckboxOnly: Boolean? = null,
            @SerializedName("checkbox_label")
            var checkBoxLabel: String? = null,
            @SerializedName("checkbox_value")
            var checkBoxValue: Boolean? = null,
            @SerializedName("checkbox_display_value")
            var checkBoxDisplayValue: String? = null,
            @SerializedName("icon_url")
            var iconUrl: String? = null,
            @SerializedName("is_selected")
            var isSelected: Boolean? = null,
            @SerializedName("next_view_vid")
            var nextViewId: String? = null,
            @SerializedName("string_placeholder")
            var stringPlaceholder: String? = null,
            @SerializedName("string_value")
            var stringValue: String? = null,
            @SerializedName("placeholder")
            var placeHolder: String? = null,
            @SerializedName("dropdown_placeholder")
            var dropdownPlaceholder: String? = null,
            @SerializedName("dropdown_candidates")
            var dropDownCandidates: List<DropDownData>? = null,
            @SerializedName("dropdown_unit")
            var dropDownUnit: String = "",
            @SerializedName("string_spiner_value")
            var stringSpinnerPlaceholder: String? = null,
            @SerializedName("string_spiner_candidates")
            var stringSpinnerCandidates: Array<String>? = null,
            @SerializedName("string_spiner_unit")
            var stringSpinnerUnit: String = "",
            @SerializedName("integer_placeholder")
            var integerPlaceHolder: String? = null,
            @SerializedName("integer_value")
            var integerValue: String? = null,
            @SerializedName("integer_unit")
            var integerUnit: String? = null,
            @SerializedName("step_items")
            var stepItems: List<StepData>? = null,
            @SerializedName("text_value")
            var textValue: String? = null,
            @SerializedName("is_multiple")
            var isMultiple: Boolean = false,
            @SerializedName("sublist_items")
            var subListItems: MutableList<SubListItem> = arrayListOf(),
            @SerializedName("using_package")
            var usingPackage: CounselingPackageJson? = null,
            @SerializedName("using_view")
            var usingView: CounselingPackageJson.View? = null,
            @SerializedName("result_package")
            var resultPackage: CounselingPackageJson? = null,
            @SerializedName("representative_list_item_index")
            val representativeListItemIndex: Long? = null,
            @SerializedName("result_view")
            var resultView: CounselingPackageJson.View? = null,
            @SerializedName("btn_message")
            var btnMessage: String? = null,
            var body: String = "",
            @SerializedName("is_expanded")
            var isExpanded: Boolean? = null,
            var serverId: Long? = null) {
        // One entry of a check_with_bold_sublist item; state() reads only its isSelected flag.
        data class SubListItem(
                var message: String? = null,
                @SerializedName("message_placeholder")
                var messagePlaceholder: String? = null,
                @SerializedName("is_selected")
                var isSelected: Boolean? = null,
                @SerializedName("is_message_modifiable")
                var isMessageMidifiable: Boolean? = null
        )

        // One option of a step item; state() reads only isSelected, and null counts as not
        // selected.
        data class StepData(var value: String, var unit: String = "", @SerializedName("is_selected")
        var isSelected: Boolean? = null)


        // Unlike the other flags, isSelected here is non-null and defaults to false, so
        // string_with_dropdown tests it directly without a null fallback.
        data class DropDownData(var value: String, @SerializedName("is_selected")
        var isSelected: Boolean = false)
    }
}
