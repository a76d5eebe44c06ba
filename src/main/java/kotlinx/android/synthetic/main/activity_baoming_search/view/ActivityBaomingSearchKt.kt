package kotlinx.android.synthetic.main.activity_baoming_search.view
