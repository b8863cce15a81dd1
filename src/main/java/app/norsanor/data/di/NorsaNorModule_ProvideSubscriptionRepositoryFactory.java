/*
 * Dagger factory that supplies the SubscriptionRepository from NorsaNorModule. get() takes a
 * SubscriptionDao from its provider and passes it to the static provideSubscriptionRepository,
 * which calls the module object and throws if it gets null back.
 */
package app.norsanor.data.di;

import app.norsanor.domain.repository.SubscriptionRepository;
import app.norsanor.room.dao.SubscriptionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideSubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
  private final Provider<SubscriptionDao> daoProvider;

  public NorsaNorModule_ProvideSubscriptionRepositoryFactory(Provider<SubscriptionDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // The DAO is fetched on every get(), and this factory keeps no repository instance of its own.
    return provideSubscriptionRepository(daoProvider.get());
  }

  public static NorsaNorModule_ProvideSubscriptionRepositoryFactory create(Provider<SubscriptionDao> daoProvider) {
    return new NorsaNorModule_ProvideSubscriptionRepositoryFactory(daoProvider);
  }

  public static SubscriptionRepository provideSubscriptionRepository(SubscriptionDao dao) {
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideSubscriptionRepository(dao));
  }
}
