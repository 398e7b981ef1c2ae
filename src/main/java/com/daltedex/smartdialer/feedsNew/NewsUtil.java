package com.daltedex.smartdialer.feedsNew;

/**
 * The host's bridge for the news-feed library, which the game shows no feed through.
 */
public class NewsUtil {
}
