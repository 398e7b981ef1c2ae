package com.daltedex.module_idiomhero.crosswords.net.bean;

/**
 * A resource answer of the server. The date request fills time ("yyyy-MM-dd"); a resource request
 * fills version and url (a path relative to the server's address).
 */
public class ResourceData {
    public String time;
    public int version;
    public String url;
}
