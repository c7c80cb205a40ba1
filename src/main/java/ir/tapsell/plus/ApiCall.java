package ir.tapsell.plus;

/**
 * A call that Play services' API manager runs on a connection (package-private in
 * play-services-base), by its type.
 */
public abstract class ApiCall {
    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }
}
