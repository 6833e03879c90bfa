/*
 * Turns a Uri back into a string with its whole query removed, so "path?x=1" becomes "path".
 */
package mlb.atbat.util

import android.net.Uri

fun Uri.stringWithoutQuery(): String = buildUpon().clearQuery().toString()
