package kotlinx.android.synthetic.main.item_home_matrix_1_2.view
