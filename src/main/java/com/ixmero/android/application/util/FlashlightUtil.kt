/*
 * Blinks the camera flash through the legacy Camera API. The code keeps a single shared camera and
 * always works in the same order: open it, switch to torch mode and start a preview on an
 * off-screen SurfaceTexture, then, after a delay, turn the flash off and release the camera. Every
 * step does nothing when the device reports no camera or no flash.
 */
package com.ixmero.android.application.util

import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Handler
import com.ixmero.application.mvc.controller.IxmeroApplication

object FlashlightUtil {

    /**
     * Created once, on first use, so the preview can target a texture without any view on screen.
     */
    private val surfaceTexture: SurfaceTexture by lazy { SurfaceTexture(1) }
    private var camera: Camera? = null

    private val isHaveCameraFlash: Boolean
        get() = IxmeroApplication.get().applicationContext.run {
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                    && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        }

    private fun openCamera() {
        // Opens only when no camera is held. If opening fails, camera stays null and the later
        // flash calls do nothing.
        if (isHaveCameraFlash && camera == null) camera = try { Camera.open() } catch (e: RuntimeException) { null }
    }

    internal fun releaseCamera() {
        if (isHaveCameraFlash) {
            camera?.release()
            camera = null
        }
    }

    internal fun turnOffFlash() {
        if (isHaveCameraFlash) {
            camera?.run {
                parameters = parameters.apply { flashMode = Camera.Parameters.FLASH_MODE_OFF }
                camera?.stopPreview()
            }
        }
    }

    private fun turnOnFlash() {
        if (isHaveCameraFlash) {
            camera?.run {
                parameters = parameters.apply { flashMode = Camera.Parameters.FLASH_MODE_TORCH }
                camera?.setPreviewTexture(surfaceTexture)
                startPreview()
            }
        }
    }

    fun blinkFlash(delay: Long = 100) {
        openCamera()
        turnOnFlash()
        // Handler() binds to the calling thread's Looper, so blinkFlash must be called on a thread
        // that has one.
        val handler = Handler()
        handler.postDelayed({
            turnOffFlash()
            releaseCamera()
        }, delay)
    }

}
