package com.zenrivan.base.domain.config.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads values of the Firebase remote config. Fetching and defaults are left to whoever set up
 * the shared FirebaseRemoteConfig instance; a key with no value reads as "" or false.
 */
class RemoteConfigManager private constructor(
    private val config: FirebaseRemoteConfig
) {

    fun getString(key: String): String {
        return config.getString(key)
    }

    fun getBoolean(key: String): Boolean {
        return config.getBoolean(key)
    }

    companion object {
        @Volatile
        private var instance: RemoteConfigManager? = null

        @JvmStatic
        fun getInstance(): RemoteConfigManager {
            return instance ?: synchronized(this) {
                instance ?: RemoteConfigManager(FirebaseRemoteConfig.getInstance()).also { instance = it }
            }
        }
    }
}
