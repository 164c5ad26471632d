/*
 * Carries either a successful non-null value or the Throwable of a failure.
 */
package com.gardatra.android.data.model

sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()

    /**
     * Because Failure is a Result<Nothing> and T is out, one Failure fits any Result<T>.
     */
    data class Failure(val exception: Throwable) : Result<Nothing>()
}
