/*
 * Sealed root of the navigation events, so a when expression over them can be exhaustive.
 */
package mlb.atbat.event

sealed class NavigationEvent
