/*
 * Adapts a PhotoData into an XBanner entry whose image depends on whether the item is a video.
 */
package com.lornenex.module.course.model

import com.lornenex.module.coach.model.PhotoData
import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class PhotoOrVideoBannerData(val photoData: PhotoData) :SimpleBannerInfo(){
    override fun getXBannerUrl(): Any {
       // Only "1" selects the video cover; a null in the chosen field makes !! throw.
       return  if(photoData.is_video=="1"){
           photoData.cloud_video_pic!!
        }else{
            photoData.pic_value!!
       }
    }
}
