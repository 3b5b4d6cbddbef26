/*
 * Fetches one manager profile from the server and fills the screen from it. afterViews starts the
 * request behind a blocking loading dialog. On success it fills the title, image, name,
 * description and tags; on failure it logs the error, shows a toast and closes the screen. The
 * subscription is kept so that onDestroy can cancel it.
 */
package com.ixmero.android.application.mvp.group.feed.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.setImage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A study-mate manager's profile: image, name, description and tags, read from the server.
 * Started with the manager's id in the "managerId" extra.
 */
class ManagerWallActivity : BaseActivity() {

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_wall)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadingDialog.show()
        // -1 is sent when the managerId extra is missing. The request runs on the io scheduler and
        // its results arrive on the main thread, where the views can be updated.
        disposable = APIManager.v2Client.getManagerProfile(intent.getLongExtra("managerId", -1L))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ manager ->
                    loadingDialog.dismiss()
                    supportActionBar?.title = manager.name
                    findViewById<ImageView>(R.id.imageView_profile).setImage(manager.profileImage, R.drawable.ic_default_profile, true)
                    findViewById<TextView>(R.id.textView_name).text = manager.name
                    findViewById<TextView>(R.id.textView_description).text = manager.description
                    // Tags become hashtags joined by spaces: ["a", "b"] gives "#a #b", and an
                    // empty list gives empty text.
                    findViewById<TextView>(R.id.textView_tags).text = manager.tagNames.joinToString(" ") { "#$it" }
                }, {
                    loadingDialog.dismiss()
                    fabric.logException(it)
                    // A network failure gets the connect message; any other error gets the generic
                    // one.
                    toaster.show(if (it is RetrofitException.NetworkException) R.string.message_connect_network else R.string.message_unexpected_error_has_occurred)
                    finish()
                })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Disposing stops a late response from touching the views of a destroyed screen.
        disposable?.dispose()
        super.onDestroy()
    }
}
