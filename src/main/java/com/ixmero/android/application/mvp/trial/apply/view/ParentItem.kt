/*
 * Holds the data for one row of an expandable list and exposes its children to the expandable
 * RecyclerView library through the Parent interface; a non-empty title makes the row a header
 * rather than a selectable goal.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import com.bignerdranch.expandablerecyclerview.model.Parent

data class ParentItem(val childs: List<ChildItem> = listOf(),
                      var goalId: Long = -1,
                      var goalDetailId: Long = -1,
                      var secondDetailId: Long = -1,
                      var thirdDetailId: Long = -1,
                      var title: String ="",
                      var goalTitle: String="",
                      var isExpandable:Boolean = true,
                      var isClickable:Boolean = true,
                      var goalDescription: String ="") : Parent<ChildItem> {

    /**
     * Returns the constructor list as it is, so an item built without children has an empty list
     * and nothing to expand.
     */
    override fun getChildList(): List<ChildItem> {
        return childs
    }

    /**
     * Any non-empty title, even a single space, makes the row a header; the default "" makes it a
     * goal row.
     */
    fun isTitleItem(): Boolean {
        return title.isNotEmpty()
    }

    /**
     * Always starts collapsed, whatever isExpandable holds; isExpandable only decides whether the row
     * can be expanded.
     */
    override fun isInitiallyExpanded(): Boolean {
        return false
    }


}
