/*
 * Lists the external services an ExternalLink can refer to.
 */
package mlb.atbat.domain.model

enum class ExternalType {
    YOUTUBE,
    APPLE,
    PEACOCK
}
