package ir.tapsell.plus;

/** The RangeSeekBar's listener: its new value, and whether the user moved it. */
public interface RangeChangedListener {
    void onRangeChanged(float value, boolean fromUser);
}
