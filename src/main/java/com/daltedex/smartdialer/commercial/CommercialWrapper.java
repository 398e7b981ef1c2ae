package com.daltedex.smartdialer.commercial;

/**
 * The host's bridge for the commercial library; the ad stand-in asks nothing of it.
 */
public class CommercialWrapper {
}
