package kotlinx.android.synthetic.main.item_home_news_v5
