/*
 * Opens a link in the store app when it is installed, and otherwise in whatever app handles the
 * intent. getInstance returns a lazily created shared instance, but both helpers are static and
 * need none.
 */
package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import text.Strings;

public final class StoreLauncher {

    public static StoreLauncher instance;

    public static synchronized StoreLauncher getInstance() {
        if (instance == null) {
            instance = new StoreLauncher();
        }
        return instance;
    }

    public static final String storePackage = Strings.text("", "");

    static {
        Strings.text("", "");
        Strings.text("", "");
        Strings.text("", "");
    }

    public static void openLink(Context context, String link) {
        try {
            Intent intent = new Intent(Strings.text("", ""));
            intent.setData(Uri.parse(link));
            // NEW_TASK lets this start from a non-Activity context such as the application.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package is pinned only when it is installed, so an absent store app does not
            // cause the intent to fail. If no app handles the intent, ActivityNotFoundException is
            // caught and the link is dropped.
            if (isStoreInstalled(context)) {
                intent.setPackage(storePackage);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * First looks for a launch intent for the store package. If that lookup throws, it asks Play
     * services about availability instead.
     */
    public static boolean isStoreInstalled(Context context) {
        try {
            return context.getPackageManager()
                    .getLaunchIntentForPackage(storePackage) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Package lookup failed: fall back to the Play services availability check
        try {
            // The second argument is the minimum Play services version that this check requires.
            // An exception here also ends in false.
            return GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, 12451000) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
