/*
 * Holds one price window as text: a price, a discount price, and start and end times. LessonDetail
 * keeps two of these, crowdfunding and prefunding.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LessonCrowdfundingEntity implements Serializable {
    private String price;
    private String discount_price;
    /**
     * Times are unparsed strings, so any comparison with the clock needs parsing first.
     */
    private String end_time;
    private String start_time;

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }

}
