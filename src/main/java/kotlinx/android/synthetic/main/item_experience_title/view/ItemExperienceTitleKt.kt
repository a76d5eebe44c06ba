package kotlinx.android.synthetic.main.item_experience_title.view
