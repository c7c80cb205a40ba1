// Stand-in for the Tapsell Plus SDK's message-building helpers.
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;

public class MessageFormatter {
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String withNetworkName(AdNetworkEnum network, StringBuilder start) {
        return start.append(network.name()).toString();
    }
}
