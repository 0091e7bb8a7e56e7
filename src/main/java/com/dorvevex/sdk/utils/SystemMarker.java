/*
 * Two static reads that return strings and never throw.
 */
package com.dorvevex.sdk.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Marks of the device's current boot and of its system update, sent with each ad request.
 */
public class SystemMarker {

    /**
     * The kernel's id of this boot; "" when it cannot be read.
     */
    public static String getBootMark() {
        // try-with-resources closes the reader; only the first line is used, with its newline
        // trimmed off.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The build time of the installed system image, which changes with each system update.
     */
    public static String getUpdateMark() {
        // Build.TIME is in milliseconds since the epoch and is sent as its decimal text.
        return String.valueOf(Build.TIME);
    }
}
