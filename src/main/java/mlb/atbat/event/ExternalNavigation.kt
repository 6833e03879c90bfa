/*
 * A NavigationEvent subtype carrying a url string for external navigation.
 */
package mlb.atbat.event

class ExternalNavigation(val url: String) : NavigationEvent()
