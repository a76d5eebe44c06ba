package kotlinx.android.synthetic.main.item_coach_news_item.view
