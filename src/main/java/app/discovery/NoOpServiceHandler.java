/*
 * Gives ServiceHandler implementations empty lifecycle and connection callbacks, leaving
 * subclasses to supply subsystem, name, status handling, attach and stop.
 */
package app.discovery;

/**
 * These hooks are final, so subclasses cannot override them to react to lifecycle events.
 */
public abstract class NoOpServiceHandler implements ServiceHandler {
    @Override // app.discovery.ServiceHandler
    public final void onCreate() {
    }

    @Override // app.discovery.ServiceHandler
    public final void onDestroy() {
    }

    @Override // app.discovery.ServiceHandler
    public final void onResume() {
    }

    @Override // app.discovery.ServiceHandler
    public final void onPause() {
    }

    @Override // app.discovery.ServiceHandler
    public final void onConnected() {
    }

    @Override // app.discovery.ServiceHandler
    public final void onDisconnected() {
    }

    @Override // app.discovery.ServiceHandler
    public final void onRestart() {
    }
}
