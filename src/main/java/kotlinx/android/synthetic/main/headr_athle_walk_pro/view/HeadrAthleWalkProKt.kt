package kotlinx.android.synthetic.main.headr_athle_walk_pro.view
