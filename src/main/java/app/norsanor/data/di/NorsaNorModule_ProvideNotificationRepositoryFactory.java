/*
 * Supplies the notification repository from the notification DAO. get resolves the DAO through its
 * provider and hands it to NorsaNorModule.provideNotificationRepository.
 */
package app.norsanor.data.di;

import app.norsanor.domain.repository.NotificationRepository;
import app.norsanor.room.dao.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final Provider<NotificationDao> daoProvider;

  public NorsaNorModule_ProvideNotificationRepositoryFactory(Provider<NotificationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationRepository get() {
    // The DAO is fetched on each call, and nothing is cached in this factory.
    return provideNotificationRepository(daoProvider.get());
  }

  public static NorsaNorModule_ProvideNotificationRepositoryFactory create(Provider<NotificationDao> daoProvider) {
    return new NorsaNorModule_ProvideNotificationRepositoryFactory(daoProvider);
  }

  public static NotificationRepository provideNotificationRepository(NotificationDao dao) {
    // This static form takes a DAO directly. A null repository from the module throws here.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideNotificationRepository(dao));
  }
}
