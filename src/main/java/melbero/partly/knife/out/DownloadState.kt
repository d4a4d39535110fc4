/*
 * Top-level mutable values; PrefsCounter and SetupActivity read and change maxBytes.
 */
package melbero.partly.knife.out

var label: String = decodeString("")
var ready = false
var toggle = false
var maxBytes = 5662L
