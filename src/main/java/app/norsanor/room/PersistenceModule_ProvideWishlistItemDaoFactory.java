/*
 * Provides the wishlist DAO to Dagger: get() resolves the AppDatabase through its provider on
 * every call and passes it to provideWishlistItemDao, which delegates to the persistence module.
 */
package app.norsanor.room;

import app.norsanor.room.dao.WishlistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideWishlistItemDaoFactory implements Factory<WishlistDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideWishlistItemDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WishlistDao get() {
    return provideWishlistItemDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideWishlistItemDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideWishlistItemDaoFactory(databaseProvider);
  }

  public static WishlistDao provideWishlistItemDao(AppDatabase database) {
    // checkNotNullFromProvides turns a null DAO from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideWishlistItemDao(database));
  }
}
