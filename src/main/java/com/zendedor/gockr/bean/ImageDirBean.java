/*
 * An album folder record with a cover path, an image count and a display name derived from the
 * folder path.
 */
package com.zendedor.gockr.bean;

/**
 * 相册文件夹
 */
public class ImageDirBean {
    private String dir;
    private String imagePath;
    private String imageName;
    private int imageCount;

    public String getDir() {
        return dir;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setDir(String dir) {
        this.dir = dir;
        //文件夹名，带前导 "/"
        int lastIndexOf = this.dir.lastIndexOf("/");
        this.imageName = this.dir.substring(lastIndexOf);
    }
}
