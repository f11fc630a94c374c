package com.evvador.spirit.qdbiz.utils;

import android.support.v4.content.FileProvider;

/**
 * 文件提供者
 */

public class ApkFileProvider extends FileProvider {
}
