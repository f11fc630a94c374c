package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Object cache kept in memory and, for Serializable values, in one file per key under the app's
 * files directory, so cached lists and beans are there again on the next start.
 */
public class CacheUtil {

    private static final Map<String, Object> sMemory = new HashMap<>();

    public static Object get(String key) {
        return get(key, null);
    }

    public static synchronized Object get(String key, Object defaultValue) {
        if (sMemory.containsKey(key)) {
            return sMemory.get(key);
        }
        File file = fileOf(key);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                Object value = in.readObject();
                sMemory.put(key, value);
                return value;
            } catch (Exception e) {
                file.delete();
            }
        }
        return defaultValue;
    }

    public static synchronized void put(String key, Object value) {
        sMemory.put(key, value);
        File file = fileOf(key);
        if (!(value instanceof Serializable)) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A value holding a non-serializable part stays in memory only.
            file.delete();
        }
    }

    private static File fileOf(String key) {
        File dir = new File(AppContextUtil.getContext().getFilesDir(), "object_cache");
        dir.mkdirs();
        return new File(dir, key);
    }
}
