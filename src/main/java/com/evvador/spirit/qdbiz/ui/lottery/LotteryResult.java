/*
 * Holds one lottery response, shared by the draw, info and box-open calls. The view model reads
 * the result type and draw code to decide whether to spin the wheel and copies the two balance
 * strings into its bindable fields. The fragment reads the award gold, the double-record id and
 * the chest list to pick a dialog and redraw the chests.
 */
package com.evvador.spirit.qdbiz.ui.lottery;

import java.util.List;

/**
 * 抽奖结果
 */

public class LotteryResult {
    private Integer resultType;                         // 类型：1抽奖，2开奖
    private List<Chest> chests;                         // 所有宝箱
    private String remainTimesStr;                  // 还能抽奖次数
    private Integer remainTimes;                         // 还能抽奖次数
    /**
     * Starts as "0", so a result whose balances are never set still shows zero in the view model's
     * balance fields.
     */
    private String balanceGold = "0";                    // 金币余额
    private String balanceAmount = "0";                  // 现金余额
    /**
     * Codes 0, 1 and 2 make LotteryViewModel spin the wheel; after the spin the fragment shows, in
     * that order, the gold dialog, a full-screen video or the no-win dialog.
     */
    private Integer drawCode;                             // 状态code
    private String awardGold;                             // 奖励的金币
    private String adUrl;
    /**
     * Sent back by the fragment through reqDoubleGold once the reward video for a code-0 win has
     * played to completion.
     */
    private String doubleRecordId;

    public String getDoubleRecordId() {
        return doubleRecordId;
    }

    public void setDoubleRecordId(String doubleRecordId) {
        this.doubleRecordId = doubleRecordId;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }

    public void setRemainTimesStr(String remainTimesStr) {
        this.remainTimesStr = remainTimesStr;
    }

    public Integer getResultType() {
        return resultType;
    }

    /**
     * Built from remainTimes rather than from the remainTimesStr field: 3 gives "3", and a null
     * count gives "null".
     */
    public String getRemainTimesStr() {
        return "" + remainTimes;
    }

    public void setChests(List<Chest> chests) {
        this.chests = chests;
    }

    public List<Chest> getChests() {
        return chests;
    }

    public String getBalanceGold() {
        return balanceGold;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceGold(String balanceGold) {
        this.balanceGold = balanceGold;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public Integer getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(Integer remainTimes) {
        this.remainTimes = remainTimes;
    }

    public Integer getDrawCode() {
        return drawCode;
    }

    public void setDrawCode(Integer drawCode) {
        this.drawCode = drawCode;
    }

    public void setAwardGold(String gold) {
        this.awardGold = gold;
    }

    public String getAwardGold() {
        return awardGold;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    /**
     * One reward chest; the fragment uses the first four in list order.
     */
    public static class Chest {
        private Integer id;
        /**
         * Defaults to 0; the fragment passes these values to the progress bar as nodes, and the
         * last chest's value serves as the bar's maximum.
         */
        private Integer enabledTimes = 0;
        /**
         * 0 selects the disabled image and blocks clicks, 1 the default image and 2 the
         * highlighted one; other values keep the current image.
         */
        private Integer state;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setEnabledTimes(Integer enabledTimes) {
            this.enabledTimes = enabledTimes;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public Integer getEnabledTimes() {
            return enabledTimes;
        }

        public Integer getState() {
            return state;
        }
    }
}
