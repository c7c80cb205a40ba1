/*
 * Packs one of two deferred calls into a Runnable. The constructor that is chosen sets kind and
 * fills the shared slots, and run unpacks them with the casts for that kind. Kind 0 passes an
 * OfflineLicenseHelper, a mode, a key set id, a future and a format to acquireFirstSession; kind 1
 * holds a font fetcher, a context, an attribute id, an atomic reference and a runnable.
 */
package ir.tapsell.plus;

import android.content.Context;

import androidx.appcompat.text.TextAppearanceSpanCompat;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.google.common.util.concurrent.SettableFuture;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredRunnable implements Runnable {
    /**
     * Set only by the constructors, to 0 or 1; run sends every value other than 0 to the second
     * branch.
     */
    public final byte kind;
    public final Object target;
    /**
     * Slots change type with kind: payload is a byte array or a Context, holder is a
     * SettableFuture or an AtomicReference, and extra is a Format or a Runnable.
     */
    public final Object payload;
    public final int index;
    public final Object holder;

    public DeferredRunnable(OfflineLicenseHelper offlineLicenseHelper, int i, byte[] bArr, SettableFuture settableFuture, Format format) {
        this.kind = 0;
        this.target = offlineLicenseHelper;
        this.index = i;
        this.payload = bArr;
        this.holder = settableFuture;
        this.extra = format;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object extra = this.extra;
        Object holder = this.holder;
        int index = this.index;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                acquireFirstSession((OfflineLicenseHelper) target, index, (byte[]) payload, (SettableFuture) holder, (Format) extra);
                return;
            default:
                ((TextAppearanceSpanCompat.Companion) null).a((TextAppearanceSpanCompat.Companion.FontFetcher) target, (Context) payload, index, (AtomicReference) holder, (Runnable) extra);
                return;
        }
    }

    /**
     * Declared after run, which Java allows; both constructors assign it, as they do the other
     * final fields.
     */
    public final Object extra;

    public DeferredRunnable(TextAppearanceSpanCompat.Companion.FontFetcher fontFetcher, Context context, int attributeId, AtomicReference atomicReference, Runnable runnable) {
        this.kind = 1;
        this.target = fontFetcher;
        this.payload = context;
        this.index = attributeId;
        this.holder = atomicReference;
        this.extra = runnable;
    }

    /**
     * The helper's session step on its own thread (a private lambda of OfflineLicenseHelper, which
     * only the helper posts): reached by reflection.
     */
    private static void acquireFirstSession(OfflineLicenseHelper helper, int mode, byte[] keySetId,
            SettableFuture future, Format format) {
        try {
            // The lookup needs the exact name and parameter list; a mismatch throws
            // NoSuchMethodException, which the catch below handles.
            Method step = OfflineLicenseHelper.class.getDeclaredMethod("lambda$acquireFirstSessionOnHandlerThread$2",
                    int.class, byte[].class, SettableFuture.class, Format.class);
            step.setAccessible(true);
            step.invoke(helper, mode, keySetId, future, format);
        } catch (ReflectiveOperationException e) {
            // This also covers InvocationTargetException, so an exception thrown by the step
            // itself comes out wrapped in IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
