package kotlinx.android.synthetic.main.item_selected_projects.view
