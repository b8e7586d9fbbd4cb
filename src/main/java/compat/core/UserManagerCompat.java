/*
 * Reports whether the current user is unlocked. Before API 24 the answer is always true.
 */
package compat.core;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public final class UserManagerCompat {
    public static boolean isUserUnlocked(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            return UserUnlockedApi24.isUnlocked(context);
        }
        return true;
    }

    public static final class UserUnlockedApi24 {
        public static boolean isUnlocked(Context context) {
            // Looks up the UserManager by class and asks it whether the current user is unlocked.
            // The check above ensures this runs only on API 24 and up.
            UserManager um = (UserManager) context.getSystemService(UserManager.class);
            return um.isUserUnlocked();
        }
    }
}
