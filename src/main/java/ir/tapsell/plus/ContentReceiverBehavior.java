/*
 * Hands all received content straight back. Under the OnReceiveContentViewBehavior contract,
 * nothing is consumed and the view's default handling still applies.
 */
package ir.tapsell.plus;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ContentReceiverBehavior implements OnReceiveContentViewBehavior {
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfoCompat) {
        // Returns the received content unchanged.
        return contentInfoCompat;
    }
}
