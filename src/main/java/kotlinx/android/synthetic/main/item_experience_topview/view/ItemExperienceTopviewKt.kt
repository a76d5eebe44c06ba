package kotlinx.android.synthetic.main.item_experience_topview.view
