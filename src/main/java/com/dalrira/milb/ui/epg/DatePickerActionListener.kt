/*
 * Receives each button click of the date picker dialog, with the button's id.
 */
package com.dalrira.milb.ui.epg

import android.content.DialogInterface

interface DatePickerActionListener {
    fun onDialogButtonClick(dialog: DialogInterface, which: Int)
}
