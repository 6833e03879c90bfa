/*
 * Declares a runtime-retained marker annotation with no parameters, readable through reflection.
 */
package mlb.atbat.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class OpenForTesting
