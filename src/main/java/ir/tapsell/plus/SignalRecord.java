package ir.tapsell.plus;

/**
 * A crash signal's value: its name, code and fault address.
 */
public final class SignalRecord extends SignalInfo {
    public String name;
    public String code;
    public long address;
}
