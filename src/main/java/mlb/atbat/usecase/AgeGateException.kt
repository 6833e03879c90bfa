/*
 * Carries no message or cause; only its type tells it apart when caught.
 */
package mlb.atbat.usecase

class AgeGateException : Exception()
