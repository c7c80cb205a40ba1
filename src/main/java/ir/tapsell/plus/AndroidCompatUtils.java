/*
 * Static wrappers that each forward to one platform or library call: registering a receiver that
 * is not exported, requiring that storage is not low for a job, setting or clearing a paint's font
 * variation settings, marking a text input layout important for autofill, and creating a symbolic
 * link.
 */
package ir.tapsell.plus;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextPaint;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class AndroidCompatUtils {
    public static Intent registerReceiverNotExported(Context context,
                                                      BroadcastReceiver receiver,
                                                      IntentFilter filter) {
        // Returns the sticky intent that matches the filter, if there is one.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app or the system.
        return context.registerReceiver(receiver, filter,
                                        Context.RECEIVER_NOT_EXPORTED);
    }

    public static void noOp() { }

    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    public static void clearFontVariation(TextPaint paint) {
        // Passing null removes any variation settings applied earlier.
        paint.setFontVariationSettings(null);
    }

    public static void setFontVariation(TextPaint paint, String fontVariation) {
        paint.setFontVariationSettings(fontVariation);
    }

    public static void setImportantForAutofillYes(TextInputLayout layout) {
        layout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void createSymbolicLink(
            Path link, Path target, FileAttribute<?>[] attrs)
            throws IOException {
        // The extra attributes are set atomically when the link is created. The call throws if
        // something already exists at link.
        Files.createSymbolicLink(link, target, attrs);
    }
}
