package kotlinx.android.synthetic.main.item_experience_list.view
