package kotlinx.android.synthetic.main.item_coach_special_list.view
