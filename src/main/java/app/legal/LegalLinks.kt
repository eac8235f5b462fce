package app.legal

/** Addresses of the user agreement and the privacy policy: pages that the app ships in its assets. */
object LegalLinks {
    var userUrl = "file:///android_asset/legal/user_agreement.html"
    var policyUrl = "file:///android_asset/legal/privacy_policy.html"
}
