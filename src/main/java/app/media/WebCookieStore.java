/*
 * OkHttp CookieJar backed by the WebView CookieManager singleton, so HTTP calls and web content
 * read and write one cookie store. saveFromResponse stores each response cookie under the full
 * request URL. loadForRequest fetches the stored cookie string for a URL, splits it, and reparses
 * each piece as an OkHttp Cookie.
 */
package app.media;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import text.Strings;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WebCookieStore implements CookieJar {
    public final CookieManager cookieManager = CookieManager.getInstance();

    @Override
    public final void saveFromResponse(HttpUrl url, List<Cookie> list) {
        try {
            String str = url.toString();
            for (Cookie cookie : list) {
                // Each cookie is passed to setCookie as its Cookie.toString form, keyed by the
                // complete URL string.
                this.cookieManager.setCookie(str, cookie.toString());
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a storage failure does not fail the HTTP
            // call.
            e.printStackTrace();
        }
    }

    @Override
    public final List<Cookie> loadForRequest(HttpUrl url) {
        try {
            String cookie = this.cookieManager.getCookie(url.toString());
            // A null or empty string means no stored cookies and falls through to the empty list.
            if (cookie != null && !cookie.isEmpty()) {
                String[] split = cookie.split(Strings.decode("", ""));
                ArrayList<Cookie> arrayList = new ArrayList<>(split.length);
                for (String part : split) {
                    // Cookie.parse returns null for a piece it cannot parse; that piece is skipped
                    // instead of failing the whole request.
                    Cookie parsed = Cookie.parse(url, part);
                    if (parsed != null) {
                        arrayList.add(parsed);
                    }
                }
                return arrayList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }
}
