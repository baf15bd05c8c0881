// Stand-in for Google's User Messaging Platform.
package com.google.android.ump;

public class FormError {
}
