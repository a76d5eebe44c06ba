package kotlinx.android.synthetic.main.activity_skill_item.view
