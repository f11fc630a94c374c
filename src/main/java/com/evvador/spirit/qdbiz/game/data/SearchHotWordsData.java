/*
 * Serializable hot search word with font color and background strings, compared by name alone.
 */
package com.evvador.spirit.qdbiz.game.data;

import android.text.TextUtils;

import java.io.Serializable;

public class SearchHotWordsData implements Serializable {
    private String name;
    private String fontColor;
    private String background;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getBackground() {
        return background;
    }

    /**
     * Equality and hashCode use only the name, so words that share a name but differ in colors
     * count as duplicates in sets and maps; two null names are equal and hash to 0.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SearchHotWordsData && TextUtils.equals(name, ((SearchHotWordsData) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
