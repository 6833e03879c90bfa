/*
 * Builds a private Koin application with UnpaidBillingUtils behind the market billing repository,
 * then checks that the purchase use cases find nothing active and nothing linkable. The
 * repositories are singles, while each use case is a factory built fresh on every get; tearDown
 * closes this instance.
 */
package mlb.atbat.usecase.billing

import android.content.Context
import kotlinx.coroutines.runBlocking
import mlb.atbat.MarketBillingRepositoryDefinition
import mlb.atbat.DateTimeRepositoryDefinition
import mlb.atbat.GetActivePurchasesUseCaseFactory
import mlb.atbat.IsAnyPurchaseLinkableUseCaseFactory
import mlb.atbat.domain.repository.BillingRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.util.BillingUtils
import mlb.atbat.util.UnpaidBillingUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job D10: with no store behind the billing client, the billing use cases see an unpaid user.
 */
@RunWith(RobolectricTestRunner::class)
class UnpaidBillingTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * koinApplication registers no global context, so this instance touches no other test's Koin
     * and has to be closed by hand.
     */
    private val koin: Koin = koinApplication {
        androidContext(context)
        modules(module {
            single<BillingUtils> { UnpaidBillingUtils() }
            single<BillingRepository>(definition = MarketBillingRepositoryDefinition)
            single<DateTimeRepository>(definition = DateTimeRepositoryDefinition)
            factory(definition = GetActivePurchasesUseCaseFactory)
            factory(definition = IsAnyPurchaseLinkableUseCaseFactory)
        })
    }.koin

    @After
    fun tearDown() = koin.close()

    @Test
    fun noActiveOrLinkablePurchases() = runBlocking {
        // List equality compares elements, so any empty list the use case returns equals
        // emptyList<Any>().
        assertEquals(emptyList<Any>(), koin.get<GetActivePurchasesUseCase>().invoke())
        assertFalse(koin.get<IsAnyPurchaseLinkableUseCase>().invoke())
    }
}
