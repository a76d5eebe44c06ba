package kotlinx.android.synthetic.main.activity_examiner_info.view
