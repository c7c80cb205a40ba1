package ir.tapsell.plus;

/**
 * A state that holds a progress value.
 */
public abstract class ProgressStateBase {
    public float progress;

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
