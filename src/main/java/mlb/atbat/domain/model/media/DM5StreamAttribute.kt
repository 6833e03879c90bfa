/*
 * Empty GameStreamAttribute subtype that carries meaning only through its class.
 */
package mlb.atbat.domain.model.media

class DM5StreamAttribute : GameStreamAttribute()
