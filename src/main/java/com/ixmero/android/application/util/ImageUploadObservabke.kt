/*
 * Uploads images through the S3 wrapper, either as RxJava Singles or by retrying upload records
 * queued in a Realm file queue on a background thread.
 */
package com.ixmero.android.application.util

import android.content.Context
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.aws.s3.Bucket
import com.ixmero.android.application.aws.s3.Key
import com.ixmero.android.application.aws.s3.S3
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.database.realm.entity.filequeue.Element
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import org.jetbrains.anko.doAsync

/**
 * Uploads run one by one on the subscribing thread. Failures pass the filter, so the Single emits
 * true only when no upload returned false; an empty list gives true.
 */
fun uploadImageObservable(images: MutableList<String>): Single<Boolean> =
        Observable.fromIterable(images).map {
            S3.getInstance(applicationContext).upload(it)
        }.filter { result -> result == false }.isEmpty

/**
 * Uploads a single image when subscribed and emits the upload's boolean result.
 */
fun uploadImageSingle(image: String): Single<Boolean> = Single.fromCallable {
    S3.getInstance(applicationContext).upload(image)
}


/**
 * The queue Realm is closed by use. An element is deleted only after its upload succeeds, so
 * failed ones stay queued for the next call.
 */
fun uploadRemainedImages(context: Context) {
    context.doAsync {
        IxmeroRealm.get().fileQueue().use { realm ->
            realm.where(Element::class.java)?.findAll()?.run {
                if (isNotEmpty()) {
                    val s3 = S3.getInstance(context)
                    for (element in this) {
                        if (s3.upload(Bucket.parse(element.bucket), Key.parse(element.key), File(element.localFilePath), element.fileName, element.isOverwrite)) {
                            realm.executeTransaction {
                                element.deleteFromRealm()
                            }
                        }
                    }
                }
            }
        }
    }
}
