/*
 * Reports whether the device is at Android S (API 31) or Tiramisu (API 33) and up. A preview build
 * one level lower also counts when its codename sorts at or after the target codename.
 */
package compat.core;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.Locale;

public final class AndroidVersionChecks {
    @SuppressLint("RestrictedApi")
    @Deprecated
    public static boolean isAndroidSOrNewer() {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean result = true;
        // API 31 and above returns true at once, and API 29 and below returns false. Only API 30
        // with a codename other than "REL" consults the codename.
        if (sdkInt < 31) {
            if (sdkInt >= 30) {
                String codename = Build.VERSION.CODENAME;
                boolean isRelease = "REL".equals(codename);
                if (!isRelease) {
                    Locale root = Locale.ROOT;
                    String upper1 = codename.toUpperCase(root);
                    String upper2 = "S".toUpperCase(root);
                    // Both strings are upper-cased in Locale.ROOT, so case does not matter. A
                    // codename of "S" gives 0 and returns true, while "R" gives a negative value
                    // and returns false.
                    int cmp = upper1.compareTo(upper2);
                    if (cmp >= 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    public static boolean isAndroidTiramisuOrNewer() {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean result = true;
        if (sdkInt < 33) {
            if (sdkInt >= 32) {
                String codename = Build.VERSION.CODENAME;
                boolean isRelease = "REL".equals(codename);
                if (!isRelease) {
                    Locale root = Locale.ROOT;
                    String upper1 = codename.toUpperCase(root);
                    String upper2 = "Tiramisu".toUpperCase(root);
                    // "Tiramisu" becomes "TIRAMISU" and compares equal, so it returns true. A
                    // codename like "Sv2" becomes "SV2", sorts before it, and returns false.
                    int cmp = upper1.compareTo(upper2);
                    if (cmp >= 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }
}
