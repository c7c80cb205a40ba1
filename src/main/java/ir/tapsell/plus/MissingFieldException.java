/*
 * A serialization error that keeps the list of missing field names next to its message.
 */
package ir.tapsell.plus;

import kotlinx.serialization.SerializationException;

import java.util.ArrayList;

public final class MissingFieldException extends SerializationException {
    public final ArrayList missingFields;

    public MissingFieldException(ArrayList arrayList, String str, MissingFieldException th) {
        super(str, th);
        this.missingFields = arrayList;
    }

    public MissingFieldException(String str, ArrayList arrayList) {
        // One name gives "Field 'id' is required ..."; otherwise the list's toString is used, as
        // in "Fields [id, name] ...", and an empty list also takes the plural form.
        super(arrayList.size() == 1 ? "Field '" + (String) arrayList.get(0) + "' is required for type with serial name '" + str + "', but it was missing" : "Fields " + arrayList + " are required for type with serial name '" + str + "', but they were missing", null);
        this.missingFields = arrayList;
    }
}
