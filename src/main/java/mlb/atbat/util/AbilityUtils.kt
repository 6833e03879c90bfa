/*
 * Lets callers ask whether anonymous abilities are currently granted.
 */
package mlb.atbat.util

interface AbilityUtils {
  val areAnonymousAbilitiesGranted: Boolean
}
