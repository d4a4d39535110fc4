package melbero.partly.knife.out

import android.content.Context

// a value kept for the app, read and written through a context
interface ContextStore<T> {
    fun save(context: Context, value: T)

    fun load(context: Context): T

    fun clear(context: Context)
}
