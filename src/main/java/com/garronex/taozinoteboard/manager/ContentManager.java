/*
 * Empty public class with no fields or methods declared.
 */
package com.garronex.taozinoteboard.manager;

public class ContentManager {
}
