/*
 * Keyword suggestions for search, in two lists, main and other, whose entries each pair a word
 * with its URL. Either list getter returns null when no list was filled.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class SearchKeyEntity implements Serializable {
    private List<MainBean> main;
    private List<OtherBean> other;

    public List<MainBean> getMain() {
        return main;
    }

    public List<OtherBean> getOther() {
        return other;
    }

    /**
     * MainBean and OtherBean hold the same two fields but are separate types, so an entry from one
     * list cannot be placed in the other.
     */
    public static class MainBean implements Serializable {

        private String word;

        private String url;


        public String getWord() {

            return word;

        }


        public String getUrl() {

            return url;

        }
    }
    public static class OtherBean implements Serializable {
        private String word;
        private String url;

        public String getWord() {
            return word;
        }

        public String getUrl() {
            return url;
        }
    }
}
