/*
 * Wraps the Branch SDK for deep links. initActivitySession stores the activity and starts a Branch
 * session from the activity's intent data, then logs the result. canHandle checks a boolean extra
 * on an intent. handle re-initialises the session only when a force-new-session extra is set.
 * initActivitySession must run first, because handle needs the stored activity.
 */
package com.dalrira.milb.app.activity.deeplink

import android.app.Activity
import android.content.Intent
import com.dalrira.milb.app.logE
import com.dalrira.milb.app.logI
import io.branch.referral.Branch
import timber.log.Timber

class BranchIoHandler {

    private var sessionActivity: Activity? = null

    fun initActivitySession(activity: Activity) {
        sessionActivity = activity

        Branch.sessionBuilder(activity)
            .withCallback { branchUniversalObject, linkProperties, error ->
                if (error != null) {
                    Timber.logE(TAG, "branch init failed. Caused by -" + error.message)
                } else {
                    Timber.logI(TAG, "branch init complete!")
                    // Both the object and the link properties can be null even when there is no
                    // error, so each is checked before logging.
                    if (branchUniversalObject != null) {
                        Timber.logI(TAG, "title ${branchUniversalObject.title}")
                        Timber.logI(TAG, "CanonicalIdentifier ${branchUniversalObject.canonicalIdentifier}")
                        Timber.logI(TAG, "metadata ${branchUniversalObject.contentMetadata.convertToJson()}")
                    }

                    if (linkProperties != null) {
                        Timber.logI(TAG, "Channel ${linkProperties.channel}")
                        Timber.logI(TAG, "control params ${linkProperties.controlParams}")
                    }
                }
            }
            .withData(activity.intent.data)
            .init()
    }

    /**
     * If the extra is missing, this returns false.
     */
    fun canHandle(intent: Intent): Boolean = intent.getBooleanExtra(INTENT_KEY, false)

    fun handle(intent: Intent) {
        // If no session was started there is no activity to rebuild one with, so the intent is
        // ignored.
        if (sessionActivity == null)
            return

        val forceNewSession: Boolean = intent.getBooleanExtra(EXTRA_NEW_SESSION, false)
        if (forceNewSession) {
            Branch.sessionBuilder(sessionActivity!!).withCallback { referringParams, error ->
                if (error != null) {
                    Timber.logE(TAG, error.message!!)
                } else {
                    Timber.logI(TAG, referringParams.toString())
                }
            }.reInit()
        }
    }

    companion object {
        private const val INTENT_KEY = "branch_intent"
        private const val EXTRA_NEW_SESSION = "branch_force_new_session"
        /**
         * This is a getter, so the name is computed on each access rather than stored.
         */
        private val TAG: String
            get() = BranchIoHandler::class.java.simpleName
    }
}
