package ir.tapsell.plus;

import androidx.media3.common.TrackGroup;

import java.util.List;

/**
 * Builds the track infos of one track group for media3's DefaultTrackSelector (its
 * TrackInfo.Factory, which media3 keeps private).
 */
public interface TrackInfoFactory {
    List create(int rendererIndex, TrackGroup trackGroup, int[] tracks);
}
