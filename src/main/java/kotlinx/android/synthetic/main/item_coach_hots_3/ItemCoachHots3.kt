package kotlinx.android.synthetic.main.item_coach_hots_3
