package kotlinx.android.synthetic.main.item_coach_baoming_list.view
