/*
 * Holds a set of optional link entries, one field per named link.
 */
package mlb.atbat.data.model

/**
 * Every field defaults to null, so an instance can carry only the links that are present and
 * callers must null-check each one.
 */
data class Links(
        val suspend: Suspend? = null,
        val schema: Schema? = null,
        val resetPassword: ResetPassword? = null,
        val forgotPassword: ForgotPassword? = null,
        val expirePassword: ExpirePassword? = null,
        val changeRecoveryQuestion: ChangeRecoveryQuestion? = null,
        val self: Self? = null,
        val type: Type? = null,
        val changePassword: ChangePassword? = null,
        val deactivate: Deactivate? = null
)
