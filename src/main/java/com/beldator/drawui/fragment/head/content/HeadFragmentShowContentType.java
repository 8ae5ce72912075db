/*
 * Selects which listing a shared content view shows: manuscripts, search results or favorites.
 */
package com.beldator.drawui.fragment.head.content;

public enum HeadFragmentShowContentType {
    MANUSCRIPTS, SEARCH, FAVORITES;
}
