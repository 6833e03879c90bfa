/*
 * Base for models whose only requirement is a URL string.
 */
package mlb.atbat.viewmodel

abstract class AbstractWebUiModel {
    abstract val url: String
}
