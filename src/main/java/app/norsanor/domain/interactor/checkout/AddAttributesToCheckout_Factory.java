/*
 * Builds AddAttributesToCheckout objects for Dagger from a checkout repository provider and an
 * Android Context provider. It is the only factory here that takes a Context. Each get() call
 * pulls one value from both providers and hands them to newInstance, so no instance is cached.
 * create and newInstance reach the same constructor without needing a factory object or providers.
 */
package app.norsanor.domain.interactor.checkout;

import android.content.Context;

import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAttributesToCheckout_Factory implements Factory<AddAttributesToCheckout> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public AddAttributesToCheckout_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddAttributesToCheckout get() {
    // Both providers are read on every call, so a new AddAttributesToCheckout is built each time,
    // using whatever Context the graph binds.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static AddAttributesToCheckout_Factory create(
      Provider<CheckoutRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new AddAttributesToCheckout_Factory(repositoryProvider, contextProvider);
  }

  public static AddAttributesToCheckout newInstance(CheckoutRepository repository,
      Context context) {
    return new AddAttributesToCheckout(repository, context);
  }
}
