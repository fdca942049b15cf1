/*
 * Holds the server address constants and switches the one alternate domain that RetrofitUrlManager
 * resolves. ApiUrl supplies the hosts the setters use, while ApiUrl_Yu_Fa_Bu and ApiUrl_Xian_Xia
 * repeat its keys with other hosts, except DAN_MU. The three static setters all write under the
 * single ApiName.BASE_URL_OTHER key, so they share one mapping and the most recent call decides
 * the host.
 */
package com.dranemex.eduvideo.network.config;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class ApiConfig {
    public static class RuntimeEnv {
        /**
         * TYPE is 0, the same value as OFFICIAL.
         */
        public static final int TYPE = 0;
        /**
         * 正式环境
         */
        public static final int OFFICIAL = 0;
        /**
         * 预发布环境
         */
        public static final int PRE_RELEASE = 1;
        /**
         * 线下环境
         */
        public static final int OFFLINE = 2;


    }

    /**
     * Only BASE_URL is non-final here, so it alone can be reassigned at runtime. The setters below
     * read their hosts from this class, not from the two other address sets.
     */
    public static class ApiUrl {

        /**
         * 主题网址
         */
        public static String BASE_URL = "https://m.edu-app.example/";
        /**
         * 弹幕地址
         */
        public static final String DAN_MU = "ws://ws.edu.edu-app.example:7272";
        public static final String BASE_EDU_URL = "https://edu.edu-app.example/";
        /**
         * 登录服务器
         */
        public static final String BASE_PASS_PORT = "https://passport.edu-app.example/";
        /**
         * 微信地址
         */
        public static final String BASE_URL_WX_NAME = "https://api.weixin.qq.com/";
        /**
         * base 文件上传地址
         */
        public static final String BASE_UPLOAD = "https://f.edu-app.example/";

    }

    public static class ApiName {
        /**
         * The one domain key used by all three setters, whichever host they point it at.
         */
        public static final String BASE_URL_OTHER = "base_url_wx";


    }

    public static class ApiUrl_Yu_Fa_Bu {

        public static final String BASE_URL = "http://openwww.edu-app.example/";
        public static final String BASE_EDU_URL = "http://edu.edu-app.example/";
        public static final String BASE_PASS_PORT = "https://passport.edu-app.example/";
        public static final String BASE_URL_WX_NAME = "https://api.weixin.qq.com/";
        public static final String BASE_UPLOAD = "https://f.edu-app.example/";
    }

    public static class ApiUrl_Xian_Xia {

        public static final String BASE_URL = "http://testopenm.edu-app.example/";
        public static final String BASE_EDU_URL = "http://testedu.edu-app.example/";
        public static final String BASE_PASS_PORT = "http://testpassport.edu-app.example/";
        public static final String BASE_URL_WX_NAME = "https://api.weixin.qq.com/";
        public static final String BASE_UPLOAD = "https://f.edu-app.example/";
    }

    /**
     * Example: calling setApiUpload() after setApiWx() replaces BASE_URL_WX_NAME with BASE_UPLOAD
     * for every request bound to this key.
     */
    public static void setApiWx(){
        RetrofitUrlManager.getInstance().putDomain(ApiName.BASE_URL_OTHER, ApiUrl.BASE_URL_WX_NAME);
    }

    public static void setApiUpload(){
        RetrofitUrlManager.getInstance().putDomain(ApiName.BASE_URL_OTHER, ApiUrl.BASE_UPLOAD);
    }

    public static void setApiEdu(){
        RetrofitUrlManager.getInstance().putDomain(ApiName.BASE_URL_OTHER, ApiUrl.BASE_EDU_URL);
    }
}
