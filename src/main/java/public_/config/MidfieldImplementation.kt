/*
 * Lists the client backends; the exhaustive when in MidfieldClientFactory needs a branch for each
 * entry.
 */
package public_.config

public enum class MidfieldImplementation {
    APOLLO;
}
