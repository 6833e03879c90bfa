/*
 * Starts a GraphQL server whose resolvers share one variable, points an ApolloClient at its url,
 * and runs FooQuery, BarQuery, FooMutation, then FooQuery again. The mutation rewrites the shared
 * variable, so the step order matters: the first FooQuery must come before the mutation to see
 * "before".
 */
package unnamed

import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.graphql.GraphQLServer

@RunWith(RobolectricTestRunner::class)
class SampleOperationsTest {

    @Test
    fun `FooQuery, BarQuery and FooMutation run against a GraphQL server`() = runBlocking {
        // Written by the fooMutation resolver and read by the fooData resolver, which is a
        // function, not a fixed map, so it can see the change.
        var bar = "before"
        // use closes the server when the block ends, even if an assertion throws.
        GraphQLServer(
            query = mapOf(
                "fooData" to { _: Map<String, Any?> -> mapOf("__typename" to "FooData", "bar" to bar) },
                "barData" to mapOf("__typename" to "BarData", "foo" to null)
            ),
            mutation = mapOf(
                "fooMutation" to { _: Map<String, Any?> ->
                    bar = "after"
                    mapOf("__typename" to "FooMutationData", "bar" to bar)
                }
            )
        ).use { server ->
            val client = ApolloClient.Builder().serverUrl(server.url).build()

            assertEquals("before", client.query(FooQuery()).execute().dataAssertNoErrors.fooData.bar)
            // barData is nullable in the generated model, hence !!, and the server answers foo
            // with null.
            assertNull(client.query(BarQuery()).execute().dataAssertNoErrors.barData!!.foo)
            // The mutation's field is read under its alias.
            assertEquals("after", client.mutation(FooMutation()).execute().dataAssertNoErrors.fooDataMutation.bar)
            // The same query as the first now reads "after", so the mutation's write shows in
            // later reads.
            assertEquals("after", client.query(FooQuery()).execute().dataAssertNoErrors.fooData.bar)
        }
    }
}
