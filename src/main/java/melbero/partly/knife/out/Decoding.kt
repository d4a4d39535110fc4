package melbero.partly.knife.out

// the package's strings are stored hidden; they are handed back as given, no decoding is done
fun decodeString(value: String): String = value

fun bufferOf(value: String): String = value
