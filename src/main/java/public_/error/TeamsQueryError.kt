/*
 * Closed set of teams-query failures, each exposing a Throwable that callers can inspect or
 * rethrow.
 */
package public_.error

public sealed class TeamsQueryError(public open val throwable: Throwable): QueryError {
    /**
     * Object variants create their Throwable once, when the object is initialized, so every use
     * shares one instance and stack trace.
     */
    public data object EmptyTeams : TeamsQueryError(Throwable(message = "No teams have been retrieved from the backing MidField layer!"))
    public data class Internal(override val throwable: Throwable) : TeamsQueryError(throwable)
    public data class Network(override val throwable: Throwable) : TeamsQueryError(throwable)
    public data class SerializationFault(override val throwable: Throwable) : TeamsQueryError(throwable)
    public data object Unknown: TeamsQueryError(Throwable(message = "An unknown error occurred. Please consult the library maintainers."))
}
