/*
 * Stores values in one private preferences file. put picks the typed setter from the value's class
 * and get picks the typed getter from the default's class, so a value must be read back with a
 * default of the type it was stored as.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences store: values of type String, Integer or Boolean, read back with a default
 * of the same type.
 */
public class SpUtils {

    private static final String NAME = "qd_sp_data";

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, Long or Float included, is written as its toString() text.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = prefs();
        // An absent key returns the default unchanged, null included.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        Object value;
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    private static SharedPreferences prefs() {
        return AppContextUtil.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
