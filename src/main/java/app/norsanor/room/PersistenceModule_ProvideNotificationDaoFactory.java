/*
 * Hands the notification DAO to Dagger by asking the database provider for an AppDatabase on every
 * get() and passing it to the persistence module; the factory itself caches nothing.
 */
package app.norsanor.room;

import app.norsanor.room.dao.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final Provider<AppDatabase> databaseProvider;

  public PersistenceModule_ProvideNotificationDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationDao get() {
    return provideNotificationDao(databaseProvider.get());
  }

  public static PersistenceModule_ProvideNotificationDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new PersistenceModule_ProvideNotificationDaoFactory(databaseProvider);
  }

  public static NotificationDao provideNotificationDao(AppDatabase database) {
    // A null DAO from the module fails here with a NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideNotificationDao(database));
  }
}
