package com.evvador.spirit.qdbiz.ui.myincome;

/**
 * One feedback bubble; type 1 is a reply, 0 the user's own. Items from the server carry no
 * send status and so count as sent.
 */
public class FeedbackItem {
    public static final int SEND_STATUS_SUCCESS = 0;
    public static final int SEND_STATUS_SENDING = 1;
    public static final int SEND_STATUS_FAILED = 2;

    private Integer type;
    private String content;
    private String imagePath;
    private int sendStatus;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }
}
