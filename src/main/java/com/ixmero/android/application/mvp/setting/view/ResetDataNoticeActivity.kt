/*
 * Shows a data-reset notice whose reset button is enabled only while all five confirmation boxes
 * are checked. Confirming in a yes/no dialog calls onReset, which runs a sync with
 * ConflictParam.None, then a server resetData call, then DataResetError.execute on a Realm
 * instance, and finishes the screen on success. The isInReset flag stops a second reset from
 * starting while one is running, and each failure type is mapped to a toast or a sync dialog.
 */
package com.ixmero.android.application.mvp.setting.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.RetrofitException
import com.ixmero.android.application.server.error.BaseError
import com.ixmero.android.application.server.error.DataResetError
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.SyncError
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import org.jetbrains.anko.onCheckedChange
import org.jetbrains.anko.onClick

class ResetDataNoticeActivity : BaseActivity() {

  private fun actionbarInit() {
    findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(resources.getColor(R.color.color4a4a4a))
    findViewById<Toolbar>(R.id.toolbar).navigationIcon = resources.getDrawable(R.drawable.ic_plan_cancel)
    findViewById<Toolbar>(R.id.toolbar).setTitle(resources.getString(R.string.label_data_backup_check_list))
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    // Home-as-up makes the cancel navigation icon arrive as a home item in onOptionsItemSelected.
    supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
  }

  private fun buildtDataInitDescription2Text() {
    val partDataInitDescription2Text1 = getString(R.string.message_data_init_description2)
    val partDataInitDescription2Text2 = getString(R.string.message_data_init_description2_caption)
    val textViewDataInitDescription2: TextView = findViewById(R.id.textView_dataInitDescription2)
    val spannable = SpannableStringBuilder(partDataInitDescription2Text1 + partDataInitDescription2Text2)
    // Only the caption part is coloured: if the first text has 10 characters and the caption 5,
    // the span covers indices 10 to 15.
    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.color9e9e9e)), partDataInitDescription2Text1.length, partDataInitDescription2Text1.length + partDataInitDescription2Text2.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    textViewDataInitDescription2.text = spannable
  }

  private fun checkEnableButton() {
    val buttonDataReset: Button = findViewById(R.id.button_dataReset)
    // Re-evaluated on every checkbox change, so unchecking any one box disables the button again.
    val isEnabled = findViewById<CheckBox>(R.id.checkBox1).isChecked &&
        findViewById<CheckBox>(R.id.checkBox2).isChecked &&
        findViewById<CheckBox>(R.id.checkBox3).isChecked &&
        findViewById<CheckBox>(R.id.checkBox4).isChecked &&
        findViewById<CheckBox>(R.id.checkBox5).isChecked
    buttonDataReset.isEnabled = isEnabled
  }

  internal fun onReset() {
    // A second confirmation while a reset runs is ignored; both the success and the error handler
    // clear the flag.
    if (!isInReset) {
      isInReset = true
      // andThen subscribes the next step only when the previous one completes, so resetData runs
      // only after the sync succeeds, and a sync conflict stops the chain before any server reset.
      Completable.fromCallable { loadingDialog.show() }
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(Schedulers.io())
          .andThen(CompletableSource { emitter ->
            APIManager.getV2Client()
                .sync(ConflictParam.None)
                .subscribeWith(emitter)
          })
          .subscribeOn(Schedulers.io())
          .andThen(CompletableSource { emitter ->
            APIManager.getV2Client()
                .resetData()
                .subscribeWith(emitter)
          })
          .doOnComplete({
            // Runs on the io thread after resetData completes, before switching to the main
            // thread; use closes the realm even if execute throws, and such a throw reaches the
            // error handler instead of finish.
            IxmeroRealm.get().ixmero().use { realm ->
              DataResetError.execute(realm, applicationContext)
            }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            // On success the loading dialog is dismissed and the screen closes.
            isInReset = false
            loadingDialog.dismiss()
            finish()
          }) { throwable ->
            isInReset = false
            // Branches are tested in order, so a BaseError shows its own text before any other
            // branch is considered; ConnectException and NetworkException share the network
            // message.
            when (throwable) {
              is BaseError -> {
                toaster.show(throwable.getErrorText())
              }
              is SyncError.Conflict -> {
                // A conflict from the sync step opens the sync dialog with the device that last
                // synced.
                showSyncDialog(throwable.lastSyncDevice)
              }
              is RetrofitException.NetworkException, is ConnectException -> {
                toaster.show(R.string.message_connect_network)
              }
              else -> {
                toaster.show(R.string.message_unexpected_error_has_occurred)
              }
            }
            // The loading dialog is dismissed after the message, and the screen stays open so the
            // user can retry.
            loadingDialog.dismiss()
          }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_reset_data_notice)
    val buttonDataReset: Button = findViewById(R.id.button_dataReset)
    // Starts disabled because no confirmation box is checked yet.
    buttonDataReset.isEnabled = false
    setPaddingTopStatusBar(findViewById<RelativeLayout>(R.id.root))
    setPaddingToNavigation(findViewById<RelativeLayout>(R.id.root))
    actionbarInit()
    buildtDataInitDescription2Text()

    findViewById<CheckBox>(R.id.checkBox1).onCheckedChange { checkBox, isChecked ->
      checkEnableButton()
    }
    findViewById<CheckBox>(R.id.checkBox2).onCheckedChange { checkBox, isChecked ->
      checkEnableButton()
    }
    findViewById<CheckBox>(R.id.checkBox3).onCheckedChange { checkBox, isChecked ->
      checkEnableButton()
    }
    findViewById<CheckBox>(R.id.checkBox4).onCheckedChange { checkBox, isChecked ->
      checkEnableButton()
    }
    findViewById<CheckBox>(R.id.checkBox5).onCheckedChange { checkBox, isChecked ->
      checkEnableButton()
    }
    // Only the yes button calls onReset; no just closes the dialog.
    findViewById<Button>(R.id.button_dataReset).onClick {
      AlertDialog.Builder(this@ResetDataNoticeActivity)
          .setPositiveButton(R.string.label_yes) { _, _ -> onReset() }
          .setNegativeButton(R.string.label_no, null)
          .setMessage(R.string.message_sure_data_reset).show()
    }
  }

  override fun onOptionsItemSelected(menuItem: MenuItem?): Boolean {
    // Either the framework's home id or the platform's home id counts as back navigation.
    if (menuItem?.itemId == com.ixnovik.framework.R.id.home || menuItem?.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(menuItem)
  }

  /**
   * Set and cleared on the main thread, from the dialog click and the main-thread subscribe
   * handlers.
   */
  var isInReset: Boolean = false
}
