/*
 * Turns text into gzip bytes and back: compress encodes the text in the named charset before
 * deflating it, while unZip inflates a whole byte array and unZipStringToByte reads that result as
 * UTF-8.
 */
package com.talnobex.allmodules.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip of the ad server's messages. Plain Java, so the server side can use it too.
 */
public class GZIPUtils {
    public static byte[] compress(String text, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The try-with-resources closes the gzip stream before toByteArray; closing writes the
        // gzip trailer, so reading the buffer earlier would give a cut-off stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(charset));
        }
        return out.toByteArray();
    }

    public static byte[] unZip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read reports the end; input that is not gzip makes
            // the constructor or read throw IOException.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static String unZipStringToByte(byte[] data) throws IOException {
        return new String(unZip(data), StandardCharsets.UTF_8);
    }
}
