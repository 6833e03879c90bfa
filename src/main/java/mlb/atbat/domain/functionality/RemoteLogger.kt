package mlb.atbat.domain.functionality

interface RemoteLogger {
    /**
     * throwable and attributes may be null.
     */
    fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>?)
}
