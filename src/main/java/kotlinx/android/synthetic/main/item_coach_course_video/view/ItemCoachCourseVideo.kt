package kotlinx.android.synthetic.main.item_coach_course_video.view
