/*
 * Turns strings, files, maps and maps of files into OkHttp request bodies or multipart parts, each
 * tagged with a fixed media type. Strings become plain-text or JSON bodies, and files become
 * form-data or image bodies. A map is first serialized to JSON text and then follows the JSON
 * path. Nothing here sends a request; callers hand the results to an HTTP client.
 */
package com.lornenex.common.utils

import com.lornenex.baselib.utils.toImageRequestBody
import com.lornenex.baselib.utils.toTextRequestBody
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun String.getStrRequestBody(): RequestBody {
    return this.toRequestBody("text/plain".toMediaType())
}

fun File.getFileRequestBody(): RequestBody {
    return this.asRequestBody("multipart/form-data".toMediaType())
}

fun String.getJsonRequestBody(): RequestBody {
    // toMediaTypeOrNull returns null instead of throwing on a malformed type; for this fixed
    // string both calls give the same type.
    return this.toRequestBody("application/json".toMediaTypeOrNull())
}

fun File.getPicRequestBody(): RequestBody {
    return this.asRequestBody("image/*".toMediaType())
}
 fun Map<Any,Any?>.convertToRequestBody(): RequestBody{
            // The map is rendered once as a JSON object string and then sent with the same JSON
            // media type as getJsonRequestBody.
            val json = JSONObject(this).toString()
    return json.getJsonRequestBody()
}
fun Any. convertToRequestBody(param: String): RequestBody {
    return param.toTextRequestBody()
}
fun convertToJsonRequestBody(param: String): RequestBody {
    val body = param.getJsonRequestBody()
    return body
}
fun Any.filesToMultipartBodyParts(mapFile: MutableMap<String, File>): List<MultipartBody.Part>{

    val parts: MutableList<MultipartBody.Part> = ArrayList()
    // Each entry yields one part, with the key as the form field name and the file's own name as
    // the filename; an empty map yields an empty list.
    mapFile.forEach { entry: Map.Entry<String, File> ->
        val requestBody = entry.value.toImageRequestBody()
        val part = MultipartBody.Part.createFormData(
            entry.key,
            entry.value.name,
            requestBody
        )
        parts.add(part)
    }
    return parts;
}
