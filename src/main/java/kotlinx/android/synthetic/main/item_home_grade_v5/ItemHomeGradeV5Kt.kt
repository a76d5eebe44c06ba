package kotlinx.android.synthetic.main.item_home_grade_v5
