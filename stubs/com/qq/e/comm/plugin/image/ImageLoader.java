package com.qq.e.comm.plugin.image;

public class ImageLoader {
}
