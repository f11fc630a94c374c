/*
 * Empty FileProvider subclass; all of its behavior comes from the support library's FileProvider.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import android.support.v4.content.FileProvider;

public class LuckSiegePictureSelectorFileProvider extends FileProvider {
}
