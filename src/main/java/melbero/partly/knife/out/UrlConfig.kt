/*
 * Mutable top-level values; PrefsCounter reads base and limit.
 */
package melbero.partly.knife.out

var entry: String = decodeString("")
var limit = 3227L
var base: String = decodeString("")
