/*
 * Holds an order reply: three identifiers (order_sn, out_trade_no, orderId) plus strings such as
 * appid, partnerid, prepayid, noncestr, timestamp, package, sign, sign_type and arg. All are kept
 * as strings exactly as the server sent them, with no conversion. A key missing from the reply
 * leaves its field null.
 */
package com.dranemex.eduvideo.network.bean.pay;

import com.dranemex.eduvideo.network.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String order_sn;
        private String out_trade_no;
        private String sign_type;
        private String sign;
        private String arg;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp stays a string, so it is passed on exactly as the server formatted it, with no
         * number conversion.
         */
        private String timestamp;
        /**
         * package is a reserved word in Java, so the field is named packageX, and the annotation
         * makes Gson read and write it under the JSON key package. Renaming the field keeps the
         * mapping; dropping the annotation loses it.
         */
        @SerializedName("package")
        private String packageX;
        /**
         * orderId is a third identifier beside order_sn and out_trade_no; none of the three is
         * derived from another here.
         */
        private String orderId;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getArg() {
            return arg;
        }

        public void setArg(String arg) {
            this.arg = arg;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
