/*
 * Suspending source of the Branding model, fetched with a single call.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.branding.Branding

interface BrandingRepository {
    suspend fun getBranding(): Branding
}
