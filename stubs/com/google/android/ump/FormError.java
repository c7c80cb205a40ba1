// Stand-in for Google's User Messaging Platform form error (com.google.android.ump.FormError).
package com.google.android.ump;

public class FormError {
}
