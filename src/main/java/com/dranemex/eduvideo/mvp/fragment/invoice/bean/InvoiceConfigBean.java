/*
 * Describes invoice options as deserialized data. ResultBean holds one InvoiceTypeBean per key
 * "1", "2" and "3", and each of those lists the InvoiceContentBean choices. The outer class has no
 * fields of its own.
 */
package com.dranemex.eduvideo.mvp.fragment.invoice.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The invoice settings: per invoice type ("1", "2", "3" in the answer) the contents one may pick.
 */
public class InvoiceConfigBean implements Serializable {
    public static class ResultBean implements Serializable {
        @SerializedName("1")
        private InvoiceTypeBean _$1;
        @SerializedName("2")
        private InvoiceTypeBean _$2;
        @SerializedName("3")
        private InvoiceTypeBean _$3;

        public InvoiceTypeBean get_$1() {
            return _$1;
        }

        public InvoiceTypeBean get_$2() {
            return _$2;
        }

        public InvoiceTypeBean get_$3() {
            return _$3;
        }
    }

    public static class InvoiceTypeBean implements Serializable {
        private List<InvoiceContentBean> invoice_content;

        public List<InvoiceContentBean> getInvoice_content() {
            return invoice_content;
        }
    }
}
