package kotlinx.android.synthetic.main.item_child_comments_pic.view
