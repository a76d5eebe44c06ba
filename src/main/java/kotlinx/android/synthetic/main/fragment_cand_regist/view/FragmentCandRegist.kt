package kotlinx.android.synthetic.main.fragment_cand_regist.view
