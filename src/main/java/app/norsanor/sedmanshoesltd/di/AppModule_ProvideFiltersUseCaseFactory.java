/*
 * Supplies FiltersUseCase objects from a no-argument module method, and keeps a single factory
 * object because the factory holds no state.
 */
package app.norsanor.sedmanshoesltd.di;

import app.norsanor.sedmanshoesltd.domain.FiltersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFiltersUseCaseFactory implements Factory<FiltersUseCase> {
  @Override
  public FiltersUseCase get() {
    return provideFiltersUseCase();
  }

  public static AppModule_ProvideFiltersUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FiltersUseCase provideFiltersUseCase() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFiltersUseCase());
  }

  /**
   * The JVM initializes this holder class the first time create reads INSTANCE, so the one factory
   * is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFiltersUseCaseFactory INSTANCE = new AppModule_ProvideFiltersUseCaseFactory();
  }
}
