package kotlinx.android.synthetic.main.layout_coach_detail.view
