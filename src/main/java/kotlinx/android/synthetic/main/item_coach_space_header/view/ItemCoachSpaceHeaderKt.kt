package kotlinx.android.synthetic.main.item_coach_space_header.view
