/*
 * Builds GetCollection objects by constructing one around a CollectionRepository taken from its
 * provider on each get call.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.domain.repository.CollectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollection_Factory implements Factory<GetCollection> {
  private final Provider<CollectionRepository> collectionRepositoryProvider;

  public GetCollection_Factory(Provider<CollectionRepository> collectionRepositoryProvider) {
    this.collectionRepositoryProvider = collectionRepositoryProvider;
  }

  @Override
  public GetCollection get() {
    return newInstance(collectionRepositoryProvider.get());
  }

  public static GetCollection_Factory create(
      Provider<CollectionRepository> collectionRepositoryProvider) {
    return new GetCollection_Factory(collectionRepositoryProvider);
  }

  /**
   * Used by get and open to direct callers; a null repository is not rejected here and reaches the
   * constructor as is.
   */
  public static GetCollection newInstance(CollectionRepository collectionRepository) {
    return new GetCollection(collectionRepository);
  }
}
