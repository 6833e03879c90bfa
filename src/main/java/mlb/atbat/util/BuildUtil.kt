/*
 * Names the internal build type as a constant shared across the package.
 */
package mlb.atbat.util

const val INTERNAL_BUILD = "internal"
