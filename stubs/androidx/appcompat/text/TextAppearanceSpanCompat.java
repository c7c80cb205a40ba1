// Stand-in for AppCompat's TextAppearanceSpanCompat (androidx.appcompat.text), which AppCompat has only
// from 1.8.0 (the app builds on 1.7.0, and 1.8.0 brings Kotlin 2.1 and newer AndroidX with it): the
// font-fetch step that ir.tapsell.plus.DeferredRunnable calls.
package androidx.appcompat.text;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class TextAppearanceSpanCompat {
    public static final class Companion {
        /** Fetches a span's font. */
        public interface FontFetcher {
        }

        /** The font fetch run off the main thread: this stand-in fetches no font, and leaves typeface as it is. */
        public static void a(FontFetcher fontFetcher, Context context, int fontResId, AtomicReference typeface,
                Runnable then) {
        }
    }
}
