/*
 * Serializable record of one game app: name, introduction, logo, download count, photo list, star
 * value and content, plus an int id. Only the id has a setter; every other field is read through a
 * getter.
 */
package com.evvador.spirit.qdbiz.game.data;

import java.io.Serializable;
import java.util.List;

public class GameAppData implements Serializable {
    private int id;
    private String appName;
    private String introduce;
    private String logo;
    private long downloads;
    /**
     * Returned as the same list object, not a copy, so callers share it; it is null when never
     * filled.
     */
    private List<String> photos;
    private float stars;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLogo() {
        return logo;
    }

    public long getDownloads() {
        return downloads;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public float getStars() {
        return stars;
    }

    public String getContent() {
        return content;
    }
}
