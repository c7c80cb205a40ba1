package ir.tapsell.plus;

import androidx.media3.common.SimpleBasePlayer;

/**
 * Abstract and holds only statics, so it acts as a constant holder.
 */
public abstract class PlayerConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Touches PositionSupplier.ZERO so that its class gets initialized
        // (PositionSupplier is protected in SimpleBasePlayer: it is initialized by its name)
        try {
            Class.forName(SimpleBasePlayer.class.getName() + "$PositionSupplier");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
