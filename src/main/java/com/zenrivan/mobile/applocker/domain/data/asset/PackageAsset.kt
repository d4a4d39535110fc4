package com.zenrivan.mobile.applocker.domain.data.asset

/**
 * Apps holding private messages, mail and photos, which the locker recommends locking.
 */
object PackageAsset {
    val recommendedToLockApps: List<String> = listOf(
        "com.whatsapp",
        "org.telegram.messenger",
        "com.facebook.orca",
        "com.viber.voip",
        "com.instagram.android",
        "com.facebook.katana",
        "com.snapchat.android",
        "com.google.android.gm",
        "com.google.android.apps.messaging",
        "com.google.android.apps.photos",
        "com.android.gallery3d",
        "com.sec.android.gallery3d",
        "com.miui.gallery"
    )
}
