package kotlinx.android.synthetic.main.edit_project_item.view
