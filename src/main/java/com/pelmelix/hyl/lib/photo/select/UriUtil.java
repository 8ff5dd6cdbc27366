/*
 * Converts local image paths to decoded file URI strings and back; paths starting with "http" pass
 * through unchanged.
 */
package com.pelmelix.hyl.lib.photo.select;

import android.net.Uri;

import java.io.File;
import java.util.List;

/**
 * 类描述：图片URL转换
 */

public class UriUtil {
    public static String getUriPath(String imagePath) {
        if(!imagePath.startsWith("http")){
            return Uri.decode(Uri.fromFile(new File(imagePath)).toString());
        }else
            return imagePath;
    }

    public static String getFilePath(String uriPath) {
        Uri uri = Uri.parse(uriPath);
        return uri.getPath();
    }

    /**
     * Rewrites the given list in place and returns that same list; a null list returns null.
     */
    public static List<String> getUriPath(List<String> pathList) {
        List<String> result = null;
        if(null == pathList) {
            result = null;
        } else {
            int size = pathList.size();
            for (int i = 0; i < size; i++) {
                String uriPath = getUriPath(pathList.get(i));
                pathList.set(i, uriPath);
            }
            result = pathList;
        }
        return result;
    }
}
