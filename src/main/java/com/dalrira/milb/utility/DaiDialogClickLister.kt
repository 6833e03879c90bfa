/*
 * Callback for a positive dialog choice, given the live flag and gamePk.
 */
package com.dalrira.milb.utility

interface DaiDialogClickLister {
    fun onPositive( isLive: Boolean, gamePk: String)
}
