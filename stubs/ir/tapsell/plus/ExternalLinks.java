// Stand-in for the Tapsell Plus SDK's opener of an ad's link: the stand-in has no ads, so no link
// comes to it.
package ir.tapsell.plus;

import android.content.Context;

public class ExternalLinks {
    public static void openLink(Context context, String url, String fallbackUrl) {
    }
}
