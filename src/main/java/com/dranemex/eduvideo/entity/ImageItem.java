/*
 * Plain serializable record of one picture's path values, a capture flag and an angle, set and
 * read through unchecked getters and setters.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /**
     * Changing this id stops earlier serialized ImageItem objects from being read back.
     */
    private static final long serialVersionUID = 996221976980637381L;
    //缩略图路径
    private String photoDirectoryPath;

    //图片名字
    private String photoDirectoryName;

    //是否拍照
    private boolean isTakePhoto = false;

    //图片路径
    private String photoPath;

    //图片的旋转角度
    private int angle = 0;



    public String getPhotoDirectoryPath() {
        return photoDirectoryPath;
    }

    public void setPhotoDirectoryPath(String photoDirectoryPath) {
        this.photoDirectoryPath = photoDirectoryPath;
    }

    public String getPhotoDirectoryName() {
        return photoDirectoryName;
    }

    public void setPhotoDirectoryName(String photoDirectoryName) {
        this.photoDirectoryName = photoDirectoryName;
    }

    public boolean isTakePhoto() {
        return isTakePhoto;
    }

    /**
     * The field is named isTakePhoto, but its accessors follow the boolean convention as
     * isTakePhoto() and setTakePhoto().
     */
    public void setTakePhoto(boolean takePhoto) {
        isTakePhoto = takePhoto;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getAngle() {
        return angle;
    }

    /**
     * Any int is accepted; the angle is not normalised to a range such as 0 to 359.
     */
    public void setAngle(int angle) {
        this.angle = angle;
    }

}
