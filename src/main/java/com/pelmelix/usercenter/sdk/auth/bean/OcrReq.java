/*
 * One identity-card upload: imageBase64 holds the picture as text, imageName a file name and side
 * which face of the card it is. A request carries a single side, so both faces take two requests.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * Request body of api/image/upload/idCrad: one side of the ID card as Base64.
 */
public class OcrReq {
    private String imageBase64;
    private String imageName;
    private String side;

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }
}
