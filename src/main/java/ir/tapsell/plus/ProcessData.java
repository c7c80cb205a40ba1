/*
 * Holds a process id and a uuid, with value-based equals, hashCode and a readable toString. The
 * three-argument constructor is the deserialization path: seenFields marks which fields were
 * present, and unless both low bits are set it throws a missing-field exception. The two-argument
 * constructor assigns the fields without checks.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ProcessData {

    public static final ProcessDataCompanion Companion = new ProcessDataCompanion();

    public final int pid;
    public final String uuid;

    public ProcessData(int seenFields, int pid, String uuid) {
        // Both fields are required when deserializing.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.pid = pid;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessData)) {
            return false;
        }
        ProcessData process = (ProcessData) obj;
        if (pid != process.pid) {
            return false;
        }
        if (!Intrinsics.areEqual(uuid, process.uuid)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = pid * 31;
        return uuid.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "ProcessData(pid=" + pid + ", uuid=" + uuid + ")";
    }

    public ProcessData(int pid, String uuid) {
        this.pid = pid;
        this.uuid = uuid;
    }
}
