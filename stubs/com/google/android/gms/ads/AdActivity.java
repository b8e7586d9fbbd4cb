// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The SDK's full-screen ad activity; the app only tests for it with instanceof.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
