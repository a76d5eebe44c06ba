package kotlinx.android.synthetic.main.item_coach_title_bar.view
