/*
 * One object serves two unrelated roles: a task continuation that may dispatch an intent again,
 * and a track info factory whose create always throws.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class TrackSelectionFactory implements TrackInfoFactory, Continuation {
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
        // The && stops on older platforms before getResult, so their task passes through unread;
        // on newer ones getResult throws if the task failed, and a null Integer fails on unboxing.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            // Dispatches the same context, intent and flag again and returns the follow-on task in
            // place of the original.
            return LocalBroadcaster.dispatch(context, intent, this.flag).continueWith(new TaskExecutor((byte) 3), new DeviceInfoProvider((byte) 16));
        }
        return task;
    }

    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] tracks) {
        // The selector's own track-info builder (a lambda over its private AudioTrackInfo) is out of
        // reach, and media3 1.4.1's takes another argument: nothing can build the list here.
        throw new UnsupportedOperationException("DefaultTrackSelector keeps its track-info builder private");
    }
}
