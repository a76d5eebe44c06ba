/*
 * Shows the detail screen for a course refund. Identifiers from a JSON intent extra go into the
 * presenter's shared params map, the presenter is asked to load the refund, and the result is
 * rendered by showRefundInfo. The course header uses data-bound views, while the refund fields and
 * the step timeline are Compose content placed inside binding views. Tapping the course card reads
 * the same params map, so the ids set in initViews are reused there.
 */
package com.lornenex.module.coach.jigou.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setRecyListTagfun
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.model.FefundData
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.module.coach.model.TfSubData
import com.lornenex.module.coach.model.TuiFeiDetailRsp
import com.lornenex.module.coach.newCourse.startNewCourseJIluActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.AcCourseTuifeiInfoBinding
import org.json.JSONObject

class TuiFeiInfo :
    BaseDataBindActivity<AcCourseTuifeiInfoBinding, TuiFeiInfoView, TuiFeiInfoPresenter>(),
    TuiFeiInfoView {

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // 获取传递过来的键值对参数
        val info = JSONObject(this.intent.getStringExtra("info") ?: "")
        // Clearing first keeps keys from an earlier load from leaking into this request; each of
        // the four keys is then always present, and a missing JSON field becomes an empty string.
        presenter.params.clear()
        presenter.params["to_uid"] = info.optString("to_uid", "")
        presenter.params["course_id"] = info.optString("course_id", "")
        presenter.params["content_id"] = info.optString("content_id", "")
        presenter.params["sign_id"] = info.optString("sign_id", "")
        //加载详情
        presenter.loadRefundInfo()
    }

    /**
     * Draws one timeline step: a 14dp icon above its name. The 14dp size matters because the
     * connecting line in showRefundInfo is drawn at a height of 7dp, which is the icon's vertical
     * center.
     */
    @Composable
    private fun orderItem(data: FefundData) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AsyncImage(
                model = data.pic,
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The name falls back to an empty string, and the color falls back to "#06CC75" when
            // the step gives no color.
            Text(
                text = data.name ?: "", color = Color(
                    android.graphics.Color.parseColor(
                        data.color ?: "#06CC75"
                    )
                ), fontSize = 12.sp
            )
        }
    }

    /**
     * The course, content and user ids come from the presenter params set in initViews, not from
     * courseData. The fifth argument is true unless is_sign_status is exactly "Y".
     */
    private fun openCourse(info: TuiFeiInfo, courseData: JgCoachCourse, it: View) {
        info.startNewCourseJIluActivity(
            info.presenter.params["course_id"] ?: "",
            info.presenter.params["content_id"] ?: "",
            info.presenter.params["to_uid"] ?: "",
            false,
            courseData.is_sign_status != "Y",
            false, 2
        )
    }

    @SuppressLint("SetTextI18n")
    override fun showRefundInfo(info: TuiFeiDetailRsp) {
        binding.titleBar.setTitle(info.title)
        //加载课程信息
        info.courseData?.let { courseData ->
            binding.ivPic.load(courseData.pic_value)
            binding.courseDesText.text = courseData.course_title
            binding.remainText.text = courseData.realname
            // The literal "免费" is shown as plain text. Any other price is passed through
            // setTextIndexSize with the range 0 to 1 and a factor of 0.8f, so only its first
            // character is affected.
            courseData.price?.let { price ->
                if (price == "免费") {
                    binding.moneyText.text = courseData.price
                } else {
                    binding.moneyText.text =
                        SpannableStringUtils.setTextIndexSize(price, 0, 1, 0.8f)
                }
            }
            // The count-related views are shown only when course_class_type is "1", and are hidden
            // for every other value, including null.
            if (courseData.course_class_type == "1") {
                binding.tvJIci.show()
                binding.tvDec.show()
                binding.tvDec.text = courseData.course_record_desc
            } else {
                binding.tvJIci.gone()
                binding.tvDec.gone()
            }
            val arrayList = ArrayList<CharSequence>()
            // Empty strings are skipped because splitting "" would produce one blank tag. For
            // example, a course_type of "a,b" and a class_hour of "2" give the tags a, b, 2.
            courseData.course_type?.let { courseType ->
                if (courseType.isNotEmpty()) {
                    arrayList.addAll(courseType.split(","))
                }
            }
            courseData.class_hour?.let { classHour ->
                if (classHour.isNotEmpty()) {
                    arrayList.add(classHour)
                }
            }
            binding.tvTags.setRecyListTagfun(arrayList.map { it.toString() })
            binding.toCourseView.setOnClickListener {
                openCourse(this, courseData, it)
            }
        }
        binding.infoView.setContent {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each non-null entry becomes one label/value row, and null entries are dropped.
                info.tfSubData?.let { list ->
                    list.forEach {
                        it?.let { tuifei -> tuifeiText(tuifei = tuifei) }
                    }
                }
            }
        }
        binding.orderInfoView.setContent {
            val lineColor = colorResource(id = R.color._999999)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp),
                contentAlignment = Alignment.Center
            ) {
                // SpaceBetween puts the first step at the left edge and the last step at the right
                // edge. Because each step column centers its icon, a line inset by half a label's
                // width runs from the first icon's center to the last icon's center.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawBehind {
                            // Line between the first and last step, inset by half of their label widths
                            val leftTextWidth =
                                (info.fefundData?.firstOrNull()?.name?.length ?: 4) / 2f * dpToPx(
                                    this@TuiFeiInfo,
                                    12
                                )
                            val rightTextWidth =
                                (info.fefundData?.lastOrNull()?.name?.length ?: 4) / 2f * dpToPx(
                                    this@TuiFeiInfo,
                                    12
                                )
                            val lineHeight = dpToPx(this@TuiFeiInfo, 7).toFloat()
                            drawLine(
                                color = lineColor,
                                start = Offset(leftTextWidth, lineHeight),
                                end = Offset(size.width - rightTextWidth, lineHeight),
                            )
                        },
                ) {
                    // Null steps are skipped, so the line's ends are still measured from the first
                    // and last list entries even when those entries are null.
                    info.fefundData?.let { list ->
                        list.forEach {
                            it?.let { item -> orderItem(data = item) }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun tuifeiText(tuifei: TfSubData) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
        ) {
            Text(
                text = tuifei.name ?: "",
                color = colorResource(id = R.color._999999),
                fontSize = 13.sp,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = tuifei.nameValue ?: "",
                color = colorResource(id = R.color._333333),
                fontSize = 13.sp,
                modifier = Modifier.weight(3f),
            )
        }
    }

    /**
     * Supplies the presenter that initViews fills and that showRefundInfo reads back through
     * presenter.params.
     */
    override fun createPresenter() {
        presenter = TuiFeiInfoPresenter()
    }

    /**
     * The layout must contain the binding views used above, including the two Compose hosts
     * infoView and orderInfoView.
     */
    override fun getLayoutResId() = R.layout.ac_course_tuifei_info

}
