/*
 * Keeps two lookup tables built once in the static block, one per direction, and converts through
 * them, reporting any value not in the table.
 */
package ir.tapsell.plus;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

/**
 * Two-way mapping between Priority and its int code: DEFAULT 0, VERY_LOW 1, HIGHEST 2.
 */
public abstract class PriorityMapping {
    /**
     * Filled from valueByPriority so both tables always hold the same three pairs.
     */
    public static final SparseArray priorityByValue;
    public static final HashMap valueByPriority;

    static {
        SparseArray sparseArray = new SparseArray();
        priorityByValue = sparseArray;
        HashMap hashMap = new HashMap();
        valueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        // HashMap order is unspecified; SparseArray.append still places keys correctly when they
        // arrive out of order.
        for (Priority priorityValue : (Set<Priority>) hashMap.keySet()) {
            sparseArray.append(((Integer) hashMap.get(priorityValue)).intValue(), priorityValue);
        }
    }

    public static int toValue(Priority priorityValue) {
        Integer num = (Integer) valueByPriority.get(priorityValue);
        if (num != null) {
            return num.intValue();
        }
        // Reports a Priority absent from the table; if fail returns, 0 is handed back.
        ValueFailure.fail(priorityValue, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static Priority fromValue(int i) {
        // For example 1 gives VERY_LOW; 5 has no entry and goes to the error path, returning null
        // if that returns.
        Priority priorityValue = (Priority) priorityByValue.get(i);
        if (priorityValue != null) {
            return priorityValue;
        }
        ErrorReporter.throwIllegalArgument(ResultSender.appendValue(i, "Unknown Priority for value "));
        return null;
    }
}
