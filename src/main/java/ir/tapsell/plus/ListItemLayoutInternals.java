/*
 * Reads and writes ListItemLayout's private fields and calls its private methods by name through
 * reflection. Each accessor looks the member up again on every call and makes it accessible. Any
 * ReflectiveOperationException is turned into an IllegalStateException, so a renamed or removed
 * member fails at first use. Int and boolean results come back boxed, and the callers' casts unbox
 * them.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.listitem.RevealableListItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The swipe state and steps that ListItemLayout keeps private, reached by reflection for
 * SwipeDragCallback. That file's comments name them by single letters: e is originalContentViewLeft,
 * f contentView, g and h the left and right reveal layouts, i the active one, j
 * swipeToRevealLayoutExistsForGravity.
 */
final class ListItemLayoutInternals {

    private ListItemLayoutInternals() {
    }

    static View contentView(ListItemLayout layout) {
        return (View) get(layout, "contentView");
    }

    static View swipeToRevealLayoutLeft(ListItemLayout layout) {
        return (View) get(layout, "swipeToRevealLayoutLeft");
    }

    static View swipeToRevealLayoutRight(ListItemLayout layout) {
        return (View) get(layout, "swipeToRevealLayoutRight");
    }

    static ViewDragHelper viewDragHelper(ListItemLayout layout) {
        return (ViewDragHelper) get(layout, "viewDragHelper");
    }

    /**
     * Field.get returns a primitive field boxed as Integer, which this cast then unboxes. A field
     * of another type fails here with ClassCastException, because the cast sits outside get's try.
     */
    static int originalContentViewLeft(ListItemLayout layout) {
        return (Integer) get(layout, "originalContentViewLeft");
    }

    static int lastStableSwipeState(ListItemLayout layout) {
        return (Integer) get(layout, "lastStableSwipeState");
    }

    static int revealViewOffset(ListItemLayout layout) {
        return (Integer) get(layout, "revealViewOffset");
    }

    /**
     * The int is autoboxed on the way in, and Field.set unwraps it again for an int field.
     */
    static void setRevealViewOffset(ListItemLayout layout, int offset) {
        set(layout, "revealViewOffset", offset);
    }

    static RevealableListItem activeSwipeToRevealLayout(ListItemLayout layout) {
        return (RevealableListItem) get(layout, "activeSwipeToRevealLayout");
    }

    /**
     * Passing null clears the active reveal layout, since Field.set stores null into a reference
     * field.
     */
    static void setActiveSwipeToRevealLayout(ListItemLayout layout, RevealableListItem revealLayout) {
        set(layout, "activeSwipeToRevealLayout", revealLayout);
    }

    static boolean swipeToRevealLayoutExists(ListItemLayout layout) {
        // An empty parameter-type array selects the no-argument method.
        return (Boolean) call(layout, "swipeToRevealLayoutExists", new Class<?>[0]);
    }

    static boolean swipeToRevealLayoutExistsForGravity(ListItemLayout layout, int gravity) {
        // The type array must say int.class and not Integer.class, or getDeclaredMethod finds no
        // match and the call fails with IllegalStateException. Method.invoke unboxes the boxed
        // gravity.
        return (Boolean) call(layout, "swipeToRevealLayoutExistsForGravity", new Class<?>[] {int.class}, gravity);
    }

    static int getSwipeRevealViewRevealedOffset(ListItemLayout layout, int gravity) {
        return (Integer) call(layout, "getSwipeRevealViewRevealedOffset", new Class<?>[] {int.class}, gravity);
    }

    static int getSwipeToActionOffset(ListItemLayout layout, int gravity) {
        return (Integer) call(layout, "getSwipeToActionOffset", new Class<?>[] {int.class}, gravity);
    }

    static int getSwipeViewClosedOffset(ListItemLayout layout) {
        return (Integer) call(layout, "getSwipeViewClosedOffset", new Class<?>[0]);
    }

    static void updateAlphaFade(ListItemLayout layout, int swipeToActionOffset, int revealedOffset) {
        call(layout, "updateAlphaFade", new Class<?>[] {int.class, int.class}, swipeToActionOffset, revealedOffset);
    }

    static void setSwipeStateInternal(ListItemLayout layout, int swipeState, int gravity) {
        call(layout, "setSwipeStateInternal", new Class<?>[] {int.class, int.class}, swipeState, gravity);
    }

    static void startSettling(ListItemLayout layout, View contentView, int swipeState, int gravity) {
        // The lookup matches the declared parameter type View.class, whatever subclass the passed
        // view actually is.
        call(layout, "startSettling", new Class<?>[] {View.class, int.class, int.class}, contentView, swipeState, gravity);
    }

    /**
     * ListItemUtils.isRightAligned: whether the view's gravity, resolved for its layout direction,
     * puts it at the right.
     */
    static boolean isRightAligned(View view) {
        try {
            Method method = Class.forName("com.google.android.material.listitem.ListItemUtils")
                    .getDeclaredMethod("isRightAligned", View.class);
            method.setAccessible(true);
            // Invoking with a null receiver works only because isRightAligned is static; for an
            // instance method it would throw NullPointerException.
            return (Boolean) method.invoke(null, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(ListItemLayout layout, String name) {
        try {
            // getDeclaredField sees only fields declared on ListItemLayout itself, not inherited
            // ones, and nothing is cached between calls.
            Field field = ListItemLayout.class.getDeclaredField(name);
            // Without this, Field.get on a private field throws IllegalAccessException, which is
            // then rethrown as IllegalStateException.
            field.setAccessible(true);
            return field.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(ListItemLayout layout, String name, Object value) {
        try {
            Field field = ListItemLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            // A value of the wrong boxed type for a primitive field makes this throw
            // IllegalArgumentException, which is not caught here.
            field.set(layout, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(ListItemLayout layout, String name, Class<?>[] parameterTypes, Object... arguments) {
        try {
            Method method = ListItemLayout.class.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            // An exception thrown inside the called method arrives wrapped in
            // InvocationTargetException, which is a ReflectiveOperationException, so it also
            // surfaces as IllegalStateException. Void methods return null.
            return method.invoke(layout, arguments);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
