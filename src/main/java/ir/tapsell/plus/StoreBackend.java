package ir.tapsell.plus;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The transport runtime's database of events, which its schema manager opens.
 */
public abstract class StoreBackend extends SQLiteOpenHelper {
    protected StoreBackend(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
