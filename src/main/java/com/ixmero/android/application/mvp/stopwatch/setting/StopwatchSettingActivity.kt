/*
 * Backs the stopwatch settings screen, binding its items and switches to GlobalPrefs_ and
 * LockPrefs_ values for the background image, screen dim, flip-lock extras and two lock modes. The
 * lock mode is one LockPrefs_ value, useLockScreen: 1 means user lock, 2 means flip lock and 0
 * means neither. Three in-memory flags mirror the switches so that setStopwatchScreenDim,
 * setStopwatchUserLock and setStopwatchUserFlipLock can switch each other off. Turning on user
 * lock walks a permission chain of overlay, accessibility and notification policy, where each
 * missing step opens a dialog that leads to system settings and onActivityResult resumes the
 * chain. Camera access for the flash option goes through the generated
 * StopwatchSettingActivityPermissionsDispatcher.
 */
package com.ixmero.android.application.mvp.stopwatch.setting

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog

import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.setting.helper.AllowAppsDialog
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.android.application.show
import com.ixmero.android.application.util.SettingsUtil
import com.ixmero.application.mvc.controller.activity.image.ImagePickerDialogFragment

import kotlinx.android.synthetic.main.activity_stopwatwatch_setting.*

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class StopwatchSettingActivity : BaseActivity(){
    /**
     * In-memory copies of the three switch states. The setters compare against them to skip repeat
     * calls and to know which other mode to switch off.
     */
    private var isStopwatchScreenDim: Boolean = false
    private var isStopwatchUserLock: Boolean = false
    private var isStopwatchUserFlipLock: Boolean = false
    /**
     * Each preference wrapper is built on first use, once the activity exists, and then reused for
     * the activity's lifetime.
     */
    private val globalPrefs: GlobalPrefs_ by lazy {
        GlobalPrefs_(this)
    }

    private val lockPrefs: LockPrefs_ by lazy {
        LockPrefs_(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stopwatwatch_setting)

        setPaddingTopStatusBar(root)

        toolbar.title = getString(R.string.label_envirement_setting)
        toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_group_cancel_g)
        toolbar.setTitleTextColor(resources.getColor(R.color.color4a4a4a))

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setDisplayShowHomeEnabled(true)

        settingItem_stopWatchBackgroundImage.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // existImage is false when the stored path is null or empty, and true otherwise.
                val existImage: Boolean = globalPrefs.stopwatchBackgroundImage().get().isNullOrEmpty().not()
                showPicturePickDialogForStopWatchBackgrondImage(existImage)
            }
        })

        settingItem_stopwatchAllows.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AllowAppsDialog().show(supportFragmentManager, "")
            }
        })

        // These two switches go through the setters, which also write useLockScreen, rather than
        // writing a preference directly.
        settingItem_stopWatchFlipLock.setCheckedListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setStopwatchUserFlipLock(isChecked)
            }
        })

        settingItem_stopWatchLock.setCheckedListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setStopwatchUserLock(isChecked)
            }
        })

        settingItem_stopWatchDisplay.setSwitch(lockPrefs.isStopwatchScreenDim().get())
        settingItem_stopWatchDisplay.setCheckedListener(object : CompoundButton.OnCheckedChangeListener{
            // The preference is written first and then read back, so the setter sees the stored
            // value. Turning dim on also turns flip lock off.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                lockPrefs.isStopwatchScreenDim().put(isChecked)
                setStopwatchScreenDim(lockPrefs.isStopwatchScreenDim().get())
            }
        })

        settingItem_flipLockWithVibrate.setSwitch(lockPrefs.isFlipLockWithVibrate().get())
        settingItem_flipLockWithVibrate.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                lockPrefs.isFlipLockWithVibrate().put(isChecked)
            }
        })

        settingItem_flipLockWithFlash.setSwitch(lockPrefs.isFlipLockWithFlash().get())
        settingItem_flipLockWithFlash.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            // The preference is set to true before the camera check. The dispatcher calls
            // checkCameraPermission when access is granted and deniedCameraPermission on
            // never-ask-again, which sets it back to false.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                lockPrefs.isFlipLockWithFlash().put(isChecked)
                if (isChecked)
                    StopwatchSettingActivityPermissionsDispatcher.checkCameraPermissionWithCheck(this@StopwatchSettingActivity)
            }
        })

        // The restore order is dim, then user lock, then flip lock. Restoring useLockScreen 1
        // reruns the whole permission chain, so a missing permission shows its dialog when the
        // screen opens. Restoring 2 switches the dim item back off through
        // setStopwatchUserFlipLock.
        setStopwatchScreenDim(lockPrefs.isStopwatchScreenDim().get())

        setStopwatchUserLock(lockPrefs.useLockScreen().get() == 1)
        setStopwatchUserFlipLock(lockPrefs.useLockScreen().get() == 2)

    }

    /**
     * Opens the picker for one image cropped to 16:9. The setting event is logged every time the
     * picker is shown, whether or not an image is then picked.
     */
    fun showPicturePickDialogForStopWatchBackgrondImage(existImage: Boolean) {
        ImagePickerDialogFragment.newInstance()
                .setExistImage(existImage)
                .setMaxImageCount(1)
                .setCropEnable(true)
                .setAspect(16f, 9f)
                .setCropTwoWay(true)
                .showDialog(getSupportFragmentManager(), object : ImagePickerDialogFragment.OnImagePickedListener{
                    override fun onDeleteImage() {
                        this@StopwatchSettingActivity.onDeleteStopwatchBackgroundImage()
                    }
                    override fun onImagePicked(images: ArrayList<String>) {
                        this@StopwatchSettingActivity.onFickStopWatchBackgroundImage(images)
                    }
                })
        eventTracker.event(R.string.event_setting_set_stopwatch_picture)
    }

    /**
     * Both the main path and the portrait path are removed, so neither survives a delete.
     */
    fun onDeleteStopwatchBackgroundImage() {
        globalPrefs.stopwatchBackgroundImage().remove()
        globalPrefs.stopwatchBackgroundImagePortrait().remove()
    }

    /**
     * The first path goes to the main key. A second path, only when exactly two arrive, goes to
     * the portrait key. With one path the portrait key keeps its earlier value, and an empty list
     * changes nothing.
     */
    fun onFickStopWatchBackgroundImage(imageUrl: ArrayList<String>) {
        if (!imageUrl.isEmpty()) {
            globalPrefs.stopwatchBackgroundImage().put(imageUrl[0])
            if (imageUrl.size == 2) {
                //사색각용.
                globalPrefs.stopwatchBackgroundImagePortrait().put(imageUrl[1] ?: "")
            }
        }
    }

    /**
     * The home arrow closes the screen through onBackPressed, but the method still returns
     * whatever the superclass returns.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.let {
            val itemId = it.itemId;
            // toolbar home item
            if(itemId == android.R.id.home) onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when the value is unchanged. Turning dim on forces flip lock off, because the
     * two are kept exclusive. It never writes the dim preference itself; the switch listener does
     * that.
     */
    private fun setStopwatchScreenDim(stopwatchScreenDim: Boolean) {
        if (isStopwatchScreenDim == stopwatchScreenDim) return
        isStopwatchScreenDim = stopwatchScreenDim
        settingItem_stopWatchDisplay.setSwitch(isStopwatchScreenDim)
        if (stopwatchScreenDim && isStopwatchUserFlipLock) setStopwatchUserFlipLock(false)
    }
    /**
     * Updates the flag and the switch, logs the event, then either starts the permission chain or
     * writes useLockScreen 0. Enabling does not write 1 here; that happens only in endLockSetting
     * once every permission is in place.
     */
    private fun setStopwatchUserLock(stopwatchUserLock: Boolean) {
        if (isStopwatchUserLock == stopwatchUserLock) return
        isStopwatchUserLock = stopwatchUserLock

        settingItem_stopWatchLock.setSwitch(isStopwatchUserLock)

        eventTracker.event(R.string.event_setting_set_lock_mode)
        if (this.isStopwatchUserLock) {
            onEnableStopwatchLock()
        } else {
            onDisableLock()
        }
    }
    /**
     * The vibrate and flash items are shown or hidden first. Turning flip lock on needs a
     * proximity sensor: without one, a message is shown and the method returns before the flag and
     * switch change. If the SensorManager cast yields null, the sensor check is skipped.
     */
    private fun setStopwatchUserFlipLock(stopwatchUserFlipLock: Boolean) {
        if (isStopwatchUserFlipLock == stopwatchUserFlipLock) return

        settingItem_flipLockWithVibrate.show(stopwatchUserFlipLock)
        settingItem_flipLockWithFlash.show(stopwatchUserFlipLock)

        if (stopwatchUserFlipLock) {
            val manager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            if (manager != null) {
                if (manager.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null) {
                    toaster.show(R.string.message_unspportDeviceToFlipLock)
                    return
                }
            }
            // User lock must be turned off before 2 is written, because its off path writes 0 to
            // the same preference.
            if (isStopwatchUserLock) setStopwatchUserLock(false)
            if (isStopwatchScreenDim) setStopwatchScreenDim(false)
            lockPrefs.useLockScreen().put(2)
            toaster.show(R.string.message_flip_lock_setting)
        } else {
            lockPrefs.useLockScreen().put(0)
        }
        // The flag is stored last, so the early return above leaves it unchanged.
        isStopwatchUserFlipLock = stopwatchUserFlipLock
        settingItem_stopWatchFlipLock.setSwitch(isStopwatchUserFlipLock)
    }
    /**
     * In each permission dialog, the positive button opens the matching system settings page.
     * Cancelling the dialog resets the user-lock switch and leaves useLockScreen untouched.
     */
    private fun showAccesibilityPermissionDialog(){
        AlertDialog.Builder(this)
            .setPositiveButton(R.string.label_accept_setting, object : DialogInterface.OnClickListener{
            override fun onClick(dialog: DialogInterface?, which: Int) {
                SettingsUtil.startSettingsForAccessibility(this@StopwatchSettingActivity)
                dialog?.dismiss()
            }
        }).setMessage(R.string.message_accesibility_description).setOnCancelListener { cancelUserLock() }.create().show()
    }
    private fun showOverlayPermissionDialog(){
        AlertDialog.Builder(this)
            .setPositiveButton(R.string.label_accept_setting, object : DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface?, i: Int) {
                    SettingsUtil.startSettingsForOverlay(this@StopwatchSettingActivity)
                    di?.dismiss()
                }
            }).setMessage(R.string.message_overlay_description).setOnCancelListener { cancelUserLock() }.create().show()
    }

    /**
     * The flag is cleared before the switch. So if the switch change reaches setStopwatchUserLock,
     * that call returns at once and onDisableLock is not called, and no preference is written
     * here.
     */
    private fun cancelUserLock() {
        isStopwatchUserLock = false
        settingItem_stopWatchLock.setSwitch(false)
    }

    /**
     * Used when the user comes back from a settings page without granting the permission. It
     * cancels user lock and shows an explanation.
     */
    private fun userHaveNoIntention(){
        cancelUserLock()
        AlertDialog.Builder(this)
            .setMessage(R.string.message_user_have_no_intention)
            .setCancelable(true)
            .create().show()
    }

    fun onDisableLock() {
        lockPrefs.useLockScreen().put(0);
    }
    /**
     * Starts the chain of overlay, then accessibility, then notification policy, then
     * endLockSetting. Each check either moves on to the next step or shows the dialog for the
     * missing permission.
     */
    fun onEnableStopwatchLock() {
        if(SettingsUtil.canDrawOverlays(this)){
            checkAccesibilityPermission()
        } else {
            showOverlayPermissionDialog()
        }
    }

    fun checkAccesibilityPermission(){
        if(SettingsUtil.isEnabledAccessibilityService(this)){
            checkAccesibilityNotificationPolicyPermission()
        } else {
            showAccesibilityPermissionDialog()
        }
    }

    fun showAccesibilityNotificationPolicyPermissionDialog(){
        AlertDialog.Builder(this)
            .setPositiveButton(R.string.label_accept_setting, object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    SettingsUtil.startSettingsForNotificationPolicy(this@StopwatchSettingActivity)
                    dialog?.dismiss()
                }
            }).setMessage(R.string.message_notification_policy_description).setOnCancelListener { cancelUserLock() }.create().show()
    }

    fun checkAccesibilityNotificationPolicyPermission(){
        if(SettingsUtil.canNotificationPolicy(this)){
            endLockSetting()
        }else{
            showAccesibilityNotificationPolicyPermissionDialog()
        }
    }
    /**
     * Flip lock is turned off first because its off path writes 0. Writing 1 afterwards leaves
     * user lock as the stored mode.
     */
    fun endLockSetting(){
        setStopwatchUserFlipLock(false)
        lockPrefs.useLockScreen().put(1)
        toaster.show(R.string.message_settingTolock)
    }

    /**
     * Resumes the chain after a settings page. A granted permission moves on to the next check,
     * while anything else cancels user lock through userHaveNoIntention. Other request codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // returned from overlay permission settings
            4369 -> {
                if(SettingsUtil.canDrawOverlays(this))
                    checkAccesibilityPermission()
                else
                    userHaveNoIntention()

            }
            // returned from accessibility settings
            8738 -> {
                if(SettingsUtil.isEnabledAccessibilityService(this))
                    checkAccesibilityNotificationPolicyPermission()
                else
                    userHaveNoIntention()
            }
            // returned from notification policy settings
            13107 -> {
                if(SettingsUtil.canNotificationPolicy(this))
                    endLockSetting()
                else
                    userHaveNoIntention()
            }
        }
    }

    /**
     * Forwarding to the generated dispatcher is what lets the annotated camera methods below run
     * after the system permission dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        StopwatchSettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun checkCameraPermission(){
        lockPrefs.isFlipLockWithFlash().put(true)
        settingItem_flipLockWithFlash.setSwitch(true)
    }

    /**
     * Its button asks for camera access again through the dispatcher. Nothing is set to handle a
     * cancel.
     */
    fun showNeedCameraPermissionDialog(){
        AlertDialog.Builder(this)
            .setPositiveButton(R.string.label_accept_setting, object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    StopwatchSettingActivityPermissionsDispatcher.checkCameraPermissionWithCheck(this@StopwatchSettingActivity)
                }
            }).setMessage(R.string.message_camera_description).create().show()
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun deniedCameraPermission(){
        lockPrefs.isFlipLockWithFlash().put(false)
        settingItem_flipLockWithFlash.setSwitch(false)
        showNeedCameraPermissionDialog()
    }


}
