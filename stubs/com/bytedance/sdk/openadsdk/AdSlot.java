// Stand-in for the Pangle (ByteDance) ad SDK: AdSlot, the request of one ad placement.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String rewardName;
    final int rewardAmount;
    final float expressWidthDp;
    final float expressHeightDp;
    final int adCount;

    private AdSlot(Builder b) {
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
        expressWidthDp = b.expressWidthDp;
        expressHeightDp = b.expressHeightDp;
        adCount = b.adCount;
    }

    public static class Builder {
        private String rewardName;
        private int rewardAmount;
        private float expressWidthDp;
        private float expressHeightDp;
        private int adCount = 1;

        /**
         * The code id and the other ignored settings are dropped, unlike Pangle, which sends them
         * with the request.
         */
        public Builder setCodeId(String codeId) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setRewardName(String name) { rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { rewardAmount = amount; return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            expressWidthDp = widthDp;
            expressHeightDp = heightDp;
            return this;
        }
        public Builder setAdCount(int count) { adCount = count; return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
