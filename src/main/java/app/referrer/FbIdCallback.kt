/*
 * Writes each received string into Config.params under the fb_id key.
 */
package app.referrer

class FbIdCallback(
    fbId: Long
) : (String) -> Unit {
    override fun invoke(selected: String) {
        Config.params["fb_id"] = selected
    }
}
