package com.zenrivan.mobile.cleaner.utils

import com.dranolin.phonekeeper.utils.CleanerUtils

/**
 * The byte count as a number and its unit, e.g. 1,572,864 gives ("1.5", "MB").
 */
fun Long.toPrettySize(): Pair<String, String> =
    Pair(CleanerUtils.formatOnlySize(this), CleanerUtils.formatTypeSize(this))

fun concat(size: Pair<String, String>): String =
    if (size.second.isEmpty()) size.first else "${size.first} ${size.second}"
