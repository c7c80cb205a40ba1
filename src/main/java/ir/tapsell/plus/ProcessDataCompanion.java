package ir.tapsell.plus;

/**
 * ProcessData's companion object (what the Kotlin serialization plugin gives a serializable class).
 */
public final class ProcessDataCompanion {
}
