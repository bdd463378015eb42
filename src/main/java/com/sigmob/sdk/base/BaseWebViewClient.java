/*
 * A WebViewClient base that lets subclasses recognise a request for the MRAID script.
 */
package com.sigmob.sdk.base;

import android.net.Uri;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {

    /**
     * True for the MRAID script that an ad page asks for: a URL whose file name is mraid.js.
     */
    protected boolean shouldInterceptUrl(String url) {
        // Only the last path segment counts, so any host, directory or query string still matches
        // when the file name is mraid.js.
        return url != null && "mraid.js".equals(Uri.parse(url).getLastPathSegment());
    }
}
