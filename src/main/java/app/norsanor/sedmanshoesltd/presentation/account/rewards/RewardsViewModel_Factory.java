/*
 * Creates RewardsViewModel for Dagger from five providers: the customer-info, rewards and
 * redeem-reward use cases plus two CoroutineDispatcher values. get() resolves them all and passes
 * them to newInstance, which calls the constructor. create() builds the factory from providers,
 * and newInstance accepts already-resolved objects.
 */
package app.norsanor.sedmanshoesltd.presentation.account.rewards;

import app.norsanor.sedmanshoesltd.domain.GetCustomerInfo;
import app.norsanor.sedmanshoesltd.domain.GetRewards;
import app.norsanor.sedmanshoesltd.domain.RedeemReward;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RewardsViewModel_Factory implements Factory<RewardsViewModel> {
  private final Provider<GetCustomerInfo> getCustomerInfoProvider;

  private final Provider<GetRewards> getRewardsProvider;

  private final Provider<RedeemReward> redeemRewardProvider;

  /**
   * Both dispatcher providers have the type Provider<CoroutineDispatcher>, so only their position
   * tells them apart. The IO dispatcher is fourth and the default dispatcher fifth in every
   * parameter list here.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public RewardsViewModel_Factory(Provider<GetCustomerInfo> getCustomerInfoProvider,
      Provider<GetRewards> getRewardsProvider, Provider<RedeemReward> redeemRewardProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.getCustomerInfoProvider = getCustomerInfoProvider;
    this.getRewardsProvider = getRewardsProvider;
    this.redeemRewardProvider = redeemRewardProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public RewardsViewModel get() {
    // Swapping the last two arguments would still compile, because both are CoroutineDispatcher,
    // and it would hand the view model the wrong dispatcher for each role.
    return newInstance(getCustomerInfoProvider.get(), getRewardsProvider.get(), redeemRewardProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static RewardsViewModel_Factory create(
      Provider<GetCustomerInfo> getCustomerInfoProvider, Provider<GetRewards> getRewardsProvider,
      Provider<RedeemReward> redeemRewardProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new RewardsViewModel_Factory(getCustomerInfoProvider, getRewardsProvider, redeemRewardProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static RewardsViewModel newInstance(GetCustomerInfo getCustomerInfo, GetRewards getRewards,
      RedeemReward redeemReward, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new RewardsViewModel(getCustomerInfo, getRewards, redeemReward, ioDispatcher, defaultDispatcher);
  }
}
