/*
 * Groups two untyped, nullable tracking payloads, conviva and adobe, in one plain data class.
 */
package mlb.atbat.data.model.dai

data class Tracking(val conviva: Any?, val adobe: Any?)
