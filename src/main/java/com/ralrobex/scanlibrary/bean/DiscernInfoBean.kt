package com.ralrobex.scanlibrary.bean

import java.io.Serializable

/** One recognised tag (root) and object (keyword). */
class DiscernInfoBean : Serializable {
    var root: String? = null
    var keyword: String? = null
}
