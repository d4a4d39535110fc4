/*
 * Base address of the ad server and the names of the query parameters used in requests to it, kept
 * together so every request uses the same spelling.
 */
package com.dranolin.phonekeeper.domain.data.source.remote;

public class NetworkConstants {

    public static final String BASE_URL = "http://ads.example:11111";

    public static final String QUERY_KEY_AID = "aid";
    public static final String QUERY_KEY_PID = "pid";
    public static final String QUERY_KEY_UID = "uid";
    public static final String QUERY_KEY_LANGUAGE = "language";
    public static final String QUERY_KEY_PAGE = "page";
    public static final String QUERY_KEY_SUBAGE = "subage";
    public static final String QUERY_KEY_KEYWORDS = "keywords";

}
