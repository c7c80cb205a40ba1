/*
 * Static wrappers around newer Android platform APIs: ICU hour-cycle constants as ints,
 * back-callback registration at overlay priority, a cast to the back-callback type, and a fixed
 * package-info flag set.
 */
package ir.tapsell.plus;

import android.content.pm.PackageManager;
import android.icu.text.DateFormat;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class ApiCompat {

  /**
   * Returns the constant's position in the ICU enum, not an hour value, so any int comparison
   * against these results depends on that enum's declaration order.
   */
  public static int getHour24Cycle() {
    return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
  }

  public static int getHour23Cycle() {
    return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
  }

  public static int getHour12Cycle() {
    return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
  }

  public static int getHour11Cycle() {
    return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
  }

  public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
    // PRIORITY_OVERLAY puts this callback ahead of callbacks registered at default priority.
    dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
  }

  public static OnBackInvokedCallback asBackCallback(Object callback) {
    // Throws ClassCastException when the argument does not implement OnBackInvokedCallback.
    return (OnBackInvokedCallback) callback;
  }

  public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
    return PackageManager.PackageInfoFlags.of(512L);
  }

}
