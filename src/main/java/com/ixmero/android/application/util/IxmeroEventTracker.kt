/*
 * Reports a visit event to the server together with any events stored earlier in Realm. Both
 * overloads wrap their argument in a VisitEventDTO for processEvent, which reads the stored events
 * on the IO scheduler and posts them along with the new one. On success it clears the store; on
 * failure it saves only the new event for a later send.
 */
package com.ixmero.android.application.util

import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.event.VisitEvent
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.json.event.VisitEventDTO
import io.reactivex.Single
import io.realm.RealmModel

fun event(eventId : Int) {
    processEvent(VisitEventDTO(eventId))
}

fun event(eventName : String) {
    processEvent(VisitEventDTO(eventName))
}

private fun processEvent(occuredVisitEventDto : VisitEventDTO) {
    Single.fromCallable {
        val eventDTOs : ArrayList<VisitEventDTO> = arrayListOf()
        IxmeroRealm.get().ixmero().use { realm ->
            val visitEvents = realm.where(VisitEvent::class.java)?.findAll()

            visitEvents?.mapTo(eventDTOs) { it.dto }
        }

        // The new event is appended after the stored ones and is written to Realm only if the post
        // fails.
        eventDTOs.add(occuredVisitEventDto)
        eventDTOs
    }
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .flatMapCompletable { APIManager.v2Client.postVisitEvent(it) }
        .doOnComplete {
            IxmeroRealm.get().ixmero().use { realm ->
                realm.executeTransaction { it.delete(VisitEvent::class.java) }
            }
        }
        .doOnError {
            IxmeroRealm.get().ixmero().use { realm ->
                realm.executeTransaction {
                    it.copyToRealm(occuredVisitEventDto.toRealmObject() as RealmModel)
                }
            }
        }
        .subscribe({}, {})

}
