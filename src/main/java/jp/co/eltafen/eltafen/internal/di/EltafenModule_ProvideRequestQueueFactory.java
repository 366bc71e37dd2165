/*
 * Builds a Volley RequestQueue by passing a Context and an EltafenHurlStack, both fetched from
 * their providers, into EltafenModule.provideRequestQueue. The factory keeps only the module and
 * the two providers, and it resolves those dependencies anew on every get().
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.EltafenHurlStack;

public final class EltafenModule_ProvideRequestQueueFactory implements Factory<RequestQueue> {
  private final EltafenModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EltafenHurlStack> hurlStackProvider;

  public EltafenModule_ProvideRequestQueueFactory(
      EltafenModule module,
      Provider<Context> contextProvider,
      Provider<EltafenHurlStack> hurlStackProvider) {
    // Each assert guards one constructor argument and runs only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert hurlStackProvider != null;
    this.hurlStackProvider = hurlStackProvider;
  }

  @Override
  public RequestQueue get() {
    return provide();
  }

  public RequestQueue provide() {
    // Java evaluates arguments left to right, so the Context is obtained before the hurl stack,
    // and both are requested again on every call.
    RequestQueue returnValue =
        module.provideRequestQueue(contextProvider.get(), hurlStackProvider.get());
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<RequestQueue> create(
      EltafenModule module,
      Provider<Context> contextProvider,
      Provider<EltafenHurlStack> hurlStackProvider) {
    return new EltafenModule_ProvideRequestQueueFactory(module, contextProvider, hurlStackProvider);
  }
}
