/*
 * An immutable holder for one ProfilingTriggerValue. Its equality, hash and string form all depend
 * only on that trigger.
 */
package ir.tapsell.plus;

public final class ProfilingManagerInfo extends ProfilingManagerInfoBase {
    public final ProfilingTriggerValue profilingTrigger;

    public ProfilingManagerInfo(ProfilingTriggerValue trigger) {
        this.profilingTrigger = trigger;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProfilingManagerInfoBase) {
            // Two instances are equal when their triggers are equal.
            return this.profilingTrigger.equals(((ProfilingManagerInfo) obj).profilingTrigger);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal triggers give equal hashes, which keeps hashCode consistent with equals.
        return this.profilingTrigger.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProfilingManagerInfo{profilingTrigger=" + this.profilingTrigger + "}";
    }
}
