// Stand-in for the Tapsell Plus SDK's error answer of its server.
package ir.tapsell.plus.model;

public class DefaultErrorModel {
    private String name;

    public String getName() {
        return name;
    }
}
