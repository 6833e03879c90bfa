package mlb.atbat.domain.model.analytics

/**
 * This is the starting point for the [AnalyticsContext] hierarchy
 *
 * Contains the platform name + any other context data that should be displayed
 * under every event
 */
class AnalyticsRootContext(
    platformName: String,
    contextData: Map<String, String>
) : AnalyticsContext(
    platformName = platformName,
    orderedPageNames = emptyList(),
    contextData = contextData
)
