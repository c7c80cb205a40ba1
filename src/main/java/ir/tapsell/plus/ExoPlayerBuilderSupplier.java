package ir.tapsell.plus;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.base.Supplier;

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
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.b(context);
            case 1:
                return ExoPlayer.Builder.e(context);
            case 2:
                return ExoPlayer.Builder.d(context);
            case 3:
                return ExoPlayer.Builder.u(context);
            case 4:
                return ExoPlayer.Builder.l(context);
            default:
                return ExoPlayer.Builder.k(context);
        }
    }
}
