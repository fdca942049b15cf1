package com.dranemex.eduvideo;

import com.dranemex.eduvideo.network.config.ApiConfig;

/**
 * Whole addresses of older-screen requests that are not built from the host strings.
 */
public class ApiUtil {
    /** The player keys of a lesson's introduction video (edu server, "getlessonkcjs"). */
    public static final String getLessonDetailVideoParams = ApiConfig.ApiUrl.BASE_EDU_URL + "api/getlessonkcjs";
}
