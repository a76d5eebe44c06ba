package kotlinx.android.synthetic.main.activity_life_lvli
