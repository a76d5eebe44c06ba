package kotlinx.android.synthetic.main.fragment_score_search.view
