package kotlinx.android.synthetic.main.delete_pop
