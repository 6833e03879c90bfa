/*
 * Declares a suspendable Boolean check, invoked like a function.
 */
package mlb.atbat.usecase

interface IsLocatedInEu {
    suspend operator fun invoke(): Boolean
}
