/*
 * Shows a login-error alert with a Cancel button and a Subscribe button. Cancel just closes the
 * dialog. Subscribe calls back into the parent fragment or the host activity, whichever implements
 * the listener. That listener is looked up only when the button is clicked, so the dialog still
 * opens when neither implements it, and the click then throws.
 */
package com.dalrira.milb.ui.epg

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalrira.milb.R

class LoginErrorDialogFragment : DialogFragment() {

    interface OnSubscriberButtonClickListener {
        fun onSubscribeButtonClicked()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return validateStateAndOpenDialog()
    }

    private fun findSubscriberButtonClickListener(): OnSubscriberButtonClickListener {
        // The parent fragment is checked first, so it wins when both it and the activity implement
        // the listener.
        val listeningParent = when {
            (parentFragment is OnSubscriberButtonClickListener) ->
                parentFragment as OnSubscriberButtonClickListener
            (activity is OnSubscriberButtonClickListener) ->
                activity as OnSubscriberButtonClickListener
            else -> null
        } ?: throw IllegalStateException("Fragment Parent must implement OnSubscriberButtonClickListener")
        return listeningParent
    }

    private fun validateStateAndOpenDialog(): Dialog {
        // Throws when the fragment is not attached to an activity, because the builder needs that
        // activity as its context.
        return activity?.let {

            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.login_error_shown_to_user).setPositiveButton(
                    R.string.cancel,
                    null).setNegativeButton(R.string.subscribe, DialogInterface.OnClickListener { dialog, _ ->
                findSubscriberButtonClickListener().onSubscribeButtonClicked()
            })

            val dialog = builder.create()
            dialog
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
