/*
 * Sends each key message to logcat and queues a timestamped line for the key log file, which is
 * written off the calling thread. The timestamp is taken on the calling thread, so it marks the
 * call rather than the write.
 */
package com.daltedex.smartdialer.utils;

import android.util.Log;

import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.smartdialer.appkit.LogManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomLogUtil {
    private static final String SERIAL_KEY_LOG = "key_log";
    private static final long MAX_KEY_LOG_BYTES = 512 * 1024;

    /**
     * To logcat, and appended in order to the key log file once LogManager has placed it. The file
     * starts over when it passes 512 KB.
     */
    public static void keyLog(String tag, String message) {
        Log.i(tag, message);
        final File file = LogManager.getKeyLogFile();
        // Before LogManager.init, or when its directory could not be made, only logcat gets the
        // message.
        if (file == null) {
            return;
        }
        final String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + tag + ": " + message + "\n";
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Append mode is off once the file has reached 524288 bytes, so the writer
                // truncates it and this line begins a new file.
                try (FileWriter writer = new FileWriter(file, file.length() < MAX_KEY_LOG_BYTES)) {
                    writer.write(line);
                } catch (IOException e) {
                    Log.w("CustomLogUtil", "key log not written: " + e);
                }
            }
        }, null, SERIAL_KEY_LOG, BackgroundExecutor.ThreadType.IO);
    }
}
