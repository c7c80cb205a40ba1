package ir.tapsell.plus;

import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block of SessionDataStore.updatePreferences: edits the owner's store with the
 * update, and answers the preferences as stored after it.
 */
public final class StoreUpdateBlock implements Function2<Object, Continuation, Object> {
    public final SessionDataStore owner;
    public final SettingsUpdate update;
    public final Continuation completion;

    public StoreUpdateBlock(SessionDataStore owner, SettingsUpdate update, Continuation completion) {
        this.owner = owner;
        this.update = update;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Continuation continuation) {
        return PreferencesKt.edit(owner.store, (preferences, editContinuation) -> {
            update.apply(preferences);
            return Unit.INSTANCE;
        }, continuation);
    }
}
