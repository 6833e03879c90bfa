/*
 * Pairs a value or a failure with a LOADING, SUCCESS or ERROR status. The companion factories fill
 * only the field that each status uses.
 */
package mlb.atbat.util

class Resource<out T : Any> @JvmOverloads constructor(
    val status: Status = Status.LOADING,
    val data: T? = null,
    val throwable: Throwable? = null
) {

    companion object {
        fun <T : Any> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)
        fun <T : Any> error(throwable: Throwable): Resource<T> = Resource(Status.ERROR, throwable = throwable)
        fun <T : Any> loading(): Resource<T> = Resource(Status.LOADING)
    }

    enum class Status {
        LOADING,
        SUCCESS,
        ERROR
    }
}
