package com.daltedex.smartdialer.devconsole.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CpuUtil {

    /**
     * CPU time of a process in clock ticks: utime + stime + cutime + cstime of /proc/PID/stat.
     * 0 for a pid of 0 or less, or when the file cannot be read.
     */
    public static long getProcCpuTime(int pid) {
        if (pid <= 0) {
            return 0;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"))) {
            String line = reader.readLine();
            if (line == null) {
                return 0;
            }
            // The command name may hold spaces, so the fields are counted after its closing ")".
            // Field 3 (state) is then index 0, and fields 14 to 17 are indexes 11 to 14.
            String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
            return Long.parseLong(fields[11]) + Long.parseLong(fields[12])
                    + Long.parseLong(fields[13]) + Long.parseLong(fields[14]);
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
