package kotlinx.android.synthetic.main.activity_sing_viewgroup.view
