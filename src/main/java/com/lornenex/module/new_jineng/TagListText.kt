package com.lornenex.module.new_jineng

import com.lornenex.module.new_jineng.bean.HomeTagJiaoLian

// Item key built from the action and name of every entry in the row
class TagListText(private val list: List<List<HomeTagJiaoLian>>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An empty or missing row gives an empty key; e.g. [(a,Ann),(b,Bo)] gives "a:Ann,b:Bo,".
        var strTags = ""
        list.getOrNull(index)?.forEach { item ->
            strTags += (item.action + ":"
                    + item.realname
                    + ",")
        }
        return strTags
    }
}
