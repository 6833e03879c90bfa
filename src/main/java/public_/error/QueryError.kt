/*
 * Marker interface with no members that TeamsQueryError implements to group query failures.
 */
package public_.error

public interface QueryError
