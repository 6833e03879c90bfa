/*
 * Models the possible inputs for a Google DAI stream request as a closed set of cases, each either
 * identifying content or recording why DAI cannot be used. Every case also carries mutable
 * session, extra and custom targeting parameters. Callers handle the cases through a suspending
 * visitor instead of type checks.
 */
package mlb.atbat.domain.model.dai

sealed class GoogleDaiParameters {
    /**
     * Only code in the same module can replace this map.
     */
    var session: Map<String, String> = emptyMap()
        internal set

    var extraParameters: MutableMap<String, String> = mutableMapOf()
    /* Custom targeting parameters: arbitrary key-value pairs */
    val customParameters: MutableList<Pair<String, String>> = mutableListOf()

    /**
     * Has one overload per case, so a new case needs a new visit method in every visitor.
     */
    interface Visitor<T> {
        suspend fun visit(params: DSS): T
        suspend fun visit(params: StandaloneLive): T
        suspend fun visit(params: Unavailable): T
        suspend fun visit(params: StandaloneArchived): T
    }

    class DSS(val cmsId: String, val videoId: String): GoogleDaiParameters() {

        /**
         * Passing this calls the DSS overload, because the overload is chosen from the static
         * type.
         */
        override suspend fun <T> accept(visitor: Visitor<T>): T = visitor.visit(this)
    }

    class StandaloneLive(val assetKey: String, val playbackToken: Pair<String, String>?): GoogleDaiParameters() {

        override suspend fun <T> accept(visitor: Visitor<T>): T = visitor.visit(this)
    }

    class StandaloneArchived(val cmsId: String,
                             val videoId: String,
                             val playbackToken: Pair<String, String>?
    ): GoogleDaiParameters() {

        override suspend fun <T> accept(visitor: Visitor<T>): T = visitor.visit(this)
    }

    /**
     * The failure is kept, and fallbackUrl stays null unless given.
     */
    class Unavailable(val reason: Throwable, val fallbackUrl: String? = null): GoogleDaiParameters() {

        override suspend fun <T> accept(visitor: Visitor<T>): T = visitor.visit(this)
    }

    abstract suspend fun <T> accept(visitor: Visitor<T>): T
}
