/*
 * WebView client that swallows every navigation request, so the preview stays on its page.
 */
package ir.tapsell.plus;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.draralix.cafeeitaa.activities.SetViewOrderActivity;

/** Keeps SetViewOrderActivity's post preview on the embedded post: links open nothing. */
public final class PostPreviewClient extends WebViewClient {
    public final SetViewOrderActivity activity;

    public PostPreviewClient(SetViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true marks the load as handled, so a link is neither followed nor handed to
        // another app.
        return true;
    }
}
