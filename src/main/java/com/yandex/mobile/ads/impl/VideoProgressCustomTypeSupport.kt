/*
 * Reports support only for the exact, case-sensitive custom type "video_progress".
 */
package com.yandex.mobile.ads.impl

internal class VideoProgressCustomTypeSupport : CustomTypeSupport() {
    override fun isCustomTypeSupported(customType: String): Boolean = "video_progress" == customType
}
