/*
 * Names the usage type and the out-of-app event path under which statistics are recorded.
 */
package com.daltedex.smartdialer.usage;

public class StatConst {
    public static final String USAGE_TYPE = "usage_idiomhero";
    public static final String PATH_OTS = "path_ots";
}
