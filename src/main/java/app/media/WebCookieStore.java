package app.media;

import http.Cookie;
import http.CookieStorage;
import http.WebAddress;

import text.Strings;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WebCookieStore implements CookieStorage {
    public final CookieManager cookieManager = CookieManager.getInstance();

    @Override
    public final void saveCookies(WebAddress url, List<Cookie> list) {
        try {
            String str = url.url;
            for (Cookie cookie : list) {
                this.cookieManager.setCookie(str, cookie.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final List<Cookie> loadCookies(WebAddress url) {
        try {
            String cookie = this.cookieManager.getCookie(url.url);
            if (cookie != null && !cookie.isEmpty()) {
                String[] split = cookie.split(Strings.decode("", ""));
                ArrayList<Cookie> arrayList = new ArrayList<>(split.length);
                for (String part : split) {
                    arrayList.add(Cookie.Parser.parse(url, part));
                }
                return arrayList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }
}
