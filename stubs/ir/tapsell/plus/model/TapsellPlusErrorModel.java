// Stand-in for the Tapsell Plus SDK's ad error model.
package ir.tapsell.plus.model;

public class TapsellPlusErrorModel {
    private final String errorMessage;

    public TapsellPlusErrorModel(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
