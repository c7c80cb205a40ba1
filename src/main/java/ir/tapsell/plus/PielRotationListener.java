package ir.tapsell.plus;

/** What a PielView reports the end of its spin to (its LuckyWheelView). */
public interface PielRotationListener {
}
