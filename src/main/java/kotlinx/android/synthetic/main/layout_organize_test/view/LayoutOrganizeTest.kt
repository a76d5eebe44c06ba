package kotlinx.android.synthetic.main.layout_organize_test.view
