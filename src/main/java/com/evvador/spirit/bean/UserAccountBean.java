/*
 * One response tree: the user, a starts count, balance and today's gold, two task lists, banners,
 * the sign-in state and the sign-in video counts, each part a nested type read through getters.
 */
package com.evvador.spirit.bean;

import java.util.List;

public class UserAccountBean {
    private UserBean user;
    private int starts;
    private int balanceGold;
    private int todayGold;
    private List<TasksBean> tasks;
    private List<Tasks4NewBean> tasks4New;
    private List<BannerBean> banner;
    private SignBean sign;
    private SignVideoBean signVideo;

    public UserBean getUser() {
        return user;
    }

    public int getStarts() {
        return starts;
    }

    public int getBalanceGold() {
        return balanceGold;
    }

    public int getTodayGold() {
        return todayGold;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public List<Tasks4NewBean> getTasks4New() {
        return tasks4New;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public SignBean getSign() {
        return sign;
    }

    public SignVideoBean getSignVideo() {
        return signVideo;
    }

    /**
     * Profile photo and nickname, both strings.
     */
    public static class UserBean {
        private String profilePhoto;
        private String nickName;

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * Seven strings per task entry, among them a url, an icon, a title and the button text.
     */
    public static class TasksBean {
        private String url;
        private String icon;
        private String title;
        private String content;
        private String rewardIcon;
        private String rewardContent;
        private String btnContent;

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getRewardIcon() {
            return rewardIcon;
        }

        public String getRewardContent() {
            return rewardContent;
        }

        public String getBtnContent() {
            return btnContent;
        }
    }

    /**
     * Adds nothing to TasksBean, so new-user tasks have the same fields and can be handled
     * anywhere a TasksBean is accepted.
     */
    public static class Tasks4NewBean extends TasksBean {
    }

    /**
     * A link url and a picture string per banner.
     */
    public static class BannerBean {
        private String url;
        private String picture;

        public String getUrl() {
            return url;
        }

        public String getPicture() {
            return picture;
        }
    }

    /**
     * days and state are ints, and the dailyGold list holds plain Integers, not DailyGoldBean
     * objects.
     */
    public static class SignBean {
        private int days;
        private int state;
        private List<Integer> dailyGold;

        public int getDays() {
            return days;
        }

        public int getState() {
            return state;
        }

        public List<Integer> getDailyGold() {
            return dailyGold;
        }

        /**
         * The only type in this file with setters, so its sign state and gold number can change
         * after creation.
         */
        public static class DailyGoldBean {
            private int signState;
            private int goldNumber;

            public int getSignState() {
                return signState;
            }

            public void setSignState(int signState) {
                this.signState = signState;
            }

            public int getGoldNumber() {
                return goldNumber;
            }

            public void setGoldNumber(int goldNumber) {
                this.goldNumber = goldNumber;
            }
        }
    }

    /**
     * Three ints for the sign-in video: nextTime, maxTimes and times.
     */
    public static class SignVideoBean {
        private int nextTime;
        private int maxTimes;
        private int times;

        public int getNextTime() {
            return nextTime;
        }

        public int getMaxTimes() {
            return maxTimes;
        }

        public int getTimes() {
            return times;
        }
    }
}
