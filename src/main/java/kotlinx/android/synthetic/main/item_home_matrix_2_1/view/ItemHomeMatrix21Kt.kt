package kotlinx.android.synthetic.main.item_home_matrix_2_1.view
