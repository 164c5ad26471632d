package com.gardatra.android.util

import com.gardatra.android.data.model.Result
import kotlinx.coroutines.experimental.Deferred

/**
 * Waits for the deferred value; an Exception from loading or waiting becomes Result.Failure.
 */
suspend fun <T : Any> await(deferred: Deferred<T>): Result<T> = try {
    // Coroutine cancellation exceptions are Exceptions too, so a cancellation also becomes
    // Failure. Throwables that are not Exceptions still propagate.
    Result.Success(deferred.await())
} catch (e: Exception) {
    Result.Failure(e)
}
