package com.daltedex.smartdialer.listener;

/**
 * The host's listener on the account library. The account stand-in has no login flow, so it is
 * only registered.
 */
public class AccountListener {
}
