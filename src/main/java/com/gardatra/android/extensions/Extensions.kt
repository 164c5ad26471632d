package com.gardatra.android.extensions

import com.gardatra.android.ui.extensions.GeneralExtensionsKt
import java.lang.ref.WeakReference
import java.util.Random

// Kotlin forms of the functions in ui.extensions.GeneralExtensionsKt; the work is done there.

fun Boolean.toInt(): Int = GeneralExtensionsKt.booleanToInt(this)

fun <T> Array<T>.randomElement(random: Random): T = GeneralExtensionsKt.randomElement(this, random)

/**
 * A weak reference does not keep the receiver from being garbage collected, so get() may later
 * return null.
 */
fun <T> T.weakReference(): WeakReference<T> = GeneralExtensionsKt.weakReference(this)
