/*
 * One game entry of five strings (id, name, onlines, cover and url) that can be passed as
 * Serializable or as Parcelable. PlayGameFragment reads it from its KEY_GAME_DATA argument and
 * loads its url.
 */
package com.evvador.spirit.qdbiz.game.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class XGameData implements Parcelable, Serializable {
    private String id;
    private String name;
    private String onlines;
    private String cover;
    private String url;

    /**
     * Reads the five strings in the order writeToParcel writes them; changing one order without
     * the other would put values into the wrong fields.
     */
    protected XGameData(Parcel in) {
        id = in.readString();
        name = in.readString();
        onlines = in.readString();
        cover = in.readString();
        url = in.readString();
    }

    /**
     * Android's Parcel looks up this CREATOR to rebuild single instances and arrays of them.
     */
    public static final Creator<XGameData> CREATOR = new Creator<XGameData>() {
        @Override
        public XGameData createFromParcel(Parcel in) {
            return new XGameData(in);
        }

        @Override
        public XGameData[] newArray(int size) {
            return new XGameData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOnlines() {
        return onlines;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Zero tells the platform that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(onlines);
        dest.writeString(cover);
        dest.writeString(url);
    }
}
