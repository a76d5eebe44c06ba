package kotlinx.android.synthetic.main.layout_coach_mechild.view
