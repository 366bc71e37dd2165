/*
 * Dagger members injector for MultipartRequest. injectMembers first runs the injector for the
 * inherited EltafenRequest fields, then sets context from its provider. A null instance raises
 * NullPointerException, and create is the static factory that builds this injector.
 */
package jp.co.eltafen.eltafen.api;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipartRequest_MembersInjector implements MembersInjector<MultipartRequest> {
  private final MembersInjector<EltafenRequest> supertypeInjector;
  private final Provider<Context> contextProvider;

  public MultipartRequest_MembersInjector(
      MembersInjector<EltafenRequest> supertypeInjector, Provider<Context> contextProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(MultipartRequest instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited EltafenRequest fields are set first, then context, which buildMultipartEntity reads.
    supertypeInjector.injectMembers(instance);
    instance.context = contextProvider.get();
  }

  public static MembersInjector<MultipartRequest> create(MembersInjector<EltafenRequest> supertypeInjector, Provider<Context> contextProvider) {    return new MultipartRequest_MembersInjector(supertypeInjector, contextProvider);
  }
}
