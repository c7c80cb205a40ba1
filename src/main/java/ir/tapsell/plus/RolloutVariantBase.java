package ir.tapsell.plus;

/**
 * A rollout assignment's variant, as Crashlytics' value type declares it (the value is RolloutVariant).
 */
public abstract class RolloutVariantBase {
}
