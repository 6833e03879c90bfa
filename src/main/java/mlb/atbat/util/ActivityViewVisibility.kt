/*
 * String constants for activity visibility: a key and a package-qualified value.
 */
package mlb.atbat.util

const val ACTIVITY_VISIBILITY_KEY = "activity.visibility"
const val ACTIVITY_VISIBILITY = "mlb.atbat.util.ACTIVITY_VISIBILITY"
