package mlb.atbat.domain.model

/**
 * Wraps a list of MLBMenuItem entries used as the tab configuration.
 */
data class WatchTabConfig(val tabs: List<MLBMenuItem>)
