/*
 * Holds image-reading options for PhotoOrCameraUtil: whether to crop, the crop aspect and output
 * size, and the byte and dimension limits that checkImageFile enforces. clone copies every field
 * into a new instance.
 */
package com.lornenex.sporteducation.libs;

import java.io.Serializable;

public class ReadImageConfig implements Serializable {
    public boolean needCrop = true;//是否需要裁剪
    public int aspectW = 0;
    public int aspectH = 0;
    public int outW = 0;
    public int outH = 0;
    public int checkMinW = 20;
    public int checkMinH = 20;
    public int checkMaxW = 10240;
    public int checkMaxH = 10240;
    /**
     * 10 * 1024 * 1024 is 10,485,760 bytes.
     */
    public long checkMaxLength = 10 * 1024 * 1024;//最大大小10MB(1024字节=1KB，1024 * 1024字节=1M)
    public boolean tipSizeNotOk = true;

    @Override
    public ReadImageConfig clone() {
        ReadImageConfig config = new ReadImageConfig();
        config.needCrop = needCrop;
        config.aspectW = aspectW;
        config.aspectH = aspectH;
        config.outW = outW;
        config.outH = outH;
        config.checkMinW = checkMinW;
        config.checkMinH = checkMinH;
        config.checkMaxW = checkMaxW;
        config.checkMaxH = checkMaxH;
        config.checkMaxLength = checkMaxLength;
        config.tipSizeNotOk = tipSizeNotOk;
        return config;
    }
}
