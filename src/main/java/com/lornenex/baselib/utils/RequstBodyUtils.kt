package com.lornenex.baselib.utils

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 转为 File post 接口
 */
fun File.toMultipartFormBody() = asRequestBody("multipart/form-data".toMediaType())

/**
 * 转为 File post 接口
 */
fun File.toImageRequestBody() = asRequestBody("image/*".toMediaType())

/**
 * 转为 普通文本 post 接口
 */
fun String.toTextRequestBody() = toRequestBody("text/plain".toMediaType())
