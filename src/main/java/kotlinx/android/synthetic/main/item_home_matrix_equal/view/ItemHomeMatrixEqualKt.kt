package kotlinx.android.synthetic.main.item_home_matrix_equal.view
