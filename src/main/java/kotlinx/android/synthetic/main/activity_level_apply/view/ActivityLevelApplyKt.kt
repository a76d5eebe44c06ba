package kotlinx.android.synthetic.main.activity_level_apply.view
