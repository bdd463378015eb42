/*
 * Serves a fixed in-memory response to the WebView for URLs that shouldInterceptUrl accepts, and
 * passes every other request to the parent client's handling.
 */
package com.sigmob.sdk.mraid2;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sigmob.sdk.base.BaseWebViewClient;

import java.io.ByteArrayInputStream;

import unnamed.sec;

public class MraidResourceInterceptor extends BaseWebViewClient {

    private static final String contentType = sec.huren("");

    private static final String contentEncoding = sec.huren("");

    private static final String responseBody = sec.huren("");

    /**
     * A fresh stream is built on each call because the WebView reads a response's stream once, so
     * one stream cannot serve several requests.
     */
    private WebResourceResponse buildStubResponse() {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(responseBody.getBytes());
        return new WebResourceResponse(sec.huren(""), sec.huren(""), inputStream);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        // Matching URLs are answered locally with a fixed response instead of being loaded
        if (shouldInterceptUrl(url)) {
            return buildStubResponse();
        }
        return super.shouldInterceptRequest(view, url);
    }
}
