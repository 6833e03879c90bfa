/*
 * Base for analytics events that also carry a Long timing value.
 */
package mlb.atbat.domain.model.analytics

abstract class PerformanceAnalyticsEvent : AnalyticsEvent() {
    abstract val timing: Long
}
