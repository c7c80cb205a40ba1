// Stand-in for the Tapsell Plus SDK's consent state by stored code; the stand-in reads a code as the state's position.
package ir.tapsell.plus;

import java.util.HashMap;

public class ConsentStatusLookup {
    private static final ConsentStatusLookup instance = new ConsentStatusLookup();
    public final HashMap<Integer, ConsentStatus> byCode = new HashMap<>();

    private ConsentStatusLookup() {
        for (ConsentStatus status : ConsentStatus.values()) {
            byCode.put(status.ordinal(), status);
        }
    }

    public static ConsentStatusLookup getInstance() {
        return instance;
    }
}
