/*
 * Builds the subscription DAO for Dagger injection; each get() pulls an AppDatabase reference from
 * the provider and delegates to the persistence module, so any sharing of the DAO rests on the
 * module and the provider, not on this factory.
 */
package app.norsanor.room;

import app.norsanor.room.dao.SubscriptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideSubscriptionDaoFactory implements Factory<SubscriptionDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideSubscriptionDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SubscriptionDao get() {
    return provideSubscriptionDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideSubscriptionDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideSubscriptionDaoFactory(databaseProvider);
  }

  public static SubscriptionDao provideSubscriptionDao(AppDatabase database) {
    // A null result from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideSubscriptionDao(database));
  }
}
