// Stand-in for the GDT (Tencent) ad SDK: VideoOption, how video ads play. The stand-in's ads are blank
// (no video), so the options are accepted and have nothing to act on.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setAutoPlayMuted(boolean muted) { return this; }
        public VideoOption build() { return new VideoOption(); }
    }
}
