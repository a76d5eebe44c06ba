package kotlinx.android.synthetic.main.activity_athdetail_item.view
