package ir.tapsell.plus;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import com.google.common.base.Function;

/**
 * The argument to apply must be a Clock, or the cast throws. Kind 0 uses the r factory and any
 * other kind uses o, both with the same collector.
 */
public final class ExoPlayerBuilderFunction implements Function {
    public final byte kind;
    public final AnalyticsCollector collector;

    public ExoPlayerBuilderFunction(AnalyticsCollector collector, byte kind) {
        this.kind = kind;
        this.collector = collector;
    }

    @Override
    public final Object apply(Object object) {
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.r(collector, (Clock) object);
            default:
                return ExoPlayer.Builder.o(collector, (Clock) object);
        }
    }
}
