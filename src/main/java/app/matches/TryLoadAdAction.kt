package app.matches

import app.geotag.model.Effect

class TryLoadAdAction {
    suspend fun run(): Effect = Effect.Dismiss
}
