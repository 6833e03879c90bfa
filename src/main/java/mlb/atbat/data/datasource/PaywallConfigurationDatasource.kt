/*
 * Turns a TargetPaywallRequest into a TargetResponse through one suspending call.
 */
package mlb.atbat.data.datasource

import mlb.atbat.data.model.TargetPaywallRequest
import mlb.atbat.data.model.TargetResponse

interface PaywallConfigurationDatasource {
    suspend fun targetRequest(targetPaywallRequest: TargetPaywallRequest): TargetResponse
}
