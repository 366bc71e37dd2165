/*
 * Dagger members injector for EltafenError. On each call it injects the VolleyError supertype
 * members first and then sets the context field from its provider. create is a static factory that
 * wraps the constructor.
 */
package jp.co.eltafen.eltafen.api;

import android.content.Context;

import com.android.volley.VolleyError;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets EltafenError's injected context after the VolleyError members.
 */
public final class EltafenError_MembersInjector implements MembersInjector<EltafenError> {
  private final MembersInjector<VolleyError> supertypeInjector;
  private final Provider<Context> contextProvider;

  public EltafenError_MembersInjector(MembersInjector<VolleyError> supertypeInjector, Provider<Context> contextProvider) {  
    // These asserts are checked only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(EltafenError instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    supertypeInjector.injectMembers(instance);
    // Calls get on each injection, so each error receives whatever Context the provider returns at
    // that moment.
    instance.context = contextProvider.get();
  }

  public static MembersInjector<EltafenError> create(MembersInjector<VolleyError> supertypeInjector, Provider<Context> contextProvider) {  
    return new EltafenError_MembersInjector(supertypeInjector, contextProvider);
  }
}
