/*
 * Wraps a result list in which each entry pairs a tid with a nested ThreadBean holding the
 * thread's title, counts, creation time and picture. Readers go getResult, then getThread, then
 * the field, and any step can return null when the source lacked that part. All three types are
 * static nested Serializable classes, so the whole tree serializes together.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class MyReplyEntity implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private ThreadBean thread;
        private String tid;

        public ThreadBean getThread() {
            return thread;
        }

        public String getTid() {
            return tid;
        }
        /**
         * Carries its own tid, read through its own getTid; nothing here checks that it equals the
         * outer entry's tid.
         */
        public static class ThreadBean implements Serializable {
            private String tid;
            private String title;
            private String view_num;
            private String reply_num;
            private String create_time;
            private String pic;

            public String getTitle() {
                return title;
            }

            public String getView_num() {
                return view_num;
            }

            public String getReply_num() {
                return reply_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getPic() {
                return pic;
            }

            public String getTid() {
                return tid;
            }

        }
    }
}
