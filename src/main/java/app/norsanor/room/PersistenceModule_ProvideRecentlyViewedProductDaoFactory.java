/*
 * Lets Dagger obtain the recently viewed DAO: get() fetches the AppDatabase from its provider each
 * time and hands it to the persistence module's provideRecentlyViewedProductDao, keeping no
 * instance of its own.
 */
package app.norsanor.room;

import app.norsanor.room.dao.RecentlyViewedDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideRecentlyViewedProductDaoFactory implements Factory<RecentlyViewedDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideRecentlyViewedProductDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentlyViewedDao get() {
    return provideRecentlyViewedProductDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideRecentlyViewedProductDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideRecentlyViewedProductDaoFactory(databaseProvider);
  }

  public static RecentlyViewedDao provideRecentlyViewedProductDao(AppDatabase database) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideRecentlyViewedProductDao(database));
  }
}
