/*
 * Selects whether manuscript content is laid out as a grid or a list.
 */
package com.beldator.drawui.fragment.head.content;

public enum ManuscriptsContentShowModelType {
    GRID,
    LIST;
}
