/*
 * Declares an empty class with no fields or methods and no superclass beyond Object.
 */
package com.beldator.drawui.activity.set;

public class LauncherSetActivity {
}
