package com.daltedex.smartdialer.usage;

/**
 * The host's assistant for the statistics library; the stand-in only keeps it.
 */
public class UsageAssist {
}
