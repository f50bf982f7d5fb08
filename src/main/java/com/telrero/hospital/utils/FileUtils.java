package com.telrero.hospital.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * The app's own folders: a root folder with the images it makes (photos to crop) and the
 * update packages it downloads. Clearing the cache deletes the root folder.
 */
public class FileUtils {

    private static final FileUtils INSTANCE = new FileUtils();

    static final String DIR_IMAGE = "image";
    static final String DIR_APK = "apk";

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    public File getRootDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), "hospital");
    }

    /** Makes the root folder and its image and apk folders. */
    public void createAppFiles(Context context) {
        File root = getRootDirectory(context);
        new File(root, DIR_IMAGE).mkdirs();
        new File(root, DIR_APK).mkdirs();
    }

    /** Deletes a file, or a folder with everything in it. */
    public void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** The size of a file or folder in megabytes, e.g. "1.25M"; "0M" when it is empty or absent. */
    public static String getFileSize(File file) {
        return new DecimalFormat("0.##").format(sizeOf(file) / 1048576.0) + "M";
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** A new, empty jpg file in the image folder, named by the current time. */
    public static File createImageFile(Context context) throws IOException {
        File dir = new File(getInstance().getRootDirectory(context), DIR_IMAGE);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        file.createNewFile();
        return file;
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
