package kotlinx.android.synthetic.main.item_experience.view
