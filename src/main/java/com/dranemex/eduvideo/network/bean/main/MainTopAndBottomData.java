/*
 * Gson target for a response made of msg plus result, where result holds a ClassifyFor list and an
 * appcommon block. Each ClassifyFor entry has a String fid, a nickname and a child list of
 * ChildBean, whose own fid is an Integer. Appcommon groups one message item with sou, top and
 * bottom item lists, and the bottom list reuses the shared BottomBean type. Every nested class is
 * Serializable, so the whole tree can be written out with Java serialization.
 */
package com.dranemex.eduvideo.network.bean.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainTopAndBottomData implements Serializable  {

    @SerializedName("msg")
    public String msg;
    @SerializedName("result")
    public ResultBean result;

    public static class ResultBean implements Serializable {
        /**
         * The JSON key starts with a capital letter, unlike the field, so the annotation must keep
         * that exact spelling for the list to be filled.
         */
        @SerializedName("ClassifyFor")
        public List<ClassifyForBean> classifyFor;
        @SerializedName("appcommon")
        public AppcommonBean appcommon;

        public static class ClassifyForBean implements Serializable {
            /**
             * fid is a String here while ChildBean.fid is an Integer, so comparing a parent id
             * with a child id needs a conversion.
             */
            @SerializedName("fid")
            public String fid;
            @SerializedName("nickname")
            public String nickname;
            @SerializedName("child")
            public List<ChildBean> child;
        }

        public static class AppcommonBean implements Serializable {
            @SerializedName("message")
            public MessageBean message;
            @SerializedName("sou")
            public List<SouBean> sou;
            @SerializedName("top")
            public List<TopBean> top;
            /**
             * Unlike message, sou and top, bottom items use BottomBean, whose type, agency_id,
             * app_id and app_type are Integers rather than Strings.
             */
            @SerializedName("bottom")
            public List<BottomBean> bottom;

            public static class MessageBean implements Serializable {
                @SerializedName("thumb")
                public String thumb;
                @SerializedName("red_thumb")
                public String redThumb;
                @SerializedName("name")
                public String name;
                @SerializedName("type")
                public String type;
                @SerializedName("path")
                public String path;
                @SerializedName("url")
                public String url;
                @SerializedName("agency_id")
                public String agencyId;
                @SerializedName("app_id")
                public String appId;
                /**
                 * Only MessageBean maps app_type; SouBean and TopBean have no such field, so that
                 * key is dropped for them.
                 */
                @SerializedName("app_type")
                public String app_type;
            }

            public static class SouBean implements Serializable {
                @SerializedName("thumb")
                public String thumb;
                @SerializedName("red_thumb")
                public String redThumb;
                @SerializedName("name")
                public String name;
                @SerializedName("type")
                public String type;
                @SerializedName("path")
                public String path;
                @SerializedName("url")
                public String url;
                @SerializedName("agency_id")
                public String agencyId;
                @SerializedName("app_id")
                public String appId;
            }

            /**
             * TopBean and SouBean have identical fields but stay separate types, so a change to
             * one does not reach the other.
             */
            public static class TopBean implements Serializable {
                @SerializedName("thumb")
                public String thumb;
                @SerializedName("red_thumb")
                public String redThumb;
                @SerializedName("name")
                public String name;
                @SerializedName("type")
                public String type;
                @SerializedName("path")
                public String path;
                @SerializedName("url")
                public String url;
                @SerializedName("agency_id")
                public String agencyId;
                @SerializedName("app_id")
                public String appId;
            }

        }
    }
}
