package ir.tapsell.plus;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/**
 * Delivers one listener event with a fixed event time and error. Type 0 calls onPlayerError, and
 * any other value calls onPlayerErrorChanged. The listener is cast to AnalyticsListener, so any
 * other object fails the cast.
 */
public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final byte type;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, byte type) {
        this.type = type;
        this.eventTime = eventTime;
        this.error = playbackException;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((AnalyticsListener) obj).onPlayerError(this.eventTime, this.error);
                return;
            default:
                ((AnalyticsListener) obj).onPlayerErrorChanged(this.eventTime, this.error);
        }
    }
}
