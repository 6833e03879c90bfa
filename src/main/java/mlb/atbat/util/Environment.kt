package mlb.atbat.util

import androidx.annotation.StringRes

/**
 * This enum is meant to present the three environments that
 * the MLB App will be run in. The int values passed into this
 * constructor represents the string resource represent the
 * environment.
 */
enum class Environment constructor(@StringRes val environmentStrResId: Int) {
    /**
     * Each entry only carries the string resource for its display name. The declaration order QA,
     * PRODUCTION, BETA fixes the ordinals.
     */
    QA(mlb.atbat.data.R.string.environment_name_qa),
    PRODUCTION(mlb.atbat.data.R.string.environment_name_prod),
    BETA(mlb.atbat.data.R.string.environment_name_beta)
}
