package kotlinx.android.synthetic.main.item_choose_project.view
