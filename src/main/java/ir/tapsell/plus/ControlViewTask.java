package ir.tapsell.plus;

import androidx.media3.ui.LegacyPlayerControlView;

public final class ControlViewTask implements Runnable {
    public final byte mode;
    public final LegacyPlayerControlView view;

    public ControlViewTask(LegacyPlayerControlView playerControlView, byte mode) {
        this.mode = mode;
        this.view = playerControlView;
    }

    @Override
    public final void run() {
        // Mode 0 passes the view to the static helper a; every other mode value hides the view.
        switch (this.mode) {
            case (byte) 0:
                LegacyPlayerControlView.a(this.view);
                return;
            default:
                this.view.hide();
                return;
        }
    }
}
