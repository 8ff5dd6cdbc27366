package com.pelmelix.hyl.lib.photo.select;

/**
 * 一张图片: its file path.
 */
public class Photo {

    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
