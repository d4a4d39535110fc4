package melbero.partly.knife.out

// returned by CountryCodeDetector when neither the SIM, the network nor the locale gives a country
val defaultCountryCode: String = decodeString("")
