/*
 * Turns a Context and a kind byte into a media3 player component when asked. Each get call builds
 * a new renderers factory, media source factory or track selector, or returns the shared bandwidth
 * meter, depending on kind.
 */
package ir.tapsell.plus;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.common.base.Supplier;

/**
 * ExoPlayer.Builder's default component suppliers, in the order its constructors make them:
 * renderers (0, 3), media sources (1, 2), track selector (4) and bandwidth meter (any other kind).
 */
public final class ExoPlayerBuilderSupplier implements Supplier {
    public final byte kind;
    public final Context context;

    public ExoPlayerBuilderSupplier(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Context context = this.context;
        // Kinds 0 and 3 give the same result, as do 1 and 2; any value above 4 or below 0 reaches
        // the default.
        switch (kind) {
            case 0:
                return new DefaultRenderersFactory(context);
            case 1:
                // A new DefaultExtractorsFactory on each call, so media source factories never
                // share one.
                return new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory());
            case 2:
                return new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory());
            case 3:
                return new DefaultRenderersFactory(context);
            case 4:
                return new DefaultTrackSelector(context);
            default:
                // Unlike the other branches, this returns the same singleton meter on every call
                // instead of a new object.
                return DefaultBandwidthMeter.getSingletonInstance(context);
        }
    }
}
