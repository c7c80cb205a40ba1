// Stand-in for media3's Bundleable (androidx.media3.common), which media3 1.4.1, the version the
// registry serves, no longer has: a value that builds from a Bundle through its Creator.
package androidx.media3.common;

import android.os.Bundle;

public interface Bundleable {
    interface Creator<T> {
        T fromBundle(Bundle bundle);
    }
}
