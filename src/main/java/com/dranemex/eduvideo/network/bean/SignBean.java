/*
 * Carries a response whose result holds two strings, coin and sign_num, beside the inherited error
 * number and message.
 */
package com.dranemex.eduvideo.network.bean;

import java.io.Serializable;

public class SignBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Both values are strings, so any arithmetic on them needs parsing first, which throws on
         * null or non-numeric text.
         */
        private String coin;
        private String sign_num;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getSign_num() {
            return sign_num;
        }

        public void setSign_num(String sign_num) {
            this.sign_num = sign_num;
        }
    }
}
