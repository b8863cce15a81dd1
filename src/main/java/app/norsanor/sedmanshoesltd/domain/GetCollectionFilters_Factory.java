/*
 * Builds GetCollectionFilters objects with their constructor from a NorsaNorCoreInitializer and a
 * GetCollection, each taken from its own provider.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.domain.utils.NorsaNorCoreInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollectionFilters_Factory implements Factory<GetCollectionFilters> {
  private final Provider<NorsaNorCoreInitializer> norsaNorCoreProvider;

  /**
   * This provider supplies another use case, so building GetCollectionFilters also needs whatever
   * GetCollection needs, namely its CollectionRepository.
   */
  private final Provider<GetCollection> getCollectionProvider;

  public GetCollectionFilters_Factory(Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<GetCollection> getCollectionProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.getCollectionProvider = getCollectionProvider;
  }

  @Override
  public GetCollectionFilters get() {
    // Each call builds a new GetCollectionFilters; the core provider is asked before the
    // collection provider.
    return newInstance(norsaNorCoreProvider.get(), getCollectionProvider.get());
  }

  public static GetCollectionFilters_Factory create(
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<GetCollection> getCollectionProvider) {
    return new GetCollectionFilters_Factory(norsaNorCoreProvider, getCollectionProvider);
  }

  public static GetCollectionFilters newInstance(NorsaNorCoreInitializer norsaNorCore,
      GetCollection getCollection) {
    return new GetCollectionFilters(norsaNorCore, getCollection);
  }
}
