/*
 * Two process-wide HashSets exposed as static fields; SourceResultHandler adds page hosts to
 * failedUrls.
 */
package app.browser;

import java.util.HashSet;

public final class UrlSets {
    public static final HashSet<String> visitedUrls = new HashSet<>();
    public static final HashSet<String> failedUrls = new HashSet<>();
}
