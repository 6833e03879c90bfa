// Stand-in for the Google Mobile Ads SDK: the error given when an ad does not load.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    override fun toString(): String = "LoadAdError($code, $message)"
}
