/*
 * Empty serializable bean with no fields or methods of its own.
 */
package com.garronex.taozinoteboard.utils.packager.systemapp.manager;

import java.io.Serializable;

public class AppManagerBean implements Serializable {
}
