/*
 * Member-less marker subtype of GameStreamAttribute, distinguished only by its type.
 */
package mlb.atbat.domain.model.media

class BamStreamAttribute : GameStreamAttribute()
