package kotlinx.android.synthetic.main.layout_coach_photos2.view
