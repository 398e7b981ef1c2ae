// Stand-in for the maker's base library: the long-connection settings type (the host app gives none).
package com.daltedex.dialer.base.baseutil.net;

public class LooopRequestConfig {
}
