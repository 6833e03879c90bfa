/*
 * Names the data entry whose value becomes the playback URL.
 */
package mlb.atbat.data.repository

const val URL_DATA_NAME = "url"
