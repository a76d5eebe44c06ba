package kotlinx.android.synthetic.main.item_grade_evaluaton.view
