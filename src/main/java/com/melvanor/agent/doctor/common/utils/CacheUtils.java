/*
 * Sums the byte sizes of the internal and external cache directories by walking them recursively
 * and formats the total for display. Clearing deletes everything beneath both directories while
 * keeping the directories themselves.
 */
package com.melvanor.agent.doctor.common.utils;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size of the app's cache directories, and clearing them.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    public static void clearAllCache(Context context) throws Exception {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before delete, because File.delete fails on a non-empty
            // directory; a failed delete is ignored.
            deleteContents(child);
            child.delete();
        }
    }
}
