package mlb.atbat.domain.functionality

interface RemoteLogger {
    /**
     * throwable may be null, but attribute values must be non-null.
     */
    fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any>)
}
