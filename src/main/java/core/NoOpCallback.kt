package core

import app.media3.CommandCallback
import com.connectsdk.service.command.ServiceCommandError

/** A CommandCallback for casts whose outcome nobody waits for (the photo slideshow's next photo). */
class NoOpCallback : CommandCallback {
    override fun onSuccess() {
    }

    override fun onError(error: ServiceCommandError) {
    }
}
