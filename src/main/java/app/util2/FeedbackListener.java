/*
 * Handles an ad-state change and a submitted link, holding either an Activity or a
 * DeviceMediaBrowser as its context. onStateChanged casts the context to Activity and
 * onFeedbackSubmitted casts it to DeviceMediaBrowser, so each method relies on the matching
 * constructor having been used.
 */
package app.util2;

import android.app.Activity;

import ads.nativeview.InterstitialLoader;
import ads2.AdConfigResolver;
import app.analytics.Analytics;
import app.device.media.DeviceMediaBrowser;
import app.logging.Logger2;
import prefs.SharedPrefsHelper;
import text.Strings;

public final class FeedbackListener implements InterstitialLoader.AdStateListener {

    public final Object context;
    public final boolean fromFragment;

    public FeedbackListener(DeviceMediaBrowser fragment, boolean fromFragment) {
        this.context = fragment;
        this.fromFragment = fromFragment;
    }

    /**
     * The Activity constructor always sets fromFragment to true, so onStateChanged will then
     * always raise RatingPrompt.dialogShowing.
     */
    public FeedbackListener(Activity activity) {
        this.fromFragment = true;
        this.context = activity;
    }

    @Override
    public void onStateChanged(boolean met) {
        Activity activity = (Activity) context;

        // The flag is shared with RatingPrompt, and a new RatingPrompt.DialogCallback clears it
        // again.
        if (fromFragment) RatingPrompt.dialogShowing = true;

        if (met) {
            Analytics.logEvent(activity, Strings.text("", ""), Strings.text("", ""));
        } else {
            AdConfigResolver.Holder.getInstance().refresh();
        }
    }

    public void onFeedbackSubmitted(String link) {
        DeviceMediaBrowser fragment = (DeviceMediaBrowser) context;

        // The link is kept on the fragment and saved under a key ending in the device IP, so each
        // device keeps its own value. The fragment then reloads from the device.
        fragment.fallbackUrl = link;
        Logger2.log(Strings.text("", "") + link);
        String prefsKey = Strings.text("", "") + fragment.deviceIp;
        SharedPrefsHelper.putString3(fragment.appContext, prefsKey, link);
        fragment.loadFromDevice(fragment.listener, fromFragment);
    }
}
