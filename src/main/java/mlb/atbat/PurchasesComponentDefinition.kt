package mlb.atbat

import mlb.atbat.components.PurchasesComponent
import mlb.atbat.usecase.billing.FulfillPurchasesUseCase
import mlb.atbat.usecase.billing.GetRestorablePurchasesUseCase
import org.koin.core.definition.Definition

// The first constructor parameter keeps its default value.
val PurchasesComponentDefinition: Definition<PurchasesComponent> = {
    PurchasesComponent(
        fulfillPurchasesUseCase = get(FulfillPurchasesUseCase::class),
        getRestorablePurchasesUseCase = get(GetRestorablePurchasesUseCase::class)
    )
}
