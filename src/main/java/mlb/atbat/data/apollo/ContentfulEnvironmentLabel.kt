/*
 * Environment labels, each with its raw string. PROD's raw value is PRODUCTION, and the others
 * match their own names.
 */
package mlb.atbat.data.apollo

enum class ContentfulEnvironmentLabel(val rawValue: String) {
    PROD("PRODUCTION"),
    MASTER("MASTER"),
    BETA("BETA"),
    QA("QA"),
    DEV("DEV")
}
