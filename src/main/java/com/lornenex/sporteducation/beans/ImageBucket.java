package com.lornenex.sporteducation.beans;

import com.lornenex.baselib.beans.BaseBean;

import java.util.List;

/**
 * 文件: ImageBucket
 * 描述: 封装相册信息的bean
 */

public class ImageBucket extends BaseBean {

    /**
     * count starts at 0 and is set separately; nothing here keeps it equal to imageList's size.
     */
    public int count = 0;//相册中的照片数量
    public String bucketName;//相册名
    public List<ImageItem> imageList;//照片列表

}
