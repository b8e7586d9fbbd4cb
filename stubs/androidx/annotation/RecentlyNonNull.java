// Stand-in for the Android SDK's nullness marker on Google Play services' public signatures (not
// shipped by any served androidx artifact): a plain annotation, kept only in the class files.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
