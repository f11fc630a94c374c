/*
 * Turns gzip-compressed bytes back into text in the given charset.
 */
package com.evvador.spirit.qdbiz.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class ZipUtils {

    /**
     * Inflates a gzip body into text; null when the bytes are not valid gzip.
     */
    public static String decompressZipToString(byte[] gzip, String charset) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gzip))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4 KB chunks into a growing buffer, so the inflated size need not be known.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // An unknown charset name throws UnsupportedEncodingException, an IOException, so that
            // also returns null.
            return out.toString(charset);
        } catch (IOException e) {
            return null;
        }
    }
}
