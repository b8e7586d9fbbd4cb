/*
 * Reacts to an ad state change from InterstitialLoader by tracking an analytics event and then
 * either navigating or refreshing the ad configuration.
 */
package app.remote.base;

import ads.nativeview.InterstitialLoader;
import ads2.AdConfigResolver;
import app.analytics.Analytics;
import app.navigation.Navigator;
import text.Strings;

import android.app.Activity;

public final class PermissionCallback implements InterstitialLoader.AdStateListener
{
    public final Object host;
    public final Object activity;
    public final String message;
    public final Object pendingRequest;

    public PermissionCallback(BaseRemoteActivity host, Activity activity, String message)
    {
        this.host = host;
        this.activity = activity;
        this.message = message;
        this.pendingRequest = null;
    }

    @Override
    public final void onStateChanged(boolean b)
    {
        Activity activity = (Activity) this.activity;
        Analytics.track(pendingRequest);
        // A true state passes the stored activity and message to Navigator.open, while false asks
        // the shared AdConfigResolver holder to refresh.
        if(b)
        {
            Navigator.open(activity, Strings.decode("", ""), message);
        }
        else
        {
            AdConfigResolver.Holder.getInstance().refresh();
        }
    }


}
