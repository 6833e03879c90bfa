/*
 * Generic contract that fetches a list of T for a request U, with includeMiLB defaulting to false.
 */
package mlb.atbat.data.datasource

interface ApiDataSource<T : Any, in U : Any> {
    suspend fun fetchData(requestValue: U, includeMiLB: Boolean? = false): List<T>
}
