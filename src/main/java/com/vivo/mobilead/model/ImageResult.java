package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

/** What an image load produced: a bitmap, or the file/bytes of a file material, or an error. */
public class ImageResult {
    public Bitmap bitmap;
    public byte[] bytes;
    public File file;
    public VivoAdError error;
}
