/*
 * Dagger factory that supplies the SavedProductsRepository from NorsaNorModule. On each get() it
 * pulls one WishlistDao and one RecentlyViewedDao from their providers and hands both to the
 * static provideSaveProductsRepository. That method calls the module object and rejects a null
 * result. create() is the static entry point that wires the two providers into a new factory.
 */
package app.norsanor.data.di;

import app.norsanor.domain.repository.SavedProductsRepository;
import app.norsanor.room.dao.RecentlyViewedDao;
import app.norsanor.room.dao.WishlistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideSaveProductsRepositoryFactory implements Factory<SavedProductsRepository> {
  private final Provider<WishlistDao> daoProvider;

  private final Provider<RecentlyViewedDao> recentlyViewedDaoProvider;

  public NorsaNorModule_ProvideSaveProductsRepositoryFactory(Provider<WishlistDao> daoProvider,
      Provider<RecentlyViewedDao> recentlyViewedDaoProvider) {
    this.daoProvider = daoProvider;
    this.recentlyViewedDaoProvider = recentlyViewedDaoProvider;
  }

  @Override
  public SavedProductsRepository get() {
    // Both providers are asked again on every call, and this factory caches nothing between calls.
    return provideSaveProductsRepository(daoProvider.get(), recentlyViewedDaoProvider.get());
  }

  public static NorsaNorModule_ProvideSaveProductsRepositoryFactory create(Provider<WishlistDao> daoProvider,
      Provider<RecentlyViewedDao> recentlyViewedDaoProvider) {
    return new NorsaNorModule_ProvideSaveProductsRepositoryFactory(daoProvider, recentlyViewedDaoProvider);
  }

  public static SavedProductsRepository provideSaveProductsRepository(WishlistDao dao, RecentlyViewedDao recentlyViewedDao) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository never reaches a caller.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideSaveProductsRepository(dao, recentlyViewedDao));
  }
}
