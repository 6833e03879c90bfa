/*
 * Lists the graph environments, each with the string it carries, and maps each one to a Contentful
 * label.
 */
package mlb.atbat.data.apollo

enum class ApolloEnvironmentLabel(
    val rawValue: String,
) {
    PROD("PRODUCTION"),
    BETA("BETA"),

    QA("QA"),
    MASTER("MASTER"),
    DEV("DEV"),
    ;

    /**
     * Matches on rawValue and looks up the Contentful constant by name. MASTER maps to DEV, and
     * the else branch, which none of the five rawValues reach, gives PROD.
     */
    fun defaultValueForContentful() =
        ContentfulEnvironmentLabel.valueOf(
            when (rawValue) {
                "PRODUCTION" -> ContentfulEnvironmentLabel.PROD.name
                "MASTER" -> ContentfulEnvironmentLabel.DEV.name
                "QA" -> ContentfulEnvironmentLabel.QA.name
                "DEV" -> ContentfulEnvironmentLabel.DEV.name
                "BETA" -> ContentfulEnvironmentLabel.BETA.name
                else -> ContentfulEnvironmentLabel.PROD.name
            },
        )
}
