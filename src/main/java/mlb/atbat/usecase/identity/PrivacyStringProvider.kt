/*
 * Contract for use cases that suspend and return a keyed privacy string.
 */
package mlb.atbat.usecase.identity

import mlb.atbat.domain.model.identity.PrivacyStringModel

interface PrivacyStringProvider {
    suspend operator fun invoke(): PrivacyStringModel
}
