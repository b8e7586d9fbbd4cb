/*
 * Runs one of three click actions, picked by `code`. Code 0 passes both stored objects and the
 * clicked view to `x7.a`. Code 1 loads the stored URL string into the page client's `WebView`. Any
 * other code opens the request's URL through an `Intent`. Both fields are typed `Object` and cast
 * only when a click arrives, so a constructor pairing that does not match the code fails with a
 * `ClassCastException` at that point, not at construction.
 */
package app.remote.worker;

import app.browser.BrowserChromeClient;
import app.browser.BrowserWebViewClient;

import text.Strings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.inmobi.media.W6;
import com.inmobi.media.x7;

public final class ActionClickListener
    implements View.OnClickListener
{

    public final Object first;
    public final Object second;
    public final int code;

    /**
     * The argument order is code first, then the two objects. The meaning of `obj` and `obj2`
     * depends entirely on `i`.
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
        this.code = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int code = this.code;
        Object second = this.second;
        Object first = this.first;
        switch(code) {
            case 0:
                x7.a((x7) first, (W6) second, view);
                break;
            case 1:
                BrowserChromeClient pageClient = (BrowserChromeClient) first;
                String str = (String) second;
                WebView webView = pageClient.getWebView();
                webView.loadUrl(str);
                break;
            default:
                BrowserWebViewClient browserWebViewClient = (BrowserWebViewClient) first;
                WebResourceRequest webResourceRequest = (WebResourceRequest) second;
                int i = BrowserWebViewClient.flags;
                try {
                    // The intent's action comes from `Strings.get` and its data is the request
                    // URL, re-parsed from its string form. The call is wrapped in a try block
                    // because `startActivity` throws when no activity can handle the intent.
                    browserWebViewClient.getOwner().startActivity(new Intent(Strings.get("", ""), Uri.parse(webResourceRequest.getUrl().toString())));
                }
                catch (Exception exception) {
                    // A failed launch is printed and swallowed, so the click simply does nothing
                    // visible.
                    exception.printStackTrace();
                }
                break;
        }
    }
}
