/*
 * Installs Play feature modules on demand through the split-install API and reports the outcome to
 * a listener. installModule returns at once when the module is already present. Otherwise it
 * optionally shows a blocking progress dialog, registers a state listener and starts the install
 * request. The state listener acts only on the session id returned by startInstall. Each finishing
 * path unregisters that listener, dismisses the dialog and then calls onComplete or onError.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log

/**
 * Installs the on-demand feature modules (Scanner, videocard, Whiteboard) through Play's
 * split-install service and tells whether one is installed.
 */
class DynamicModuleManager(private val context: Context) {

    interface ModuleInstallationListener {
        fun onComplete()

        fun onError(msg: String)
    }

    private val splitInstallManager: SplitInstallManager = SplitInstallManagerFactory.create(context)

    fun isModuleInstalled(moduleName: String): Boolean {
        return splitInstallManager.installedModules.contains(moduleName)
    }

    /**
     * Requests the module; the listener hears once it is installed or the request failed. With
     * [showProgress] a progress dialog stays up while the module downloads.
     */
    @JvmOverloads
    fun installModule(moduleName: String, listener: ModuleInstallationListener, showProgress: Boolean = true) {
        if (isModuleInstalled(moduleName)) {
            listener.onComplete()
            return
        }
        // A dialog needs an Activity that is not finishing. For any other context, or with
        // showProgress false, the install runs without visible progress.
        val progressDialog = if (showProgress && context is Activity && !context.isFinishing) {
            @Suppress("DEPRECATION")
            ProgressDialog(context).apply {
                setMessage(context.getString(R.string.please_wait))
                setCancelable(false)
                show()
            }
        } else null
        // The success callback of startInstall fills this in. State updates whose session id
        // differs are ignored, so another module's install cannot end this request.
        var sessionId = 0
        // Declared lateinit so the lambda can refer to itself when it unregisters.
        lateinit var stateListener: SplitInstallStateUpdatedListener
        stateListener = SplitInstallStateUpdatedListener { state ->
            if (state.sessionId() != sessionId) return@SplitInstallStateUpdatedListener
            // Other statuses, such as downloading or installing, do nothing, and the dialog stays
            // up.
            when (state.status()) {
                SplitInstallSessionStatus.INSTALLED -> {
                    splitInstallManager.unregisterListener(stateListener)
                    progressDialog?.dismiss()
                    listener.onComplete()
                }
                SplitInstallSessionStatus.FAILED, SplitInstallSessionStatus.CANCELED -> {
                    splitInstallManager.unregisterListener(stateListener)
                    progressDialog?.dismiss()
                    listener.onError(context.getString(R.string.something_wrong))
                }
            }
        }
        splitInstallManager.registerListener(stateListener)
        val request = SplitInstallRequest.newBuilder().addModule(moduleName).build()
        splitInstallManager.startInstall(request)
            .addOnSuccessListener { id -> sessionId = id }
            .addOnFailureListener { e ->
                Log.logException(e)
                // A request the service rejects never produces session updates, so cleanup and the
                // error report happen here instead. The exception's message is used when it has
                // one.
                splitInstallManager.unregisterListener(stateListener)
                progressDialog?.dismiss()
                listener.onError(e.message ?: context.getString(R.string.something_wrong))
            }
    }
}
