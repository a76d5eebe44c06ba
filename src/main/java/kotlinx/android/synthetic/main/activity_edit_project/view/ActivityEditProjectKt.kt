package kotlinx.android.synthetic.main.activity_edit_project.view
