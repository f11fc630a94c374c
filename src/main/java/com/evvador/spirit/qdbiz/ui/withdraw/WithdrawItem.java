/*
 * Carries one withdraw record between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in step field by field. The nullable updatetime is preceded by a presence
 * byte, because a parcel long cannot hold null.
 */
package com.evvador.spirit.qdbiz.ui.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawItem implements Parcelable {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    private Long updatetime;
    private int id;
    private String name;

    public WithdrawItem(){

    }

    /**
     * The read order must match writeToParcel: the presence byte, then updatetime if present, then
     * id, then name, then img.
     */
    protected WithdrawItem(Parcel in) {
        if (in.readByte() == 0) {
            updatetime = null;
        } else {
            updatetime = in.readLong();
        }
        id = in.readInt();
        name = in.readString();
        img = in.readString();
    }

    public static final Creator<WithdrawItem> CREATOR = new Creator<WithdrawItem>() {
        @Override
        public WithdrawItem createFromParcel(Parcel in) {
            return new WithdrawItem(in);
        }

        @Override
        public WithdrawItem[] newArray(int size) {
            return new WithdrawItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, with updatetime null and id 7 this writes byte 0, int 7, name and img; with
        // updatetime 5 it writes byte 1, long 5, int 7 and the two strings.
        if (updatetime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(updatetime);
        }
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(img);
    }
}
