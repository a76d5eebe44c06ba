/*
 * Bundles signature fields with share text, image and link; every field is nullable and defaults
 * to null.
 */
package com.lornenex.module.registration_service.model

data class SignPackage(
    var appId: String? = null,
    var desc: String? = null,
    var imgUrl: String? = null,
    var link: String? = null,
    var nonceStr: String? = null,
    var rawString: String? = null,
    var signature: String? = null,
    var timestamp: Int? = null,
    var title: String? = null,
    var url: String? = null
)
