/*
 * Turns an image or download Uri into a filesystem path by asking a content provider for the
 * MediaStore DATA column. From API 19, document Uris from the media and downloads providers are
 * first mapped to a query Uri. Plain content Uris are queried directly, and file Uris return their
 * own path. Cases that match none of these return null.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 从Uri解析路径工具类.<br/>
 * <p/>
 *
 */

public final class UriPathUtils {
    public static String getPathFromUri(Context context, Uri mUri) {
        String path = null;
        // Below API 19 every Uri goes straight to getDataColumn.
        if (Build.VERSION.SDK_INT >= 19) { // api >= 19

            if (DocumentsContract.isDocumentUri(context, mUri)) {
                // 如果是document类型的uri，则通过document id处理
                String docId = DocumentsContract.getDocumentId(mUri);

                if ("com.android.providers.media.documents".equals(mUri
                        .getAuthority())) {
                    // The document id has the form type:number, e.g. image:42, and the part after
                    // the colon becomes the _ID filter.
                    String id = docId.split(":")[1]; // 解析出数字格式的id
                    String selection = MediaStore.Images.Media._ID + "=?";
                    path = getDataColumn(context,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            selection, new String[] { id });
                } else if ("com.android.providers.downloads.documents"
                        .equals(mUri.getAuthority())) {
                    // The downloads document id is parsed as a number and appended as a row id to
                    // the public downloads Uri.
                    Uri contentUri = ContentUris.withAppendedId(Uri
                            .parse("content://downloads/public_downloads"), Long
                            .valueOf(docId));
                    path = getDataColumn(context, contentUri, null, null);
                }
            } else if ("content".equalsIgnoreCase(mUri.getScheme())) {
                path = getDataColumn(context, mUri, null, null);
            } else if ("file".equals(mUri.getScheme())) {
                path = mUri.getPath();
            }

        } else {
            path = getDataColumn(context, mUri, null, null);
        }
        return path;
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null or empty or the
     * query throws. The cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri,
                                        String selection, String[] selectionArgs) {
        String path = null;

        String[] projection = new String[] { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(column_index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

}
