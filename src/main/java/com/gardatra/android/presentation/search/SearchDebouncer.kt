/*
 * Debounces search text: each posted query replaces the one still waiting, and once the delay
 * passes with no newer query, the handler thread hands it to the callback's view thread through
 * one reused runnable. release() stops the private looper and drops the callback, so nothing is
 * delivered after it.
 */
package com.gardatra.android.presentation.search

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.View
import com.gardatra.android.extensions.weakReference

/**
 * Holds back queries on its own thread and hands only the latest one, after [delayMillis]
 * without a newer one, to the callback on its view's thread.
 */
class SearchDebouncer @JvmOverloads constructor(
    callback: DebounceCallback,
    private val delayMillis: Long = 500L
): Handler(HandlerThread(SearchDebouncer::class.java.simpleName, 1).apply { start() }.looper) {

    interface DebounceCallback {
        fun onQuery(query: String)
        fun getView(): View?
    }

    companion object {
        private const val MSG_QUERY = 0x10
    }

    private val callbackRef = callback.weakReference()
    private var pendingQuery: String = ""

    private val notifyRunnable = Runnable {
        callbackRef.get()?.onQuery(pendingQuery)
    }

    fun release() {
        callbackRef.clear()
        looper.quit()
    }

    fun postQuery(query: String) {
        // Dropping the queued query first means a burst of calls yields only the last one. For
        // example, three calls within 500 ms deliver just the third, 500 ms after it was posted.
        removeMessages(MSG_QUERY)
        sendMessageDelayed(obtainMessage(MSG_QUERY, query), delayMillis)
    }

    override fun handleMessage(msg: Message) {
        when(msg.what) {
            MSG_QUERY -> {
                // The query is silently dropped when the callback has been collected or has no
                // view.
                val callback = callbackRef.get() ?: return
                val hostView = callback.getView() ?: return
                // Removing before reposting keeps at most one notification queued on the view, and
                // that notification carries the newest query.
                hostView.removeCallbacks(notifyRunnable)
                pendingQuery = msg.obj as String
                hostView.post(notifyRunnable)
            }
            else -> super.handleMessage(msg)
        }
    }
}
