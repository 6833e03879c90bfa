/*
 * Declares a single check for whether Chromecast is supported.
 */
package mlb.atbat.util

interface ChromeCastUtils {
    fun isChromeCastSupported(): Boolean
}
