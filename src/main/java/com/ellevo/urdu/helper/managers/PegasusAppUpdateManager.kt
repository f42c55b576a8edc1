package com.ellevo.urdu.helper.managers

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Forced (immediate) in-app updates over Play's app-update service. Built with its activity before that has a
 * context: the service is reached on first use.
 */
class PegasusAppUpdateManager(private val activity: Activity) {
    var requestCode = 0
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }

    /** Tells whether Play offers an update that can be installed at once, with the update info or the failure. */
    fun checkUpdateAvailability(callback: (Boolean, Any?) -> Unit) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            callback(info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE), info)
        }.addOnFailureListener { callback(false, it) }
    }

    /** Starts Play's update screen; the callback tells whether it started. */
    fun requestUpdate(callback: (Boolean, Any?) -> Unit) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            callback(appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, requestCode), info)
        }.addOnFailureListener { callback(false, it) }
    }

    /** Brings back an update that was started and left unfinished, as Play asks for a forced update. */
    fun checkIfUpdateInstalled() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, requestCode)
            }
        }
    }
}
