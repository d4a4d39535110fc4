package melbero.partly.knife.out

// URI schemes compared with Uri.scheme in BrowserWebViewClient
object FileUriSchemes {
    const val schemeFile = "file"
}

object AppUriSchemes {
    const val schemeContent = "content"
    const val schemeIntent = "intent"
}

// the scheme the browser keeps for itself; other schemes are offered to other apps
val CountryCodeDetector.StateSlots.defaultScheme: String
    get() = "https"
