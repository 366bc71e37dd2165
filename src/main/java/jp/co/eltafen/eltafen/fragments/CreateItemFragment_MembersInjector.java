/*
 * Supplies a CreateItemFragment with its ItemViewModel and ErrorDisplayer. The injector keeps a
 * parent injector for Fragment and one provider per field. injectMembers rejects a null fragment,
 * lets the parent fill inherited members, then assigns one provider value to each field.
 * CreateItemFragment.onCreate requests injection before it calls viewModel.setItem.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.ItemViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class CreateItemFragment_MembersInjector implements MembersInjector<CreateItemFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<ItemViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public CreateItemFragment_MembersInjector(MembersInjector<Fragment> superInjector, Provider<ItemViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // The asserts only check when assertions are enabled; otherwise a null is stored and fails
    // when injectMembers uses it.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(CreateItemFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before this class's two fields.
    superInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Static factory that forwards its three arguments to the constructor.
   */
  public static MembersInjector<CreateItemFragment> create(MembersInjector<Fragment> superInjector, Provider<ItemViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new CreateItemFragment_MembersInjector(superInjector, viewModelProvider, errorDisplayerProvider);
  }
}
