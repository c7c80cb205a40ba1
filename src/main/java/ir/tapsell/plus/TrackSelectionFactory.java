package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.List;

/**
 * One holder serves two callbacks. The callback that runs decides how first and second are cast,
 * so an instance must be built with the types that callback expects.
 */
public final class TrackSelectionFactory implements DefaultTrackSelector.TrackInfo.Factory, Contextual {
    public final Object first;
    public final Object second;
    public final boolean flag;

    public TrackSelectionFactory(Object obj, Object obj2, boolean z) {
        this.first = obj;
        this.second = obj2;
        this.flag = z;
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) this.first;
        Intent intent = (Intent) this.second;
        // The intent is dispatched again only on recent platform versions and only for result 402.
        // Any other result returns the original task unchanged.
        if (PlatformVersions.isRecent() && ((Integer) task.getResult()).intValue() == 402) {
            return LocalBroadcaster.dispatch(context, intent, this.flag).continueWith(new TaskExecutor((byte) 3), new DeviceInfoProvider((byte) 16));
        }
        return task;
    }

    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] tracks) {
        return DefaultTrackSelector.b((DefaultTrackSelector) this.first, (DefaultTrackSelector.Parameters) this.second, this.flag, rendererIndex, trackGroup, tracks);
    }
}
