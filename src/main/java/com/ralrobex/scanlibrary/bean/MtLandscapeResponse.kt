package com.ralrobex.scanlibrary.bean

/** Reply of the image service: each entry holds a result image in base64. */
class MtLandscapeResponse(val media_info_list: List<MediaInfo>? = null) {

    class MediaInfo(val media_data: String? = null)
}
