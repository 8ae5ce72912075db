package com.garronex.taozinoteboard.glide;

/**
 * Builds an image URL for the given width and height in pixels.
 */
public interface IDataModel {
    /**
     * @param widthPixels 宽度
     * @param heightPixels 高度
     */
    String buildDataModelUrl(final int widthPixels, final int heightPixels);
}
