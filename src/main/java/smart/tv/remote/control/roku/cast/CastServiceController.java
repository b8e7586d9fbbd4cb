/*
 * Reacts to player control callbacks for a casting background service by working on the shared
 * CastManager.INSTANCE. It updates the ErrorReporter with the current media, starts or stops
 * CastManager polling, and asks PlaybackLauncher to launch. Flags set elsewhere steer it:
 * LocalControlReceiver's playbackState flags make next skip once and make stop do nothing. pause
 * sets ignoreNextResume, so the following seekForward skips one launch. onTick and release both
 * end the service's foreground state and stop polling.
 */
package smart.tv.remote.control.roku.cast;

import player.ErrorReporter;
import app.media3.MediaItem;
import app.media3.PlayerControls;
import app.media3.ToggleFlags;

public final class CastServiceController implements PlayerControls, CastManager.TickListener {
    /**
     * Set by pause and cleared by the next seekForward, which then skips launching that one time.
     */
    public boolean ignoreNextResume;
    public final ErrorReporter notifier;
    public final PlaybackLauncher reconnector;

    public CastServiceController(BackgroundService backgroundService) {
        this.notifier = new ErrorReporter(backgroundService);
        this.reconnector = new PlaybackLauncher();
    }

    @Override // app.media3.PlayerControls
    public final void next() {
        CastManager castManager = CastManager.INSTANCE;
        ToggleFlags toggleFlags = castManager.playbackState;
        // A set active flag is consumed here, so the one next call that sees it returns early.
        if (toggleFlags.active) {
            toggleFlags.active = false;
            return;
        }
        MediaItem mediaItem = castManager.currentMedia;
        // Polling starts only when media is present and isn't cast media; the reporter is updated
        // even when the media is null.
        if (mediaItem != null && !castManager.isCastMedia()) {
            castManager.startPolling();
        }
        this.notifier.update(mediaItem);
        text.Strings.decode("", "");
        text.Strings.decode("", "");
    }

    @Override // smart.tv.remote.control.roku.cast.CastManager.TickListener
    public final void onTick() {
        // A tick from CastManager tears down the foreground state and polling in the same way as
        // release.
        release();
    }

    @Override // app.media3.PlayerControls
    public final void pause() {
        this.ignoreNextResume = true;
        app.logging.Logger2.log(text.Strings.decode("", ""));
        text.Strings.decode("", "");
    }

    @Override // app.media3.PlayerControls
    public final void prepare() {
        CastManager castManager = CastManager.INSTANCE;
        MediaItem mediaItem = castManager.currentMedia;
        this.notifier.update(mediaItem);
        castManager.stopPolling();
        text.Strings.decode("", "");
        text.Strings.decode("", "");
    }

    @Override // app.media3.PlayerControls
    public final void previous() {
        this.notifier.update(CastManager.INSTANCE.currentMedia);
    }

    @Override // app.media3.PlayerControls
    public final void release() {
        this.notifier.service.stopForeground(true);
        CastManager.INSTANCE.stopPolling();
    }

    @Override // app.media3.PlayerControls
    public final void seekForward() {
        if (this.ignoreNextResume) {
            this.ignoreNextResume = false;
        } else {
            this.reconnector.launch();
        }
    }

    @Override // app.media3.PlayerControls
    public final void stop() {
        CastManager castManager = CastManager.INSTANCE;
        // stop does nothing while the enabled flag is set or while no media is current; otherwise
        // it logs and launches.
        if (castManager.playbackState.enabled) {
            return;
        }
        if (castManager.currentMedia == null) {
            return;
        }
        app.logging.Logger2.log(text.Strings.decode("", ""));
        text.Strings.decode("", "");
        this.reconnector.launch();
    }
}
