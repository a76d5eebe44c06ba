package com.jalrinix.medo.ui.level.level_examination

import com.lornenex.netlib.net.bean.BaseResult
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 阶段考核-我的阶段考核的Service
 *
 */
interface LevelExaminationService {

    /**
     * 请求技术考核信息
     * @param body RequestBody，包含 uid、page、page_size
     */
    @POST("index.php?m=api&c=space&a=my_rank_exam_list")
    fun fetchMyRankExamList(@Body body: RequestBody): Flowable<BaseResult<LevelExaminationBean>>

}
