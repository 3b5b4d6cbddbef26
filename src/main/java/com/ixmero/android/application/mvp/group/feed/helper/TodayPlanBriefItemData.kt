/*
 * Turns task DTOs into brief items of a name and a short content text.
 */
package com.ixmero.android.application.mvp.group.feed.helper

import com.ixmero.android.application.entity.interfaces.TaskType
import com.ixmero.android.application.server.json.sync.TaskDTO
import com.ixmero.application.util.DateUtil

class TodayPlanBriefItemData {
  var taskName: String? = null
  var taskContent: String? = null

  var feedId: Long? = null

  companion object{
    /**
     * Null input gives an empty list. Otherwise there is one item per task, in input order.
     */
    fun getTodayPlanBrifeItemDatas(tasks: List<TaskDTO>?): List<TodayPlanBriefItemData>{
      if(tasks != null){
        val dates: MutableList<TodayPlanBriefItemData> = mutableListOf()
        tasks.forEach {
          var date = TodayPlanBriefItemData()
          date.taskName = it.name
          // Only the first day of the first task date is read.
          val dayDTO = it.taskDates?.firstOrNull()?.days?.firstOrNull()
          if(it.type == TaskType.time){
            // Time tasks with no day keep null content. expectSecond must be non-null here.
            if(dayDTO != null) date.taskContent = DateUtil.getDoneTimeText(dayDTO.expectSecond!!)
          }else if(it.type == TaskType.check){
            date.taskContent = ""
          }else{
            // For example, an amount of 3 with unit "km" gives "3 km".
            date.taskContent = dayDTO?.expectAmount.toString() +" "+it.unit
          }
          dates.add(date)
        }
        return dates
      }else{
        return emptyList()
      }
    }
  }

}
