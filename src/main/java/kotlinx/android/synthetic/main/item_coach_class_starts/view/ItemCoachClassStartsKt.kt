package kotlinx.android.synthetic.main.item_coach_class_starts.view
