/*
 * Builds paths under an app folder on external storage. The static initializer sets storageDir
 * first, then builds three subfolder paths and fills three lookup maps held in local variables.
 * The helpers test whether a file exists, join a subfolder onto storageDir, and find the text
 * after the last delimiter in a path.
 */
package app.media3;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import text.Strings;

public final class FileUtils {

    /**
     * The absolute external storage root, followed by a separator and a folder name. It is set
     * once in the static block.
     */
    public static final String storageDir;

    static {
        Strings.resolve("", "");
        Strings.resolve("", "");

        // Must be assigned before the buildPath calls below, because buildPath concatenates onto
        // it.
        storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + Strings.resolve("", "");

        String firstDir = buildPath(Strings.resolve("", ""));

        String secondDir = buildPath(Strings.resolve("", ""));

        String thirdDir = buildPath(Strings.resolve("", ""));

        ArrayList<String> directories = new ArrayList<>();
        directories.add(firstDir);
        directories.add(secondDir);
        directories.add(thirdDir);

        HashMap<String, String> lookup = new HashMap<>();
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        lookup.put(Strings.resolve("", ""), Strings.resolve("", ""));

        HashMap<String, String> secondLookup = new HashMap<>();
        secondLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        secondLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        secondLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        secondLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        secondLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        secondLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        secondLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));

        HashMap<String, String> thirdLookup = new HashMap<>();
        thirdLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        thirdLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        thirdLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        thirdLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
        thirdLookup.put(Strings.resolve("", ""), Strings.resolve("", ""));
    }

    public static boolean fileExists(String filePath) {
        // A null path returns false, so the File constructor never sees null, which would throw
        // NullPointerException.
        return filePath != null && new File(filePath).exists();
    }

    public static String buildPath(String subdirectory) {
        // Plain concatenation with no normalization. For example, a subdirectory that starts with
        // a separator produces a doubled separator.
        return storageDir + File.separator + subdirectory;
    }

    public static void stripSuffix(String filePath) {
        // Null or empty input returns at once.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        int lastIndex = filePath.lastIndexOf(Strings.resolve("", ""));

        // Requiring lastIndex > 0 means a delimiter at position 0 is ignored. Otherwise the suffix
        // is everything after the last delimiter. For example, a delimiter at index 3 in a
        // 6-character path gives substring(4, 6), the last two characters.
        if (lastIndex > 0) {
            String suffix = filePath.substring(lastIndex + 1, filePath.length());
        }
    }
}
