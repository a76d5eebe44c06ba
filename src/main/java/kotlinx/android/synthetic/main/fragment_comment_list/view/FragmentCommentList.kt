package kotlinx.android.synthetic.main.fragment_comment_list.view
