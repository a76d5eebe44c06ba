package kotlinx.android.synthetic.main.item_coach_top_nav.view
