/*
 * Returns the Dismiss effect immediately and does no other work.
 */
package app.matches

import app.geotag.model.Host as Effect

class TryLoadAdAction {
    suspend fun run(): Effect = Effect.Dismiss
}
