/*
 * Static helpers that set a window's display cutout mode, either to always or to short edges, and
 * that build a media session remote user description.
 */
package ir.tapsell.plus;

import android.media.session.MediaSessionManager;
import android.view.WindowManager;

public abstract class WindowLayoutHelper {
    public static void setCutoutAlways(WindowManager.LayoutParams attributes) {
        // ALWAYS lets the window extend into cutout areas on every edge.
        attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid,
                                                                           int uid,
                                                                           String packageName) {
        // The parameter order differs from the constructor's: the package name comes first,
        // followed by pid and uid.
        return new MediaSessionManager.RemoteUserInfo(
                packageName, pid, uid);
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams attributes) {
        // SHORT_EDGES lets the window extend into cutout areas only on the short edges of the
        // screen.
        attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
