/*
 * Serializable holder for one article type: an int id, a name and two label strings, each behind a
 * plain getter and setter.
 */
package com.info.dto;

import java.io.Serializable;

public class ArticleTypeDto implements Serializable {

    private String Lable1;
    private String Lable2;
    /**
     * Reads 0 until setArtivleid is called, since the field is a primitive int.
     */
    private int artivleid;
    private String artivleName;

    public String getLable1() {
        return Lable1;
    }

    public void setLable1(String lable1) {
        Lable1 = lable1;
    }

    public String getLable2() {
        return Lable2;
    }

    public void setLable2(String lable2) {
        Lable2 = lable2;
    }

    public int getArtivleid() {
        return artivleid;
    }

    public void setArtivleid(int artivleid) {
        this.artivleid = artivleid;
    }

    public String getArtivleName() {
        return artivleName;
    }

    public void setArtivleName(String artivleName) {
        this.artivleName = artivleName;
    }
}
