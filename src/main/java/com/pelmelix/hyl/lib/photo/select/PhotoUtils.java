/*
 * Builds an album index from the device's external MediaStore images of JPEG, PNG or GIF type,
 * newest modified first. Each photo goes into the folder keyed by its parent directory's absolute
 * path and also into a combined "所有图片" entry. The same Photo object is shared between the two
 * lists, so both keep the query's date order.
 */
package com.pelmelix.hyl.lib.photo.select;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoUtils {
    public static Map<String, PhotoFolder> getPhotos(Context context) {
        Map<String, PhotoFolder> photos = new HashMap<String, PhotoFolder>();
        PhotoFolder defaultPhoto = new PhotoFolder();
        defaultPhoto.setName("所有图片");//设置默认文件夹名
        defaultPhoto.setDirPath("所有图片");//设置默认文件路径
        defaultPhoto.setPhotoList(new ArrayList<Photo>());
        photos.put("所有图片", defaultPhoto);
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();
        Cursor cursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/gif"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // Rows with an empty DATA path are skipped before any folder is created.
        int indexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);//获取图片路径
        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(indexData);
                if (TextUtils.isEmpty(path))
                    continue;
                File file = new File(path);
                // Groups by the parent directory, e.g.
                // /sdcard/DCIM/Camera/a.jpg goes under /sdcard/DCIM/Camera; a path without a parent
                // is skipped.
                File fileParent = file.getParentFile();
                if (fileParent == null)
                    continue;
                String dirPath = fileParent.getAbsolutePath();
                // The first photo from a directory creates its folder, named after the last path
                // segment, e.g. "/sdcard/DCIM/Camera" is named "Camera"; later photos are appended
                // to that existing folder's list.
                if (!photos.containsKey(dirPath)) {
                    PhotoFolder folder = new PhotoFolder();
                    List<Photo> list = new ArrayList<Photo>();
                    Photo photo = new Photo(path);
                    list.add(photo);
                    folder.setPhotoList(list);
                    folder.setDirPath(dirPath);
                    folder.setName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1, dirPath.length()));
                    photos.put(dirPath, folder);
                    photos.get("所有图片").getPhotoList().add(photo);
                } else {
                    Photo photo = new Photo(path);
                    photos.get(dirPath).getPhotoList().add(photo);
                    photos.get("所有图片").getPhotoList().add(photo);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after the full scan; the combined folder is always in the map,
        // even when no rows match.
        cursor.close();
        return photos;
    }
}
