/*
 * Registration data: username, password, specialty id and mobile number, all Strings behind
 * getters only. Nothing here checks or formats any of them.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class RegistEntity implements Serializable {
    private String username;
    private String password;
    private String specialty_id;
    private String mobiles;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSpecialty_id() {
        return specialty_id;
    }

    public String getMobiles() {
        return mobiles;
    }

}
