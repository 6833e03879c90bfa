package mlb.atbat.domain.model.analytics

/**
 * An [AnalyticsContext] implementation for Video analytics.
 * @param pageNames the list of page names used in this video context, appended to the root context names.
 * @param parentPageName the page name treated as the parent context for all the subcontexts.
 * @param transactionId an optional transaction id for this video context.
 * @param mutableContextData a map of key value pairs added to the root context data.
 * @param rootContext the [AnalyticsRootContext] whose names and data this context extends.
 */
class VideoAnalyticsContext(
    private val rootContext: AnalyticsRootContext,
    var pageNames: List<String>,
    val parentPageName: String? = null,
    val mutableContextData: MutableMap<String,String> = mutableMapOf(),
    val transactionId: String? = null,
): AnalyticsContext(rootContext.platformName, pageNames, emptyMap()) {

    /**
     * This is read fresh each time, so reassigning pageNames shows up on the next read. Root names
     * always come before page names.
     */
    override val contextNames: List<String>
        get() = rootContext.contextNames + pageNames

    /**
     * With Map plus, a key present in both maps takes its value from mutableContextData. Later
     * changes to either map appear on the next read.
     */
    override val contextData: Map<String, String>
        get() = rootContext.contextData + mutableContextData
}
