/*
 * Groups the types for video and media uploads as nested classes. A caller fills a param object,
 * receives progress and completion through a listener, and reads the outcome from a result object.
 */
package com.lornenex.liteavsdk_ugc_upload_android.ugcupload.videoupload;

/**
 * 上传结果回调参数定义
 */
public class TXUGCPublishTypeDef {


    //上传参数定义
    public static final class TXPublishParam {
        public String signature;        ///< 鉴权签名
        public String videoPath;        ///< 视频文件路径

        public String coverPath;        ///< 视频封面文件路径
        public String fileName;         ///< 视频名称
        /**
         * Resume stays enabled and caching disabled unless the caller changes them.
         */
        public boolean enableResume = true;
        public boolean enableCache = false;
    }

    public static final class TXMediaPublishParam {
        /**
         * Slicing stays enabled and encryption disabled unless the caller changes them.
         */
        public boolean enableSlice = true;
        public boolean enableEncrypt = false;
    }

    /**
     * Unlike the other nested classes, this one is not final, so it can be subclassed.
     */
    public static class TXPublishResumeData {
        public String cosPath; ///< 在cos上存储的路经
        public String bucket;  ///< cos上的bucket
        public long sliceSize; ///< 分块大小
        public String uploadId;

        //加密相关
        public String customerKeyForSSEC;
        public String customerKeyIdForSSEKMS;
        public String jsonContentForSSEKMS;

        public String srcPath;
    }


    //上传结果定义
    public static final class TXPublishResult {
        public int    retCode;      ///<错误码
        public String descMsg;      ///<错误信息
        public String videoId;      ///<视频的VideoId
        public String videoURL;     ///<视频的URL
        public String coverURL;     ///<视频封面的URL
        /**
         * subCode, status, width and height default to 0 when nobody fills them.
         */
        public int    subCode;
        public int    status;
        public int    width;        ///<图片宽度（上传的图片，由调用方按解码后的尺寸填写）
        public int    height;       ///<图片高度
    }

    public static final class TXMediaPublishResult {
        public int    retCode;        ///<错误码
        public String descMsg;        ///<错误信息
        public String fileId;            ///<媒体资源的FileId
        public String mediaUrl;       ///<媒体资源的URL
    }

    //视频上传结果回调定义
    public interface ITXVideoPublishListener {
        //上传进度回调
        void onPublishProgress(long uploadBytes, long totalBytes);
        //上传完成回调
        void onPublishComplete(TXPublishResult result);
    }

    /**
     * Mirrors ITXVideoPublishListener but completes with TXMediaPublishResult, which reports a
     * fileId and mediaUrl instead of video and cover fields.
     */
    public interface ITXMediaPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);
        void onPublishComplete(TXMediaPublishResult result);
    }
}
