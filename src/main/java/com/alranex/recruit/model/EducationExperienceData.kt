package com.alranex.recruit.model

/*
变量	|	变量类型	|	作用
college_name	|	string	|	学校名称
education	|	string	|	学历
education_experience_id	|	string	|	教育经历id
is_tz	|	string	|
major	|	string	|	专业
time	|	string	|	时间
*/
data class EducationExperienceData(
    var college_name: String?,
    var education: String?,
    var education_experience_id: String?,
    var is_tz: String?,
    var major: String?,
    var time: String?
)
