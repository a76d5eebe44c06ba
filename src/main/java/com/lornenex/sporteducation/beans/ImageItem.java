package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

/**
 * 文件: ImageItem描述: 封装图片信息的bean
 */

public class ImageItem extends BaseBean {
    public String imageId;//图片的唯一id
    public String thumbnailPath;//也就是缩略图的路径
    public String imagePath;//原图的路径
    /**
     * This is selection state rather than image data, and it starts false.
     */
    public boolean isSelected = false;

}
