package com.ralrobex.scanlibrary.bean

/** Recognised fields of a Hong Kong/Macau/Taiwan pass, each as read words. */
class CardInfoBean {
    var cardNum = Words()
    var nameChn = Words()
    var nameEng = Words()
    var sex = Words()
    var birthday = Words()
    var validDate = Words()

    class Words {
        var words: String? = null
    }
}
