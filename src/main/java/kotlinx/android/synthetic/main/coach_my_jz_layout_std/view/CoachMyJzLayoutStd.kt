package kotlinx.android.synthetic.main.coach_my_jz_layout_std.view
