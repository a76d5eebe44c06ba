package kotlinx.android.synthetic.main.fragment_recruit_list.view
