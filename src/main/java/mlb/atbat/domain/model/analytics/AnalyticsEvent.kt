package mlb.atbat.domain.model.analytics

/**
 * Analytics event layers context data + event data onto an [AnalyticsContext] tree
 */
abstract class AnalyticsEvent {

    /**
     * The [AnalyticsContext] for this event. The [eventData] property will be merged onto the context data map
     */
    abstract val analyticsContext: AnalyticsContext

    /**
     * The list of event names
     */
    abstract val orderedEventNames: List<String>

    /**
     * Map [String] data specific to this event. This map will be added ontop of the context data
     */
    abstract val eventData: Map<String, String>

    /**
     * The event action, this is a list of all non-empty contextNames concatenated with eventNames joined by [ANALYTICS_EVENT_SEPARATOR]
     */
    val action: String
        get() = (analyticsContext.contextNames + orderedEventNames)
            .filter { it.isNotEmpty() }.joinToString(separator = ANALYTICS_EVENT_SEPARATOR)

    /**
     * The event data, this is a union of [globalDataMap] , context data and [eventData]
     */
    val data: Map<String, String>
        get() = globalDataMap + (analyticsContext.contextData + eventData)

    /**
     * Global data
     */
    var globalDataMap: Map<String, String> = emptyMap()

}

/**
 * Empty names are dropped before joining, so platform "Android", pages ["Home"] and events ["Tap"]
 * give "Android : Home : Tap". In data, event data overrides context data, which overrides global
 * data.
 */
const val ANALYTICS_EVENT_SEPARATOR = " : "
