/*
 * Wraps Retrofit's RxJava 2 call adapters so that failed Completable, Single and Observable calls
 * reach subscribers as RetrofitException. Retrofit calls get with each service method's return
 * type. The factory picks the wrapper for the raw type and gives it the stock adapter built for
 * the same full type. Each wrapper's adapt lets the stock adapter build the reactive stream, then
 * replaces any error with the one its asRetrofitException returns, sorted into HTTP, network or
 * unexpected errors. Each wrapper keeps the Retrofit instance so that HTTP errors can be built
 * with it.
 */
package com.ixmero.android.application.server;

import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * This adapter can be added {@code Retrofit} builder to wrap response to RxJava type object. {@code Call<RequestType>}
 * to {@code Observable<RequestType>}. When error happened in request or response, wrap that to {@link RetrofitException}
 * and return it to Observable onError.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
	/**
	 * Stock RxJava 2 factory whose adapters perform the call; create() gives the variant that runs
	 * calls synchronously on the subscribing thread.
	 */
	private final RxJava2CallAdapterFactory mOriginalCallAdapterFactory;

	/**
	 * Private, so instances come only through create().
	 */
	private RxErrorHandlingCallAdapterFactory() {
		mOriginalCallAdapterFactory = RxJava2CallAdapterFactory.create();
	}

	public static CallAdapter.Factory create() {
		return new RxErrorHandlingCallAdapterFactory();
	}

	@Override
	public CallAdapter<?, ?> get(final Type type, Annotation[] annotations, Retrofit retrofit) {
		// Generics are stripped, so Single<User> gives Single.class and the checks below compare
		// plain classes.
		final Class<?> rawType     = getRawType(type);

		// The stock adapter gets the full generic type so it can still read the body type; the
		// wrapper changes only the error path.
		if (rawType == Completable.class) {
			return new RxCallAdapterWrapperByCompletable<>(retrofit, mOriginalCallAdapterFactory.get(type, annotations, retrofit));
		}

		else if (rawType == Single.class) {
			return new RxCallAdapterWrapperBySingle<>(retrofit, mOriginalCallAdapterFactory.get(type, annotations, retrofit));
		}

		else if (rawType == Observable.class) {
			return new RxCallAdapterWrapperByObserable<>(retrofit, mOriginalCallAdapterFactory.get(type, annotations, retrofit), type, annotations);
		}

		// Any other type, such as Flowable or Maybe, returns null, which tells Retrofit to try the
		// next registered factory.
		return null;
	}

	private static class RxCallAdapterWrapperByCompletable<R> implements CallAdapter<R, Completable> {
		private final Retrofit          mRetrofit;
		private final CallAdapter<R, ?> mWrappedCallAdapter;

		public RxCallAdapterWrapperByCompletable(Retrofit retrofit, CallAdapter<R, ?> wrappedCallAdapter) {
			this.mRetrofit          = retrofit;
			this.mWrappedCallAdapter = wrappedCallAdapter;
		}

		/**
		 * Passing on the stock adapter's response type keeps Retrofit converting the body as it
		 * would without the wrapper.
		 */
		@Override public Type responseType() {
			return mWrappedCallAdapter.responseType();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Completable adapt(Call<R> call) {
			// This cast holds because the stock adapter was requested for a Completable return
			// type.
			Completable observable = (Completable) mWrappedCallAdapter.adapt(call);
			// Only the error signal is swapped for a new error; normal completion passes through
			// unchanged.
			return observable.onErrorResumeNext(new Function<Throwable, CompletableSource>() {
				@Override
				public Completable apply(Throwable throwable) {
					return Completable.error(asRetrofitException(throwable));
				}
			});
		}

		/**
		 * HttpException is checked first, then IOException for transport failures; anything else
		 * falls to unexpectedError.
		 */
		private RetrofitException asRetrofitException(Throwable throwable) {
			if (throwable instanceof HttpException) {
				// We had non-2xx http error
				retrofit2.Response response = ((HttpException) throwable).response();
				// The URL comes from the request behind the raw response, so a 404 on /users/7
				// becomes an HTTP error carrying that URL, the response and the Retrofit instance.
				return RetrofitException.httpError(response.raw().request().url().toString(), response, mRetrofit);
			}
			if (throwable instanceof IOException) {
				// A network error happened
				return RetrofitException.networkError((IOException) throwable);
			}

			// We don't know what happened. We need to simply convert to an unknown error
			return RetrofitException.unexpectedError(throwable);
		}
	}



	/**
	 * Same pattern as the Completable wrapper, for Single; adapt uses raw types because the stock
	 * adapter's output is only typed as a wildcard.
	 */
	private static class RxCallAdapterWrapperBySingle<R> implements CallAdapter<R, Single<R>> {
		private final Retrofit          mRetrofit;
		private final CallAdapter<R, ?> mWrappedCallAdapter;

		public RxCallAdapterWrapperBySingle(Retrofit retrofit, CallAdapter<R, ?> wrappedCallAdapter) {
			this.mRetrofit          = retrofit;
			this.mWrappedCallAdapter = wrappedCallAdapter;
		}

		@Override public Type responseType() {
			return mWrappedCallAdapter.responseType();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Single<R> adapt(Call<R> call) {
			Single observable = (Single) mWrappedCallAdapter.adapt(call);
			return observable.onErrorResumeNext(new Function<Throwable, SingleSource>() {
				@Override
				public Single apply(Throwable throwable) {
					return Single.error(asRetrofitException(throwable));
				}
			});
		}

		private RetrofitException asRetrofitException(Throwable throwable) {
			if (throwable instanceof HttpException) {
				// We had non-2xx http error
				retrofit2.Response response = ((HttpException) throwable).response();
				return RetrofitException.httpError(response.raw().request().url().toString(), response, mRetrofit);
			}
			if (throwable instanceof IOException) {
				// A network error happened
				Log.e("url", responseType().toString());
				return RetrofitException.networkError((IOException) throwable);
			}

			// We don't know what happened. We need to simply convert to an unknown error
			return RetrofitException.unexpectedError(throwable);
		}
	}

	/**
	 * Observable variant; it also stores the return type and annotations that get passes in.
	 */
	private static class RxCallAdapterWrapperByObserable<R> implements CallAdapter<R, Observable<R>> {
		private final Retrofit          mRetrofit;
		private final CallAdapter<R, ?> mWrappedCallAdapter;
		private Type returnType;
		private Annotation[] annotations;

		public RxCallAdapterWrapperByObserable(Retrofit retrofit, CallAdapter<R, ?> wrappedCallAdapter, Type returnType, Annotation[] annotations) {
			this.mRetrofit          = retrofit;
			this.mWrappedCallAdapter = wrappedCallAdapter;
			this.returnType = returnType;
			this.annotations = annotations;
		}

		@Override public Type responseType() {
			return mWrappedCallAdapter.responseType();
		}

		@SuppressWarnings("unchecked")
		@Override
		public Observable<R> adapt(Call<R> call) {
			Observable observable = (Observable) mWrappedCallAdapter.adapt(call);
			// An error that comes after items were already emitted is also replaced by a fresh
			// Observable.error holding the RetrofitException.
			return observable.onErrorResumeNext(new Function<Throwable, ObservableSource>() {
				@Override
				public Observable apply(Throwable throwable) {
					return Observable.error(asRetrofitException(throwable));
				}
			});
		}

		private RetrofitException asRetrofitException(Throwable throwable) {
			if (throwable instanceof HttpException) {
				// We had non-2xx http error
				retrofit2.Response response = ((HttpException) throwable).response();
				return RetrofitException.httpError(response.raw().request().url().toString(), response, mRetrofit);
			}
			if (throwable instanceof IOException) {
				// A network error happened
				return RetrofitException.networkError((IOException) throwable);
			}

			// We don't know what happened. We need to simply convert to an unknown error
			return RetrofitException.unexpectedError(throwable);
		}
	}
}
