/*
 * Holds twelve string fields describing one video playback request. Each field is read and written
 * through its own getter and setter, and the class has no constructor, validation or derived
 * values. Every field starts as null until a setter or a reflective deserializer fills it.
 * toString renders all twelve in declaration order for logging.
 */
package com.dranemex.eduvideo.entity;

public class VideoParams {
    /**
     * Every field is kept as raw text, auto_play and type included, so callers must parse any flag
     * or number themselves. Nothing here checks that the values agree with each other.
     */
    private String part_id;
    private String lesson_id;
    private String type;
    private String uu;
    private String vu;
    private String auto_play;
    private String payer_name;

    /**
     * toString prints the fields from check_code to cc_uid like all the rest, so any log of this
     * object carries them verbatim.
     */
    private String check_code;
    private String play_url;//播放地址
    private String cc_id;
    private String cc_key;
    private String cc_uid;

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUu() {
        return uu;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public String getVu() {
        return vu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    public String getAuto_play() {
        return auto_play;
    }

    public void setAuto_play(String auto_play) {
        this.auto_play = auto_play;
    }

    public String getPayer_name() {
        return payer_name;
    }

    public void setPayer_name(String payer_name) {
        this.payer_name = payer_name;
    }

    public String getCheck_code() {
        return check_code;
    }

    public void setCheck_code(String check_code) {
        this.check_code = check_code;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getCc_key() {
        return cc_key;
    }

    public void setCc_key(String cc_key) {
        this.cc_key = cc_key;
    }

    public String getCc_uid() {
        return cc_uid;
    }

    public void setCc_uid(String cc_uid) {
        this.cc_uid = cc_uid;
    }

    public String getCc_id() {
        return cc_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }

    @Override
    public String toString() {
        // String concatenation turns an unset field into the text null, so a fresh instance prints
        // part_id='null' rather than an empty value. Every field is wrapped in quotes,
        // numeric-looking ones included.
        return "VideoParams{" +
                "part_id='" + part_id + '\'' +
                ", lesson_id='" + lesson_id + '\'' +
                ", type='" + type + '\'' +
                ", uu='" + uu + '\'' +
                ", vu='" + vu + '\'' +
                ", auto_play='" + auto_play + '\'' +
                ", payer_name='" + payer_name + '\'' +
                ", check_code='" + check_code + '\'' +
                ", play_url='" + play_url + '\'' +
                ", cc_id='" + cc_id + '\'' +
                ", cc_key='" + cc_key + '\'' +
                ", cc_uid='" + cc_uid + '\'' +
                '}';
    }
}
