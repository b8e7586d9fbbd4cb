package app.discovery;

import app.tasks.ChannelConfig;

/**
 * Lifecycle callbacks plus naming, status, attach and stop for one service.
 */
public interface ServiceHandler
{
    void onCreate();

    void onDestroy();

    String getSubsystem();

    String getName();

    void onStatusChanged(ChannelConfig config);

    void attach(ServiceToken host, Dispatcher dispatcher);

    void onResume();

    void onPause();

    void onConnected();

    void stop();

    void onDisconnected();

    void onRestart();
}
