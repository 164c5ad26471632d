/*
 * Base module that binds a coroutine Job tied to the owner's lifecycle. AndroidJob wraps a fresh
 * root Job and cancels it on ON_DESTROY, so coroutines started with it as their parent end when
 * the owner is destroyed. All other Job and CoroutineContext calls go straight to the wrapped job.
 * Subclasses call this constructor first, so the Job binding exists in every scope built from
 * them.
 */
package com.gardatra.android.di.module.main;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.experimental.Continuation;
import kotlin.coroutines.experimental.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.experimental.DisposableHandle;
import kotlinx.coroutines.experimental.Job;
import kotlinx.coroutines.experimental.JobKt;
import kotlinx.coroutines.experimental.selects.SelectClause0;
import kotlin.sequences.Sequence;
import toothpick.config.Module;

public abstract class AndroidModule extends Module {
    public AndroidModule(LifecycleOwner owner) {
        super();

        bind(Job.class)
                .toInstance(new AndroidJob(owner.getLifecycle()));
    }

    /**
     * Lifecycle-observing wrapper whose only behaviour beyond its delegate is cancelling it on
     * destroy.
     */
    private static final class AndroidJob implements LifecycleObserver, Job {
        /**
         * Holds all job state; the wrapper adds no fields of its own.
         */
        private final Job delegate;


        /**
         * Cancels with no cause when the owner is destroyed; cancel returns false if the job was
         * already finished or cancelled.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public final boolean release() {
            return cancel(null);
        }

        public AndroidJob(Lifecycle lifecycle) {
            super();

            // A job with no parent, so only release or an explicit cancel ends it.
            this.delegate = JobKt.Job(null);

            // Registered after the delegate is assigned, so the ON_DESTROY callback always finds a
            // non-null delegate.
            lifecycle.addObserver(this);
        }

        @Override
        public Object join(Continuation<? super Unit> continuation) {
            return delegate.join(continuation);
        }

        @Override
        public DisposableHandle attachChild(Job child) {
            // Children attach to the delegate, so lifecycle cancellation reaches them through the
            // delegate.
            return delegate.attachChild(child);
        }

        @Override
        public DisposableHandle invokeOnCompletion(boolean onCancelling, Function1<? super Throwable, Unit> handler) {
            return delegate.invokeOnCompletion(onCancelling, handler);
        }

        @Override
        public DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler) {
            return delegate.invokeOnCompletion(onCancelling, invokeImmediately, handler);
        }

        @Override
        public boolean isActive() {
            return delegate.isActive();
        }

        @Override
        public boolean cancel(Throwable throwable) {
            return delegate.cancel(throwable);
        }

        @Override
        public CancellationException getCancellationException() {
            return delegate.getCancellationException();
        }

        @Override
        public boolean isCompleted() {
            return delegate.isCompleted();
        }

        /**
         * Context lookups and merges resolve against the delegate, so a combined context holds the
         * delegate rather than this wrapper; release still cancels it because it is the same job.
         */
        @Override
        public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return delegate.fold(initial, operation);
        }

        @Override
        public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
            return delegate.get(key);
        }

        @Override
        public CoroutineContext.Key<?> getKey() {
            return delegate.getKey();
        }

        @Override
        public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
            return delegate.minusKey(key);
        }

        @Override
        public boolean isCancelled() {
            return delegate.isCancelled();
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return delegate.plus(context);
        }

        @Override
        public Job plus(Job other) {
            return delegate.plus(other);
        }

        @Override
        public boolean start() {
            return delegate.start();
        }

        @Override
        public Throwable getCompletionException() {
            return delegate.getCompletionException();
        }

        @Override
        public Sequence<Job> getChildren() {
            return delegate.getChildren();
        }

        @Override
        public SelectClause0 getOnJoin() {
            return delegate.getOnJoin();
        }

        @Override
        public DisposableHandle invokeOnCompletion(Function1<? super Throwable, Unit> handler) {
            return delegate.invokeOnCompletion(handler);
        }
    }
}
