/*
 * Implements AbilityUtils by always reporting anonymous abilities as granted.
 */
package mlb.atbat.util

class DeviceAbilityUtils : AbilityUtils {
    override val areAnonymousAbilitiesGranted: Boolean
        get() = true
}
