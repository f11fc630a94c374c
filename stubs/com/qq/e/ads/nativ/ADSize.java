// Stand-in for the GDT (Tencent) ad SDK: ADSize, the size asked of a native express ad (dp; -1 full
// width, -2 automatic height).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
