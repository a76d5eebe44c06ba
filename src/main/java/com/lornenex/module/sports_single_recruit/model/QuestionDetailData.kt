package com.lornenex.module.sports_single_recruit.model

/**
 * Every field defaults to null, so a key missing from the response stays null. Flags arrive as
 * strings like "0"/"1" and must be compared as text.
 */
data class QuestionDetailData (
    /*
    is_show_delete	是否显示删除按钮(自己的帖子/圈主才有)	0不显示 1显示
    is_delete	是否已删除	0正常 1已删除
    action	圈主操作按钮("操作|id”形式传递)	无操作返回空
    answer_data	回答数据
    flower_num	用户鲜花数量
    question_id	问答ID
    is_top	是否置顶 */
    var is_show_delete:String?=null,
    var is_delete:String? =null,
    var action:String?=null,
    var action_id:String?=null,
    var answer_data:List<AnswerData>?=null,
    var flower_num:String?=null,
    var is_top:String?=null,
    var pic:String?=null,//截图
    var question_addtime:String?=null,
    var question_content:String?=null,
    var question_id:String?=null,
    var realname:String?=null,
    var touxiang:String?=null,
    var uid:String?=null,
    var uid_status:String?=null//个人认证 1个人认证 2企业认证
)
