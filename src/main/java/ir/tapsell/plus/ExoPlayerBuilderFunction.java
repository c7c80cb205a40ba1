package ir.tapsell.plus;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import com.google.common.base.Function;

/**
 * The argument to apply must be a Clock, or the cast throws. Both kinds are ExoPlayer.Builder's
 * analytics-collector function, which answers the same collector whatever the clock.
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
        Clock clock = (Clock) object;
        switch (kind) {
            case 0:
                return collector;
            default:
                return collector;
        }
    }
}
