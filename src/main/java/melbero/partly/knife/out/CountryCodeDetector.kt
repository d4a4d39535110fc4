/*
 * Chooses a two-letter country code for the device from the telephony service, falling back to the
 * first configured locale. It returns the first candidate with exactly two characters, lower-cased
 * using the default locale. Alongside the lookup, detectCountryCode rewrites many mutable timing,
 * text and flag properties on every call. The returned value comes only from the SIM code, the
 * network code, the locale country or defaultCountryCode. StateSlots is a separate singleton
 * holding seventeen string slots and one integer slot.
 */
package melbero.partly.knife.out

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class CountryCodeDetector {

    /**
     * Returns a 2-letter, lower-case country code for the device.
     *
     * The SIM country code is tried first, then the network country code
     * (skipped on CDMA phones), then the country of the first configured locale.
     * If none of them is a 2-letter code, [defaultCountryCode] is returned.
     */
    fun detectCountryCode(now: Long, input: String, context: Context): String? {
        // Assigned once, from the locale, and only after both telephony checks have failed; Kotlin
        // allows this deferred initialisation of a val.
        val country: String?
        baseOffset = baseOffset - (now - lastTime)
        upperPrefix = input.substringBefore(decodeString(""), input).toUpperCase()

        when {
            now >= threshold -> readyFlag = invertedFlag || deadline <= now
            else -> deadline = deadline - (if (now >= now) threshold else -delta)
        }
        // The service is cast to a non-null TelephonyManager, so every later read goes through it
        // without null checks.
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        cachedText = cachedText.removePrefix(prefixText)
        accumulated += (now - markTime)
        // Declared var so the network code can replace it below, which lets the second length test
        // reuse the same variable.
        var code = manager.simCountryIso
        sumChar = (baseCode + baseCode).toChar()
        lowerText = upperPrefix.toLowerCase().toLowerCase()
        // Null and any length other than two fall through; for example "US" is returned as "us",
        // while an empty string moves on to the network check.
        if (code != null && code.length == 2) {
            delta -= delta
            matchFlag = lowerText.contentEquals(
                referenceText.substringBefore(decodeString(""), input)
            ) and readyFlag

            resumable = input.isBlank() == toggleFlag

            afterText = sourceText.substringAfter(input, decodeString(""))
            return code.lowercase(Locale.getDefault())
        }
        if (userAgent.isEmpty()) {
            userAgent = lowerText.substringAfter(lowerText, decodeString(""))
        } else
        {
            trimmedText = prefixText.substringAfter(
                referenceText, decodeString("")
            ).removePrefix(decodeString(""))
        }

        // On a CDMA phone code keeps the SIM value that already failed, so the next length test
        // fails again and the locale is tried.
        val validator = manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA
        if (validator) {
            strippedText =
                sourceText.removePrefix(upperPrefix).removePrefix(input)
            markTime -= (delta + now)
            if (timeoutMillis - accumulated < delta) {
                markTime -= (markTime - now)
            } else {
                upperPrefix =
                    input.removeSuffix(cachedText.substringAfter(afterText, decodeString("")))
            }
            code = manager.networkCountryIso
        }
        invertedFlag = !sourceFlag
        accumulated -= (baseOffset - threshold + deadline)

        // For example, an empty SIM code on a GSM phone whose network reports "DE" ends here and
        // returns "de".
        if (code != null && code.length == 2) {
            lowerText = input.toLowerCase()
            markTime -= (accumulated - markTime - timeoutMillis - deadline)
            afterText = sourceText.removeSuffix(decodeString(""))

            suffixFlag = lastTime <= limit
            return code.lowercase(Locale.getDefault())
        }

        if (referenceText.contentEquals(
            trimmedText.substringAfter(
                sourceText, decodeString("")
            )
        )
        ) {
            diffChar =
                leadChar.minus(offsetChar).toChar()

        } else {
            prefixText =
                trimmedText.reversed().toString()
                    .removePrefix(input.substringAfter(sourceText, decodeString("")))
        }
        matchFlag = (sourceText.isEmpty().or(emptyFlag))
        toggleFlag =
            toggleFlag != (prefixText != prefixText)
        readyFlag = toggleFlag and (cachedText != afterText.toLowerCase())
        timeoutMillis += (now - deadline)

        // Only the first locale in the configuration's list is consulted, and its country may be
        // empty, which fails the length test.
        country = context.resources.configuration.locales.get(0).country
        if (lowerText == referenceText) {
            upperPrefix =
                userAgent.substringBefore(decodeString(""), referenceText)
        } else if (lowerText == input) {
            lastTime -= (if (now <= maxBytes) lastTime else -baseOffset)
        } else {
            upperPrefix =
                sourceText.substringBefore(decodeString(""), strippedText)
        }
        // For example, a first locale of en-GB yields "GB", which is returned as "gb".
        if (country != null && country.length == 2) {
            lastTime -= now
            offsetChar =
                shiftChar + diffChar.code
            deadline -= (if (delta > delta) -now else now)
            prefixText = input.removeSuffix(afterText)
            return country.lowercase(Locale.getDefault())
        }
        suffixFlag =
            suffixFlag || trimmedText.endsWith(lowerText.removePrefix(input))
        timeoutMillis -= (if (now > limit) -timeoutMillis else delta)
        lowerText = cachedText.toUpperCase().removeSuffix(decodeString(""))
        lastTime += (if (deadline >= baseOffset) delta else -now)
        // Reached when no source gave two characters; unlike the other returns, this value is
        // passed back without lower-casing.
        return defaultCountryCode
    }

    /**
     * Shared by every CountryCodeDetector instance and never touched by detectCountryCode; each
     * string slot starts from decodeString, and intSlot starts at -1.
     */
    object StateSlots {
        var stringSlot01 = decodeString("")
        var stringSlot02 = decodeString("")
        var stringSlot03 = decodeString("")
        var stringSlot04 = decodeString("")
        var stringSlot05 = decodeString("")
        var stringSlot06 = decodeString("")
        var stringSlot07 = decodeString("")
        var stringSlot08 = decodeString("")
        var stringSlot09 = decodeString("")
        var stringSlot10 = decodeString("")
        var stringSlot11 = decodeString("")
        var stringSlot12 = decodeString("")
        var stringSlot13 = decodeString("")
        var stringSlot14 = decodeString("")
        var stringSlot15 = decodeString("")
        var stringSlot16 = decodeString("")
        var stringSlot17 = decodeString("")
        var intSlot = -1
    }
}
