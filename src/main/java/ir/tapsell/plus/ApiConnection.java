package ir.tapsell.plus;

import java.util.HashMap;
import java.util.Map;

/**
 * One client connection of Play services' API manager (package-private in play-services-base):
 * its listener registrations by key.
 */
public final class ApiConnection {
    public final Map registrations = new HashMap();
}
