/*
 * An update description: int version code, version name, content text and download URL, each
 * read-only through getters.
 */
package com.evvador.spirit.bean;

public class UpdateBean {
    private int versionCode;
    private String versionName;
    private String content;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
