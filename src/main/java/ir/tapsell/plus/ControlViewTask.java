package ir.tapsell.plus;

import androidx.media3.ui.LegacyPlayerControlView;

import java.lang.reflect.Method;

public final class ControlViewTask implements Runnable {
    public final byte mode;
    public final LegacyPlayerControlView view;

    public ControlViewTask(LegacyPlayerControlView playerControlView, byte mode) {
        this.mode = mode;
        this.view = playerControlView;
    }

    @Override
    public final void run() {
        // Mode 0 updates the view's progress; every other mode value hides the view.
        switch (this.mode) {
            case (byte) 0:
                updateProgress(this.view);
                return;
            default:
                this.view.hide();
                return;
        }
    }

    /** The view keeps updateProgress private (its own runnable is its only caller): reached by reflection. */
    private static void updateProgress(LegacyPlayerControlView view) {
        try {
            Method updateProgress = LegacyPlayerControlView.class.getDeclaredMethod("updateProgress");
            updateProgress.setAccessible(true);
            updateProgress.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
