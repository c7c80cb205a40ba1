// Stand-in for the Tapsell SDK's banner view (ir.tapsell.sdk.bannerads): an empty view, no ad is in it.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.widget.FrameLayout;

public class TapsellBannerView extends FrameLayout {
    public TapsellBannerView(Context context) {
        super(context);
    }
}
