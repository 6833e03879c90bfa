/*
 * Sealed base for stream attribute markers, subclassed only within this package and module.
 */
package mlb.atbat.domain.model.media

sealed class GameStreamAttribute
