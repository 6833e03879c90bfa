package mlb.atbat.domain.model.analytics

/**
 * Hierarchical analytics state
 *
 * The root AnalyticsContext has no pageNames but has the platform name and extra context data for that platform
 *
 * This serves as the base for all other AnalyticsContexts further down the tree. Those contexts have the parent platformName and parent contextData merged with them
 */
open class AnalyticsContext(
    val platformName: String,
    val orderedPageNames: List<String>,
    // Defaults to the first page name as "s.channel", or no data when there are no page names
    open val contextData: Map<String, String> = orderedPageNames.firstOrNull()?.let { mapOf("s.channel" to it) } ?: emptyMap()
) {

    /**
     * All context navigation names, flattened for reporting
     */
    internal open val contextNames: List<String> = listOf(platformName) + orderedPageNames

    companion object {

        /**
         * Spawn the child [AnalyticsContext] from this parent [AnalyticsContext]
         *
         * By default, the child [AnalyticsContext] context equals the parent [AnalyticsContext] context. Custom context data can be supplied optionally.
         */
        fun fromContext(
            context: AnalyticsContext,
            orderedPageNames: List<String>,
            contextData: Map<String, String> = emptyMap()
        ): AnalyticsContext {

            // The channel comes from the parent's first page name, not the child's. A child of a
            // root context with no page names gets no "s.channel" from this step.
            val contextDataWithChannel = buildContextDataWithChannel(context.orderedPageNames.firstOrNull(), contextData)

            // Page names append after the parent's, and the child's data overrides the parent's on
            // duplicate keys. For example, parent ["Home"] plus child ["Scores"] gives ["Home",
            // "Scores"] with "s.channel" = "Home".
            return AnalyticsContext(
                platformName = context.platformName,
                orderedPageNames = context.orderedPageNames + orderedPageNames,
                contextData = context.contextData + contextDataWithChannel
            )
        }

        /**
         * Add "s.channel" value to the context data map
         */
        private fun buildContextDataWithChannel(
            channel: String?,
            appendedData: Map<String, String>
        ) =
            if (!channel.isNullOrEmpty()) {
                // The right-hand map wins, so this replaces any "s.channel" the caller supplied.
                appendedData + mapOf("s.channel" to channel)
            } else {
                appendedData
            }
    }
}
