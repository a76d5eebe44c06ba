package kotlinx.android.synthetic.main.bar_list_search
