/*
 * Backs the CustomerDao binding. get asks its AppDatabase provider for the database and passes it
 * to the static provideCustomerDao, which forwards to the module method and throws on a null
 * result. Unlike the holder-backed factories that take no dependencies, create builds a new
 * factory on every call.
 */
package app.norsanor.room;

import app.norsanor.room.dao.CustomerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideCustomerDaoFactory implements Factory<CustomerDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideCustomerDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CustomerDao get() {
    return provideCustomerDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideCustomerDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideCustomerDaoFactory(databaseProvider);
  }

  public static CustomerDao provideCustomerDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideCustomerDao(database));
  }
}
