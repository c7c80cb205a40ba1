package ir.tapsell.plus;

/**
 * The other members KindedProvider implements under this name: release and tag.
 */
public interface SettingsParser {
    void release();

    String tag();
}
