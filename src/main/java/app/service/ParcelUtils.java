package app.service;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.vp.stock.manager.R;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ads.AbstractTransformFuture;
import ads.AsyncCallable;
import ads.AsyncCatchingFuture;
import ads.AsyncFunction;
import ads.AsyncTransformFuture;
import ads.CallableFuture;
import ads.CatchingFuture;
import ads.ClientHolder;
import ads.ConnectionCallbacks;
import ads.ConnectionFailedListener;
import ads.DirectExecutor;
import ads.ErrorInfo;
import ads.ErrorMapper;
import ads.EventCallback;
import ads.EventHandler;
import ads.ExecutionError;
import ads.FailureListener;
import ads.Function;
import ads.FutureCallback;
import ads.FutureCombiner;
import ads.ImmediateFuture;
import ads.ImmutableIterator;
import ads.ImmutableList;
import ads.ListenableFuture;
import ads.Request;
import ads.ResultFuture;
import ads.RetryPolicy;
import ads.ServiceClient;
import ads.Strings;
import ads.TimeoutFuture;
import ads.TimeoutTask;
import ads.TransformFuture;
import ads.UncheckedExecutionException;

import callbacks.CallbackRunnable;
import channels.Element;
import construction.ObjectFactory;
import continuations.CancellableContinuation;
import continuations.DefaultDelay;
import continuations.Delay;
import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import events.EventBus;
import executors.ExecutorUtils;
import futures.Uninterruptibles;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import measurement.FeatureFlags;
import queues.ElementQueue;
import runtime.ServiceRegistry;
import symbols.Symbol;
import tasks.Task;
import tasks.TaskContinuation;

public final class ParcelUtils implements Transformation, ElementQueue, EventCallback, EventHandler, TaskContinuation, ObjectFactory {
	public static final ParcelUtils FIRST_INSTANCE  = new ParcelUtils();
	public static final ParcelUtils SECOND_INSTANCE = new ParcelUtils();
	public static final ErrorMapper ERROR_MAPPER = new ErrorMapper(2);
	public static final RetryPolicy RETRY_POLICY = new RetryPolicy(3);
	
	public static final ParcelUtils   THIRD_INSTANCE = new ParcelUtils();
	public static final EventBus EVENT_BUS        = new EventBus();
	public static final Symbol EMPTY_STATE              = new Symbol("EMPTY");
	public static final Symbol OFFER_SUCCESS_STATE      = new Symbol("OFFER_SUCCESS");
	public static final Symbol OFFER_FAILED_STATE       = new Symbol("OFFER_FAILED");
	public static final Symbol POLL_FAILED_STATE        = new Symbol("POLL_FAILED");
	public static final Symbol ENQUEUE_FAILED_STATE     = new Symbol("ENQUEUE_FAILED");
	public static final Symbol CLOSE_HANDLER_STATE      = new Symbol("ON_CLOSE_HANDLER_INVOKED");
	
	/**
	 * Wraps an immutable copy of the list in a {@link FutureCombiner}.
	 */
	public static FutureCombiner fromList(List l) {
		ImmutableIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
		l.getClass();
		FutureCombiner result = new FutureCombiner(true, ImmutableList.copyOf(l));
		return result;
	}
	
	/**
	 * Suspends the caller for at least the given number of milliseconds.
	 *
	 * If [timeMs] <= 0, this function returns immediately without suspending.
	 */
	public static final Object delay(long timeMs, Continuation continuation) {
		// Zero or negative delays return Unit at once without creating a continuation.
		if (timeMs <= 0) {
			return Unit.INSTANCE;
		}
		
		var cancellableContinuationImpl = new CancellableContinuation<>(1, ContinuationSupport.intercepted(continuation));
		cancellableContinuationImpl.initCancellability();
		
		// Long.MAX_VALUE means suspend with no scheduled resume, so only cancellation can end the
		// wait.
		if (timeMs < Long.MAX_VALUE) {
			CoroutineContext context = cancellableContinuationImpl.context;
			CoroutineContext.Element element = context.get(ContinuationInterceptor.Key.INSTANCE);
			// The dispatcher's own Delay is used when it has one; otherwise the default one does
			// the scheduling.
			Delay continuationInterceptor = element instanceof Delay ? (Delay) element : null;
			
			if (continuationInterceptor == null) {
				continuationInterceptor = DefaultDelay.INSTANCE;
			}
			
			continuationInterceptor.scheduleResume(timeMs, cancellableContinuationImpl);
		}
		
		Object result = cancellableContinuationImpl.getResult();
		
		// COROUTINE_SUSPENDED is passed back to the caller; any other result means it has already
		// resumed.
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		
		return Unit.INSTANCE;
	}
	
	/** Writes a boolean field with its header. */
	public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
		// Header is the field id with size 4 in the upper 16 bits, so readers need no separate
		// size word; 0x40000 is 4 << 16.
		parcel.writeInt(fieldId | 0x40000);
		parcel.writeInt(value ? 1 : 0);
	}
	
	/** Writes an int field with its header. */
	public static void writeInt(Parcel parcel, int fieldId, int value) {
		parcel.writeInt(fieldId | 0x40000);
		parcel.writeInt(value);
	}
	
	/** Writes a long field with its header. */
	public static void writeLong(Parcel parcel, int fieldId, long value) {
		// 0x80000 is 8 << 16, the size of a long.
		parcel.writeInt(fieldId | 0x80000);
		parcel.writeLong(value);
	}
	
	/**
	 * Wraps the task in a future and runs it on the executor.
	 */
	public static CallableFuture runAsync(AsyncCallable task, Executor executor) {
		// The future is returned right away; it completes when the executor runs the task.
		CallableFuture taskToFuture = new CallableFuture(task);
		executor.execute(taskToFuture);
		return taskToFuture;
	}
	
	/**
	 * Returns an already completed future holding the given value, or the shared empty one for null.
	 */
	public static ImmediateFuture immediateFuture(Object object) {
		// All null values share a single NULL instance instead of a new future each time.
		return object == null ? ImmediateFuture.NULL : new ImmediateFuture(object);
	}
	
	
	/** 
	 * Returns a future derived from {@code input} by the asynchronous {@code function}, run on {@code executor}.
	 */
	public static AsyncTransformFuture catchingAsyncFunction(ListenableFuture input, 
	                                        AsyncFunction function,
	                                        Executor executor) {
		int sentinel = AbstractTransformFuture.SENTINEL;
		executor.getClass();
		AsyncTransformFuture output = new AsyncTransformFuture(input, function);
		// The wrapped executor lets a rejected execution fail the output future instead of losing
		// it.
		input.addListener(output, ExecutorUtils.wrap(executor, output));
		return output;
	}
	
	/**
	 * Returns a future derived from {@code input} by {@code fallback}, run on {@code executor}.
	 */
	public static TransformFuture catchingAsync(ListenableFuture input,
	                                Function fallback,
	                                Executor executor) {
		int sentinel = AbstractTransformFuture.SENTINEL;
		// Fails fast on a null fallback before anything is registered with input.
		fallback.getClass();
		TransformFuture output = new TransformFuture(input, fallback);
		input.addListener(output, ExecutorUtils.wrap(executor, output));
		return output;
	}
	
	/** 
	 * Returns a future that applies the asynchronous {@code fallback} for the given type, run on {@code executor}.
	 */
	public static AsyncCatchingFuture addCallbackWithFunction(ListenableFuture future,
	                                          Class type, 
	                                          AsyncFunction fallback,
	                                          Executor executor) {
		AsyncCatchingFuture callback = new AsyncCatchingFuture(future, type, fallback);
		future.addListener(callback, ExecutorUtils.wrap(executor, callback));
		return callback;
	}
	
	/** 
	 * Returns a future that applies {@code fallback} for the given type, run on {@code executor}.
	 */
	public static CatchingFuture addCallbackWithClass(ListenableFuture future,
	                                        Class type,
	                                        Function fallback,
	                                        Executor executor) {
		CatchingFuture callback = new CatchingFuture(future, type, fallback);
		future.addListener(callback, ExecutorUtils.wrap(executor, callback));
		return callback;
	}
	
	/**
	 * Returns a future that follows the delegate and is ended by a timer scheduled after the given time.
	 * A delegate that is already done is returned as it is.
	 */
	public static ListenableFuture withTimeout(ListenableFuture delegate,
	                              long time,
	                              TimeUnit unit,
	                              ScheduledExecutorService scheduledExecutor) {
		// A delegate that is already done gets no timer, so no scheduled task is left behind.
		if (delegate.isDone()) return delegate;
		TimeoutFuture output = new TimeoutFuture(delegate);
		TimeoutTask timeoutFuture = new TimeoutTask(output);
		// The timer is stored on the output so it can be cancelled once the delegate completes
		// first.
		output.timer = scheduledExecutor.schedule(timeoutFuture, time, unit);
		// Runs on the thread that completes the delegate, so that completion is passed on to the
		// output straight away.
		delegate.addListener(timeoutFuture, DirectExecutor.INSTANCE);
		return output;
	}
	
	/** 
	 * Retrieves a value from a completed {@link Future} or throws.
	 */
	public static Object getDone(Future future) throws ExecutionException {
		if (!future.isDone()) {
			throw new IllegalStateException(Strings.format("Future was expected to be done: %s", future));
		} else {
			// Does not block, since isDone was checked above; interrupts are still kept across the
			// call.
			return Uninterruptibles.getUninterruptibly(future);
		}
	}
	
	/** 
	 * Retrieves a value from a completed {@link ListenableFuture} or throws an unchecked exception.
	 */
	public static Object getUnchecked(ListenableFuture future) {
		try {
			return Uninterruptibles.getUninterruptibly(future);
		} catch (ExecutionException e) {
			Throwable exception = e.getCause();
			
			// An Error cause stays an Error; every other cause is wrapped as an unchecked
			// exception.
			if (exception instanceof Error) {
				throw new ExecutionError((Error) exception);
			}
			throw new UncheckedExecutionException(exception);
		}
	}
	
	/** Registers a {@link FutureCallback} to be run when the {@link ListenableFuture} completes. */
	public static void addListener(ListenableFuture future, FutureCallback listener, Executor executor) {
		listener.getClass();
		future.addListener(new CallbackRunnable(2, future, listener), executor);
	}
	
	/**
	 * Walks up the View hierarchy and returns the closest LifecycleOwner stored in the
	 * view_tree_lifecycle_owner tag, or null if there is none.
	 */
	public static LifecycleOwner findViewTreeLifecycleOwner(View view) {
		// Checks the view itself first, then each parent that is a View; a non-View parent, such
		// as the root's, ends the walk with null.
		var owner = (LifecycleOwner) view.getTag(R.id.view_tree_lifecycle_owner);
		
		while (owner == null) {
			var parent = view.getParent();
			
			if (parent instanceof View) {
				view = (View) parent;
				owner = (LifecycleOwner) view.getTag(R.id.view_tree_lifecycle_owner);
			} else {
				return null;
			}
		}
		
		return owner;
	}
	
	/** Writes a bundle field; null is skipped. */
	public static void writeBundle(Parcel parcel, int fieldId, Bundle bundle) {
		// A null value writes nothing, not even a header, so readers see the field as absent.
		if (bundle == null) return;
		int start = beginField(parcel, fieldId);
		parcel.writeBundle(bundle);
		finishField(parcel, start);
	}
	
	/** Writes a byte array field; null is skipped. */
	public static void writeByteArray(Parcel parcel, int fieldId, byte[] bytes) {
		if (bytes == null) return;
		int start = beginField(parcel, fieldId);
		parcel.writeByteArray(bytes);
		finishField(parcel, start);
	}
	
	/** Writes an array of byte arrays; null is skipped. */
	public static void writeByteArrayArray(Parcel parcel, int fieldId, byte[][] arrays) {
		if (arrays == null) return;
		int start = beginField(parcel, fieldId);
		int length = arrays.length;
		// The count goes first so the reader knows how many arrays follow; null inner arrays are
		// left to writeByteArray.
		parcel.writeInt(length);
		for (int index = 0; index < length; index++) {
			parcel.writeByteArray(arrays[index]);
		}
		finishField(parcel, start);
	}
	
	/** Writes a binder field; null is skipped. */
	public static void writeBinder(Parcel parcel, int fieldId, IBinder binder) {
		if (binder == null) return;
		int start = beginField(parcel, fieldId);
		parcel.writeStrongBinder(binder);
		finishField(parcel, start);
	}
	
	/** Writes an int array field; null is skipped. */
	public static void writeIntArray(Parcel parcel, int fieldId, int[] values) {
		if (values == null) return;
		int start = beginField(parcel, fieldId);
		parcel.writeIntArray(values);
		finishField(parcel, start);
	}
	
	/** Writes a parcelable field; null is skipped. */
	public static void writeParcelable(Parcel parcel, int fieldId, Parcelable parcelable, int flags) {
		if (parcelable == null) return;
		int start = beginField(parcel, fieldId);
		parcelable.writeToParcel(parcel, flags);
		finishField(parcel, start);
	}
	
	/** Writes a string field; null is skipped. */
	public static void writeString(Parcel parcel, int fieldId, String value) {
		if (value == null) return;
		int start = beginField(parcel, fieldId);
		parcel.writeString(value);
		finishField(parcel, start);
	}
	
	/** Writes a string array field; null is skipped. */
	public static void writeStringArray(Parcel parcel, int fieldId, String[] values) {
		if (values == null) return;
		int start = beginField(parcel, fieldId);
		parcel.writeStringArray(values);
		finishField(parcel, start);
	}
	
	/** Writes a string list field; null is skipped. */
	public static void writeStringList(Parcel parcel, int fieldId, List values) {
		if (values == null) return;
		int start = beginField(parcel, fieldId);
		parcel.writeStringList(values);
		finishField(parcel, start);
	}
	
	/** Writes an array of parcelables, each prefixed with its size, or 0 for null entries. */
	public static void writeParcelableArray(Parcel parcel, int fieldId, Parcelable[] parcelables, int flags) {
		if (parcelables == null) return;
		int start = beginField(parcel, fieldId);
		int length = parcelables.length;
		parcel.writeInt(length);
		for (int index = 0; index < length; index++) {
			Parcelable parcelable = parcelables[index];
			if (parcelable == null) {
				// A 0 size marks a null entry, which keeps the slot counts matching between writer
				// and reader.
				parcel.writeInt(0);
			} else {
				writeSizedParcelable(parcel, parcelable, flags);
			}
		}
		finishField(parcel, start);
	}
	
	/** Writes a list of parcelables, each prefixed with its size, or 0 for null entries. */
	public static void writeParcelableList(Parcel parcel, int fieldId, List list) {
		if (list == null) return;
		int start = beginField(parcel, fieldId);
		int size = list.size();
		parcel.writeInt(size);
		for (int index = 0; index < size; index++) {
			Parcelable parcelable = (Parcelable) list.get(index);
			if (parcelable == null) {
				parcel.writeInt(0);
			} else {
				// List entries always use flags 0, unlike the array version, which passes flags
				// on.
				writeSizedParcelable(parcel, parcelable, 0);
			}
		}
		finishField(parcel, start);
	}
	
	/** Goes back to the header written by {@link #beginField} and fills in the field's size. */
	public static void finishField(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		// The size slot is the int just before start, as set up by beginField.
		parcel.setDataPosition(start - 4);
		// Size covers only the payload; for example, a payload from position 108 to 120 stores 12.
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}
	
	/** Writes the parcelable after a size slot that is filled in once it is written. */
	public static void writeSizedParcelable(Parcel parcel, Parcelable parcelable, int flags) {
		int sizePosition = parcel.dataPosition();
		// The 1 is a placeholder; it is overwritten with the real size below, and a non-null entry
		// never keeps 0.
		parcel.writeInt(1);
		int start = parcel.dataPosition();
		parcelable.writeToParcel(parcel, flags);
		int end = parcel.dataPosition();
		parcel.setDataPosition(sizePosition);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}
	
	/** Maps 0 to 1, 1 to 2 and 1000 to 1001; anything else gives 0. */
	public static int convertCode(int code) {
		if (code == 0) return 1;
		if (code == 1) return 2;
		if (code == 1000) return 1001;
		return 0;
	}
	
	/** Writes a field header with a size placeholder and returns the position after it. */
	public static int beginField(Parcel parcel, int fieldId) {
		// All upper 16 bits set means the real size follows as a separate int.
		parcel.writeInt(fieldId | 0xffff0000);
		parcel.writeInt(0);
		// Callers pass this position to finishField to go back and fill in the size.
		return parcel.dataPosition();
	}
	
	/** Returns the code among 1..6 that is one above the index, or 1 if there is none. */
	public static int codeForIndex(int index) {
		int[] codes = {1, 2, 3, 4, 5, 6};
		for (int position = 0; position < 6; position++) {
			int code = codes[position];
			int codeIndex = code - 1;
			// Never true for these fixed codes.
			if (code == 0) throw null;
			if (codeIndex == index) return code;
		}
		// Indexes outside 0..5, including negatives, fall back to 1; for example, 2 gives 3 and 9
		// gives 1.
		return 1;
	}
	
	/** Returns the code among 1..3 that is one above the index, or 1 if there is none. */
	public static int shortCodeForIndex(int index) {
		int[] codes = {1, 2, 3};
		for (int position = 0; position < 3; position++) {
			int code = codes[position];
			int codeIndex = code - 1;
			if (code == 0) throw null;
			if (codeIndex == index) return code;
		}
		// Indexes outside 0..2 fall back to 1.
		return 1;
	}
	
	/**
	 * Creates a service client for the request, connects it and returns the future of its result.
	 */
	public static final ResultFuture createManager(Context context,
										   Request request) {
		var holder = new ClientHolder(context);
		ResultFuture result = new ResultFuture(holder);
		var callbacks = new ConnectionCallbacks(holder, request, result);
		var failureListener = new ConnectionFailedListener(holder, result);
		
		// The client is created and stored under the holder's lock so callbacks that take the same
		// lock see holder.client set.
		synchronized (holder.lock)
		{
			// The client runs on the shared registry thread's looper, so its callbacks arrive
			// there rather than on the caller's thread.
			var client = new ServiceClient(context, ServiceRegistry.INSTANCE.threadProvider.getLooper(), callbacks, failureListener);
			holder.client = client;
			client.connect();
			return result;
		}
	}
	
	@NonNull
	@Override
	public Object get() {
		List flags = Flags.ALL;
		return FeatureFlags.INSTANCE.get().getValue();
	}
	
	@Override
	public Object parseResponse(Task messageReference) throws IOException {
		if (messageReference.isSuccessful()) {
			var response = (Bundle) messageReference.getResult();
			return response;
		}
		
		// Level 3 is Log.DEBUG; the message is built only when debug logging is on for the tag.
		if (Log.isLoggable("Rpc", 3)) {
			String success = String.valueOf(messageReference.getException());
			int length = success.length();
			Log.d("Rpc", new StringBuilder(length + 22).append("Error making request: ").append(success).toString());
		}
		
		// Any failed task turns into an IOException with this fixed message, keeping the task's
		// exception as the cause.
		throw new IOException("SERVICE_NOT_AVAILABLE", messageReference.getException());
	}
	
	public boolean offerInternal(Element element) {
		// Both queue operations always throw a NullPointerException.
		throw null;
	}
	
	public boolean pollInternal(Element element) {
		throw null;
	}
	
	@Override
	public Object createMap() {
		// Keys come out sorted in their natural order, so they must be mutually comparable.
		return new TreeMap();
	}
	
	@Override
	public void onFailure(Object o) {
		((FailureListener) o).onError(ErrorInfo.of(11, null, null));
	}
}
