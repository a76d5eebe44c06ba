package kotlinx.android.synthetic.main.item_coach_exam_list.view
