package kotlinx.android.synthetic.main.activity_examiner_list.view
