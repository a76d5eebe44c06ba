package com.alranex.recruit.model

/*
变量	|	变量类型	|	作用
action	|	string	|	操作
action_id	|	string	|	操作id
action_text	|	string	|	操作文字
address	|	string	|	地址
lat	|	string	|	lat
lng	|	string	|	lng
realname	|	string	|	机构
toxuiang	|	string	|	头像
*/
data class JigouData(
    var action: String?,
    var action_id: String?,
    var action_text: String?,
    var address: String?,
    var lat: String?,
    var lng: String?,
    var realname: String?,
    var toxuiang: String?
)
