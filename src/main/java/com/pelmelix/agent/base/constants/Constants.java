package com.pelmelix.agent.base.constants;

import android.os.Environment;

/**
 * 常量: 本地缓存目录
 */
public class Constants {

    /**
     * 缓存根目录(设置页显示其大小)
     */
    public static final String BASE_CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/pelmelix/agent/";

    /**
     * 图片缓存目录, 以分隔符结尾
     */
    public static final String IMAGE_CACHE_PATH = BASE_CACHE_PATH + "image/";

    /**
     * 安装包下载目录
     */
    public static final String DOWN_APK_PATH = BASE_CACHE_PATH + "apk/";
}
