package kotlinx.android.synthetic.main.item_achievement.view
