/*
 * Assembles the PaywallViewModel for Koin from the billing use cases for paywall lookup, purchase,
 * fulfilment, restore and the purchase-result flow. It also supplies favorite teams, user state
 * and the zip-code team blackout lookup. Every dependency is resolved from the scope when the view
 * model is created, and the parameters holder is not read.
 */
package mlb.atbat

import mlb.atbat.usecase.FavoriteTeams
import mlb.atbat.usecase.GetTeamBlackOutsForZipCodeUseCase
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.billing.FulfillPurchasesUseCase
import mlb.atbat.usecase.billing.GetPaywallForTeamUseCase
import mlb.atbat.usecase.billing.GetPurchaseResultFlowUseCase
import mlb.atbat.usecase.billing.GetRestorablePurchasesUseCase
import mlb.atbat.usecase.billing.PurchaseProductUseCase
import mlb.atbat.viewmodel.PaywallViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PaywallViewModelDefinition : (Scope, ParametersHolder) -> PaywallViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PaywallViewModel(
        getPaywallForTeam = scope.get<GetPaywallForTeamUseCase>(),
        favoriteTeams = scope.get<FavoriteTeams>(),
        purchaseProduct = scope.get<PurchaseProductUseCase>(),
        fulfillPurchases = scope.get<FulfillPurchasesUseCase>(),
        getRestorablePurchases = scope.get<GetRestorablePurchasesUseCase>(),
        getPurchaseResultFlow = scope.get<GetPurchaseResultFlowUseCase>(),
        getUserState = scope.get<UserState>(),
        paywallContextAll = scope.get<String>(named("paywallContextAll")),
        getBlackedOutTeams = scope.get<GetTeamBlackOutsForZipCodeUseCase>(),
    )
}
