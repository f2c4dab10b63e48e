package com.calveren.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache in the app's cache dir: one file a key. A value put with a time in seconds
 * carries its deadline and reads as null once it has passed.
 */
public class ACache {
    private static final Map<String, ACache> sInstances = new HashMap<>();
    private static final char DEADLINE_MARK = ' ';
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        write(key, 0, value);
    }

    /**
     * Keeps the value for the given number of seconds.
     */
    public void put(String key, String value, int saveTime) {
        write(key, System.currentTimeMillis() + saveTime * 1000L, value);
    }

    /**
     * The value, or null when it is absent or its time has run out.
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        String text;
        try {
            text = read(file);
        } catch (IOException e) {
            return null;
        }
        int mark = text.indexOf(DEADLINE_MARK);
        long deadline = Long.parseLong(text.substring(0, mark));
        if (deadline != 0 && System.currentTimeMillis() > deadline) {
            file.delete();
            return null;
        }
        return text.substring(mark + 1);
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, long deadline, String value) {
        // A null value leaves nothing behind, so it reads back as absent.
        if (value == null) {
            remove(key);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((deadline + "" + DEADLINE_MARK + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String read(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
        }
        return new String(bytes, "UTF-8");
    }
}
