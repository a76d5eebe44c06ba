package com.lornenex.module.user_space.model

import java.io.File

/**
 * 添加图片时的图片和文本描述实体
 */
data class AddPicEntity(var picFile: File? = null, var picUrl: String? = null, var description: String? = null)
