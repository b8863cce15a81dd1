/*
 * Supplies the account repository from three dependencies: a customer DAO, an Android Context and
 * the customer API. The factory stores a provider for each and resolves all three only when get is
 * called. It then passes them in that order to NorsaNorModule.provideAccountRepository and rejects
 * a null result.
 */
package app.norsanor.data.di;

import android.content.Context;

import app.norsanor.data.api.CustomerApi;
import app.norsanor.domain.repository.AccountRepository;
import app.norsanor.room.dao.CustomerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final Provider<CustomerDao> daoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CustomerApi> customerApiProvider;

  public NorsaNorModule_ProvideAccountRepositoryFactory(Provider<CustomerDao> daoProvider,
      Provider<Context> contextProvider,
      Provider<CustomerApi> customerApiProvider) {
    this.daoProvider = daoProvider;
    this.contextProvider = contextProvider;
    this.customerApiProvider = customerApiProvider;
  }

  @Override
  public AccountRepository get() {
    // The DAO, context and API providers are read in argument order on every call, and the result
    // is not kept. Repeated calls therefore return whatever the module returns each time.
    return provideAccountRepository(daoProvider.get(), contextProvider.get(), customerApiProvider.get());
  }

  public static NorsaNorModule_ProvideAccountRepositoryFactory create(Provider<CustomerDao> daoProvider,
      Provider<Context> contextProvider,
      Provider<CustomerApi> customerApiProvider) {
    return new NorsaNorModule_ProvideAccountRepositoryFactory(daoProvider, contextProvider, customerApiProvider);
  }

  public static AccountRepository provideAccountRepository(CustomerDao dao, Context context, CustomerApi customerApi) {
    // Callers that already hold the three objects can use this static form and skip the providers.
    // A null result throws.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideAccountRepository(dao, context, customerApi));
  }
}
