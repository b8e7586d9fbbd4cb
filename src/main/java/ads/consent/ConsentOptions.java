/*
 * Holds debug settings for consent requests. The builder stores the application context, a list of
 * test device ids, and a debug geography that starts at 0. The constructor copies only the
 * builder's geography, plus a debug flag passed in separately.
 */
package ads.consent;

import android.app.Application;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

public final class ConsentOptions {
    public final boolean debugEnabled;
    public final int debugGeography;

    public static final class ConsentOptionsBuilder {
        public final Context context;
        public final ArrayList testDeviceIds = new ArrayList();
        public int debugGeography = 0;

        /**
         * Keeps the application's application context, not the Application object passed in.
         */
        public ConsentOptionsBuilder(@RecentlyNonNull Application application) {
            this.context = application.getApplicationContext();
        }
    }

    public ConsentOptions(boolean enabled, ConsentOptionsBuilder consentOptionsBuilder) {
        this.debugEnabled = enabled;
        this.debugGeography = consentOptionsBuilder.debugGeography;
    }
}
