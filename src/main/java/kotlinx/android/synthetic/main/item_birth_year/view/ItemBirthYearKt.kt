package kotlinx.android.synthetic.main.item_birth_year.view
