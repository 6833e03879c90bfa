/*
 * Session status values; only a signed-out state is defined here.
 */
package mlb.atbat.auth

enum class MLBSessionStatus {
    SIGNED_OUT
}
