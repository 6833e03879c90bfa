/*
 * Shows a three-button alert dialog built from string resources. The login and register buttons
 * invoke the caller's lambdas, and the neutral button cancels the dialog.
 */
package mlb.atbat.util

import android.content.Context

import androidx.appcompat.app.AlertDialog

import mlb.atbat.base.R

class FgotdDialogBuilder {
    /**
     * The dialog is created and shown in one chain, and no reference to it is kept, so the caller
     * cannot dismiss it afterwards.
     */
    fun show(
        context: Context,
        onLoginClicked: () -> Unit,
        onRegisterClicked: () -> Unit
    ) {
        AlertDialog
            .Builder(context)
            .setTitle(R.string.fgotd_dialog_title)
            .setMessage(context.getString(R.string.fgotd_dialog_message))
            .setPositiveButton(R.string.fgotd_dialog_login) { _, _ ->
                onLoginClicked()
            }
            .setNegativeButton(R.string.fgotd_dialog_register) { _, _ ->
                onRegisterClicked()
            }
            .setNeutralButton(R.string.fgotd_dialog_dismiss) { dialogInterface, _ ->
                dialogInterface.cancel()
            }
            .create()
            .show()
    }
}
