package com.daltedex.smartdialer.devconsole.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CpuUtil {

    /**
     * CPU time of a process in clock ticks: utime + stime + cutime + cstime of /proc/PID/stat.
     * 0 when the file cannot be read, as for a pid of 0.
     */
    public static long getProcCpuTime(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"))) {
            String line = reader.readLine();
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
