/*
 * Market codes sent as the stockType query parameter: KOR, USA.
 */
package io.runon.collect.api.code;

public class RunonStockType {
    /**
     * 한국
     * */
    public static final String KR = "KOR";

    /**
     * 미국
     * */
    public static final String US = "USA";
}
