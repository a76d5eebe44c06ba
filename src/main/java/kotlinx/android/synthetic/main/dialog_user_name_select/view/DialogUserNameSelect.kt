package kotlinx.android.synthetic.main.dialog_user_name_select.view
